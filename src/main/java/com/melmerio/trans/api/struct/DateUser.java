package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

/**
 * A date as a packed byte record: the year as a little-endian short, then month, day and day of
 * week (0 Sunday to 6 Saturday) as single bytes, padded to 8.
 */
public class DateUser implements StructInterface {
	public short year;
	public byte mon;
	public byte day;
	public byte dow;
	public short getYear() {
		return year;
	}
	public void setYear(short year) {
		this.year = year;
	}
	public byte getMon() {
		return mon;
	}
	public void setMon(byte mon) {
		this.mon = mon;
	}
	public byte getDay() {
		return day;
	}
	public void setDay(byte day) {
		this.day = day;
	}
	public byte getDow() {
		return dow;
	}
	public void setDow(byte dow) {
		this.dow = dow;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		System.arraycopy(CommonConvert.shortToBytes(year), 0, msgByte, 0, 2);
		msgByte[2] = mon;
		msgByte[3] = day;
		msgByte[4] = dow;
		return msgByte;
	}
	@Override
	public int size() {
		return 8;	//short year, byte mon, day, dow, padded to 4
	}
	@Override
	public void toBean(byte[] buf) {
		year = CommonConvert.bytesToShort(new byte[]{buf[0], buf[1]});
		mon = buf[2];
		day = buf[3];
		dow = buf[4];
	}
}
