/*
 * Holds a 104-byte configuration record, a 64-byte name, 16-byte pin, 16-byte mac and 8-byte
 * trailing area, and converts it to and from bytes in that order. The arrays are never replaced,
 * so size() stays 104. toBean copies into them in place, and the Set methods write bounded,
 * zero-filled values into them. Get methods hand back a new array rather than the field itself.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConfig implements StructInterface {

	private byte[] name = new byte[64];
	private byte[] pin = new byte[16];
	private byte[] mac = new byte[16];
	private byte[] RFU = new byte[8];
	
	/**
	 * Writes the four arrays back to back with no alignment padding, starting at offsets 0, 64, 80
	 * and 96.
	 */
	@Override
	public byte[] toBytes() {
		byte[] retBuf = new byte[size()];
		int pos=0;
		ByteUtils.memcpy(retBuf, pos, name, 0, name.length);
        pos += name.length;
        ByteUtils.memcpy(retBuf, pos, pin, 0, pin.length);
        pos += pin.length;
        ByteUtils.memcpy(retBuf, pos, mac, 0, mac.length);
        pos += mac.length;
        ByteUtils.memcpy(retBuf, pos, RFU, 0, RFU.length);
        pos += RFU.length;
		return retBuf;
	}

	@Override
	public int size() {
		return name.length + pin.length + mac.length+ RFU.length;
	}

	/**
	 * A null or short buffer is ignored without error, leaving every field as it was. Otherwise
	 * the first 104 bytes overwrite the fields in place.
	 */
	@Override
	public void toBean(byte[] buf) {
		int pos=0;
		if(buf==null || buf.length < size()){
			return;
		}

        ByteUtils.memcpy(name, 0, buf, pos, name.length);
        pos += name.length;
        ByteUtils.memcpy(pin, 0, buf, pos, pin.length);
        pos += pin.length;
        ByteUtils.memcpy(mac, 0, buf, pos, mac.length);
        pos += mac.length;
        ByteUtils.memcpy(RFU, 0, buf, pos, RFU.length);
        pos += RFU.length;
	}
	/**
	 * Returns 1 for null, 2 when ByteUtils.strlen gives 0, and 0 otherwise. At most 64 bytes are
	 * copied, and bytes past the copied length are cleared to zero. SetPin and SetMac
	 * follow the same rules with a 16-byte limit.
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
		
		// Input longer than 64 bytes is cut to 64, and the field then holds no zero terminator.
		if(size>name.length)
			size = name.length;
		// Clearing first keeps a shorter new value from leaving the tail of an older one behind;
		// "AB" written over "ABCDEF" gives "AB" followed by zeros.
		ByteUtils.memset(name, 0, name.length);
		ByteUtils.memcpy(name,0, nameIn, 0, size);
		return ret;
	}
	public byte[] GetName()
	{
		byte[] out = new byte[name.length];
		ByteUtils.memcpy(out, name);
		return out;
	}
	public int SetPin(byte[] pinIn)
	{
		int ret = 0;
		int size;
		if(pinIn==null)
		{
			ret = 1;
			return ret;
		}
		if(ByteUtils.strlen(pinIn)==0)
		{
			ret = 2;
			return ret;
		}
		size = ByteUtils.strlen(pinIn);
		
		// For example, a 20-byte PIN keeps only its first 16 bytes.
		if(size>pin.length)
			size = pin.length;
		ByteUtils.memset(pin, 0, pin.length);
		ByteUtils.memcpy(pin,0, pinIn, 0, size);
		return ret;
	}
	public byte[] GetPin()
	{
		byte[] out = new byte[pin.length];
		ByteUtils.memcpy(out, pin);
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
