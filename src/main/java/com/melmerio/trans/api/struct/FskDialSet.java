package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * Part of CommParaStruc's record. No field of it is read or set in the SDK, so its record is
 * empty.
 */
public class FskDialSet implements StructInterface {
	@Override
	public byte[] toBytes() {
		return new byte[0];
	}
	@Override
	public int size() {
		return 0;
	}
	@Override
	public void toBean(byte[] buf) {
	}
}
