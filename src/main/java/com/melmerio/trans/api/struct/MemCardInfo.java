package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * Which memory card is addressed: the slot (CardNo) and the card type (one of IcApi's AT24C02 ..
 * SLE44X8), each a little-endian int, 8 bytes.
 */
public class MemCardInfo implements StructInterface {
	public int CardNo;
	public int CardType;

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		System.arraycopy(CommonConvert.intToBytes(CardNo), 0, msgByte, 0, 4);
		System.arraycopy(CommonConvert.intToBytes(CardType), 0, msgByte, 4, 4);
		return msgByte;
	}

	@Override
	public int size() {
		return 8;
	}

	@Override
	public void toBean(byte[] buf) {
		CardNo = CommonConvert.bytesToInt(new byte[]{buf[0], buf[1], buf[2], buf[3]});
		CardType = CommonConvert.bytesToInt(new byte[]{buf[4], buf[5], buf[6], buf[7]});
	}
}
