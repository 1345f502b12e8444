/*
 * Packs and unpacks a record that embeds an IncomeFlag as its leading segment, followed by one
 * type byte and three byte-array slots of 50, 50 and 8 bytes. The record asks the embedded
 * IncomeFlag for its size, so toBytes() and toBean() hand that segment to IncomeFlag's own
 * toBytes() and toBean(). The total is rounded up to a multiple of 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class IncomeRec implements StructInterface{
	/**
	 * Created up front. toBean decodes into this existing instance instead of replacing it, so an
	 * IncomeFlag passed in through the setter is updated in place.
	 */
	private IncomeFlag s_iFlag = new IncomeFlag();
	private byte sigType;
	private byte[] numStr = new byte[50];
	private byte[] nameStr = new byte[50];
	private byte[] curDate = new byte[8];
	public IncomeFlag getS_iFlag() {
		return s_iFlag;
	}
	public void setS_iFlag(IncomeFlag s_iFlag) {
		this.s_iFlag = s_iFlag;
	}
	public byte getSigType() {
		return sigType;
	}
	public void setSigType(byte sigType) {
		this.sigType = sigType;
	}
	public byte[] getNumStr() {
		return numStr;
	}
	public void setNumStr(byte[] numStr) {
		this.numStr = numStr;
	}
	public byte[] getNameStr() {
		return nameStr;
	}
	public void setNameStr(byte[] nameStr) {
		this.nameStr = nameStr;
	}
	public byte[] getCurDate() {
		return curDate;
	}
	public void setCurDate(byte[] curDate) {
		this.curDate = curDate;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = s_iFlag.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[]{sigType};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[numStr.length];
		System.arraycopy(numStr, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[nameStr.length];
		System.arraycopy(nameStr, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[curDate.length];
		System.arraycopy(curDate, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// Defaults give 16 + 1 + 50 + 50 + 8 = 125, and 125 % 4 = 1, so 3 zero bytes pad the
		// result to 128.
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
		len += s_iFlag.size();
		len += 1;
		len += numStr.length;
		len += nameStr.length;
		len += curDate.length;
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
		// The flag segment length comes from s_iFlag.size(), which is 16, so buf needs at least
		// 125 bytes for the default layout.
		tmp = new byte[s_iFlag.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		s_iFlag.toBean(tmp);
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		sigType = tmp[0];
		len += tmp.length;
		tmp = new byte[numStr.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		numStr = tmp;
		len += tmp.length;
		tmp = new byte[nameStr.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		nameStr = tmp;
		len += tmp.length;
		tmp = new byte[curDate.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		curDate = tmp;
		len += tmp.length;
	}

	
}
