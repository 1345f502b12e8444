package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

//============================================================
//	typedef struct 
//	{ 
//		/***** data for current buffer *****/
//		unsigned int rwOff; /* offset of next byte to be read/written 				buf[rwOff-bufOffInFile] 
//										< buf[bytesInBuf?]*/
//		unsigned int bufOffInFile; /* offset of buf[0] in file */
//		unsigned int bytesInBuf; /* amount of valid data in buf */
//		unsigned char fname[32+1]; /* file name in reverse order, EOS terminated */
//		unsigned char modifiedFlag; /* buf[] is modified */
//		/**************** data for swapping buffer in & out ****************/
//		unsigned char buf[8192]; /* file system reads from/writes to this buffer; note that buf[] is last, for inStream() */
//	} TFileBuf;
//============================================================
public class TFileBuf implements StructInterface{
	/**
	 * Byte form is rwOff, bufOffInFile and bytesInBuf (4 bytes each), then fname (33),
	 * modifiedFlag (1) and buf (8192). The C unsigned ints are kept as Java int, so values above
	 * Integer.MAX_VALUE read back negative.
	 */
	private int rwOff ;
	private int bufOffInFile ;
	private int bytesInBuf ; 
	private byte[] fname = new byte[32+1]; 
	private byte modifiedFlag; 
	private byte[] buf = new byte[8192]; 
	public TFileBuf() {
		
	}
	public int getRwOff() {
		return rwOff;
	}
	public void setRwOff(int rwOff) {
		this.rwOff = rwOff;
	}
	public int getBufOffInFile() {
		return bufOffInFile;
	}
	public void setBufOffInFile(int bufOffInFile) {
		this.bufOffInFile = bufOffInFile;
	}
	public int getBytesInBuf() {
		return bytesInBuf;
	}
	public void setBytesInBuf(int bytesInBuf) {
		this.bytesInBuf = bytesInBuf;
	}
	
	public byte[] getFname() {
		return fname;
	}
	public void setFname(byte[] fname) {
		this.fname = fname;
	}
	public byte getModifiedFlag() {
		return modifiedFlag;
	}
	public void setModifiedFlag(byte modifiedFlag) {
		this.modifiedFlag = modifiedFlag;
	}
	public byte[] getBuf() {
		return buf;
	}
	/**
	 * size() follows this array's length, so a buffer of another size changes the byte form and
	 * what toBean expects.
	 */
	public void setBuf(byte[] buf) {
		this.buf = buf;
	}
	@Override
	public byte[] toBytes() {
		byte[] msgByte = new byte[this.size()];
		int len = 0;
		byte[] tmp = CommonConvert.intToBytes(rwOff);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = CommonConvert.intToBytes(bufOffInFile);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = CommonConvert.intToBytes(bytesInBuf);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += 4;
		tmp = fname;
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// With default sizes fname fills offsets 12 to 44, so modifiedFlag lands at 45 and buf
		// starts at 46.
		tmp = new byte[]{modifiedFlag};
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = buf;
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
		len += 4;
		len += 4;
		// The + 1 is modifiedFlag. The default total is 12 + 34 + 8192 = 8238, padded with 2 bytes
		// to 8240.
		len += fname.length + 1;
		len += buf.length;
		if(len % 4 != 0 ){
			len += (4 - (len % 4));
		}
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// buf needs at least 8238 bytes by default, and the 2 pad bytes are not read. fname and
		// the data buffer get new arrays sized by the current fields.
		int len = 0;
		byte[] tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		rwOff = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		bufOffInFile = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[4];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		bytesInBuf = CommonConvert.bytesToInt(tmp);
		len += 4;
		tmp = new byte[fname.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		fname = tmp;
		len += tmp.length;
		tmp = new byte[1];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		modifiedFlag = tmp[0];
		len += tmp.length;
		// the parameter shadows the field; size by the field's buffer
		tmp = new byte[this.buf.length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		this.buf = tmp;
	}
	
}
