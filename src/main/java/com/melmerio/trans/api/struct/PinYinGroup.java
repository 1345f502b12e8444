/*
 * Holds a count byte, an index byte, a 10-by-10 byte table and ten Addr entries, and converts to
 * and from a 4-byte image. toBytes() writes Num at offset 0 and Index at offset 1, followed by two
 * zero bytes. toBean() reads back just those two bytes. The table and Addr array are not part of
 * the image and are reached only through their accessors.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

//============================================================
//	typedef struct
//	{
//		unsigned char  Num;
//		unsigned char  Index;
//		unsigned char  String[10][10];
//		Addr   FstIndex[10];
//	}PinYinGroup;
//============================================================
public class PinYinGroup implements StructInterface{

	private byte Num;
	private byte Index;
	private byte[][] String = new byte[10][10];
	private Addr[] FstIndex = new Addr[10];
	public PinYinGroup(){

	}
	public byte getNum() {
		return Num;
	}
	public void setNum(byte num) {
		Num = num;
	}
	public byte getIndex() {
		return Index;
	}
	public void setIndex(byte index) {
		Index = index;
	}
	public byte[][] getString() {
		return String;
	}
	public void setString(byte[][] string) {
		String = string;
	}
	public Addr[] getFstIndex() {
		return FstIndex;
	}
	public void setFstIndex(Addr[] fstIndex) {
		FstIndex = fstIndex;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
		int len = 0;
		byte[] tmp = new byte[]{Num};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[]{Index};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// len is 2 here, so 4 - 2 = 2 zero bytes pad the image to the 4 bytes reserved by size().
		if(len % 4 != 0 ){
			tmp = new byte[4 - (len % 4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		}
		return msgByte;
	}

	@Override
	public int size() {
		// Returns a fixed 1 + 1 + 2 = 4, independent of the field contents.
		int len = 0;
		len += 1;
		len += 1;
		len += 2;
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// buf needs at least 2 bytes; anything past offset 1 is ignored.
		int len = 0;
		byte[] tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Num = tmp[0];
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Index = tmp[0];
	}
}
