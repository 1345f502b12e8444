/*
 * Holds an 80-byte record, a 64-byte name followed by a 16-byte mac. toBytes and toBean use the
 * same order, and bounded Set methods clear a field before copying into it.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConnectInf implements StructInterface {

	private byte[] name = new byte[64];
	private byte[] mac = new byte[16];
	
	@Override
	public byte[] toBytes() {
		byte[] retBuf = new byte[size()];
		int pos=0;
		ByteUtils.memcpy(retBuf, pos, name, 0, name.length);
        pos += name.length;
        ByteUtils.memcpy(retBuf, pos, mac, 0, mac.length);
        pos += mac.length;
		return retBuf;
	}

	@Override
	public int size() {
		return name.length + mac.length;
	}

	/**
	 * Null input, or input shorter than 80 bytes, is ignored silently. Otherwise both fields are
	 * overwritten in place.
	 */
	@Override
	public void toBean(byte[] buf) {
		int pos=0;
		if(buf==null || buf.length < size()){
			return;
		}

        ByteUtils.memcpy(name, 0, buf, pos, name.length);
        pos += name.length;

        ByteUtils.memcpy(mac, 0, buf, pos, mac.length);
        pos += mac.length;
	}
	/**
	 * Returns 1 for null and 2 when ByteUtils.strlen reports 0. Otherwise it returns 0 after
	 * copying at most 64 bytes into a zeroed field. SetMac does the same with a 16-byte cap.
	 */
	public int SetName(byte[] nameIn)
	{
		int ret = 0;
		int size;
		if(nameIn==null)
		{
			ret = 1;
			return ret;
		}
		if(ByteUtils.strlen(nameIn)==0)
		{
			ret = 2;
			return ret;
		}
		size = ByteUtils.strlen(nameIn);
		
		if(size>name.length)
			size = name.length;
		ByteUtils.memset(name, 0, name.length);
		ByteUtils.memcpy(name,0, nameIn, 0, size);
		return ret;
	}
	/**
	 * Returns a new 64-byte array, so callers cannot change the stored name through it.
	 */
	public byte[] GetName()
	{
		byte[] out = new byte[name.length];
		ByteUtils.memcpy(out, name);
		return out;
	}
	public int SetMac(byte[] macIn)
	{
		int ret = 0;
		int size;
		if(macIn==null)
		{
			ret = 1;
			return ret;
		}
		if(ByteUtils.strlen(macIn)==0)
		{
			ret = 2;
			return ret;
		}
		size = ByteUtils.strlen(macIn);
		
		if(size>mac.length)
			size = mac.length;
		ByteUtils.memset(mac, 0, mac.length);
		ByteUtils.memcpy(mac,0, macIn, 0, size);
		return ret;
	}
	public byte[] GetMac()
	{
		byte[] out = new byte[mac.length];
		ByteUtils.memcpy(out, mac);
		return out;
	}
}
