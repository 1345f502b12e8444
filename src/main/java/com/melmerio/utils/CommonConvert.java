/*
 * Converts between Java values, byte arrays and text for binary messages. It packs short and int
 * values into 2 or 4 bytes with the low byte first, and encodes digit strings as hex or packed
 * BCD. It also converts between strings and bytes in a given charset, and adds small string and
 * path helpers. The BCD and amount helpers build on each other: ascStringToBCD pairs hex digits
 * into bytes, and bcdToASCString expands each byte back into two uppercase hex characters. Text
 * conversions without an explicit charset use the shared static encoding, so setEncoding changes
 * the bytes every such method produces across the program.
 */
package com.melmerio.utils;

import java.io.UnsupportedEncodingException;

public class CommonConvert {
	/**
	 * Charset name read by BytesToString, StringToBytes(String) and the methods built on them
	 * (FillStr, bytesToIntValue, Gbk2Utf); it is static, so a change applies to every caller.
	 */
	private static String encoding = "GBK";
	/** 换行符 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Alignment keys are compared case-insensitively by the BCD methods; any other value,
	 * including null, is handled as left alignment.
	 */
	public static String ALIGN_LEFT = "left";
	public static String ALIGN_RIGHT = "right";

	public static String getEncoding() {
		return encoding;
	}

	public static void setEncoding(String encoding) {
		CommonConvert.encoding = encoding;
	}

	/**
	 * 字节数组转换为short,字节数组长度为2才能进行转换.
	 */
	public static short bytesToShort(byte[] data) {
		short result = 0;
		// The low byte is at index 0, so {0x34, 0x12} gives 0x1234; null or any length other than
		// 2 returns 0, the same as a real zero.
		if (data != null && data.length == 2) {
			// Masking with 0xff stops sign extension, so a byte 0x80 contributes 0x80, not
			// 0xFFFFFF80.
			int highByte = ((data[1] & 0xff) << 8);
			int lowByte = (data[0] & 0xff);
			result = (short) (highByte | lowByte);
		}

		return result;
	}

	/** short转换为字节数组 */
	public static byte[] shortToBytes(short data) {
		byte buf[] = new byte[2];
		// Mirrors bytesToShort: low byte at index 0, so the two methods round-trip.
		buf[1] = (byte) ((data >> 8) & 0xFF);
		buf[0] = (byte) (data & 0xFF);
		return buf;
	}

	public static byte[] intToBytes(int n){
		 byte[] b = new byte[4];
		 // Low byte first: 0x01020304 becomes {04, 03, 02, 01}, which bytesToInt reverses.
		 b[0] = (byte) (n & 0xff);
		 b[1] = (byte) (n >> 8 & 0xff);
		 b[2] = (byte) (n >> 16 & 0xff);
		 b[3] = (byte) (n >> 24 & 0xff);
		 return b;
	}
	/**
	 * 字节数组转换为int,字节数组长度为4才能进行转换.
	 */
	public static int bytesToInt(byte[] data) {
		int result = 0;
		// Null or a length other than 4 returns 0.
		if (data != null && data.length == 4) {
			int b1 = (data[0] & 0xff);
			int b2 = (data[1] & 0xff) << 8;
			int b3 = (data[2] & 0xff) << 16;
			int b4 = (data[3] & 0xff) << 24;

			result = b1 | b2 | b3 | b4;
		}

		return result;
	}

	public static int bytesToIntValue(byte[] array) {
		// Reads the bytes as decimal text in the shared encoding, not as binary: the bytes of
		// "123" give 123, while non-digit text throws NumberFormatException.
		return Integer.valueOf(BytesToString(array));
	}

	/**
	 * long转换byte[]（4字节）
	 */
	public static byte[] longToBytes(long n) {
		 byte[] b = new byte[4];
		 // Only the low 32 bits of n are written; 0x100000001L encodes the same as 1.
		 b[0] = (byte) (n & 0xff);
		 b[1] = (byte) (n >> 8 & 0xff);
		 b[2] = (byte) (n >> 16 & 0xff);
		 b[3] = (byte) (n >> 24 & 0xff);
		 return b;
	}

	
	public static long bytesToLong(byte[] data) {
		long result = 0;
		if (data != null && data.length == 4) {
			int b1 = (data[0] & 0xff);
			int b2 = (data[1] & 0xff) << 8;
			int b3 = (data[2] & 0xff) << 16;
			int b4 = (data[3] & 0xff) << 24;

			// The OR is computed as an int, so a set top bit gives a negative long: {0, 0, 0,
			// 0x80} yields -2147483648.
			result = (long) (b1 | b2 | b3 | b4);
		}

		return result;
	}

	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			// Each byte yields two uppercase hex characters, zero-padded, so 0x0A becomes "0A".
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	/** 功能描述 : 用于构建byte数组 */
	public static byte[] buildByteArray(byte[] srcArry, byte[] destArry) {
		int index = 0;
		int length = srcArry.length;
		if (srcArry.length > destArry.length) {
			length = destArry.length;
		}
		// Copies from index 0 of both arrays, up to the shorter length; destArry is changed in
		// place, and its bytes past the copied part stay as they were.
		System.arraycopy(srcArry, index, destArry, index, length);
		return destArry;
	}

