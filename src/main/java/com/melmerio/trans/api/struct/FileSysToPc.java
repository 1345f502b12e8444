/*
 * Packs and unpacks a fixed-layout byte record: a 4-byte head, a 4-byte length, a 2-byte list
 * length, 50 rows of 20 bytes, a 4-byte CRC field and a 4-byte end field, in that order. size()
 * adds up the current array lengths and rounds the total up to a multiple of 4. toBytes() fills a
 * buffer of that size in field order, and toBean() reads the same order back from offset 0.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class FileSysToPc implements StructInterface{
	private byte[] PackHead = new byte[4];
	private byte[] PackLen = new byte[4];
	private byte[] FileListLen = new byte[2];
	/**
	 * Fifty rows of 20 bytes each. toBytes and toBean walk the rows in index order, so row 0
	 * starts at offset 10, right after the 4+4+2 header bytes.
	 */
	private byte[][] FileSysData = new byte[50][20];
	private byte[] FileSysCRC = new byte[4];
	private byte[] PackEnd = new byte[4];
	
	public byte[] getPackHead() {
		return PackHead;
	}

	/**
	 * Passing an array of a different length here or in any other setter changes size() and shifts
	 * every later offset in both toBytes and toBean.
	 */
	public void setPackHead(byte[] packHead) {
		PackHead = packHead;
	}

	public byte[] getPackLen() {
		return PackLen;
	}

	public void setPackLen(byte[] packLen) {
		PackLen = packLen;
	}

	public byte[] getFileListLen() {
		return FileListLen;
	}

	public void setFileListLen(byte[] fileListLen) {
		FileListLen = fileListLen;
	}

	public byte[][] getFileSysData() {
		return FileSysData;
	}

	public void setFileSysData(byte[][] fileSysData) {
		FileSysData = fileSysData;
	}

	public byte[] getFileSysCRC() {
		return FileSysCRC;
	}

	public void setFileSysCRC(byte[] fileSysCRC) {
		FileSysCRC = fileSysCRC;
	}

	public byte[] getPackEnd() {
		return PackEnd;
	}

	public void setPackEnd(byte[] packEnd) {
		PackEnd = packEnd;
	}

	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[size()];
		byte[] tmp;
		int len = 0;
		tmp = new byte[PackHead.length];
		System.arraycopy(PackHead, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[PackLen.length];
		System.arraycopy(PackLen, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[FileListLen.length];
		System.arraycopy(FileListLen, 0, msgByte, len, tmp.length);
		len += tmp.length;
		for(int i=0;i<FileSysData.length;i++)
		{
			tmp = new byte[FileSysData[i].length];
			System.arraycopy(FileSysData[i], 0, msgByte, len, tmp.length);
			len += tmp.length;
		}
		tmp = new byte[FileSysCRC.length];
		System.arraycopy(FileSysCRC, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[PackEnd.length];
		System.arraycopy(PackEnd, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// Default lengths give 1018 bytes, and 1018 % 4 = 2, so 2 zero bytes are added to reach
		// 1020. The bytes written here are zeros from a fresh array, the same values new
		// byte[size()] already holds.
		if(len%4!=0)
		{
			tmp = new byte[4-len%4];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
		}
		return msgByte;
	}

	@Override
	public int size() {
		int len = 0;
		len += PackHead.length;
		len += PackLen.length;
		len += FileListLen.length;
		for(int i=0;i<FileSysData.length;i++)
		{
			len += FileSysData[i].length;
		}
		len += FileSysCRC.length;
		len += PackEnd.length;
		if(len%4!=0)
		{
			len += 4-len%4;
		}
		return len;
	}

	@Override
	public void toBean(byte[] buf) {
		byte[] tmp;
		int len = 0;
		tmp = new byte[PackHead.length];
		// With default lengths buf must hold at least the unpadded 1018 bytes, because
		// System.arraycopy throws IndexOutOfBoundsException on a shorter buffer. Trailing padding
		// is not read.
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		PackHead = tmp;
		len += tmp.length;
		tmp = new byte[PackLen.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		PackLen = tmp;
		len += tmp.length;
		tmp = new byte[FileListLen.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		FileListLen = tmp;
		len += tmp.length;
		for(int i=0;i<FileSysData.length;i++)
		{
			// Each row is replaced by a new array of that row's old length, so the row count and
			// widths stay unchanged.
			tmp = new byte[FileSysData[i].length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			FileSysData[i] = tmp;
			len += tmp.length;
		}
 		tmp = new byte[FileSysCRC.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		FileSysCRC = tmp;
		len += tmp.length;
		tmp = new byte[PackEnd.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		PackEnd = tmp;
		len += tmp.length;
	}
}
