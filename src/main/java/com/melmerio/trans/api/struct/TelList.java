/*
 * Holds twelve string settings and converts them to and from a packed byte buffer with no
 * separators or length prefixes. toBytes encodes each field with CommonConvert.StringToBytes and
 * writes the results back to back, then zero-pads to a multiple of four. size() gives the buffer
 * length from the character counts of the fields. toBean walks a buffer in the same field order.
 * It cuts each slice to the byte length of the value the field holds before the call, so the
 * preset values define the layout.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class TelList implements StructInterface
	{
		/**
		 * All twelve fields are written by toBytes and read by toBean in declaration order, so
		 * reordering them changes the byte layout. None may be null when size or toBean runs,
		 * because both call a method on every field.
		 */
		private String OutLine;
		
		private String LocalCode;
		
		private String IP1;
		
		private String IP2;
		
		private String KeyVoice;
		
		private String LcdContract;
		
		private String RingNum;
		
		private String VOLUME;
		
		private String CidFormat;

		private String SpkVoi;
		
		private String SpeakTelNum;
		
		private String SETFLAG;

		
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

		public String getSpeakTelNum() {
			return SpeakTelNum;
		}

		public void setSpeakTelNum(String speakTelNum) {
			SpeakTelNum = speakTelNum;
		}
		
		public String getSETFLAG() {
			return SETFLAG;
		}

		public void setSETFLAG(String sETFLAG) {
			SETFLAG = sETFLAG;
		}

		@Override
		public byte[] toBytes() {
			// The buffer length comes from size(), which counts String.length() of each field,
			// while each copy below uses the length of the StringToBytes output; len sums those
			// copied lengths.
			byte[] msgByte = new byte[size()];
			int len = 0;
			byte[] tmp;
			// The number of bytes copied is the length of the StringToBytes output.
			tmp = CommonConvert.StringToBytes(OutLine);
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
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
			tmp = CommonConvert.StringToBytes(SpeakTelNum);
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
			tmp = CommonConvert.StringToBytes(SETFLAG);
			System.arraycopy(tmp, 0, msgByte, len, tmp.length);
			len += tmp.length;
			// Copying the zeroed array only advances len; msgByte is already zero-filled by new
			// byte[], so the trailing padding bytes stay zero.
			if(len%4 != 0){
				tmp = new byte[4 - len%4]; 
				System.arraycopy(tmp, 0, msgByte, len, tmp.length);
				len += tmp.length;
			}
			return msgByte;
		}

		@Override
		public int size() {
			int len = 0;
			// Throws NullPointerException if this or any later field is null, since length() is
			// called on each one.
			len += OutLine.length();
			len += LocalCode.length();
			len += IP1.length();
			len +=IP2.length();
			len += KeyVoice.length();
			len += LcdContract.length();
			len += RingNum.length();
			len += VOLUME.length();
			len += CidFormat.length();
			len += SpkVoi.length();
			len += SpeakTelNum.length();
			len += SETFLAG.length();
			// For example, field lengths summing to 45 give 45 % 4 = 1, so 3 padding bytes bring
			// the total to 48; a sum of 48 gets none.
			if(len%4 != 0){
				len += 4 - len%4; 
			}
			return len;
		}
		
		/**
		 * Each field is read right after the previous one, as toBytes writes them. The number of
		 * bytes taken for each field is the byte length of the value it currently holds. Fields
		 * must therefore be preset to values of the expected width before calling this.
		 */
		@Override
		public void toBean(byte[] buf) {
			int len = 0;
			byte[] tmp;
			// getBytes() uses the platform default charset, so each slice width depends on that
			// charset as well as on the preset value.
			tmp = new byte[OutLine.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			// The decoded value replaces the preset, so a later call reads slices as wide as the
			// byte lengths of these decoded strings.
			OutLine = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[LocalCode.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			LocalCode = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[IP1.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			IP1 = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[IP2.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			IP2 = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[KeyVoice.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			KeyVoice = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[LcdContract.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			LcdContract = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[RingNum.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			RingNum = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[VOLUME.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			VOLUME = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[CidFormat.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			CidFormat = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[SpkVoi.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			SpkVoi = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[SpeakTelNum.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			SpeakTelNum = CommonConvert.BytesToString(tmp);
			len += tmp.length;
			tmp = new byte[SETFLAG.getBytes().length];
			System.arraycopy(buf, len, tmp, 0, tmp.length);
			SETFLAG = CommonConvert.BytesToString(tmp);
			// Trailing padding written by toBytes is never read. If buf is shorter than the sum of
			// the widths, System.arraycopy throws IndexOutOfBoundsException partway through,
			// leaving earlier fields already replaced.
			len += tmp.length;
		}
		
	}
