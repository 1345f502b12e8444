/*
 * Packs a response into one byte block and reads it back. The block holds LenOut (4 bytes),
 * DataOut, SWA and SWB, zero-padded up to a multiple of 4. With the default 512-byte DataOut that
 * is 4+512+1+1 = 518, padded by 2 to 520. toBytes, size and toBean must all walk the fields in
 * this same order.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ApduRespUser implements StructInterface {
	/**
	 * The current length of this array sets the layout. A setDataOut call with another length
	 * moves the offsets of SWA and SWB, and changes what size() and toBean expect.
	 */
	private byte[] DataOut = new byte[512];
	private int LenOut;
	private byte SWA;
	private byte SWB;

	public int getLenOut() {
		return LenOut;
	}

	public void setLenOut(int lenOut) {
		LenOut = lenOut;
	}

	public byte[] getDataOut() {
		return DataOut;
	}

	public void setDataOut(byte[] dataOut) {
		DataOut = dataOut;
	}

	public byte getSWA() {
		return SWA;
	}

	public void setSWA(byte sWA) {
		SWA = sWA;
	}

	public byte getSWB() {
		return SWB;
	}

	public void setSWB(byte sWB) {
		SWB = sWB;
	}

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;

		tmp = CommonConvert.intToBytes(LenOut);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = DataOut;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = new byte[1];
		tmp[0] = SWA;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		tmp = new byte[1];
		tmp[0] = SWB;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;

		// The padding bytes stay zero because msgByte is a fresh Java array. Copying a new zero
		// array over them changes nothing but len.
		if (len % 4 != 0) {
			tmp = new byte[4 - len % 4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
		}

		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len = len + 4;
		len = len + DataOut.length;
		len = len + 1;
		len = len + 1;

		if (len % 4 != 0) {
			len = len + 4 - len % 4;
		}

		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;

		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LenOut = CommonConvert.bytesToInt(tmp);
		len += tmp.length;

		// toBean puts a new array in DataOut instead of filling the old one, so an array obtained
		// earlier from getDataOut does not see the new data.
		tmp = new byte[DataOut.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		DataOut = tmp;
		len += tmp.length;

		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		SWA = tmp[0];
		len += tmp.length;

		// toBean reads up to SWB and skips the padding, so buf needs 518 bytes at the default
		// size, not the full 520.
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		SWB = tmp[0];
		len += tmp.length;
	}

}
