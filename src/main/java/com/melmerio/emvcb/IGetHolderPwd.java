/*
 * PIN handler, used by CEmvGetHolderPwd only when the offline PIN handler does not apply.
 */
package com.melmerio.emvcb;

public interface IGetHolderPwd {

	public static final int EMVCBF_INDEX = 9;
	
	public  int onGetHolderPwd(int iTryFlag,int iRemainCnt,byte[] pszPlainPin);

}
