package com.melmerio.emvcb;

/**
 * Called from CEmvVerifyPINOK; without one nothing happens.
 */
public interface IVerifyPINOK {

	int EMVCBF_INDEX = 8;
	void onVerifyPINOK();
}
