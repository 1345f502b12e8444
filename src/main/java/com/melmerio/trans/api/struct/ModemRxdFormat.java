/*
 * Packs and unpacks a record of a type byte, an int length and a 1024-byte buffer. The int sits
 * right after the byte at offset 1 with no alignment gap, and the buffer starts at offset 5. The
 * total is rounded up to a multiple of 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ModemRxdFormat implements StructInterface{
	private byte DataType;
	private int ReceiveLen;
	private byte[] ReceiveBuf = new byte[1024];
	public byte getDataType() {
		return DataType;
	}
	public void setDataType(byte dataType) {
		DataType = dataType;
	}
	public int getReceiveLen() {
		return ReceiveLen;
	}
	public void setReceiveLen(int receiveLen) {
		ReceiveLen = receiveLen;
	}
	public byte[] getReceiveBuf() {
		return ReceiveBuf;
	}
	public void setReceiveBuf(byte[] receiveBuf) {
		ReceiveBuf = receiveBuf;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = new byte[]{DataType};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.intToBytes(ReceiveLen);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = new byte[ReceiveBuf.length];
		System.arraycopy(ReceiveBuf, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// 1 + 4 + 1024 = 1029, and 1029 % 4 = 1, so 3 zero bytes bring the output to 1032.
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
		len += 1;
		len += 4;
		len += ReceiveBuf.length;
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
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		DataType = tmp[0];
		len += tmp.length;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// ReceiveLen is decoded from offsets 1 to 4. The full 1024-byte slot is copied whatever
		// its value, and buf needs at least 1029 bytes.
		ReceiveLen = CommonConvert.bytesToInt(tmp);
		len += tmp.length;
		tmp = new byte[ReceiveBuf.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		ReceiveBuf = tmp;
		len += tmp.length;
	}
}
