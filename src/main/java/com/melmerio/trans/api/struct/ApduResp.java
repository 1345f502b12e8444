package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * A card's answer to an APDU. Byte layout is ReadCardDataOk (1), LenOut (2), DataOut, SWA (1),
 * SWB (1), padded to a multiple of 4. With the default 512-byte DataOut that is 517 bytes, padded
 * to 520.
 */
public class ApduResp implements StructInterface {
	public byte readCardDataOk;
	public short lenOut;
	public byte[] dataOut = new byte[512];
	public byte sWA;
	public byte sWB;

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		int len = 0;
		msgByte[len] = readCardDataOk;
		len += 1;
		System.arraycopy(CommonConvert.shortToBytes(lenOut), 0, msgByte, len, 2);
		len += 2;
		System.arraycopy(dataOut, 0, msgByte, len, dataOut.length);
		len += dataOut.length;
		msgByte[len] = sWA;
		len += 1;
		msgByte[len] = sWB;
		return msgByte;
	}

	@Override
	public int size() {
		int len = 1 + 2 + dataOut.length + 1 + 1;
		if (len % 4 != 0) {
			len = len + 4 - len % 4;
		}
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		readCardDataOk = buf[len];
		len += 1;
		lenOut = CommonConvert.bytesToShort(new byte[]{buf[len], buf[len + 1]});
		len += 2;
		byte[] tmp = new byte[dataOut.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		dataOut = tmp;
		len += tmp.length;
		sWA = buf[len];
		len += 1;
		sWB = buf[len];
	}
}
