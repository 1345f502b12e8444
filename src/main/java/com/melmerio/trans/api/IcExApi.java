/*
 * Offers the same slot detection, reset, power-off and command exchange as IcApi, but calls the
 * native functions in JFun directly instead of the SDK service. Nothing here catches exceptions or
 * supplies fallback values, so results and errors come straight from the native layer.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class IcExApi
{
	// 扩展接口

	/*************************************************************************
	 * 函数名称：IccDetectEx_Api 
	 * 功能描述：检测指定卡座
	 * 输入参数：CardNo：为卡座号。 可能的值0x00和0x01, 0x02。
	 * 0x00：为SAM卡,0x01为非接卡0x02：接触CPU卡。 
	 * 输出参数：无
	 * 返回值：0:有卡,1:无卡。 
	 * *************************************************************************/
	public static int IccDetectEx_Api(int CardNo)
	{
		return JFun.IccDetectEx_jni(CardNo);
	}

	/*************************************************************************
	 * 函数名称：IccInitEx_Api
	 * 功能描述：卡复位及应答信息读取
	 * 输入参数： CardNo：为卡座号，可能的值0x00和0x01, 0x02。
	 * 0x00：为SAM卡,0x01为非接卡0x02：接触CPU卡。VccMode：为卡电压复位模式，mode可能值为0x00(0V),
	 * 0x01(5V),0x02(3V),0x03(1.8V) 
	 * 输出参数： RstBuf ：复位应答信息的数据区Rlen：复位信息数据区的数据长度 
	 * 返回值：0:成功,1:至少ic不存在或复位不成功。 
	 * ************************************************************************/
	public static int IccInitEx_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen)
	{
		return JFun.IccInitEx_jni(CardNo, VccMode, RstBuf, Rlen);
	}

	/*************************************************************************
	 * 函数名称：IccPowerOffEx_Api 
	 * 功能描述：下电指定类型的卡 
	 * 输入参数： CardNo，卡座号，可能的值0x00和0x01, 0x02。
	 * 0x00：为SAM卡,0x01为AT24C卡0x02：接触CPU卡。 
	 * 输出参数：无
	 * 返回值：无。 
	 * ************************************************************************/
	public static void  IccPowerOffEx_Api(int CardNo)
	{
		 JFun.IccPowerOffEx_jni(CardNo);
	}

	/*************************************************************************
	 * 函数名称：IccIsoCommandEx_Api 
	 * 功能描述：根据指令码（TPDU）操作指定的卡 
	 * 输入参数： CardNo，卡座号，可能的值0x00和0x01, 0x02。
	 * 0x00：为SAM卡,0x01为非接卡0x02：接触CPU卡。 apduSend：发送的指令。 
	 * 输出参数： apduResp：响应数据。 
	 * ************************************************************************/
	public static void IccIsoCommandEx_Api(int CardNo, ApduSend apduSend, ApduResp apduResp)
	{
		// Both structs cross the JNI boundary as byte arrays: the request is flattened by toBytes,
		// and the native call writes its reply into a buffer sized by apduResp.size().
		byte[] temp = new byte[apduResp.size()];
		JFun.IccIsoCommandEx_jni(CardNo, apduSend.toBytes(), temp);
		// toBean fills apduResp's fields from the reply bytes, so apduResp works as an output
		// parameter.
		apduResp.toBean(temp);
	}
}
