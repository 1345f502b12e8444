/*
 * Fixed 28-byte record for one key: a type byte, an index byte, a length byte, one reserved byte,
 * then a 24-byte key area. getByteArray writes the fields in that order, and setByteArray reads
 * them back in the same order.
 */
package com.melmerio.key.utils;

public class TMKInfoMaster extends TMKInfo{

	public static final int DATA_LEN = 28;
	public static final int MAX_KEY_LEN = 24;
	public static final int MAX_RESERVED_LEN = 1;
	private byte keyType;
	private byte keyIndex = 0;
	private byte keyLen;
	private byte []reserved = new byte [MAX_RESERVED_LEN];
	private byte []key = new byte[MAX_KEY_LEN];
	
	@Override
	public byte[] getByteArray() {
		// The layout is 1+1+1+1+24 = 28 bytes, so the key starts at offset 4.
		byte []data = new byte[DATA_LEN];
		int len = 0;
		data[len++] = keyType;
		data[len++] = keyIndex;
		data[len++] = keyLen;
		System.arraycopy(reserved, 0, data, len, reserved.length);
		len += reserved.length;
		System.arraycopy(key, 0, data, len, key.length);
		len += key.length;
		return data;
	}

	@Override
	public boolean setByteArray(byte[] data) {
		// Any other length is rejected and leaves every field as it was.
		if(data.length == DATA_LEN){
			int len = 0;
			keyType = data[len++];
			keyIndex = data[len++];
			keyLen = data[len++];
			System.arraycopy(data, len, reserved, 0, reserved.length);
			len += reserved.length;
			System.arraycopy(data, len, key, 0, key.length);
			len += key.length;
			return true;
		}else {
			return false;
		}
	}

	public byte getKeyType() {
		return keyType;
	}

	public void setKeyType(byte keyType) {
		this.keyType = keyType;
	}

	public byte getKeyIndex() {
		return keyIndex;
	}

	public void setKeyIndex(byte keyIndex) {
		this.keyIndex = keyIndex;
	}

	public byte getKeyLen() {
		return keyLen;
	}

	public void setKeyLen(byte keyLen) {
		this.keyLen = keyLen;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		System.arraycopy(reserved, 0, this.reserved, 0, reserved.length);
	}

	/**
	 * Returns the internal array, so changes made through it alter this record.
	 */
	public byte[] getKey() {
		return key;
	}

	/**
	 * Copies into the fixed 24-byte buffer. A longer array makes System.arraycopy throw, and a
	 * shorter one leaves the remaining bytes unchanged.
	 */
	public void setKey(byte[] key) {
		System.arraycopy(key, 0, this.key, 0, key.length);
	}
}
