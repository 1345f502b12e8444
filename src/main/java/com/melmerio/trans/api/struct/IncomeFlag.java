/*
 * Holds four int flags, each defaulting to 1, and converts them to and from a 16-byte record. Each
 * field takes one 4-byte slot, in the order haveCid, haveNum, haveDate, haveName. The mapping
 * between int and bytes, including byte order, comes from CommonConvert.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class IncomeFlag implements StructInterface{
	private int haveCid = 1;
	private int haveNum = 1;
	private int haveDate = 1;
	private int haveName = 1;
	public int getHaveCid() {
		return haveCid;
	}
	public void setHaveCid(int haveCid) {
		this.haveCid = haveCid;
	}
	public int getHaveNum() {
		return haveNum;
	}
	public void setHaveNum(int haveNum) {
		this.haveNum = haveNum;
	}
	public int getHaveDate() {
		return haveDate;
	}
	public void setHaveDate(int haveDate) {
		this.haveDate = haveDate;
	}
	public int getHaveName() {
		return haveName;
	}
	public void setHaveName(int haveName) {
		this.haveName = haveName;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = CommonConvert.intToBytes(haveCid);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		// The offset advances by a fixed 4, which puts the slots at offsets 0, 4, 8 and 12.
		len += 4;
		tmp = CommonConvert.intToBytes(haveNum);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = CommonConvert.intToBytes(haveDate);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = CommonConvert.intToBytes(haveName);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len += 4;
		len += 4;
		len += 4;
		len += 4;
		// Always 16: four ints at 4 bytes each. That is already a multiple of 4, so there is no
		// padding step.
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		byte[] tmp;
		int len = 0;
		tmp = new byte[4];
		// buf must have at least 16 bytes. Each field is decoded from its own 4-byte copy.
		System.arraycopy(buf, len, tmp, 0, tmp.length);
	    haveCid = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
	    haveNum = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
	    haveDate = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
	    haveName = CommonConvert.bytesToInt(tmp);
		len += 4;
	}

}
