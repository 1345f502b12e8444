/*
 * Packs and unpacks a record of one int selector followed by two 32-byte arrays, using
 * CommonConvert for the int. size() gives the buffer length, toBytes() fills that buffer in field
 * order, and toBean() reads the fields back at the same offsets.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class MemCardPwd implements StructInterface{
	public int CheckOrModify;
	public byte[] OldPwd = new byte[32];
	public byte[] NewPwd = new byte[32];
	public int getCheckOrModify() {
		return CheckOrModify;
	}
	public void setCheckOrModify(int checkOrModify) {
		CheckOrModify = checkOrModify;
	}
	public byte[] getOldPwd() {
		return OldPwd;
	}
	public void setOldPwd(byte[] oldPwd) {
		OldPwd = oldPwd;
	}
	public byte[] getNewPwd() {
		return NewPwd;
	}
	public void setNewPwd(byte[] newPwd) {
		NewPwd = newPwd;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = CommonConvert.intToBytes(CheckOrModify);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		// The two arrays start at offsets 4 and 36.
		len += 4;
		tmp = new byte[OldPwd.length];
		System.arraycopy(OldPwd, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[NewPwd.length];
		System.arraycopy(NewPwd, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// 4 + 32 + 32 = 68 is a multiple of 4, so this branch is skipped unless a setter has
		// changed an array length.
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
		len += 4;
		len += OldPwd.length;
		len += NewPwd.length;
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
		tmp = new byte[4];
		// buf needs at least 68 bytes. toBean replaces both arrays with new copies instead of
		// writing into the old ones.
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		CheckOrModify = CommonConvert.bytesToInt(tmp);
		len += tmp.length;
		tmp = new byte[OldPwd.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		OldPwd = tmp;
		len += tmp.length;
		tmp = new byte[NewPwd.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		NewPwd = tmp;
		len += tmp.length;
	}
}
