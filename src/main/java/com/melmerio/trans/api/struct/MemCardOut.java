/*
 * Packs and unpacks a record of one int length followed by a 512-byte buffer, using CommonConvert
 * for the int. The fields are public and also reachable through the accessors.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardOut implements StructInterface{
	public int OutLen;
	public byte[] OutBufHex = new byte[512];
	public int getOutLen() {
		return OutLen;
	}
	public void setOutLen(int outLen) {
		OutLen = outLen;
	}
	public byte[] getOutBufHex() {
		return OutBufHex;
	}
	public void setOutBufHex(byte[] outBufHex) {
		OutBufHex = outBufHex;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = CommonConvert.intToBytes(OutLen);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		// The int occupies offsets 0 to 3, and the buffer starts at offset 4.
		len += 4;
		tmp = new byte[OutBufHex.length];
		System.arraycopy(OutBufHex, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// 4 + 512 = 516 is a multiple of 4, so with default lengths no padding is added.
		if(len%4!=0)
		{
			tmp = new byte[4-len%4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
		}
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len += 4;
		len += OutBufHex.length;
		if(len%4!=0)
		{
			len += 4-len%4;
		}
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		byte[] tmp;
		int len = 0;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// The whole 512-byte slot is copied whatever OutLen decodes to, so buf needs at least 516
		// bytes.
		OutLen = CommonConvert.bytesToInt(tmp);
		len += tmp.length;
		tmp = new byte[OutBufHex.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		OutBufHex = tmp;
		len += tmp.length;
	}
}
