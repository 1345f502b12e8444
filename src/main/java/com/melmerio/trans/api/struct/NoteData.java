/*
 * Holds an 11-byte name field and a 100-byte number field and packs them back to back into one
 * byte image padded to a multiple of 4. toBean() reads them back from the same offsets.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

//============================================================
//	typedef struct
//	{
//		char		TelName[11];
//		char		TelNum[100];
//	}NoteData;
//============================================================
public class NoteData implements StructInterface {
	private byte[] TelName = new byte[11];
	private byte[] TelNum = new byte[100];
	public byte[] getTelName() {
		return TelName;
	}
	public void setTelName(byte[] telName) {
		TelName = telName;
	}
	public byte[] getTelNum() {
		return TelNum;
	}
	public void setTelNum(byte[] telNum) {
		TelNum = telNum;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
		int len = 0;
		byte[] tmp = TelName;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = TelNum;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// 11 + 100 = 111 and 111 % 4 = 3, so one zero byte goes at offset 111, filling the 112
		// bytes that size() reserves.
		if(len % 4 != 0 ){
			tmp = new byte[4 - (len % 4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		}
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len += TelName.length;
		len += TelNum.length;
		if(len % 4 != 0 ){
			len += (4 - (len % 4));
		}
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// buf needs at least 111 bytes. Each field is replaced by a new array whose width is the
		// field's current length.
		int len = 0;
		byte[] tmp = new byte[TelName.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		TelName = tmp;
		len += tmp.length;
		tmp = new byte[TelNum.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		TelNum = tmp;
	}

}
