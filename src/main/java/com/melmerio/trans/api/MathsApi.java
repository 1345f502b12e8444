package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

/**
 * Number conversions (BCD, ASCII digits), XOR check values and SM4.
 */
public class MathsApi {

	/**
	 * Function: write Value as BCD, big-endian, into the first BcdLen bytes of Bcd
	 * @return 0
	 */
	public static int LongToBcd_Api(byte[] Bcd, long Value, int BcdLen) {
		for (int i = BcdLen - 1; i >= 0; i--) {
			Bcd[i] = (byte) (((Value / 10 % 10) << 4) | (Value % 10));
			Value /= 100;
		}
		return 0;
	}

	/**
	 * Function: the value of the first BcdLen BCD bytes of Bcd
	 */
	public static long BcdToLong_Api(byte[] Bcd, int BcdLen) {
		long value = 0;
		for (int i = 0; i < BcdLen; i++) {
			value = value * 100 + ((Bcd[i] >> 4) & 0x0f) * 10 + (Bcd[i] & 0x0f);
		}
		return value;
	}

	/**
	 * Function: the value of the first AscLen ASCII digits of Asc
	 */
	public static long AscToLong_Api(byte[] Asc, int AscLen) {
		long value = 0;
		for (int i = 0; i < AscLen; i++) {
			value = value * 10 + (Asc[i] - '0');
		}
		return value;
	}

	/**
	 * Function: XOR of Len bytes of Buf from Start
	 */
	public static int XorCalc_Api(byte[] Buf, int Start, int Len) {
		int xor = 0;
		for (int i = Start; i < Start + Len; i++) {
			xor ^= Buf[i];
		}
		return xor & 0xff;
	}

	/**
	 * Function: write AscLen ASCII digits of Bcd into Asc
	 */
	public static void BcdToAsc_Api(byte[] Asc, byte[] Bcd, int AscLen) {
		byte[] digits = CommonConvert.bcdToASCString(Bcd, 0, (AscLen + 1) / 2).getBytes();
		System.arraycopy(digits, 0, Asc, 0, AscLen);
	}

	/**
	 * Function: SM4 through the native library
	 * @return the native status
	 */
	public static int Sm4Calc_Api(byte[] Source, int SourceLen, byte[] Dest, byte[] Inkey, int Flag) {
		return JFun.Sm4Calc_jni(Source, SourceLen, Dest, Inkey, Flag);
	}
}
