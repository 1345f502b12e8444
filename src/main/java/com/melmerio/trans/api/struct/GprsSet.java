/*
 * Packs and unpacks a fixed-layout record of one flag byte followed by nine byte-array slots, in
 * declaration order: Apn1, User1, UserPwd1, Ip1, Port1, Apn2, Ip2, Port2 and Sunny. size() adds
 * the lengths and rounds up to a multiple of 4. toBytes() writes each slot whole into a buffer of
 * that size, and toBean() reads the slots back at the same offsets.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class GprsSet implements StructInterface{
	/**
	 * Written as a single byte at offset 0, ahead of all the arrays.
	 */
	private byte GprsNeedUser;
	/**
	 * The declared widths (50+1, 15+1, 5+1, 2+1) fix the default layout. Replacing an array
	 * through a setter with one of another length shifts every later offset.
	 */
	private byte[] GprsApn1 = new byte[50+1];
	private byte[] GprsUser1 = new byte[50+1];
	private byte[] GprsUserPwd1 = new byte[50+1];
	private byte[] GprsIp1 = new byte[15+1];
	private byte[] GprsPort1 = new byte[5+1];
	private byte[] GprsApn2 = new byte[50+1];
	private byte[] GprsIp2 = new byte[15+1];
	private byte[] GprsPort2 = new byte[5+1];
	private byte[] Sunny = new byte[2+1];
	public byte getGprsNeedUser() {
		return GprsNeedUser;
	}
	public void setGprsNeedUser(byte gprsNeedUser) {
		GprsNeedUser = gprsNeedUser;
	}
	public byte[] getGprsApn1() {
		return GprsApn1;
	}
	public void setGprsApn1(byte[] gprsApn1) {
		GprsApn1 = gprsApn1;
	}
	public byte[] getGprsUser1() {
		return GprsUser1;
	}
	public void setGprsUser1(byte[] gprsUser1) {
		GprsUser1 = gprsUser1;
	}
	public byte[] getGprsUserPwd1() {
		return GprsUserPwd1;
	}
	public void setGprsUserPwd1(byte[] gprsUserPwd1) {
		GprsUserPwd1 = gprsUserPwd1;
	}
	public byte[] getGprsIp1() {
		return GprsIp1;
	}
	public void setGprsIp1(byte[] gprsIp1) {
		GprsIp1 = gprsIp1;
	}
	public byte[] getGprsPort1() {
		return GprsPort1;
	}
	public void setGprsPort1(byte[] gprsPort1) {
		GprsPort1 = gprsPort1;
	}
	public byte[] getGprsApn2() {
		return GprsApn2;
	}
	public void setGprsApn2(byte[] gprsApn2) {
		GprsApn2 = gprsApn2;
	}
	public byte[] getGprsIp2() {
		return GprsIp2;
	}
	public void setGprsIp2(byte[] gprsIp2) {
		GprsIp2 = gprsIp2;
	}
	public byte[] getGprsPort2() {
		return GprsPort2;
	}
	public void setGprsPort2(byte[] gprsPort2) {
		GprsPort2 = gprsPort2;
	}
	public byte[] getSunny() {
		return Sunny;
	}
	public void setSunny(byte[] sunny) {
		Sunny = sunny;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = new byte[]{GprsNeedUser};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsApn1.length];
		System.arraycopy(GprsApn1, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsUser1.length];
		System.arraycopy(GprsUser1, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsUserPwd1.length];
		System.arraycopy(GprsUserPwd1, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsIp1.length];
		System.arraycopy(GprsIp1, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsPort1.length];
		System.arraycopy(GprsPort1, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsApn2.length];
		System.arraycopy(GprsApn2, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsIp2.length];
		System.arraycopy(GprsIp2, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[GprsPort2.length];
		System.arraycopy(GprsPort2, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[Sunny.length];
		System.arraycopy(Sunny, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// Default lengths add up to 1 + 4*51 + 2*16 + 2*6 + 3 = 252, which is already a multiple
		// of 4, so no padding is added unless a setter has changed a length.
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
		// The flag byte counts as 1 because it is a primitive, not an array.
		len += 1;
		len += GprsApn1.length;
		len += GprsUser1.length;
		len += GprsUserPwd1.length;
		len += GprsIp1.length;
		len += GprsPort1.length;
		len += GprsApn2.length;
		len += GprsIp2.length;
		len += GprsPort2.length;
		len += Sunny.length;
		if(len%4!=0)
		{
			len += 4-len%4;
		}
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[1];
		// buf needs at least the unpadded size, 252 bytes by default. A shorter buffer makes
		// System.arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// Only element 0 of the one-byte copy is kept.
		GprsNeedUser = tmp[0];
		len += tmp.length;
		tmp = new byte[GprsApn1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// Each slot gets a newly allocated array of the previous length, so arrays passed in
		// earlier through setters are not written to.
		GprsApn1 = tmp;
		len += tmp.length;
		tmp = new byte[GprsUser1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsUser1 = tmp;
		len += tmp.length;
		tmp = new byte[GprsUserPwd1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsUserPwd1 = tmp;
		len += tmp.length;
		tmp = new byte[GprsIp1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsIp1 = tmp;
		len += tmp.length;
		tmp = new byte[GprsPort1.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsPort1 = tmp;
		len += tmp.length;
		tmp = new byte[GprsApn2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsApn2 = tmp;
		len += tmp.length;
		tmp = new byte[GprsIp2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsIp2 = tmp;
		len += tmp.length;
		tmp = new byte[GprsPort2.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		GprsPort2 = tmp;
		len += tmp.length;
		tmp = new byte[Sunny.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Sunny = tmp;
		len += tmp.length;
	}

}