	/** byte[]转换为16进制字符串. */
	public static String bytes2HexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	/** byte转换为16进制字符串. */
	public static String byte2HexString(byte b) {
		String ret = "";
		String hex = Integer.toHexString(b & 0xFF);
		if (hex.length() == 1) {
			hex = '0' + hex;
		}
		ret += hex.toUpperCase();
		return ret;
	}

	public static byte[] ascStringToBCD(String ascString) {
		// Left alignment pads odd-length input with a trailing '0'.
		return ascStringToBCD(ascString, ALIGN_LEFT);
	}
	
	public static byte[] ascStringToBCD(String ascString, int len) {
		// StringUtils.FillStr is asked for a width of len * 2 characters, two hex digits per byte.
		return ascStringToBCD(StringUtils.FillStr(ascString, '0', len * 2), ALIGN_LEFT);
	}
	/**
	 * convert hex asc string to bcd
	 */
	public static byte[] ascStringToBCD(String s, String alignment) {
		String tmp = s;
		//if strlen is not even char ,add "0" to strlen
		if ((tmp.length() % 2) == 1) {
			//right align
			if (ALIGN_RIGHT.equalsIgnoreCase(alignment)) {
				tmp = "0" + tmp;
			} else {
				tmp += "0";
			}
		}
		int strlen = tmp.length();
		byte[] bytes = new byte[strlen / 2];		
		for (int i = 0; i < strlen; i++) {
			if ((i % 2) == 1) {
				// Each odd index closes a pair of characters parsed as one hex byte; a non-hex
				// character throws NumberFormatException.
				int value = Integer.parseInt(tmp.substring(i - 1, i + 1), 16);
				// Values 128..255 become negative by subtracting 256, which keeps the same bit
				// pattern: 0xFF becomes -1.
				if(value <= 127)
				{
					bytes[(i / 2)] = (byte) value;
				}
				else
				{
					bytes[(i / 2)] = (byte) (value-256);
				}
			}
		}
		return bytes;
	}

	public static String bcdToASCString(byte[] bytes) {
		byte[] temp = new byte[bytes.length * 2];
		byte val;
		for (int i = 0; i < bytes.length; i++) {
			// High nibble first; nibbles above 9 become 'A'..'F', so {0x1F} gives "1F".
			val = (byte) (((bytes[i] & 0xff) >> 4) & 0x0f);
			temp[i * 2] = (byte) (val > 9 ? (val + 'A' - 10) : (val + '0'));

			val = (byte) (bytes[i] & 0x0f);
			temp[i * 2 + 1] = (byte) (val > 9 ? (val + 'A' - 10)
					: (val + '0'));
		}
		return new String(temp);
	}
	
	public static String bcdToASCString(byte[] bytes, int offset, int len) {
		// A negative offset is reset to 0, and len is cut so reading stops at the array end.
		if(offset < 0)
		{
			offset = 0;
		}
		if(len > (bytes.length - offset))
		{
			len = bytes.length - offset;
		}
		byte[] temp = new byte[len * 2];
		byte val;
		for (int i = offset; i < (offset + len); i++) {
			val = (byte) (((bytes[i] & 0xff) >> 4) & 0x0f);
			temp[(i - offset) * 2] = (byte) (val > 9 ? (val + 'A' - 10) : (val + '0'));

			val = (byte) (bytes[i] & 0x0f);
			temp[(i - offset) * 2 + 1] = (byte) (val > 9 ? (val + 'A' - 10)
					: (val + '0'));
		}
		return new String(temp);
	}

