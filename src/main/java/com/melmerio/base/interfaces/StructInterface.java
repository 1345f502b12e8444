package com.melmerio.base.interfaces;

/**
 * A struct that is laid out as the native side's packed byte record.
 */
public interface StructInterface {

	byte[] toBytes();

	int size();

	void toBean(byte[] buf);
}
