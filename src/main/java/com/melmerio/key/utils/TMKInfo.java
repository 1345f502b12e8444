package com.melmerio.key.utils;

/**
 * A key record that is exchanged with the PED as a fixed-length byte array.
 */
public abstract class TMKInfo {

	public abstract byte[] getByteArray();

	/**
	 * Fills the fields from data; false when data does not fit the record.
	 */
	public abstract boolean setByteArray(byte[] data);
}
