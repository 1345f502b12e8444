/*
 * Holds standalone static helpers for transaction code. They convert between BCD and ASCII digits,
 * check dates and months, turn amounts in cents into decimal text, and set, clear and test bits in
 * a field bitmap where field n is bit (n-1) counted from the top of byte 0. Buffers are C-style
 * byte arrays ended by a 0 byte, and their length is measured with ByteUtils.strlen. Most helpers
 * catch every exception and either return an error value or stop quietly, so an undersized buffer
 * shows up as a failure code or a partly written result instead of a throw. The methods near the
 * end do nothing or return a fixed value.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;
import com.melmerio.utils.StringUtils;

public class Itwell {

	// 将Src的末两位十进制数转换为一个字节的BCD码
	public static void U8ToBcd_ITWELL(byte[] Bcd, int Src)
	{
		int 		i;
		int 		j;
		// Only the last two decimal digits are kept: Src 1234 gives i = 34, the tens digit 3 goes
		// to the high nibble and 4 to the low one, so Bcd[0] is 0x34.
		i = Src%100;
		j = (i/10)<<4;
		j += i%10;
		Bcd[0] = (byte) j;
		return;
	}
	
	/**************************************************************************
	**函数名:  aabcd_to_asc
	**函数描述:将一个字节的低4位bcd码转换为asc
	**输入参数：ucBcd
	**输出参数: ucAsc
	**返回值: ucAsc
	**
	**************************************************************************/
	public static byte aabcd_to_asc(byte ucBcd)
	{
		byte ucData;
		byte ucAsc;	
	
		// Adds 0x30 to the low nibble, so 0..9 become '0'..'9'; the high nibble is ignored.
		ucData = (byte) (ucBcd & 0x0f);
		ucData += 0x30;
	
		ucAsc = ucData;
	
		return(ucAsc);
	}
	
	
	/**************************************************************************
	**函数名:  FormBcdToAsc
	**函数描述: 在求/验MAC与Track2校验中使用的字符，bcd码转换为asc
	**输入参数：sBcdBuf:bcd码数字,iAscLen:需要转换的asc长度
	**输出参数: sAscBuf：存放转换后的asc
	**返回值: 无
	**
	**************************************************************************/
	public static void FormBcdToAsc(byte[] sAscBuf, byte[] sBcdBuf, int iAscLen)
	{
		int  i ,j;	
		// Each BCD byte yields two characters, high nibble first. For {0x12,0x34,0x56} with
		// iAscLen 5 the result is "12345", and the last character comes from the high nibble of
		// byte 2. sBcdBuf therefore needs (iAscLen+1)/2 bytes, and no terminator is written.
		for(i = 0, j= 0; i < iAscLen/2; i++)
		{
			sAscBuf[j] = (byte) ((sBcdBuf[i]&0xf0)>>4);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
			j++;
			sAscBuf[j] = (byte) (sBcdBuf[i]&0x0f);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
			j++;
		}
		if(iAscLen%2 != 0)
		{	/*奇数，多出的最后一位取高4位*/
			sAscBuf[j] = (byte) ((sBcdBuf[i]&0xf0)>>4);
			sAscBuf[j] = aabcd_to_asc(sAscBuf[j]);
		}
		
	}
	
	
	/**************************************************************************
	**函数名:  IntToBcd
	**函数描述: 整数(iSrcValue)转换为BCD格式(sBcdBuf Len:iBcdLen)  
	**输入参数：sBcdBuf，iSrcValue，iBcdLen
	**输出参数: sBcdBuf
	**返回值: LongToBcd_Api的返回值
	**
	**************************************************************************/
	public static int IntToBcd(byte[] sBcdBuf, int iSrcValue, int iBcdLen)
	{
		return MathsApi.LongToBcd_Api(sBcdBuf, iSrcValue, iBcdLen);
	}
	
	
	/**************************************************************************
	**函数功能：	日期格式检查
	**功能：		检查日期是否有效
	**做法：		直接判断月、日是否在合法的范围内		
	**输入参数：		sDate 日期 (YYYYMMDD)
	**输出参数:		无
	**返回值：		0 有效;  1 无效
	**************************************************************************/
	public static int CheckDate(byte[] sDate)
	{
	    int		y;
	    int		m;
	    int		d;
	    int		i;
	    int        chLeapFlag;
	    try
	    {
		    // All eight bytes must be ASCII digits before parsing, so the only other way to fail
		    // is a too-short array, which is caught below and reported as invalid.
		    for (i = 0; i < 8; i++)
			{
				if (sDate[i] >= 0x30 && sDate[i] <= 0x39);
				else 
				return 1;
			}
			
	
			String date = new String(sDate,0,8);
			y = Integer.valueOf(date.substring(0, 4));
			m = Integer.valueOf(date.substring(4, 6));
			d = Integer.valueOf(date.substring(6, 8));
	
	
	
			// Day 31 is refused for months 4, 6, 9 and 11, and February is checked separately
			// below.
			if (m > 12 || m <= 0 ) return 1;
			if (d > 31 || d <= 0 ) return 1;
			
			if ( ((m==4) || (m==6) || (m==9) || (m==11)) && (d==31)) return 1;
			if (m ==2)
			{
				// A year divisible by 400 is leap; otherwise it is leap only if divisible by 4 but
				// not by 100. So 2000 allows day 29 in month 2, and 1900 does not.
				if (y % 400 == 0)                          // leap year
					chLeapFlag = 1;
				else if (y % 4 ==0 && y % 100 !=0)   // leap year
					chLeapFlag = 1;
				else 
					chLeapFlag = 0;
				
				if((chLeapFlag !=1) && (d > 28)) return 1;           // not leap year
				if((chLeapFlag == 1) && (d > 29)) return 1;  // leap year
			}
			return 0;
		}catch (Exception e)
		{
			return 1;
		}
	   
	}
	
	
	/**************************************************************************
	**函数功能： 	检查YYMM格式日期中的月份是否有效
	**输入参数：		sYYMM 日期YYMM
	**输出参数:		无
	**返回值：		0 有效;  1 无效
	**************************************************************************/
	public static int CheckYYMM(byte[] sYYMM)
	{
	    int		m;
	    int		i;
	    try{
		    for (i = 0; i < 4; i++)
			{
				if (sYYMM[i] >= 0x30 && sYYMM[i] <= 0x39);
				else
					return 1;
			}
	
		    // Only bytes 2 and 3, the month, are parsed; the year is checked only for being
		    // digits.
		    String date = new String(sYYMM,2,2);
			m = Integer.valueOf(date);
	
			if (m > 12 || m <= 0 ) return 1;
			return 0;
	    }catch(Exception  e)
	    {
	    	return 1;
	    }
	}

	
	/**************************************************************************
	**函数功能：  	检查MMYY格式日期中的月份是否有效
	**输入参数：		sMMYY 日期MMYY
	**输出参数:		无
	**返回值：		0 有效;  1 无效
	**************************************************************************/
	public static int CheckMMYY(byte[] sMMYY)
	{
		try
		{	
			// There is no digit loop here as in CheckYYMM: a month Integer.valueOf cannot parse
			// throws and returns 1. Bytes after the first two are not examined.
			String text = new String(sMMYY);
			String m = text.substring(0, 2);
			int imm = Integer.valueOf(m);
	
		    if (imm > 12 || imm <= 0 ) return 1;
		    return 0;
		}catch(Exception e){
			return 1;
		}
	}


