/*
 * Packs application metadata into a fixed 256-byte record and unpacks it again. toBytes, size and
 * toBean walk the same order: six byte-array fields, two 4-byte entry values, one byte, then the
 * reserve area. Any change to field order or length must therefore be made in all three methods.
 * The array lengths set at construction define the layout. Setters store the caller's array as
 * given, so an array of another length shifts every later offset.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class AppMsg implements StructInterface{
	/**应用名*/
	private byte[] name = new byte[32];
	/**应用标识*/
	private byte[] aID = new byte[16];
	/**应用版本*/
	private byte[] version = new byte[16];
	/**应用提供者*/
	private byte[] provider = new byte[32];
	/**应用描述*/
	private byte[] descript = new byte[64];
	/**应用下载时间*/
	private byte[] loadTime = new byte[14];
	/**应用主入口*/
	private long mainEntry;
	/**应用事件入口*/
	private long eventEntry;
	/**保留*/
	private byte num;
	/**保留*/
	private byte[] reserve = new byte[73];
	/**
	 * Getters return the live field array, so writes through it change what toBytes emits.
	 */
	public byte[] getName() {
		return name;
	}
	public void setName(byte[] name) {
		this.name = name;
	}
	public byte[] getaID() {
		return aID;
	}
	public void setaID(byte[] aID) {
		this.aID = aID;
	}
	public byte[] getVersion() {
		return version;
	}
	public void setVersion(byte[] version) {
		this.version = version;
	}
	public byte[] getProvider() {
		return provider;
	}
	public void setProvider(byte[] provider) {
		this.provider = provider;
	}
	public byte[] getDescript() {
		return descript;
	}
	public void setDescript(byte[] descript) {
		this.descript = descript;
	}
	public byte[] getLoadTime() {
		return loadTime;
	}
	public void setLoadTime(byte[] loadTime) {
		this.loadTime = loadTime;
	}
	public long getMainEntry() {
		return mainEntry;
	}
	public void setMainEntry(long mainEntry) {
		this.mainEntry = mainEntry;
	}
	public long getEventEntry() {
		return eventEntry;
	}
	public void setEventEntry(long eventEntry) {
		this.eventEntry = eventEntry;
	}
	public byte getNum() {
		return num;
	}
	public void setNum(byte num) {
		this.num = num;
	}
	public byte[] getReserve() {
		return reserve;
	}
	public void setReserve(byte[] reserve) {
		this.reserve = reserve;
	}
	/**
	 * Copies each field into a buffer of size() bytes at a running offset. With default lengths
	 * the offsets are 0, 32, 48, 64, 96, 160, 174, 178, 182 and 183, ending at 256.
	 */
	@Override
	
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
    	int len = 0;
    	byte[] tmp;
    	tmp = this.name;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.aID;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.version;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.provider;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.descript;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.loadTime;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	// The offset moves by 4 for each entry value, the same width that size() counts and toBean
    	// reads back.
    	tmp = CommonConvert.longToBytes(this.mainEntry);
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += 4;
    	tmp = CommonConvert.longToBytes(this.eventEntry);
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += 4;
    	tmp = new byte[1];
    	tmp[0] = this.num;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
    	tmp = this.reserve;
    	System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    	len += tmp.length;
		// With default lengths the total is 256, a multiple of 4, so this branch adds nothing. Any
		// padding would stay zero, as the fresh buffer already is.
		if((len % 4) != 0) {
    		tmp = new byte[4-(len % 4)];
    		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
    		len += tmp.length;
    	}
    	return msgByte;
	}

	/**
	 * Sums the current field lengths plus 4, 4 and 1 for the scalar fields, then rounds up to a
	 * multiple of 4; for example, a total of 257 would become 260.
	 */
	@Override
	public int size() {
		int len = 0;
		len += this.name.length;
		len += this.aID.length;
		len += this.version.length;
		len += this.provider.length;
		len += this.descript.length;
		len += this.loadTime.length;
		len += 4;
		len += 4;
		len += 1;
		len += this.reserve.length;
		if((len % 4) != 0) {
			len += 4-(len % 4);
    	}
    	return len;
	}

	/**
	 * Reads fields in the order toBytes writes them and replaces each array with a fresh copy
	 * sized from the current field, so the input must use the same lengths. Nothing checks the
	 * length: a null buffer makes System.arraycopy throw NullPointerException. A buffer shorter
	 * than 256 bytes makes it throw IndexOutOfBoundsException partway, after the earlier fields
	 * are already replaced. Padding is not read.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[this.name.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.name = tmp;
		len += tmp.length;
		tmp = new byte[this.aID.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.aID = tmp;
		len += tmp.length;
		tmp = new byte[this.version.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.version = tmp;
		len += tmp.length;
		tmp = new byte[this.provider.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.provider = tmp;
		len += tmp.length;
		tmp = new byte[this.descript.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.descript = tmp;
		len += tmp.length;
		tmp = new byte[this.loadTime.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.loadTime = tmp;
		len += tmp.length;
		// Each entry value is taken from exactly 4 bytes and converted by
		// CommonConvert.bytesToLong.
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.mainEntry = CommonConvert.bytesToLong(tmp);
		len += tmp.length;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.eventEntry = CommonConvert.bytesToLong(tmp);
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.num = tmp[0];
		len += tmp.length;
		tmp = new byte[this.reserve.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.reserve = tmp;
		len += tmp.length;
	}

}
