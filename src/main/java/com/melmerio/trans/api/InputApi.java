/*
 * Reads a line of user input through an on-screen text box. It draws a box of the chosen style,
 * blocks for a key, then fetches the text the box holds from AppContext.EventCall and writes it
 * into the caller's buffer. Both overloads run the same loop. The one with linesFlag passes that
 * flag to LcdApi.DrawRect_Api and only moves negative rows to 0, while the other always passes
 * false and also resets rows above 3. Input that fails the length or IP check redraws the box and
 * waits again, so the call ends only on a confirm key with valid text or on any other key.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.Config;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

/*************************************************************************
 **********************交易安全内核公用API头文件定义*****************************
 ************************************************************************/
public class InputApi
{

	/*************************************************************************
	 * 函数名称： GetScanfEx_Api 
	 * 功能描述：获取各种类型的输入值 目前支持：text,number,amt,ip,密码 
	 * 输入参数：mode：输入风格，0：只等待按键 
	 * Min：输入的最小长度 Max：输入的最大长度。outBuf的长度不能小于Max+2。 
	 * TimeOut：输入的超时时间 
	 * StartRow,EndRow：输入框的起止行号 
	 * 输出参数：outBuf：[Len + value + '\0'] Len：输入框输入的长度 value：输入的值
	 * 返回值： 0x7D：确认输入成功；参数错误返回1；其余为按键返回值 
	 * ************************************************************************/
	public static int GetScanfEx_Api(int mode, int Min, int Max, byte[] outBuf, int TimeOut, int StartRow,
			int EndRow, int howstr, int defMode,boolean linesFlag)
	{
		int ret = 0;
		// Bad ranges are rejected first. outBuf needs Max+2 bytes because it holds a length byte,
		// up to Max characters and a closing 0.
		if(StartRow > EndRow || Min > Max) return 0x01; 
		if(outBuf.length < Max+2) return 0x01;
		
		// Mode bits override defMode, and the later check wins: mode 0x88 gives 0x80 (password),
		// while any mode with 0x40 set ends as 0x40 and is drawn as an amount box.
		if((mode&0x08)>0) defMode = 0x08;
		if((mode&0x80)>0) defMode = 0x80;
		if((mode&0x40)>0) defMode = 0x40;
		
		// Mode 0 skips the text box and returns the raw key code.
		if(mode == 0){
			return KeyApi.WaitKey_Api(TimeOut);
		}
		
		while (true)
		{
			if (StartRow < 0)
				StartRow = 0;
			// If defMode matches none of these styles, no box is drawn, but the key wait below
			// still runs.
			if (defMode == 0x01)// 数字加密，小数点
			{
				Log.writeLog("=============DrawRect_Api==============");
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.NUMBER_STYLE, 8,linesFlag);
			} else if (defMode == 0x80)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.PASS_STYLE, 8,linesFlag);
			} else if (defMode == 0x08)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.TEXT_STYLE, 8,linesFlag);
			}else if (defMode == Config.IP_STYLE) {
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.IP_STYLE, 8,linesFlag);
			}else if (defMode == Config.AMT_STYLE || defMode == 0x40)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.AMT_STYLE, 8,linesFlag);//金额输入框，输入从最后一位一位靠到最高位
			}
			ret = KeyApi.WaitKey_Api(TimeOut);
			// Any key code other than 0x7D ends the call at once with that code, and outBuf is not
			// written.
			if(ret != 0x7D) return ret;
			
			String Input = AppContext.EventCall.getLastTextBoxValue();
			byte[] EditBuf = CommonConvert.StringToBytes(Input);
			
			int EditLen = ByteUtils.strlen(EditBuf);
			// outBuf layout is byte 0 for the length, then the text, then 0; for the input "123"
			// it becomes {3,'1','2','3',0}.
			outBuf[0] = (byte) EditLen;
			ByteUtils.memcpy(outBuf, 1, EditBuf, 0, EditLen);
			outBuf[EditLen + 1] = 0x00;
			// With bit 0x8000 set and Min 0, an empty entry is accepted but 1 to 3 characters are
			// not: EditLen 0 or 4..Max passes, while EditLen 3 loops again.
			if ((mode & 0x8000) > 0)
			{
				//nopwd需要判断（0，-1）
				if (
						(Min == 0&&EditLen<4&&EditLen!=0)
						|| EditLen > Max
						|| EditLen < Min 
						|| EditLen > Max){
					continue;
				}
				else{
					ret = 0x7D;
				}
			}else{
				if(mode == Config.IP_STYLE){
					String[] ipParts = Input.split("\\.");
					if(ipParts.length<4){
						continue;
					}else{
						ret = 0x7D;
					}
				}else{
					// continue redraws the box and waits again, and the rejected text stays in
					// outBuf until the next entry overwrites it.
					if(EditLen<Min||EditLen>Max){
						continue;
					}else{
						ret = 0x7D;
					}
				}
			}
			break;
		}
		
		return ret;
	}
	
	/*************************************************************************
	 * 函数名称： GetScanfEx_Api 
	 * 功能描述：获取各种类型的输入值 目前支持：text,number,amt,ip,密码 
	 * 输入参数：mode：输入风格，0：只等待按键 
	 * Min：输入的最小长度 Max：输入的最大长度。outBuf的长度不能小于Max+2。 
	 * TimeOut：输入的超时时间 
	 * StartRow,EndRow：输入框的起止行号，StartRow超出0-3时按0处理 
	 * 输出参数：outBuf：[Len + value + '\0'] Len：输入框输入的长度 value：输入的值
	 * 返回值： 0x7D：确认输入成功；参数错误返回1；其余为按键返回值 
	 * ************************************************************************/
	public static int GetScanfEx_Api(int mode, int Min, int Max, byte[] outBuf, int TimeOut, int StartRow,
			int EndRow, int howstr, int defMode)
	{
		int ret = 0;
		if(StartRow > EndRow || Min > Max) return 0x01; 
		if(outBuf.length < Max+2) return 0x01;
		
		if((mode&0x08)>0) defMode = 0x08;
		if((mode&0x80)>0) defMode = 0x80;
		if((mode&0x40)>0) defMode = 0x40;
		
		if(mode == 0){
			return KeyApi.WaitKey_Api(TimeOut);
		}
		while (true)
		{
			if (StartRow > 3 || StartRow < 0)
				StartRow = 0;
			if (defMode == 0x01)// 数字加密，小数点
			{
				// Same style choice as the other overload, with linesFlag fixed to false.
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.NUMBER_STYLE, 8,false);
			} else if (defMode == 0x80)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.PASS_STYLE, 8,false);
			} else if (defMode == 0x08)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 300, Config.textBoxHeight, Max, Min, Config.TEXT_STYLE, 8,false);
			}else if (defMode == Config.IP_STYLE) {
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.IP_STYLE, 8,false);
			}else if (defMode == Config.AMT_STYLE || defMode == 0x40)
			{
				LcdApi.DrawRect_Api(StartRow, 0, 320, Config.textBoxHeight, Max, Min, Config.AMT_STYLE, 8,false);//金额输入框，输入从最后一位一位靠到最高位
			}
			ret = KeyApi.WaitKey_Api(TimeOut);
			if(ret != 0x7D) return ret;
			String Input = AppContext.EventCall.getLastTextBoxValue();
			byte[] EditBuf = CommonConvert.StringToBytes(Input);
			
			int EditLen = ByteUtils.strlen(EditBuf);
			outBuf[0] = (byte) EditLen;
			ByteUtils.memcpy(outBuf, 1, EditBuf, 0, EditLen);
			outBuf[EditLen + 1] = 0x00;
			if ((mode & 0x8000) > 0)
			{
				//nopwd需要判断（0，-1）
				if (
						(Min == 0&&EditLen<4&&EditLen!=0)
						|| EditLen > Max
						|| EditLen < Min 
						|| EditLen > Max){
					continue;
				}
				else{
					ret = 0x7D;
				}
			}else{
				if(mode == Config.IP_STYLE){
					String[] ipParts = Input.split("\\.");
					if(ipParts.length<4){
						continue;
					}else{
						ret = 0x7D;
					}
				}else{
					if(EditLen<Min||EditLen>Max){
						continue;
					}else{
						ret = 0x7D;
					}
				}
			}
			break;
		}
		return ret;
	}
}
