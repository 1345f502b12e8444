/*
 * Total-amount handler; when none is registered, EmvCallBackImpl copies AuthAmt into bcdTotalAmt
 * instead.
 */
package com.melmerio.emvcb;

public interface IGetAllAmt {
	
	public static final int EMVCBF_INDEX = 11;
	
	public void onGetAllAmt(byte[] PANData, int PANDataLen,
			byte[] AuthAmt, byte[] bcdTotalAmt);
}
