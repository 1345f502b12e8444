/*
 * Converts a CDMA dial-up settings record to and from bytes. The layout is a need-user flag byte,
 * a 51-byte user and a 51-byte password, then two pairs of a 16-byte address and a 6-byte port,
 * then a final single byte: 148 bytes in all. toBytes, size and toBean must list the fields in the
 * same order. toBean replaces each array with a fresh copy sized from the current field, so the
 * current lengths decide how the input is cut.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class CdmaSet implements StructInterface{
	// CDMA 是否需要拔号
	private byte CdmaNeedUser;
	// Cdma 拔号 用户名1
	private byte[] CdmaUser1 = new byte[51];
	// Cdma 拔号 密码1
	private byte[] CdmaUserPwd1 = new byte[51];
	// Cdma IP地址1
	private byte[] CdmaIp1 = new byte[16];
	// Cdma 端口1
	private byte[] CdmaPort1 = new byte[6];
	// Cdma IP地址2
	private byte[] CdmaIp2 = new byte[16];
	// Cdma 端口2
	private byte[] CdmaPort2 = new byte[6];
	/**
	 * Single byte stored last in the record, right after CdmaPort2.
	 */
	private byte Sunny;
	public byte getCdmaNeedUser() {
		return CdmaNeedUser;
	}
	public void setCdmaNeedUser(byte cdmaNeedUser) {
		CdmaNeedUser = cdmaNeedUser;
	}
	/**
	 * Returns the stored array itself, so edits through it show up in toBytes.
	 */
	public byte[] getCdmaUser1() {
		return CdmaUser1;
	}
	public void setCdmaUser1(byte[] cdmaUser1) {
		CdmaUser1 = cdmaUser1;
	}
	public byte[] getCdmaUserPwd1() {
		return CdmaUserPwd1;
	}
	public void setCdmaUserPwd1(byte[] cdmaUserPwd1) {
		CdmaUserPwd1 = cdmaUserPwd1;
	}
	public byte[] getCdmaIp1() {
		return CdmaIp1;
	}
	public void setCdmaIp1(byte[] cdmaIp1) {
		CdmaIp1 = cdmaIp1;
	}
	public byte[] getCdmaPort1() {
		return CdmaPort1;
	}
	public void setCdmaPort1(byte[] cdmaPort1) {
		CdmaPort1 = cdmaPort1;
	}
	public byte[] getCdmaIp2() {
		return CdmaIp2;
	}
	public void setCdmaIp2(byte[] cdmaIp2) {
		CdmaIp2 = cdmaIp2;
	}
	public byte[] getCdmaPort2() {
		return CdmaPort2;
	}
	public void setCdmaPort2(byte[] cdmaPort2) {
		CdmaPort2 = cdmaPort2;
	}
	public byte getSunny() {
		return Sunny;
	}
	public void setSunny(byte sunny) {
		Sunny = sunny;
	}
	/**
	 * With default lengths the offsets are: flag 0, user 1, password 52, first address 103, first
	 * port 119, second address 125, second port 141, final byte 147.
	 */
	@Override
	
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
    	int len = 0;
    	byte[] tmp;
		tmp = new byte[1];
		tmp[0] = this.CdmaNeedUser;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaUser1;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaUserPwd1;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaIp1;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaPort1;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaIp2;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.CdmaPort2;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = new byte[1];
    	tmp[0] = this.Sunny;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	// 148 is a multiple of 4, so with default lengths this branch is skipped. It only pads
    	// when a setter has changed an array's length.
    	if((len % 4) != 0) {
    		tmp = new byte[4-(len % 4)];
    		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    		len += tmp.length;
    	}
    	return msgByte;
	}

	/**
	 * Counts 1 for each single byte plus each array length, then rounds up to a multiple of 4.
	 * 1+51+51+16+6+16+6+1 gives 148, which needs no rounding.
	 */
	@Override
	public int size() {
		int len = 0;
		len += 1;
		len += this.CdmaUser1.length;
		len += this.CdmaUserPwd1.length;
		len += this.CdmaIp1.length;
		len += this.CdmaPort1.length;
		len += this.CdmaIp2.length;
		len += this.CdmaPort2.length;
		len += 1;
    	if((len % 4) != 0) {
			len += 4-(len % 4);
    	}
    	return len;
	}

	/**
	 * Expects at least 148 bytes laid out as toBytes writes them. A shorter buffer makes
	 * System.arraycopy throw IndexOutOfBoundsException partway, after earlier fields are already
	 * replaced. Padding bytes are not read.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaNeedUser = tmp[0];
		len += tmp.length;
		tmp = new byte[this.CdmaUser1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaUser1 = tmp;
		len += tmp.length;
		tmp = new byte[this.CdmaUserPwd1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaUserPwd1 = tmp;
		len += tmp.length;
		tmp = new byte[this.CdmaIp1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaIp1 = tmp;
		len += tmp.length;
		tmp = new byte[this.CdmaPort1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaPort1 = tmp;
		len += tmp.length;
		tmp = new byte[this.CdmaIp2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaIp2 = tmp;
		len += tmp.length;
		tmp = new byte[this.CdmaPort2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.CdmaPort2 = tmp;
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.Sunny = tmp[0];
		len += tmp.length;
		
	}

}
