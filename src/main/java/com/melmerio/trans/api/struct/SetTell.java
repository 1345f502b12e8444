/*
 * Carries ten phone-setting values as Java strings and maps them to a flat byte image, one slot
 * per value in declaration order, padded to a multiple of 4. size() counts characters, and
 * toBytes() places each CommonConvert.StringToBytes result end to end. toBean() reads the values
 * back at fixed 4-byte steps, taking each width from the value already held.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

//============================================================
//	typedef struct{
//		char	OutLine[4];
//		char	LocalCode[4];
//		char	IP1[4];
//		char	IP2[4];
//		char	KeyVoice[4];
//		char	LcdContract[4];
//		char	RingNum[4];
//		char	VOLUME[4];
//		char	CidFormat[4];
//		char	SpkVoi[4];
//	}SetTellIn;
//============================================================
public class SetTell implements StructInterface {
	/**
	 * All fields start as null. size(), toBytes() and toBean() each call a method on every field,
	 * so a single unset one raises NullPointerException.
	 */
	private String OutLine ;
	private String LocalCode ;
	private String IP1 ;
	private String IP2 ;
	private String KeyVoice ;
	private String LcdContract ;
	private String RingNum ;
	private String VOLUME ;
	private String CidFormat ;
	private String SpkVoi ;
	public String getOutLine() {
		return OutLine;
	}
	public void setOutLine(String outLine) {
		OutLine = outLine;
	}
	public String getLocalCode() {
		return LocalCode;
	}
	public void setLocalCode(String localCode) {
		LocalCode = localCode;
	}
	public String getIP1() {
		return IP1;
	}
	public void setIP1(String iP1) {
		IP1 = iP1;
	}
	public String getIP2() {
		return IP2;
	}
	public void setIP2(String iP2) {
		IP2 = iP2;
	}
	public String getKeyVoice() {
		return KeyVoice;
	}
	public void setKeyVoice(String keyVoice) {
		KeyVoice = keyVoice;
	}
	public String getLcdContract() {
		return LcdContract;
	}
	public void setLcdContract(String lcdContract) {
		LcdContract = lcdContract;
	}
	public String getRingNum() {
		return RingNum;
	}
	public void setRingNum(String ringNum) {
		RingNum = ringNum;
	}
	public String getVOLUME() {
		return VOLUME;
	}
	public void setVOLUME(String vOLUME) {
		VOLUME = vOLUME;
	}
	public String getCidFormat() {
		return CidFormat;
	}
	public void setCidFormat(String cidFormat) {
		CidFormat = cidFormat;
	}
	public String getSpkVoi() {
		return SpkVoi;
	}
	public void setSpkVoi(String spkVoi) {
		SpkVoi = spkVoi;
	}
	@Override
	public byte[] toBytes() {
		// The buffer is sized from character counts. Each converted value must therefore be no
		// longer in bytes than its string is in characters, or a later copy runs past the end.
		byte[] msgByte = new byte[this.size()];
		int len = 0;
		byte[] tmp = CommonConvert.StringToBytes(OutLine);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		// Offsets here grow by each value's actual converted length, so slot widths follow the
		// data. toBean() instead steps by a fixed 4.
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(LocalCode);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(IP1);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(IP2);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(KeyVoice);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(LcdContract);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(RingNum);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(VOLUME);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(CidFormat);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		tmp = CommonConvert.StringToBytes(SpkVoi);
		System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		len += tmp.length;
		// With ten 4-character values len is 40 and no pad is added. With ten 3-character values
		// it is 30, and 2 zero bytes bring it to 32.
		if(len % 4 != 0 ){
			tmp = new byte[4 - (len % 4)];
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
		}
		return msgByte;
	}

	@Override
	public int size() {
		// Counts UTF-16 characters, not encoded bytes, then rounds up to a multiple of 4.
		int len = 0;
		len += OutLine.length();
		len += LocalCode.length();
		len += IP1.length();
		len += IP2.length();
		len += KeyVoice.length();
		len += LcdContract.length();
		len += RingNum.length();
		len += VOLUME.length();
		len += CidFormat.length();
		len += SpkVoi.length();
		if(len % 4 != 0 ){
			len += (4 - (len % 4));
		}
		return len;
	}
	@Override
	public void toBean(byte[] buf) {
		// Values are read at offsets 0, 4, 8 and so on up to 36. Each read is as wide as the
		// current string's getBytes() length in the platform default charset, so the existing
		// values decide how many bytes are taken. buf must reach past the last slot's offset plus
		// that width.
		int len = 0;
		byte[] tmp = new byte[OutLine.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		OutLine = CommonConvert.BytesToString(tmp);
		// The step is a fixed 4 whatever width was just read, so a value wider than 4 bytes takes
		// bytes from the next slot, and a narrower one leaves the rest of its slot unread.
		len += 4;
		tmp = new byte[LocalCode.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LocalCode = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[IP1.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		IP1 = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[IP2.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		IP2 = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[KeyVoice.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		KeyVoice = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[LcdContract.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		LcdContract = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[RingNum.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		RingNum = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[VOLUME.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		VOLUME = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[CidFormat.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		CidFormat = CommonConvert.BytesToString(tmp);
		len += 4;
		tmp = new byte[SpkVoi.getBytes().length];
		System.arraycopy(buf, len, tmp, 0, tmp.length);
		// SpkVoi is read at offset 36, and nothing after its width is consumed.
		SpkVoi = CommonConvert.BytesToString(tmp);
	}
	
}