/**************************************************************************
**函数名: 	format_amt
**函数描述：	将金额(单位为分)格式化为: RMB:X.XX ,Sign非0时前面加'-'
**输入参数：	Amt：金额
		Sign：金额符号
**输出参数:	Buf：存放转换后的金额
**返回值:	无
**
**************************************************************************/
	public static void format_amt(byte[] Buf, int Amt, int Sign)
	{
		try{
			String str;
			// Amt-(Amt/100)*100 is the cents remainder: Amt 12345 with Sign 0 gives "RMB:123.45",
			// and with a nonzero Sign it gives "-RMB:123.45".
			if (Sign != 0)
				str = String.format("-RMB:%d.%02d", Amt/100, Amt-(Amt/100)*100);
			else
				str = String.format("RMB:%d.%02d", Amt/100, Amt-(Amt/100)*100);
			
			// The appended "\0" gives the text a terminator for strlen-style readers.
			ByteUtils.memcpy(Buf, (str+"\0").getBytes());
		}catch(Exception e)
		{
			Log.writeLog(e);
		}
	}
	
	// 将数字串按 X.XX 的格式改写，返回改写后的长度，异常时返回0
	private static int LongToDec(byte[] szAmount)
	{
		try{
			byte[] tmp = new byte[16];
			int i,len1;
			ByteUtils.memset(tmp, 0, tmp.length);
			ByteUtils.memcpy(tmp, "0.00", 4);
			tmp[4] = 0x0;
	
			// Rewrites szAmount in place. Fewer than three digits are placed into "0.00": "5"
			// becomes "0.05" and "45" becomes "0.45", and each returns 4.
			len1 = ByteUtils.strlen(szAmount);
			
			if (len1 == 0)
			{
				ByteUtils.memcpy(szAmount, tmp, 4);
				szAmount[4] = 0x0;
				return 4;
			}
			else if (len1 == 1)
			{
				tmp[3] = szAmount[0];   //0.09
				ByteUtils.memcpy(szAmount, tmp, 4);
				szAmount[4] = 0x0;
				return 4;
			}
			else if (len1 == 2)
			{
				tmp[2] = szAmount[0];
				tmp[3] = szAmount[1];   //0.90
				ByteUtils.memcpy(szAmount, tmp, 4);
				szAmount[4] = 0x0;
				return 4;
			}
	
			// Longer strings get the point before their last two digits, so "12345" becomes
			// "123.45" and 6 is returned. szAmount needs len1+2 bytes, and because tmp holds 16
			// bytes, more than 14 digits throws and yields 0.
			ByteUtils.memcpy(tmp, szAmount,len1-2);
			tmp[len1-2] = '.';
			ByteUtils.memcpy(tmp,len1-1, szAmount, len1-2, 2);
			tmp[len1+1] = 0x0;
			ByteUtils.memcpy(szAmount,tmp, len1+1);
			szAmount[len1+1] = 0x0;
			return len1+1;  
		}catch(Exception e)
		{
			return 0;
		}
	}

	/**************************************************************************
	**函数名: 	ConvBcdAmount
	**函数描述：	将BCD金额转换为小数金额
	**输入参数：	BcdAmt：存放12位bcd码金额 
	**输出参数:	Amount_ptr：存放转换后的金额
	**返回值:	转换后金额的长度
	**
	**************************************************************************/
	public static int ConvBcdAmount(byte[] BcdAmt,byte[] Amount_ptr)
	{
		try{
			byte[] buffer = new byte[16];
			ByteUtils.memset(buffer, 0, 16);
			// Six BCD bytes expand to 12 ASCII digits. buffer[12] ends the string, and the spare
			// zero bytes after it leave room for the point that LongToDec inserts.
			MathsApi.BcdToAsc_Api(buffer,BcdAmt,12);
			buffer[12] = 0x0;
			// Leading '0' digits are skipped: "000000012345" starts at index 7, which gives
			// "123.45" and a length of 6.
			for(int i = 0; i<12; i++)
			{
				if(buffer[i] != '0') 
				{
					byte[] sub = ByteUtils.subBytes(buffer, i);
					int amtLen = LongToDec(sub);
					ByteUtils.strcpy(Amount_ptr, sub);
					return amtLen;
				}
			}
			// When all twelve digits are zero, "0.00" is written and 4 is returned.
			ByteUtils.strcpy(Amount_ptr, "0.00");
			return 4;
		}catch(Exception e)
		{
			return 0;
		}
	}
	
	/**************************************************************************
	**函数名:  AddField
	**函数描述: 在filedbitmap域中加入field域
	**输入参数：ucFieldNo（域号），Bitmap域
	**输出参数: Bitmap域
	**返回值: 无
	**
	**************************************************************************/
	public static void AddField(int ucFieldNo,byte[] Bitmap)
	{
		try{
			// Field n lives in byte (n-1)/8 under the mask 0x80>>((n-1)%8), so field 1 is 0x80 of
			// byte 0 and field 11 is 0x20 of byte 1. A field number past the end of Bitmap throws,
			// and the exception is caught and ignored.
			Bitmap[(ucFieldNo-1)/8] |= (0x80>>((ucFieldNo-1)%8));
		}catch(Exception  e){
		}
	}
	
	/**************************************************************************
	**函数名:  RemoveField
	**函数描述: 在filedbitmap域中去掉field域
	**输入参数：ucFieldNo（域号），Bitmap域
	**输出参数: Bitmap域
	**返回值: 无
	**
	**************************************************************************/
	public static void RemoveField(int ucFieldNo,byte[] Bitmap)
	{
		try{
			// Clears the same mask that AddField sets and leaves the other fields unchanged.
			Bitmap[(ucFieldNo-1)/8] &= ~(0x80>>((ucFieldNo-1)%8));
		}catch(Exception  e){
		}
	}
	
	/**************************************************************************
	**函数名:  map_test
	**函数描述: 测试field域是否在filedbitmap域中
	**输入参数：Bitmap域，BitNo（域号）
	**输出参数: 无
	**返回值: 在：0x80
		  不在：0x00
	**
	**************************************************************************/
	public static int map_test(byte[] Bitmap,int BitNo)
	{
		try
		{
			// Shifts the field's bit up to bit 7 and masks it, so the result is 0x80 when the
			// field is set and 0 otherwise. For field 11 with Bitmap[1] = 0x20, (0x20<<2)&0x80
			// gives 0x80.
			return (Bitmap[(BitNo-1)/8] << ((BitNo-1)%8))&0x80;
		}catch(Exception e)
		{
			return 0;
		}
	}
	
	/**************************************************************************
	**函数名:  ErrorPrompt
	**函数描述: 错误则显示错误提示信息
	**输入参数：ErrPrompt（错误提示信息），TimeOut（等待时间）
	**输出参数: 无
	**返回值: 无
	**
	**************************************************************************/
	public static void ErrorPrompt(String ErrPrompt,int TimeOut)
	{
		// The caller is blocked until KeyApi.WaitAnyKey_Api(TimeOut) returns, after the text has
		// been logged and passed to the UI through AppContext.EventCall.
		Log.writeLog(ErrPrompt);
		AppContext.EventCall.sendMessage(ErrPrompt);
		KeyApi.WaitAnyKey_Api(TimeOut);
	}
	

	
	/**************************************************************************
	**函数名:  ConvertAmountFormat
	**函数描述: 按 ddddddd.dd 的格式显示
	**输入参数：	Amount（源字符串，只输入单位为分的数),bUndo（抹账标志）
	**输出参数:	out
	**返回值:	0：成功  -1：金额为空或失败
	**
	**************************************************************************/
	public static int ConvertAmountFormat(byte[] out,byte[] Amount, int bUndo)
	{
		try
		{
			byte[] dest = new byte[30];
			int len = ByteUtils.strlen(Amount);
	
			// Empty input still writes "0.00" to out but reports -1.
			if (len <= 0)
			{
				ByteUtils.strcpy(out, "0.00");
				return -1;
			}
			else if(len <= 2)
			{
				// One or two digits overwrite the tail of "0.00": "5" goes to index 3, giving
				// "0.05", and "45" goes to index 2, giving "0.45".
				ByteUtils.strcpy(dest, "0.00");
				ByteUtils.memcpy(dest, 4- len,Amount, 0, len);
			}
			else
			{
				// Three or more digits get the point before the last two, so "12345" becomes
				// "123.45". dest starts zeroed, so the result is already terminated for strcpy.
				ByteUtils.memcpy(dest, Amount, len-2);
				dest[len-2] = '.';
				ByteUtils.memcpy(dest, len-1, Amount, len-2, 2);
			}
			ByteUtils.strcpy(out, dest);
			return 0;
		}catch(Exception e)
		{
			return -1;
		}
	}
	
	
	/**************************************************************************
	**函数名:  ConvertDisBalanceFormat
	**函数描述: 按 ddddd.dd 的格式追加到out末尾
	**输入参数：	Balance（源字符串，只输入单位为分的数）
	**输出参数:	out
	**返回值:	0：成功  -1：失败
	**
	**************************************************************************/
	public static int ConvertDisBalanceFormat(byte[] out,byte[] Balance)
	{
		try
		{
			// trim removes spaces and 0 bytes, which are both at or below ' ', so a zero-padded
			// buffer still parses. Parsing to long also drops leading zeros, so "0012345" appends
			// "123.45".
			long amountL = Long.parseLong(new String(Balance).trim());
			String amount = String.valueOf(amountL);
			if(amount.length() <= 2)
				amount = StringUtils.FillStr(amount, '0', 3);
				byte[] amsBuf = (amount.substring(0,amount.length()-2)
						+"."+amount.substring(amount.length()-2)).getBytes();
			// Appends at strlen(out), so out must already be 0-terminated and have room after its
			// current text.
			ByteUtils.memcpy(out, ByteUtils.strlen(out), amsBuf, 0, amsBuf.length);
			return 0;
		   }catch(Exception e)
		   {
			   Log.writeLog(e);
			   return -1;
		   }
	}
	
	/**************************************************************************
	**函数名: 	Hex2Bin
	**函数描述：	将一个十六进制字符转换为数值
	**输入参数：	c：十六进制字符
	**输出参数:	无
	**返回值:	对应数值，非十六进制字符返回0
	**
	**************************************************************************/
	public static int Hex2Bin(int c)
	{
		// Accepts '0'..'9', 'A'..'F' and 'a'..'f'. Any other character returns 0, the same as '0',
		// so a 0 result does not tell the two apart.
		if((c >= 0x30)&&(c <= 0x39))
			return c-0x30;
		else if((c >= 0x41)&&(c <= 0x46))
			return c-0x41+10;
		else if((c >= 0x61)&&(c <= 0x66))
			return c-0x61+10;
		else
			return 0x00;
	}
	
	
	/**************************************************************************
	**函数名:  copyData
	**函数描述: 复制信息，遇到停止标志或达到拷贝长度时结束
	**输入参数：in（源数据源),flag(停止标志),  len(拷贝长度)
	**输出参数:  out（目标信息）
	**返回值: 无
	**
	**************************************************************************/
	public static void copyData(byte[] in,byte[] out,int flag,int len)
	{
		try
		{
			int i=0;
			while(true)
			{
				// The flag byte itself is not copied and no terminator is written. Reading or
				// writing past either array throws, which ends the copy with whatever has been
				// written so far.
				if(in[i]==flag)
					break;
				else 
					out[i]=in[i];
				i++;
				if(i>=len)
					break;
			}
		}catch(Exception e)
		{
		}
	}

	
	/**************************************************************************
	**函数名: 	FormatAMT
	**函数描述：	格式化金额数据作为返回数据的输出
	**输入参数：	Amt（ASCII数字金额），Sign（金额符号，'1'：负 其他：正），
			Width（金额长度）
	**输出参数:	FormatedAmt（格式化后的金额）
	**返回值:	无
	**
	**************************************************************************/
	public static void FormatAMT(byte[] FormatedAmt,byte[] Amt,int Sign,int Width)
	{
		try
		{
			int i, pos;
	
			// Skips leading '0' digits but stops at Width-3, so the digit before the point is
			// kept. With Width 12, "000000012345" starts at index 7, and an all-zero amount keeps
			// one '0'.
			for(pos = 0,i = 0; i < Width-3; i++)
			{
				if (Amt[i] != '0') break;
			}
	
			// Sign is compared with the character '1' (0x31), not with the number 1.
			if (Sign == '1')	/*金额为负数，显示前面添加'-'号*/
				FormatedAmt[pos++] = '-';
	
			// Copies the integer digits, then '.', the last two digits and a 0. The example above
			// with Sign '1' gives "-123.45".
			ByteUtils.memcpy(FormatedAmt, pos, Amt, i, Width-2-i);
			FormatedAmt[pos+Width-2-i] =    '.';
			FormatedAmt[pos+Width-2-i+1] =  Amt[Width-2];
			FormatedAmt[pos+Width-2-i+2] =  Amt[Width-1];
			FormatedAmt[pos+Width-2-i+3] =     0 ;
		}catch(Exception e)
		{
		}
	}
	
	// 空实现
	public static void AssertPrint(byte[] Fpath,int Lineno,byte[] AssertCode)
	{
	}
	
	// 空实现
	public static void ModemParamDown(byte[] Param,int Plen)
	{
	}
	
	// 空实现
	public static void PrintFormat(String Prompt,byte[] Src,int Len)
	{
	}
	
	
	// 空函数，固定返回0
	public static int CommPrintHex(byte[] Title, byte[] Buf, int Length)
	{
		return 0;
	}
	
	// 空实现
	public static void SetMagRecvTime(int Time)
	{
	}
	
	// 空函数，固定返回0
	public static int RcvFileSysOrder()
	{
		return 0;
	}
	
	// 空函数，固定返回0
	public static int DbgOut_Api(byte[] FileOrPortName, String Title, int Mode, int BcdOrAsc, int InBufLen,
			byte[] pInBuf)
	{
		return 0;
	}
	
	/**
	 * Returns 0 whatever flag is.
	 */
	public static int DbgSet_Api(int flag)
	{
		return 0;
	}
	
	// 未实现，固定返回1
	public static int  ReadPosNo(byte[] posno)
	{
		return 1;
	}
	
	/**
	 * Returns -2 without reading any key.
	 */
	public static int ProFastKey_Api(int TimerOuts)
	{
		return -2;
	}
	
}
