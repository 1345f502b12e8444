/*
 * Static entry points that native code calls back into, forwarding to the Java card, file, serial
 * and system APIs. Native byte buffers are turned into Java objects first: APDUs into ApduSend
 * beans and file names into GBK strings. Results go back either as return codes or by copying into
 * arrays supplied by the caller.
 */
package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.PiccExApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

public class JCallback {
	public static int IccDetect_Api(int CardNo)
	{
		return IcApi.IccDetect_Api(CardNo);
	}
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen)
	{
		return IcApi.IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
	}
	/**
	 * The command bytes are unpacked into an ApduSend and run by IcApi. The ApduResp, serialized
	 * with toBytes, is then copied into apduResp. No status is returned, so the response bytes
	 * carry the result.
	 */
	public static void IccIsoCommand_Api(byte CardNo, byte[] apduSend, byte[] apduResp)
	{
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		IcApi.IccIsoCommand_Api(CardNo, sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}
	
	/**
	 * Same unpack, run and copy-back sequence as the contact-card path, through PiccApi.
	 */
	public static void PiccIsoCommand_Api(byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		PiccApi.PiccIsoCommand_Api(sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}
	
	/**
	 * Same sequence again, through PiccExApi.
	 */
	public static void PiccIsoCommandEx_Api(byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		PiccExApi.PiccIsoCommandEx_Api(sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}
	
	public static int ReNameFile_Api(byte[] OldfName, byte[] NewFileName){
		// Ret stays 1 if GBK decoding or the rename throws. The exception is swallowed, so callers
		// see that value instead of an error.
		int Ret = 1;
		try {
			String oName = new String(OldfName,"GBK");
			String nName = new String(NewFileName,"GBK");
			Ret = FileApi.ReNameFile_Api(oName, nName);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int ReadFile_Api(byte[] FileName, byte[] Buf, int Start, byte[] Length){
		// Any exception, including one from decoding, leaves Ret at 1.
		int Ret = 1;
		try {
			String fName = new String(FileName,"GBK");
			Ret = FileApi.ReadFile_Api(fName, Buf, Start, Length);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int WriteFile_Api(byte[] FileName, byte[] Buf, int Start, int Length){
		int Ret = 1;
		try {
			String fName = new String(FileName,"GBK");
			Ret = FileApi.WriteFile_Api(fName, Buf, Start, Length);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int SaveWholeFile_Api(byte[] FileName, byte[] Buf, int Len){
		int Ret = 1;
		try {
			String fName = new String(FileName,"GBK");
			Ret = FileApi.SaveWholeFile_Api(fName, Buf, Len);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int GetFileSize_Api(byte[] FileName){
		// Unlike the other file calls, a failure here returns 0, which reads the same as an empty
		// file.
		int Ret = 0;
		try {
			String fName = new String(FileName,"GBK");
			Ret = FileApi.GetFileSize_Api(fName);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int DelFile_Api(byte[] FileName){
		int Ret = 1;
		try {
			String fName = new String(FileName,"GBK");
			Ret = FileApi.DelFile_Api(fName);
		} catch (Exception e) {
			
		}
		return Ret;
	}
	
	public static int PortSends_Api(int comport, byte[] buf, int len){
		return Rs232Api.PortSends_Api(comport, buf, len);
	}

	public static void	GetSysTime_Api(byte[] Buf){
		SystemApi.GetSysTime_Api(Buf);
	}

	public static void	Delay_Api(int ms){
		SystemApi.Delay_Api(ms);
	}
	
	/**
	 * The Rs232 and signature-pad callbacks pass straight through to ExComm with their arguments
	 * unchanged.
	 */
	public static int Rs232WriteC(byte[] SendBuf, int SendLen){
		return ExComm.Rs232Write(SendBuf, SendLen);
	}
	
	public static int Rs232ReadC(int funcId, byte[] RecvBufEnv, byte[] iRecvLen, int timeOut){
		return ExComm.Rs232Read(funcId, RecvBufEnv, iRecvLen, timeOut);
	}
	
	public static int SigPadCommandC(int cmd, byte[] pData, byte[] ipDatalen, int TimeOutS){
		return ExComm.SigPadCommand(cmd,pData,ipDatalen,TimeOutS);
	}
	
	public static int PPPortSetBaudC(int baud, int databits, int parity, int stopbits){
		return ExComm.PPPortSetBaud(baud,databits,parity,stopbits);
	}
	
	
}
