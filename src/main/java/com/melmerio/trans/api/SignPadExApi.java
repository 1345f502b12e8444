/*
 * Forwards signature-pad calls to JFun native methods and returns their codes unchanged; only the
 * sign-making call converts an argument first.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class SignPadExApi {
	public static int SPadCalEx_Api(){
		return JFun.SPadCalEx_jni();
	}
	
	public static int SPadOpenEx_Api(int SPadPort, int baud){
		return JFun.SPadOpenEx_jni(SPadPort,baud);
	}
	
	public static int SPadCloseEx_Api(){
		return JFun.SPadCloseEx_jni();
	}
	
	public static int SPadStatusEx_Api(byte[]SPadInforOut, byte[]iInforLen){
		return JFun.SPadStatusEx_jni(SPadInforOut,iInforLen);
	}
	
	/**
	 * A NUL is appended to the sign code before byte conversion, giving native code a terminated
	 * string, while SignCodeLen is passed as given.
	 */
	public static int SPadMakeSignEx_Api(String SignCode, int SignCodeLen, byte[]pDestData, int TimeOuts){
		return JFun.SPadMakeSignEx_jni(CommonConvert.StringToBytes(SignCode+"\0"), SignCodeLen, pDestData, TimeOuts);
	}
	 
	   
}
