/*
 * Wraps a named short field converted through CommonConvert, with size reporting four bytes.
 */
package com.melmerio.utils.object;

import com.melmerio.utils.CommonConvert;

public class VSShort extends VSObject {
	short mValue;
	public VSShort(String name) {
		super(name);
	}
	public void setValue(short value) {
		mValue=value;
	}
	public short getValue() {
		return mValue;
	}
	
	@Override
	public
	byte[] toBytes() {
		return CommonConvert.shortToBytes(mValue);
	}
	@Override
	public 
	int size() {
		return 4;
	}
	@Override
	public
	void toBean(byte[] buf) {
		// At most four bytes of input go into a zeroed buffer before decoding, and null input
		// keeps the current value.
		byte[] tmp=new byte [4];
		if (buf==null) {
			return;
		}
		int len=buf.length;
		if (len>tmp.length) {
			len=tmp.length;
		}
		System.arraycopy(buf, 0, tmp, 0, len);
		mValue=CommonConvert.bytesToShort(tmp);
		
	}

}
