/*
 * Packs a display record into a byte block: a flag byte, three int addresses, a column byte and 21
 * bytes of text, rounded up to a multiple of 4. The fields sit back to back with no alignment
 * between them. The ints start at offsets 1, 5 and 9, col at 13 and Chinese at 14.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class DispBuf implements StructInterface {

	private byte Update;
	private int CurrentAddr;
	private int NextAddr;
	private int PreAddr;
	private byte col;
	/**
	 * Its length, not a constant, drives size() and the copy lengths.
	 */
	private byte Chinese[] = new byte[21];

	public byte getUpdate() {
		return Update;
	}

	public void setUpdate(byte update) {
		Update = update;
	}

	public int getCurrentAddr() {
		return CurrentAddr;
	}

	public void setCurrentAddr(int currentAddr) {
		CurrentAddr = currentAddr;
	}

	public int getNextAddr() {
		return NextAddr;
	}

	public void setNextAddr(int nextAddr) {
		NextAddr = nextAddr;
	}

	public int getPreAddr() {
		return PreAddr;
	}

	public void setPreAddr(int preAddr) {
		PreAddr = preAddr;
	}

	public byte getCol() {
		return col;
	}

	public void setCol(byte col) {
		this.col = col;
	}

	public byte[] getChinese() {
		return Chinese;
	}

	public void setChinese(byte[] chinese) {
		Chinese = chinese;
	}

	@Override
	public byte[] toBytes() {
		int len = 0;
		// With the default 21-byte text the size is 1+4+4+4+1+21 = 35, padded to 36, which leaves
		// one zero byte at the end.
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		tmp = new byte[]{Update};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = CommonConvert.intToBytes(CurrentAddr);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		// Advances by the fixed 4-byte slot that size() and toBean also use.
		len += 4;
		tmp = CommonConvert.intToBytes(NextAddr);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = CommonConvert.intToBytes(PreAddr);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += 4;
		tmp = new byte[]{col};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		tmp = Chinese;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length );
		len += tmp.length;
		if (len%4 != 0){
			tmp = new byte[4- (len%4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length );
			len += tmp.length;
		}
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len += 1;	//Update;
		len += 4;	//CurrentAddr;
		len += 4;	//NextAddr;
		len += 4;	//PreAddr;
		len += 1;	//col;
		len += Chinese.length;	//Chinese[] = new byte[21];
		if (len%4 != 0){
			len += 4- (len%4);
		}
		return len;
	}

	/**
	 * Reads 35 bytes for the default layout and ignores the padding byte. Chinese is replaced with
	 * a new array sized from the current one, so its length must match the sender's.
	 */
	@Override
	public void toBean(byte[] buf) {
		int len = 0;
		byte[] tmp;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		Update = tmp[0];
		len += tmp.length;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		CurrentAddr = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		NextAddr = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		PreAddr = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		col = tmp[0];
		len += tmp.length;
		tmp = new byte[Chinese.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length );
		Chinese = tmp;
		len += tmp.length;
	}
	
	
}
