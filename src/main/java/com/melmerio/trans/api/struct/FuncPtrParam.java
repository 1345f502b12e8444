/*
 * Empty record: size() is 0, toBytes() returns an empty array, and toBean() reads nothing.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class FuncPtrParam implements StructInterface{
	@Override
	public byte[] toBytes() {
		return new byte[size()];
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public void toBean(byte[] buf) {
	}

}
