/*
 * Holds two int fields and converts them to and from an 8-byte block. toBytes writes MaxAddr and
 * then MinAddr, and toBean reads them back from offsets 0 and 4, so the two methods must keep the
 * same order.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class Addr implements StructInterface {
	private int MaxAddr;
	private int MinAddr;

	public int getMaxAddr() {
		return MaxAddr;
	}

	public void setMaxAddr(int maxAddr) {
		MaxAddr = maxAddr;
	}

	public int getMinAddr() {
		return MinAddr;
	}

	public void setMinAddr(int minAddr) {
		MinAddr = minAddr;
	}

	@Override
	public byte[] toBytes() {
		// This relies on CommonConvert.intToBytes returning 4 bytes per field, to fill exactly the
		// 8 bytes size() reserves.
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;

		tmp = CommonConvert.intToBytes(MaxAddr);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len+=tmp.length;

		tmp = CommonConvert.intToBytes(MinAddr);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len+=tmp.length;
		
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len=len+4;
		len=len+4;

		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		
		// buf must hold at least 8 bytes, or System.arraycopy throws IndexOutOfBoundsException.
		// Any bytes after the first 8 are ignored.
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		MaxAddr=CommonConvert.bytesToInt(tmp);
		len+=tmp.length;
		
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		MinAddr=CommonConvert.bytesToInt(tmp);
		len+=tmp.length;
	}

}
