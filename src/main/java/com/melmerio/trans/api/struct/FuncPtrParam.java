package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class FuncPtrParam implements StructInterface{
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
	}

}
