/*
 * Packs a print request into a byte image padded to a multiple of 4. The fields go in this order:
 * a 4-byte Font value, one line-spacing byte, one offset byte and a 65-byte text buffer. toBytes()
 * and toBean() walk the same offsets, and CommonConvert converts the int in both directions, so
 * the two methods must change together.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

//============================================================
//	typedef struct{
//		unsigned int	Font;
//		unsigned char	LineSpaceLen;
//		unsigned char	LeftMargin;
//		unsigned char 	PrnTxt[64+1];
//	}TPrinterStruct;
//============================================================
public class PrinterStruct implements StructInterface {
	private int Font ;
	private byte LineSpace ;
	private byte Offset ;
	private byte [] PrnTxt = new byte [64+1];
	public int getFont() {
		return Font;
	}
	public void setFont(int font) {
		Font = font;
	}
	public byte getLineSpace() {
		return LineSpace;
	}
	public void setLineSpace(byte lineSpace) {
		LineSpace = lineSpace;
	}
	public byte getOffset() {
		return Offset;
	}
	public void setOffset(byte offset) {
		Offset = offset;
	}
	public byte[] getPrnTxt() {
		return PrnTxt;
	}
	public void setPrnTxt(byte[] prnTxt) {
		PrnTxt = prnTxt;
	}
	@Override
	public byte[] toBytes() {
		int len = 0;
		byte[] msgByte = new byte[this.size()];
		// The Font slot spans offsets 0 to 3, the two single bytes sit at 4 and 5, and the text
		// starts at offset 6.
		byte[] tmp = CommonConvert.intToBytes(Font);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = new byte[]{LineSpace};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = new byte[]{Offset};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = PrnTxt;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		if(len % 4 != 0 ){
			tmp = new byte[4 - (len % 4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		}
		return msgByte;
	}
	@Override
	public int size() {
		int len = 0;
		len += 4;
		len += 1;
		len += 1;
		// The result comes from this line alone. With the default 65-byte text, 65 + 3 + 3 = 71,
		// which rounds up to 72. That equals the 71 bytes toBytes() writes plus one pad byte.
		len = PrnTxt.length + 3 + 3 ;
		if(len % 4 != 0 ){
			len += (4 - (len % 4));
		}
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// buf needs at least 6 + PrnTxt.length bytes, 71 by default. PrnTxt is replaced by a new
		// array of its current length, and the trailing pad byte is not read.
		int len = 0;
		byte[] tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Font = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LineSpace = tmp[0];
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		Offset = tmp[0];
		len += tmp.length;
		tmp = new byte[PrnTxt.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		PrnTxt = tmp;
	}
	
}
