/*
 * Triple-DES and single-DES helpers built on JCE Cipher in ECB mode with no padding. Data comes as
 * raw bytes or as hex strings that CommonConvert decodes and encodes. The encrypt pair expand a
 * 16-byte key to 24 bytes and cipher the whole input. The TDes and Des pairs cipher only the whole
 * 8-byte blocks between a leading header and two trailing bytes, and copy the rest through.
 * Exceptions inside the try blocks are printed and turned into a null result; Xor and XorCalc_Api
 * are plain XOR helpers.
 */
package com.melmerio.utils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 *DES分组加密工具类
 */	
public class DesUtils {	
	/**
	 * Serves both as the transformation and as the SecretKeySpec algorithm name. With NoPadding
	 * the data must be whole 8-byte blocks, or doFinal throws and the method returns null.
	 */
	private static final String Algorithm = "DESede/ECB/NoPadding"; // 定义 加密算法

	/**
	 * 加密
	 *
	 */
	public static String encrypt(String preStr, String key) {
		String data = null;
		try {
			// 16字节密钥扩展为24字节: K1 K2 K1
			byte[] key1 = CommonConvert.hexStringToByte(key);
			byte[] keybyte = new byte[24];
			// A decoded key shorter than 16 bytes makes arraycopy throw, so null is returned.
			System.arraycopy(key1, 0, keybyte, 0, 16);
			System.arraycopy(key1, 0, keybyte, 16, 8);
			SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);

			// Cipher对象实际完成加密操作
			Cipher c1 = Cipher.getInstance(Algorithm);

			// 用密匙初始化Cipher对象
			c1.init(Cipher.ENCRYPT_MODE, deskey);

			// The input must decode to a multiple of 8 bytes; e.g. 16 bytes in gives 16 bytes out,
			// which are encoded back to hex.
			byte[] prk = CommonConvert.hexStringToByte(preStr);

			// 正式执行加密操作
			byte[] resultbyte = c1.doFinal(prk);
			data = CommonConvert.bytes2HexString(resultbyte);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Byte-array twin of the method above: the same expansion from the first 16 key bytes, with no
	 * hex conversion.
	 */
	public static byte[] encrypt(byte[] prk, byte[] key) {
		byte[] resultbyte = null;
		try {
			// 16字节密钥扩展为24字节: K1 K2 K1
			byte[] keybyte = new byte[24];
			System.arraycopy(key, 0, keybyte, 0, 16);
			System.arraycopy(key, 0, keybyte, 16, 8);
			SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);

			// Cipher对象实际完成加密操作
			Cipher c1 = Cipher.getInstance(Algorithm);

			// 用密匙初始化Cipher对象
			c1.init(Cipher.ENCRYPT_MODE, deskey);

			// 正式执行加密操作
			resultbyte = c1.doFinal(prk);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultbyte;
	}

	/**
	 * 解密
	 *
	 */
	public static byte[] decrypt(byte[] done, byte[] key) {
		try {
			// The key is used as given, without the expansion the encrypt methods apply, so the
			// caller must supply a key the provider accepts for DESede.
			SecretKey deskey = new SecretKeySpec(key, Algorithm);
			// Cipher对象实际完成解密操作
			Cipher c1 = Cipher.getInstance(Algorithm);

			// 用密匙初始化Cipher对象
			c1.init(Cipher.DECRYPT_MODE, deskey);

			// 正式执行解密操作
			return c1.doFinal(done);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * 解密
	 * 
	 */
	public static String decrypt(String preStr, String key) {
		try {
			// Key and data are hex-decoded with no key expansion; decode or cipher failures end in
			// the catch and a null return.
			SecretKey deskey = new SecretKeySpec(CommonConvert.hexStringToByte(key), Algorithm);
			// Cipher对象实际完成解密操作
			Cipher c1 = Cipher.getInstance(Algorithm);

			// 用密匙初始化Cipher对象
			c1.init(Cipher.DECRYPT_MODE, deskey);
			byte[] prk = CommonConvert.hexStringToByte(preStr);

			// 正式执行解密操作
			return CommonConvert.bytes2HexString(c1.doFinal(prk));

		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}
	
	/**
	 * XORs the first Len bytes, each masked to 0-255: {0x01, 0x03} gives 0x02, and Len 0 gives 0.
	 * A Len beyond Inbuf.length throws ArrayIndexOutOfBoundsException.
	 */
	public static int XorCalc_Api( byte[] Inbuf, int Len){
		int i,res=0;
		for( i =0; i<Len; i++ ){
			res ^= (Inbuf[i]&0xFF);
		}
		return res;
	}

	/**
	 * 加密
	 **/ 
	public static byte[] encryptTDes(byte[] key, String src) {
		int headLength = 10;// HEADER LENGTH
		byte[] finalData = null;// SRC
		byte[] encData = CommonConvert.hexStringToByte(src);// SRCDATA
		if (key == null || key.length != 16) {
			return null;
		}
		// 数据过短时原样返回
		if (encData.length < (headLength + 3)) {
			return encData;
		}
		// finalData starts as a full copy, so only the ciphered slice is overwritten and every
		// other byte keeps its input value.
		finalData = new byte[encData.length];
		System.arraycopy(encData, 0, finalData, 0, encData.length);// COPY ALL
		// E.g. 30 bytes: 30-10-2=18 and other=2, so bytes 10-25 are ciphered and bytes 26-29 are
		// kept. Inputs of 13 to 19 bytes give an empty slice.
		int other = (encData.length - headLength - 2) % 8;
		System.err.println("src.length=["+encData.length+"]");
		System.err.println("other=====" + other);
		// 跳过报文头, 去掉末尾2字节及不足8字节的部分
		byte[] dataToEnc = new byte[encData.length - headLength - 2 - other];
		System.arraycopy(encData, headLength, dataToEnc, 0, encData.length - headLength - 2 - other);
		System.err.println("encData.lenth=====" + dataToEnc.length);
		try {
			// The 16-byte key goes to SecretKeySpec unexpanded, unlike in encrypt.
			SecretKey deskey = new SecretKeySpec(key, "DESede");

			Cipher c1 = Cipher.getInstance("DESede/ECB/NoPadding");
			c1.init(Cipher.ENCRYPT_MODE, deskey);
			byte[] reatData = c1.doFinal(dataToEnc);// EncData
			// ECB without padding keeps the slice length, so the result fits back at headLength.
			System.arraycopy(reatData, 0, finalData, headLength, reatData.length);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			finalData = null;
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
			finalData = null;
		} catch (Exception e3) {
			e3.printStackTrace();
			finalData = null;
		}
		return finalData;
	}
	/**
	 * 解密
	 **/ 
	public static byte[] decryptTDes(byte[] key, String src) {
		// Mirror of encryptTDes in DECRYPT_MODE, with the same header, key check, passthrough and
		// slicing, so lengths and untouched bytes match.
		int headLength = 10;// HEADER LENGTH
		byte[] finalData = null;// SRC
		byte[] encData = CommonConvert.hexStringToByte(src);// SRCDATA
		if (key == null || key.length != 16) {
			return null;
		}
		// 数据过短时原样返回
		if (encData.length < (headLength + 3)) {
			return encData;
		}
		finalData = new byte[encData.length];
		System.arraycopy(encData, 0, finalData, 0, encData.length);// COPY ALL
		int other = (encData.length - headLength - 2) % 8;
		// 跳过报文头, 去掉末尾2字节及不足8字节的部分
		byte[] dataToEnc = new byte[encData.length - headLength - 2 - other];
		System.arraycopy(encData, headLength, dataToEnc, 0, encData.length- headLength - 2 - other);
		try {
			SecretKey deskey = new SecretKeySpec(key, "DESede");

			Cipher c1 = Cipher.getInstance("DESede/ECB/NoPadding");
			c1.init(Cipher.DECRYPT_MODE, deskey);
			byte[] reatData = c1.doFinal(dataToEnc);
			System.arraycopy(reatData, 0, finalData, headLength, reatData.length);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			finalData = null;
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
			finalData = null;
		} catch (Exception e3) {
			e3.printStackTrace();
			finalData = null;
		}
		return finalData;
	}


	/**
	 * 单 DES 加密
	 */ 
	public static byte[] encryptDes(byte[] key, String src) {
		int headLength = 10;// HEADER LENGTH
		byte[] finalData = null;// SRC

		// When hex characters 10-11 are "30", the header length is hex characters 6-9 read as a
		// hex number plus 7; e.g. "0010" gives 23. This runs outside the try, so non-hex
		// characters there throw NumberFormatException to the caller.
		if (src.length() >= 12 && src.substring(10, 12).equals("30")) {
			String HEADLEN = src.substring(6, 10);
			headLength = Integer.valueOf(HEADLEN, 16).intValue() + 7;
		}
		byte[] encData = CommonConvert.hexStringToByte(src);// SRCDATA
		// Single DES takes exactly 8 key bytes; null or any other length returns null.
		if (key == null || key.length != 8) {
			
			return null;
		}
		// 数据过短时原样返回
		if (encData.length < headLength + 3) {
			
			return encData;
		}
		finalData = new byte[encData.length];
		System.arraycopy(encData, 0, finalData, 0, encData.length);// COPY ALL
		// E.g. 40 bytes with headLength 23: 40-23-2=15 and other=7, so only bytes 23-30 are
		// ciphered.
		int other = (encData.length - headLength - 2) % 8;
		System.err.println("src.length=["+encData.length+"]");
		System.err.println("other=====" + other);
		// 跳过报文头, 去掉末尾2字节及不足8字节的部分
		byte[] dataToEnc = new byte[encData.length - headLength - 2 - other];
		System.arraycopy(encData, headLength, dataToEnc, 0, encData.length- headLength - 2 - other);
		System.err.println("encData.lenth=====" + dataToEnc.length);
		try {

			// DESKeySpec takes the first 8 key bytes, and the factory turns them into a DES
			// SecretKey.
			KeySpec ks = new DESKeySpec(key);
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			SecretKey ky = kf.generateSecret(ks);

			Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
			c1.init(Cipher.ENCRYPT_MODE, ky);
			byte[] reatData = c1.doFinal(dataToEnc);// EncData

			System.arraycopy(reatData, 0, finalData, headLength, reatData.length);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			
			finalData = null;
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
			
			finalData = null;
		} catch (Exception e3) {
			e3.printStackTrace();
			
			finalData = null;
		}
		
		return finalData;
	}

	/**
	 * 
	 * 单 DES 解密 
	 */
	public static byte[] decryptDes(byte[] key, String src) {
		// Mirror of encryptDes in DECRYPT_MODE, with the same header-length rule, 8-byte key check
		// and slicing.
		int headLength = 10;// HEADER LENGTH
		byte[] finalData = null;// SRC
		if (src.length() >= 12 && src.substring(10, 12).equals("30")) {
			String HEADLEN = src.substring(6, 10);
			headLength = Integer.valueOf(HEADLEN, 16).intValue() + 7;
		}
		byte[] encData = CommonConvert.hexStringToByte(src);// SRCDATA
		if (key == null || key.length != 8) {
			
			return null;
		}
		// 数据过短时原样返回
		if (encData.length < headLength + 3) {
			
			return encData;
		}
		finalData = new byte[encData.length];
		System.arraycopy(encData, 0, finalData, 0, encData.length);// COPY ALL
		int other = (encData.length - headLength - 2) % 8;
		// 跳过报文头, 去掉末尾2字节及不足8字节的部分
		byte[] dataToEnc = new byte[encData.length - headLength - 2 - other];
		System.arraycopy(encData, headLength, dataToEnc, 0, encData.length- headLength - 2 - other);
		
		try {

			KeySpec ks = new DESKeySpec(key);
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			SecretKey ky = kf.generateSecret(ks);

			Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
			c1.init(Cipher.DECRYPT_MODE, ky);
			byte[] reatData = c1.doFinal(dataToEnc);
			System.arraycopy(reatData, 0, finalData, headLength, reatData.length);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			
			finalData = null;
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
			
			finalData = null;
		} catch (Exception e3) {
			e3.printStackTrace();
			
			finalData = null;
		}
		
		return finalData;
	}

	/**
	 * 两项异或运算
	 */ 
	public static byte[] Xor(byte[] data1, byte[] data2) {
		byte[] data3 = null;
		// Different lengths give null; otherwise the result is a new array of byte-wise XORs, e.g.
		// {0x0F} and {0xF0} give {(byte) 0xFF}.
		if (data1.length != data2.length) {
			return null;
		} else {
			data3 = new byte[data1.length];
			for (int i = 0; i < data1.length; i++) {
				data3[i] = (byte) (data1[i] ^ data2[i]);
			}
		}
		return data3;
	}
}
