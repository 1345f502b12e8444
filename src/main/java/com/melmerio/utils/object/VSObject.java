/*
 * Base for named fields that report a byte size, write themselves out with toBytes and load
 * themselves from a byte array with toBean.
 */
package com.melmerio.utils.object;

public abstract class VSObject {
	String mName;
	public VSObject(String name) {
		this.mName=name;
	}
	public String getName() {
		return mName;
	}
	
	public abstract byte[] toBytes();
	public abstract int size();
	public abstract void toBean(byte[] buf);
	
}
