package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * A time of day as a packed byte record: hour, minute and second as single bytes, padded to 4.
 */
public class TimeUser implements StructInterface {
	public byte hour;
	public byte min;
	public byte sec;
	public byte getHour() {
		return hour;
	}
	public void setHour(byte hour) {
		this.hour = hour;
	}
	public byte getMin() {
		return min;
	}
	public void setMin(byte min) {
		this.min = min;
	}
	public byte getSec() {
		return sec;
	}
	public void setSec(byte sec) {
		this.sec = sec;
	}
	@Override
	public byte[] toBytes() {
		return new byte[]{hour, min, sec, 0};
	}
	@Override
	public int size() {
		return 4;	//byte hour, min, sec, padded to 4
	}
	@Override
	public void toBean(byte[] buf) {
		hour = buf[0];
		min = buf[1];
		sec = buf[2];
	}
}
