/*
 * Handler with three buffers; when none is registered, CEmvGetEccSignAndAmt returns -55 instead.
 */
package com.melmerio.emvcb;

public interface IGetEccSignAndAmt {
	public static final int EMVCBF_INDEX = 18;
	
	public  int onGetEccSignAndAmt(byte[] eccSign,byte[] tradeAmt,byte[] eccTradeLimit);
}
