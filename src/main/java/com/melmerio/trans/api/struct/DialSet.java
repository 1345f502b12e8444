/*
 * Lays out dial settings as one byte block: two single-byte values, then the tpdu, predial number
 * and three centre-number arrays copied as is. With the default lengths the block is
 * 1+1+5+20+27+27+27 = 108 bytes. That is already a multiple of 4, so the padding branches add
 * nothing unless a setter installs an array of another length.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class DialSet implements StructInterface {
	public byte reDialTimes;
	public byte dialTime;
	/**
	 * Array lengths are part of the layout. size, toBytes and toBean read them at call time, so
	 * replacing an array through a setter changes size() and shifts every later field.
	 */
	public byte tpdu[] = new byte[5];
	public byte predialNum[] = new byte[20];
	public byte inputCenterNum1[] = new byte[27];
	public byte inputCenterNum2[] = new byte[27];
	public byte inputCenterNum[] = new byte[27];
	public byte getReDialTimes() {
		return reDialTimes;
	}
	public void setReDialTimes(byte reDialTimes) {
		this.reDialTimes = reDialTimes;
	}
	public byte getDialTime() {
		return dialTime;
	}
	public void setDialTime(byte dialTime) {
		this.dialTime = dialTime;
	}
	public byte[] getTpdu() {
		return tpdu;
	}
	public void setTpdu(byte[] tpdu) {
		this.tpdu = tpdu;
	}
	public byte[] getPredialNum() {
		return predialNum;
	}
	public void setPredialNum(byte[] predialNum) {
		this.predialNum = predialNum;
	}
	public byte[] getInputCenterNum1() {
		return inputCenterNum1;
	}
	public void setInputCenterNum1(byte[] inputCenterNum1) {
		this.inputCenterNum1 = inputCenterNum1;
	}
	public byte[] getInputCenterNum2() {
		return inputCenterNum2;
	}
	public void setInputCenterNum2(byte[] inputCenterNum2) {
		this.inputCenterNum2 = inputCenterNum2;
	}
	public byte[] getInputCenterNum() {
		return inputCenterNum;
	}
	public void setInputCenterNum(byte[] inputCenterNum) {
		this.inputCenterNum = inputCenterNum;
	}
	@Override
	public byte[] toBytes() {
		int len = 0;
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		// The byte is wrapped in a one-element array so the same arraycopy step serves single
		// bytes and arrays.
		tmp = new byte[]{reDialTimes};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = new byte[]{dialTime};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = tpdu;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = predialNum;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = inputCenterNum1;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = inputCenterNum2;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = inputCenterNum;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		// Rounds up with zero bytes. For example, a 21-byte predialNum gives 109, so 3 bytes pad
		// it to 112.
		if(len%4 != 0){
			tmp = new byte[4-len%4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length );
			len += tmp.length;
		}
		return msgByte;
	}
	@Override
	public int size() {
		int len = 0;
		len += 1;	//reDialTimes;
		len += 1;	//dialTime;
		len += tpdu.length;	//tpdu[5]= new byte[ 5];
		len += predialNum.length;	//predialNum[] = new byte[20];
		len += inputCenterNum1.length;	//inputCenterNum1[] = new byte[27];
		len += inputCenterNum2.length;	//inputCenterNum2[] = new byte[27];
		len += inputCenterNum.length;	//inputCenterNum[] = new byte[27];
		if (len%4 != 0){
			len += 4- (len%4);
		}
		return len;
	}

	/**
	 * Reads the same order without padding, taking each slice length from the array currently
	 * held, so the receiving object must already have the sender's lengths. Each array is replaced
	 * by a fresh copy, leaving older references from the getters unchanged.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		// The raw byte is kept signed, so values above 127 read back negative.
		reDialTimes = tmp[0];
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		dialTime = tmp[0];
		len += tmp.length;
		tmp = new byte[tpdu.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		tpdu = tmp;
		len += tmp.length;
		tmp = new byte[predialNum.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		predialNum = tmp;
		len += tmp.length;
		tmp = new byte[inputCenterNum1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		inputCenterNum1 = tmp;
		len += tmp.length;
		tmp = new byte[inputCenterNum2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		inputCenterNum2 = tmp;
		len += tmp.length;
		tmp = new byte[inputCenterNum.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		inputCenterNum = tmp;
		len += tmp.length;
	}

}
