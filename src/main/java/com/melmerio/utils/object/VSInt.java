/*
 * Wraps a named int field that serializes to four bytes through CommonConvert.
 */
package com.melmerio.utils.object;

import com.melmerio.utils.CommonConvert;

public class VSInt extends VSObject {
	int mValue;
	public VSInt(String name) {
		super(name);
	}
	public void setValue(int value) {
		mValue=value;
	}
	public int getValue() {
		return mValue;
	}
	
	@Override
	public
	byte[] toBytes() {
		return CommonConvert.intToBytes(mValue);
	}
	@Override
	public 
	int size() {
		return 4;
	}
	@Override
	public
	void toBean(byte[] buf) {
		// Input is cut or zero-padded to exactly four bytes before decoding, so a 2-byte buffer
		// fills the first two and leaves the rest zero; null keeps the old value.
		byte[] tmp=new byte [4];
		if (buf==null) {
			return;
		}
		int len=buf.length;
		if (len>tmp.length) {
			len=tmp.length;
		}
		System.arraycopy(buf, 0, tmp, 0, len);
		mValue=CommonConvert.bytesToInt(tmp);
		
	}

}
