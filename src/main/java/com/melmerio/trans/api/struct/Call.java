/*
 * Serializes a call record: a flag byte and four fixed text areas, followed by the nested SetTell
 * record, rounded up to a multiple of 4. toBytes and size rely on SetTell.size() and
 * SetTell.toBytes() agreeing in length. toBean hands exactly SetTell.size() bytes to
 * SetTell.toBean, so the nested record shapes the end of the layout. Setters store arrays as
 * given, which changes later offsets if their lengths differ.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * Layout: a flag byte, 61-byte PhoneNumDis, 61-byte PhoneNum, 20-byte PhoneName and 10-byte
 * DataTime (153 bytes), then the SetTell bytes, padded to a multiple of 4.
 */
public class Call implements StructInterface{
	/**0 未接 1 已接*/
	private byte Flag;
	/**号码*/
	private byte[] PhoneNumDis = new byte[61];
	/**未显示出号码 */
	private byte[] PhoneNum = new byte[61];
	/**暂无*/
	private byte[] PhoneName = new byte[20];
	/**时间*/
	private byte[] DataTime = new byte[10];
	/**
	 * The field's name matches its type. Inside this class the bare name SetTell means this field,
	 * because Java prefers a variable over a type when a simple name could mean either.
	 */
	private SetTell SetTell = new SetTell();
	public byte getFlag() {
		return Flag;
	}
	public void setFlag(byte flag) {
		Flag = flag;
	}
	public byte[] getPhoneNumDis() {
		return PhoneNumDis;
	}
	public void setPhoneNumDis(byte[] phoneNumDis) {
		PhoneNumDis = phoneNumDis;
	}
	public byte[] getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(byte[] phoneNum) {
		PhoneNum = phoneNum;
	}
	public byte[] getPhoneName() {
		return PhoneName;
	}
	public void setPhoneName(byte[] phoneName) {
		PhoneName = phoneName;
	}
	public byte[] getDataTime() {
		return DataTime;
	}
	public void setDataTime(byte[] dataTime) {
		DataTime = dataTime;
	}
	public SetTell getSetTell() {
		return SetTell;
	}
	public void setSetTell(SetTell setTell) {
		SetTell = setTell;
	}
	@Override
	
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
    	int len = 0;
    	byte[] tmp;
    	tmp = new byte[1];
    	tmp[0] = this.Flag;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.PhoneNumDis;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.PhoneNum;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.PhoneName;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.DataTime;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
		// With default lengths the nested bytes start at offset 153.
		tmp = SetTell.toBytes();
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		if((len % 4) != 0) {
    		tmp = new byte[4-(len % 4)];
    		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    		len += tmp.length;
    	}
    	return msgByte;
	}

	/**
	 * For example, if SetTell.size() were 100, then 153 + 100 = 253, which rounds up to 256.
	 */
	@Override
	public int size() {
		int len = 0;
		len += 1;
		len += this.PhoneNumDis.length;
		len += this.PhoneNum.length;
		len += this.PhoneName.length;
		len += this.DataTime.length;
		len += this.SetTell.size();
    	if((len % 4) != 0) {
			len += 4-(len % 4);
    	}
    	return len;
	}

	/**
	 * Nothing checks bounds, so a buffer shorter than 153 plus SetTell.size() bytes makes
	 * System.arraycopy throw, after earlier fields are already replaced. Trailing padding is not
	 * read.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.Flag = tmp[0];
		len += tmp.length;
		tmp = new byte[this.PhoneNumDis.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.PhoneNumDis = tmp;
		len += tmp.length;
		tmp = new byte[this.PhoneNum.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.PhoneNum = tmp;
		len += tmp.length;
		tmp = new byte[this.PhoneName.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.PhoneName = tmp;
		len += tmp.length;
		tmp = new byte[this.DataTime.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.DataTime = tmp;
		len += tmp.length;
		// The existing SetTell object is filled from its own slice rather than being replaced.
		tmp = new byte[this.SetTell.size()];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.SetTell.toBean(tmp);
		len += tmp.length;
	}

}
