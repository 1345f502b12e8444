/*
 * Performs single and triple DES encryption or decryption through the standard Java Cipher API in
 * ECB mode without padding, and forwards certificate and PKCS#7 operations to native JFun calls.
 * The two cipher methods return nothing: they write into the caller's DestData and leave it
 * unchanged when input is rejected or an exception occurs. Each SSL method that takes SN encodes
 * it as GBK into a buffer with one trailing zero byte before calling JFun, and returns 1 if the
 * GBK charset is unavailable.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
	/**
	 * Mode 0 decrypts and mode 1 encrypts. Any other mode, a key that is not exactly 8 bytes, or a
	 * bad data length returns without touching DestData.
	 */
	public static void DesCalc_Api(byte[] srcData, byte[] DestData,byte[]InKey,int mode)
	{
		try {
			int datalen = srcData.length;
			// NoPadding needs whole 8-byte blocks, so 16 bytes pass while 12 bytes or an empty
			// array return early. DestData must hold at least datalen bytes because the output is
			// the same length as the input.
			if (datalen == 0 || datalen % 8 != 0 || DestData.length < datalen)
				return;
			if(InKey.length != 8){
				return;
			}
			Cipher cipher;
			SecretKey key = null;
			if(mode == 0){
				// 解密
				cipher = Cipher.getInstance("DES/ECB/NoPadding");
				key = new SecretKeySpec(InKey, "DES");
				cipher.init(Cipher.DECRYPT_MODE, key);
			} else if(mode == 1){
				// 加密
				cipher = Cipher.getInstance("DES/ECB/NoPadding");
				key = new SecretKeySpec(InKey, "DES");
				cipher.init(Cipher.ENCRYPT_MODE, key);
			} else {
				return;
			}

			byte[] desCode = cipher.doFinal(srcData);
			// Only the first desCode.length bytes of DestData are overwritten, and any extra space
			// keeps its old contents.
			System.arraycopy(desCode, 0, DestData, 0, desCode.length);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	public static void Des3Calc_Api(byte[] srcData, byte[] DestData,byte[]InKey,int mode)
	{
		try {
			int datalen = srcData.length;
			if (datalen == 0 || datalen % 8 != 0 || DestData.length < datalen)
				return;
			byte[] inkey = null;
			// For a 16-byte key K1K2, bytes 0-15 go to offset 0 and bytes 0-7 go again to offset
			// 16. This gives the 24-byte K1K2K1 form that DESede takes; any other key length
			// returns.
			if(InKey.length==16){
				// 双倍长密钥扩展为 K1K2K1
				inkey = new byte[24];
				System.arraycopy(InKey,0,inkey,0,16);
				System.arraycopy(InKey,0,inkey,16,8);
			} else if(InKey.length==24){
				inkey = new byte[24];
				System.arraycopy(InKey,0,inkey,0,24);
			}
			else {
				return;
			}

			Cipher cipher;
			SecretKey key = null;
			if(mode == 0){
				// 解密
				cipher = Cipher.getInstance("DESede/ECB/NoPadding");
				key = new SecretKeySpec(inkey, "DESede");
				cipher.init(Cipher.DECRYPT_MODE, key);
			} else if(mode == 1){
				// 加密
				cipher = Cipher.getInstance("DESede/ECB/NoPadding");
				key = new SecretKeySpec(inkey, "DESede");
				cipher.init(Cipher.ENCRYPT_MODE, key);
			} else {
				return;
			}

			// An exception here is caught without logging, unlike in DesCalc_Api, so a failure
			// shows only as an unchanged DestData.
			byte[] desCode = cipher.doFinal(srcData);
			System.arraycopy(desCode, 0, DestData, 0, desCode.length);
		} catch (Exception e1) {
		}
	}
	public static int SslGenCSR_Api(String SN, int Rsavalue,long Exp,int DevCertVerflag,byte[] Csr_Data,byte[] Csr_DataLen_int){
		byte[] subarr=null;
		try {
			subarr = SN.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}
		// The array is one byte longer than the encoded string, so "AB" becomes 3 bytes whose last
		// byte stays zero after the copy.
		byte[] subIn = new byte[subarr.length+1];
		ByteUtils.memset(subIn,0,subIn.length);
		ByteUtils.memcpy(subIn,subarr);
		JFun.SslGenCSR_jni(subIn, Rsavalue,Exp, DevCertVerflag,Csr_Data, Csr_DataLen_int);
		return 0;
	}
	public static int SslSignPKCS7_Api(String SN,byte[] InData, int DataLen,byte[] OutData, byte[] Outlen_int){
		byte[] subarr=null;
		try {
			subarr = SN.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}
		byte[] subIn = new byte[subarr.length+1];
		ByteUtils.memset(subIn,0,subIn.length);
		ByteUtils.memcpy(subIn,subarr);
		// Unlike SslGenCSR_Api, this passes the native return code straight back to the caller.
		return JFun.SslSignPKCS7_Api(subIn, InData,DataLen, OutData, Outlen_int);
	}
	public static int SslParsePKCS7_Api(byte[] InPC7Data, int P7Len){
		return JFun.SslParsePKCS7_Api(InPC7Data, P7Len);
	}
	public static int SslSaveCertS_Api(String SN){
		byte[] subarr=null;
		try {
			subarr = SN.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 1;
		}
		byte[] subIn = new byte[subarr.length+1];
		ByteUtils.memset(subIn,0,subIn.length);
		ByteUtils.memcpy(subIn,subarr);
		return JFun.SslSaveCertS_Api(subIn);
	}

}
