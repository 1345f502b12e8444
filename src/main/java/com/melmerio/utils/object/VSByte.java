/*
 * Holds a named byte field whose capacity is fixed in the constructor, and hands out copies on
 * read.
 */
package com.melmerio.utils.object;

public class VSByte extends VSObject {
	byte[] mValue;
	public VSByte(String name,int length) {
		super(name);
		// A non-positive length becomes a one-byte field.
		if (length<=0) {
			length=1;
		}
		mValue=new byte[length];
	}
	
	public void setValue(byte[] value) {
		toBean(value);
	}
	public byte[] getValue() {
		return mValue.clone();
	}
	
	@Override
	public
	byte[] toBytes() {
		return mValue.clone();
	}
	@Override
	public 
	int size() {
		return mValue.length;
	}
	@Override
	public
	void toBean(byte[] buf) {
		if (buf==null) {
			return;
		}
		int len=buf.length;
		// At most the capacity is copied from the start of buf, so 3 bytes written into a 16-byte
		// field keep bytes 3 to 15 unchanged.
		if (len>mValue.length) {
			len=mValue.length;
		}
		System.arraycopy(buf, 0, mValue, 0, len);
	}

}
