/*
 * Exposes PIN pad functions as static calls that pass their arguments straight to JFun and return
 * its result. The one composite method, PPGetEMVOfflinePin_Api, reads an express PIN into a local
 * buffer. On a zero result it hands that buffer to EmvCallBackImpl.
 */
package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;

public class PinpadApi {

	public static void PPPowerOn_Api() {
		JFun.PPPowerOn_jni();
	}

	public static void PPPowerOff_Api() {
		JFun.PPPowerOff_jni();
	}

	public static void PPScrCls_Api() {
		JFun.PPScrCls_jni();
	}
	
	public static int CoveDispAmt(byte[] AscAmt, byte[] Out){
		return JFun.CoveDispAmt(AscAmt, Out);
	}
	
	public static int PPDisAmt_Api(byte[] AmtBcd, int type) {
		return JFun.PPDisAmt_jni(AmtBcd, type);
	}

	public static int PPGetPwd_Api(int wkindex, int min, int max, byte[] cardNo, byte[] pin, int mode) {
		return JFun.PPGetPwd_jni(wkindex, min, max, cardNo, pin, mode);
	}

	public static int PPGetExpress_Api(byte[] ExPressPinOut) {
		return JFun.PPGetExpress_jni(ExPressPinOut);
	}

	public static int PPWriteMKey_Api(int mkindex, int mode, byte[] data) {
		return JFun.PPWriteMKey_jni(mkindex, mode, data);
	}

	
	public static int PPWriteWKey_Api(int MkeyIndex, int WkeyIndex, int mode, byte[] data) {
		return JFun.PPWriteWKey_jni(MkeyIndex, WkeyIndex, mode, data);
	}
	
	public static int PPMac_Api(int wkindex, int mode, byte[] data, int Len, byte[] Out, int flag) {
		return JFun.PPMac_jni(wkindex, mode, data, Len, Out, flag);
	}

	public static int PPWriteIcBcKey_Api(byte[] Inbuf, int AKeyIndes, int MasteKeyIndes, int MacKeyIndes, int PinKeyIndes, int Flag28, byte[] BitMap) {
		return JFun.PPWriteIcBcKey_jni(Inbuf, AKeyIndes, MasteKeyIndes, MacKeyIndes, PinKeyIndes, Flag28, BitMap);
	}

	public static int PPDes_Api(int KeyIndex, int Mode, int MorWFlag, byte[] DataIn, int DataInLen, byte[] DataOut) {
		return JFun.PPDes_jni(KeyIndex, Mode, MorWFlag, DataIn, DataInLen, DataOut);
	}

	public static int PPSavePinPadSn_Api(byte[] Sn) {
		return JFun.PPSavePinPadSn_jni(Sn);
	}

	public static int PPReadPinPadSn_Api(byte[] Sn) {
		return JFun.PPReadPinPadSn_jni(Sn);
	}

	public static int PPGetVersion_Api(byte[] lpOut, byte[] VersionNum) {
		return JFun.PPGetVersion_jni(lpOut, VersionNum);
	}

	public static int PPWriteKey_Api(int SKeyIndex, int DKeyIndex, byte[] DKey, int DKeyType, int mode, byte[] KVRData) {
		return JFun.PPWriteKey_jni(SKeyIndex, DKeyIndex, DKey, DKeyType, mode, KVRData);
	}

	public static int PPSetBaude_Api(int baude) {
		return JFun.PPSetBaude_jni(baude);
	}

	/**
	 * IndexLen and TlvLen are Java bytes, so callers must cast int lengths down, and any value
	 * above 127 is held as a negative number.
	 */
	public static int PPPreGetPwd_Api(byte[] IndexS, byte IndexLen, byte[] TlvBuf, byte TlvLen) {
		return JFun.PPPreGetPwd_jni(IndexS, IndexLen, TlvBuf, TlvLen);
	}

	public static int PPGetEMVOfflinePin_Api(int min,int max,int timeOut){
		int Ret;
		// pinOut is a fresh 12-byte array, and memset fills it with zero, so any byte
		// PPGetExpress_Api does not write stays zero.
		byte[] pinOut = new byte[12];
		ByteUtils.memset(pinOut, 0x00, pinOut.length);
		Ret = PinpadApi.PPGetExpress_Api(pinOut);
		// Only a zero result calls setOfflinePin; any other code skips that call and is returned
		// to the caller unchanged.
		if(Ret == 0){
			EmvCallBackImpl.setOfflinePin(pinOut);
		}
		
		return Ret;
		
	}
}