	public static String bcdToASCString(byte[] bytes, int offset, int len, int actualLen, String alignment) {
		// Keeps actualLen characters from the right or the left: {0x01, 0x23} with actualLen 3
		// gives "123" right-aligned and "012" left-aligned. There is no length check, so an
		// actualLen longer than the string throws StringIndexOutOfBoundsException.
		String retStr = bcdToASCString(bytes, offset, len);
		if (ALIGN_RIGHT.equalsIgnoreCase(alignment)) {
			retStr = retStr.substring(retStr.length() - actualLen);
		} else {
			retStr = retStr.substring(0, actualLen);
		}
		return retStr;
	}

	public static String bcdToASCString(byte[] bytes, int actualLen, String alignment) {
		String retStr = bcdToASCString(bytes);
		// A string that is already no longer than actualLen is returned unchanged.
		if (retStr.length() > actualLen) {
			if (ALIGN_RIGHT.equalsIgnoreCase(alignment)) {
				retStr = retStr.substring(retStr.length() - actualLen);
			} else {
				retStr = retStr.substring(0, actualLen);
			}
		}
		return retStr;
	}
	
	public static byte[] binaryStringToBytes(String binary) {
		// Every 8 characters of '0'/'1' form one byte, so the length should be a multiple of 8;
		// byteValue keeps the low 8 bits, so "11111111" → 255 → -1.
		byte[] ret = new byte[binary.length() / 8];
		for (int i = 0; i < binary.length(); i += 8) {
			int value = Integer.parseInt(binary.substring(i, i + 8), 2);
			ret[i / 8] = new Integer(value).byteValue();
		}
		return ret;
	}
	
	
	/** 将字节数组转换为字符串 */
	public static String bytesToString(byte[] buffer, String charset) {
		if (buffer == null) {
			return null;
		}
		return bytesToString(buffer, 0, buffer.length, charset);
	}

	/** 将字节数组转换为字符串 */
	public static String bytesToString(byte[] buffer, int offset, int len) {
		// Uses the platform default charset, not the shared encoding.
		return new String(buffer, offset, len);
	}

	/** 将字节数组转换为字符串 */
	public static String bytesToString(byte[] buffer, int offset, int len, String charset) {
		return bytesToString(buffer, offset, len, charset, "");
	}

	/** 将字节数组转换为字符串 */
	public static String bytesToString(byte[] buffer, int offset, int len, String charset, String defaultValue) {
		String retval = defaultValue;

		// Any failure, such as an unknown charset or a bad offset or len, yields defaultValue; the
		// 4-argument overload passes "".
		try {
			retval = new String(buffer, offset, len, charset);
		} catch (Exception e) {
			retval = defaultValue;
		}
		return retval;
	}

	/**
	 * 将字节数组转换为字符串(直到遇到0)
	 */
	public static String bytesToStringTerminalByZero(byte[] buffer, int offset, int len) {
		String retStr = "";
		// A zero first byte returns "" at once; otherwise decoding stops at the first zero byte or
		// at offset + len, in the platform default charset.
		if (buffer[offset] != 0) {
			int maxoffset = offset + len;

			int i;
			for (i = offset; i < maxoffset; i++) {
				if (buffer[i] == 0) {
					break;
				}
			}
			retStr = new String(buffer, offset, i - offset);
		}
		return retStr;
	}

	/**
	 * 从字符串中获取第一行(直到遇到回车)
	 */
	public static String getFirstLine(final String string) {
		String retval = "";
		if ((string == null) || (string.length() == 0)) {
			retval = "";
		} else {
			retval = string;
			// Only "\n" ends the line, so a "\r" before it stays at the end of the result.
			int endIndex = retval.indexOf("\n");
			if (endIndex >= 0) {
				retval = retval.substring(0, endIndex);
			}
		}
		return retval;
	}

	/**
	 * 从字符串中删掉前后的空格.如果是null,则返回空.
	 */
	public static String trimToEmpty(String string) {
		String retval = "";
		if ((string == null) || (string.length() == 0)) {
			retval = "";
		} else {
			retval = string.trim();
		}
		return retval;
	}

	/**
	 * 从字符串中获取指定最大长度的第一行(直到遇到回车)
	 */
	public static String getFirstLine(final String string, int maxlength) {
		String retval = "";
		if ((string == null) || (string.length() == 0) || maxlength <= 0) {
			retval = "";
		} else {
			// The result ends at the first "\n" or at maxlength, whichever comes first:
			// "abcdef\nx" with maxlength 3 gives "abc".
			int endIndex = string.indexOf("\n");
			if (endIndex < 0) {
				endIndex = string.length();
			}
			if (maxlength < endIndex) {
				endIndex = maxlength;
			}
			retval = string.substring(0, endIndex);
		}
		return retval;
	}

