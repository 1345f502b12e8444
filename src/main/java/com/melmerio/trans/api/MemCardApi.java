/*
 * Wraps native memory-card routines behind overloads that take struct objects instead of raw byte
 * arrays. Each public method serializes the card descriptor with toBytes and gives the native call
 * a scratch buffer sized by the output struct. It then unpacks that buffer back into the caller's
 * struct with toBean. The native int result is returned unchanged, and nothing checks it between
 * the call and the unpacking.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

public class MemCardApi {
	/**
	 * The private natives share names with the public wrappers, and overload resolution tells them
	 * apart only by their byte[] parameter types.
	 */
	private static native int MemIccPowerOff_Api(byte[] CardInf);

	private static native int MemIccPowerOn_Api(byte[] CardInf);

	private static native int MemIccCheck_Api(byte[] CardInf, int InitFlag,
			byte[] pMemDataOut);

	private static native int MemIccReadData_Api(byte[] CardInf, int StartAddr,
			int ReadLen, byte[] pMemDataOut);

	private static native int MemIccWriteData_Api(byte[] CardInf,
			byte[] WriteBuf, int StartAddr, int WriteLen, byte[] pMemDataOut);

	private static native int MemIccPwdProc_Api(byte[] CardInf, byte[] MemPwd,
			byte[] pMemDataOut);

	private static native int Mem4442IccGetPwdCount_Api(byte[] pMemDataOut);
	
	public static int MemIccPowerOff_Api(MemCardInfo CardInf){
		return MemIccPowerOff_Api(CardInf.toBytes());
	}
	
	public static int MemIccPowerOn_Api(MemCardInfo CardInf){
		return MemIccPowerOn_Api(CardInf.toBytes());
	}
	
	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag,
			MemCardOut pMemDataOut){
		// The buffer length comes from pMemDataOut.size(), so the output struct decides how many
		// bytes the native side receives to fill.
		byte[] temp = new byte[pMemDataOut.size()];
		int ret = MemIccCheck_Api(CardInf.toBytes(), InitFlag, temp);
		// toBean runs even when ret reports a failure, so the struct is then decoded from whatever
		// the buffer holds, and any byte the native call left untouched is still zero.
		pMemDataOut.toBean(temp);
		return ret;
	}
	
	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr,
			int ReadLen, MemCardOut pMemDataOut){
		byte[] temp = new byte[pMemDataOut.size()];
		int ret = MemIccReadData_Api(CardInf.toBytes(), StartAddr, ReadLen,temp);
		pMemDataOut.toBean(temp);
		return ret;
	}
	
	public static int MemIccWriteData_Api(MemCardInfo CardInf,
			byte[] WriteBuf, int StartAddr, int WriteLen, MemCardOut pMemDataOut){
		byte[] temp = new byte[pMemDataOut.size()];
		int ret = MemIccWriteData_Api(CardInf.toBytes(), WriteBuf, StartAddr, WriteLen,
				temp);
		pMemDataOut.toBean(temp);
		return ret;
	}
	
	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd,
			MemCardOut pMemDataOut){
		byte[] temp = new byte[pMemDataOut.size()];
		int ret = MemIccPwdProc_Api(CardInf.toBytes(), MemPwd.toBytes(),
				temp);
		pMemDataOut.toBean(temp);
		return ret;
	}
	
	/**
	 * No card descriptor is passed here; only the output buffer goes to the native call.
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut){
		byte[] temp = new byte[pMemDataOut.size()];
		int ret = Mem4442IccGetPwdCount_Api(temp);
		pMemDataOut.toBean(temp);
		return ret;
	}
}
