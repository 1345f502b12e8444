/*
 * Thin wrappers over the native methods in JFun that return their results unchanged. One group
 * opens, configures, reads and closes the extended scanner, with reads given a millisecond
 * timeout. Two methods pass a file name and barcode text to native code.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class ScanExApi {

	public static int ScanOpenEx_Api() {
		 
		return JFun.ScanOpenEx_jni();
	}

	public static int ScanCloseEx_Api() {
		 
		return JFun.ScanCloseEx_jni();
	}

	public static int ScanGetDataEx_Api(byte[] BarCode, int MsTimOut) {
		
		// The native side writes the scanned code into BarCode as a NUL-terminated byte string.
		return JFun.ScanGetDataEx_jni(BarCode, MsTimOut);
	}

	public static void ScanSetTypeEx_Api(int ScanType) {
		 
		JFun.ScanSetTypeEx_jni(ScanType);
	}

	public static int ScanBcr39BmpEx_Api(String FileName, String BarBuf) {
		 
		// A NUL character is appended before conversion, so the native side gets terminated byte
		// strings; "a.bmp" becomes six characters.
		FileName = FileName + "\0";
		BarBuf = BarBuf + "\0";
		return JFun.ScanBcr39BmpEx_jni(CommonConvert.StringToBytes(FileName),
				CommonConvert.StringToBytes(BarBuf));
	}

	public static int ScanBcr128BmpEx_Api(String FileName, String BarBuf) {
		 
		FileName = FileName + "\0";
		BarBuf = BarBuf + "\0";
		return JFun.ScanBcr128BmpEx_jni(
				CommonConvert.StringToBytes(FileName),
				CommonConvert.StringToBytes(BarBuf));
	}

}