	/**
	 * 判断字符串中的分隔符情况
	 */
	public static boolean containsSeparator(String path) {
		boolean retVal = false;
		// Either a backslash or a forward slash counts.
		if (path.indexOf('\\') >= 0 || path.indexOf('/') >= 0) {
			retVal = true;
		}
		return retVal;
	}

	/** 将路径中的反斜杠替换为正斜杠. */
	public static String getCanonicalPath(final String folderPath) {
		return folderPath.replace('\\', '/');
	}

	public static String hexDump(byte b) {
		int i = (int) b;
		i &= 0xff;
		int h = i >> 4;
		// l is the low nibble, i - h * 16: 0xAB gives h = 10 and l = 11, hence "AB".
		int l = i - (h << 4);
		char ch[] = new char[2];
		ch[0] = Character.toUpperCase(Character.forDigit(h, 16));
		ch[1] = Character.toUpperCase(Character.forDigit(l, 16));
		return new String(ch);
	}

	public static String hexDump(byte[] bytes) {
		String buf = "";
		for (int i = 0; i < bytes.length; i++) {
			buf += hexDump(bytes[i]);
		}
		return buf;
	}

	public static String hexDump(byte[] bytes, int offset, int len) {
		// Same clamping as bcdToASCString(bytes, offset, len).
		if (offset < 0) {
			offset = 0;
		}
		if (len > (bytes.length - offset)) {
			len = bytes.length - offset;
		}
		String buf = "";
		for (int i = offset; i < (offset + len); i++) {
			buf += hexDump(bytes[i]);
		}
		return buf;
	}

	public static String trim(String str) {
		return str != null ? str.trim() : "";
	}

	public static String trim(String str, char ch) {
		if (str == null)
			return "";
		int begin = 0;
		int end = str.length();
		// Strips ch from both ends, e.g. trim("00120", '0') gives "12". If every character is ch,
		// begin meets end and "" is returned.
		for (; begin < str.length(); begin++) {
			if (str.charAt(begin) != ch)
				break;
		}
		for (; end > 0; end--) {
			if (str.charAt(end - 1) != ch)
				break;
		}
		if (begin >= end)
			return "";
		return str.substring(begin, end);
	}

	public static String trimLeft(String str, char ch) {
		if (str == null)
			return "";
		int begin = 0;
		int end = str.length();
		// Only leading ch characters are removed.
		for (; begin < end; begin++) {
			if (str.charAt(begin) != ch)
				break;
		}
		if (begin >= end)
			return "";
		return str.substring(begin, end);
	}

	public static String trimRight(String str, char ch) {
		if (str == null)
			return "";
		int begin = 0;
		int end = str.length();
		// Only trailing ch characters are removed; begin stays 0.
		for (; end > 0; end--) {
			if (str.charAt(end - 1) != ch)
				break;
		}
		if (begin >= end)
			return "";
		return str.substring(begin, end);
	}

	public static String mac(byte[] buffer, int offset, int length) {
		byte[] mac = new byte[8];

		for (int i = offset; i < offset + length; i++) {
			// XORs the input into 8 columns, so byte k lands in mac[k % 8]; with 9 bytes, the 9th
			// is XORed into mac[0]. The result is always 16 hex characters.
			mac[(i - offset) % 8] = (byte) (mac[(i - offset) % 8] ^ buffer[i]);
		}
		return hexDump(mac).toUpperCase();
	}

	public static String getNull() {
		return null;
	}

	public static byte[] intToBCD(int iVal) {
		// Decimal digits are treated as hex digit pairs with left alignment: 123 → "1230" → {0x12,
		// 0x30}. A negative value's '-' makes parsing throw.
		return ascStringToBCD(String.valueOf(iVal));
	}
	
	public static byte[] intToBCD(int iVal, int len) {
		// StringUtils.FillStr returns a String here, asked for len * 2 digits before conversion.
		String str = StringUtils.FillStr(iVal, '0', len * 2);
		return ascStringToBCD(str);
	}
	
	public static int bcdToINT(byte[] data) {
		// A nibble of A-F in the data makes parseInt throw NumberFormatException.
		String str = bcdToASCString(data);
		return Integer.parseInt(str);
	}
	
