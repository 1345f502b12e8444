/*
 * Gives callers static IC card functions, and each one forwards to the IC handler it gets from the
 * SdkApi singleton, so the reader work happens in that handler and this class keeps no state of
 * its own. Each forwarding method catches RemoteException, prints its stack trace and falls back
 * to a preset value: 1 for detect and reset, -1 for card type, and a zeroed response for a command
 * exchange. The memory card methods near the end return 0 without calling the handler. The doc
 * comments describe detecting and resetting a slot before sending commands and powering it off
 * afterwards, but the class itself does not check that order.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

public class IcApi
{
	static final String TAG = "ICAPI";
	
	/**
	 * One distinct code per card family, running from 0x01 to 0x09.
	 */
	public static final int AT24C02 = 0x01;
	public static final int AT24C08 = 0x02;
	public static final int AT24C16 = 0x03;
	public static final int AT88SC102 = 0x04;
	public static final int AT88SC1604 = 0x05;
	public static final int AT88C1608 = 0x06;
	public static final int CPUCARD = 0x07;
	public static final int SLE44X2 = 0x08;
	public static final int SLE44X8 = 0x09;

	/*************************************************************************
	 * 函数名称：IccDetect_Api 
	 * 功能描述：检测并初始化指定卡座
	 * 当进行卡片检测后该函数不建议使用
	 * 输入参数：CardNo：为卡座号。
	 * 		  cardNo可能的值为0x00,0x01和0x02。
	 * 		  0x00：为SAM_CARD,0x01为MEM_CARD，0x02：为CPU_CARD
	 * 输出参数：无
	 * 返回值：
	 *  0:检测并初始化成功,1:不成功；
	 * *************************************************************************/
	public static int IccDetect_Api(int CardNo)
	{
		// Preset to 1, the documented failure code, so a RemoteException reports no card or a
		// failed initialisation rather than success.
		int Ret = 1;
		try
		{
			// The handler is looked up through SdkApi on each call; nothing is cached here.
			Ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(CardNo);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return Ret;
	}

	/*************************************************************************
	 * 函数名称：IccDetectOut_Api
	 * 功能描述：检测指定卡座。该函数不检测SAM卡
	 * 当卡座状态从无卡到插入稳定后，必须在至少该函数返回0后，再作其它处理。
	 * 检测到IC卡后，不需要调用该函数，调用带有初始化的函数更有效。
	 * 输入参数：CardNo：为卡座号。cardNo可能的值为0x00和0x01。0x02：不考虑（ic接口卡不支持射频等操作）
	 * 0x00：为SAM_CARD,0x01为MEM_CARD，0x02 ：为CPU_CARD
	 * 输出参数：无
	 * 返回值：
	 * 0:检测到IC卡,1:没检测到IC卡。2：卡座号不存在
	 * *************************************************************************/
	public static int IccDetectOut_Api(int CardNo)    
	{
		// Same fallback as IccDetect_Api: 1 means no card was seen, so a lost service looks like
		// an empty slot, and code 2 (no such slot) can only come from the handler.
		int Ret = 1;
		try
		{
			Ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(CardNo);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return Ret;
	}

	/*************************************************************************
	 * 函数名称：IccInit_Api 
	 * 功能描述：卡复位及应答信息读取
	 * 输入参数:
	 * CardNo：为卡座号，cardNo可能的值为0x00和0x01 ：为MEM_CARD, 0x02 ：为CPU_CARD 
	 * VccMode：为卡电压复位模式，mode可能值为0x00(0V),0x01(5V),0x02(3V),0x03(1.8V) 
	 * 输出参数:
	 * RstBuf：复位应答信息的数据区 
	 * Rlen：复位信息数据区的数据长度 
	 * 返回值：
	 * 0:成功,1:至少ic不存在或复位不成功
	 * ************************************************************************/
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen)
	{
		// Callers should read RstBuf and Rlen only when this returns 0, because a RemoteException
		// leaves the preset result of 1.
		int Ret = 1;
		try
		{
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return Ret;
	}

	/*************************************************************************
	 * 函数名称：IccPowerOff_Api 
	 * 功能描述：下电指定类型的卡 
	 * 卡下电，无返回值。 
	 * 输入参数：CardNo：为卡座号，CardNo可能的值为
	 * 0x00、0x01和0x02。 0x00：为SAM_CARD,0x01为MEM_CARD，0x02：为CPU_CARD 
	 * 输出参数：无
	 * ************************************************************************/
	public static void IccPowerOff_Api(int CardNo)
	{
		try
		{
			// Failures are only printed, and with no return value the caller cannot tell whether
			// the power-off reached the reader.
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	/*************************************************************************
	 * 函数名称：IccIsoCommand_Api 
	 * 功能描述：根据指令码（TPDU）操作IC卡 
	 * 输入参数：CardNo：为卡座号，CardNo可能的值为 
	 * 0x00、0x01和0x02。 0x00：为SAM_CARD,0x01为MEM_CARD，0x02：为CPU_CARD 
	 * apduSend：发送的指令（命令编码、Lc、DataIn、Le等）
	 * 输出参数:
	 * apduResp：响应数据及状态字SWA、SWB
	 * ************************************************************************/
	public static void IccIsoCommand_Api(int CardNo, ApduSend apduSend, ApduResp apduResp)
	{
		try
		{
			// The handler takes the SDK's own Apdu type, so the request is copied into it field by
			// field, and the reply is later copied back out of that same object.
			Apdu apdu = new Apdu();
			
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			// DataIn is assigned by reference, not copied, so the Apdu shares the caller's array.
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			// Results come back through the apdu argument, not through a return value, which is
			// why the response fields are read from it right after this call.
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo, apdu);
			apduResp.readCardDataOk = apdu.readCardDataOk;
			apduResp.lenOut = apdu.lenOut;
			// dataOut is handed over as the same array reference that the Apdu holds.
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e)
		{
			e.printStackTrace();
			// A failed exchange leaves no data, no status word and readCardDataOk 0.
			apduResp.readCardDataOk = 0;
			apduResp.lenOut = 0;
			apduResp.sWA = 0;
			apduResp.sWB = 0;
		}
		
		
	}

	/*************************************************************************
	 * 函数名称：IccGetCardType_Api 
	 * 功能描述：获取卡类型
	 * 返回值：卡类型，调用失败时为-1
	 * *************************************************************************/
	public static int IccGetCardType_Api()
	{
		// Preset to -1 so that a RemoteException yields the documented failure value instead of a
		// card type.
		int Ret = -1;
		try
		{
			Ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return Ret;
	}

	/*************************************************************************
	 * 函数名称：MemIccPowerOff_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int MemIccPowerOff_Api(MemCardInfo CardInf)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：MemIccPowerOn_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int MemIccPowerOn_Api(MemCardInfo CardInf)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：MemIccCheck_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：MemIccReadData_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr, int ReadLen, MemCardOut pMemDataOut)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：MemIccWriteData_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int MemIccWriteData_Api(MemCardInfo CardInf, byte[] WriteBuf, int StartAddr, int WriteLen,
			MemCardOut pMemDataOut)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：MemIccPwdProc_Api 
	 * 功能描述：未实现，固定返回0
	 * ************************************************************************/
	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd, MemCardOut pMemDataOut)
	{
		return 0;
	}

	/*************************************************************************
	 * 函数名称：Mem4442IccGetPwdCount_Api 
	 * 功能描述：未实现，固定返回0
	 * *************************************************************************/
	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut)
	{
		return 0;
	}
	
}