	 /*
     * 将字符编码转换成数字 @ch:字符
     */
    private static byte toByte(char ch) {
        // Returns the position in the table: '0'-'9' give 0-9, 'A'-'F' give 10-15, 'a'-'f' give
        // 16-21, and any other character gives -1.
        return (byte) "0123456789ABCDEFabcdef".indexOf(ch);
    }

    /*
     * 将两个ASCII字符合成一个字节 @src0:高位字节 @src1:低位字节
     */
    private static byte uniteBytes(byte src0, byte src1) {
        // Each ASCII byte is decoded as a one-digit hex number by Byte.decode, then the two are
        // combined: '3' and 'F' give 0x3F.
        byte high = Byte.decode("0x" + (new String(new byte[] { src0 }))).byteValue();
        high <<= 4;
        byte low = Byte.decode("0x" + (new String(new byte[] { src1 }))).byteValue();
        return (byte) (high | low);
    }
    
    /*
     * 将字符转换为字节 @src:输入字符串
     */
    public static byte[] hexStringToByte(String src) {
        // Two characters per byte, and an odd trailing character is ignored; getBytes uses the
        // default charset, so the input is expected to be ASCII hex.
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < src.length() / 2; i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }
    
    
	public static byte[] FillStr(String desc, char ch, int len) {
		String descval = desc;
		// Left-pads with ch up to len characters and never cuts longer input: ("42", '0', 5) gives
		// "00042", which is then encoded in the shared encoding.
		if(len > descval.length())
		{
			int s = len - descval.length();
			for(int i = 0; i < s; i ++)
			{
				descval = ch + descval;
			}
			
		}
		return StringToBytes(descval);
	}
	
	public static byte[] FillStr(int desc, char ch, int len) {
		String descval = String.valueOf(desc);
		if(len > descval.length())
		{
			int s = len - descval.length();
			for(int i = 0; i < s; i ++)
			{
				descval = ch + descval;
			}
			
		}
		return StringToBytes(descval);
	}
	
	public static String StringFToAmtConvert(String desc) {
		// The last two digits become the fraction: "1234" gives "12.34". parseInt drops leading
		// zeros first, so "0012" gives "0.12", and "5" is padded to "005", giving "0.05".
		int amt = Integer.parseInt(desc);
		String amtStr = String.valueOf(amt);
		String temp = amtStr;
		if (amtStr.length() < 3) {
			// The bound uses amtStr, which never changes, so the loop runs exactly 3 - length
			// times.
			for (int i = 0; i < (3 - amtStr.length()); i++) {
				temp = 0 + temp;
			}
		}
		return temp.substring(0, temp.length() - 2) + "." + temp.substring(temp.length() - 2, temp.length());
	}

	public static String BCDFToAmtConvert(byte[] pSrc) {
		// Same formatting as StringFToAmtConvert, after expanding the BCD bytes into digits.
		String desc = bcdToASCString(pSrc);

		int amt = Integer.parseInt(desc);
		String amtStr = String.valueOf(amt);
		String temp = amtStr;
		if (amtStr.length() < 3) {
			for (int i = 0; i < (3 - amtStr.length()); i++) {
				temp = 0 + temp;
			}
		}
		return temp.substring(0, temp.length() - 2) + "." + temp.substring(temp.length() - 2, temp.length());
	}
	
	/*
	 * Function: bytes转换为String Param: buf, 需要转化的bytes Return:String
	 */
	public static String BytesToString(byte[] buf) {
		String s = null;
		try {
			// An unsupported encoding prints the stack trace and returns null.
			s = new String(buf, encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/*
	 * Function: String转换为bytes Param: str, 需要转化的string Return:bytes[]
	 */
	public static byte[] StringToBytes(String str) {
		byte[] bytes = null;
		try {
			// An unsupported encoding prints the stack trace and returns null.
			bytes = str.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytes;
	}
	
	/*
	 * Function: String转换为bytes Param: str, 需要转化的string Return:
	 * bytes[]
	 */
	public static byte[] StringToBytes(String str, String encoding) {
		byte[] bytes = null;
		try {
			bytes = str.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	public static byte[] Gbk2Utf(byte[] buf) {
		byte[] temp = null;
		// Decodes with the shared encoding (GBK unless changed), trims leading and trailing
		// characters up to space, then re-encodes as UTF-8.
		String str = BytesToString(buf).trim();
		try {
			temp = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return temp;
	}

	public static String Utf2Gbk(byte[] buf) {
		String temp = null;
		try {
			// Decodes buf as UTF-8 and returns the String; no bytes in another charset are
			// produced here.
			temp = new String(buf, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
