package com.melmerio.emvcb;

/**
 * Called from CEmvVerifyCert; without one it returns -55.
 */
public interface IVerifyCert {

	int EMVCBF_INDEX = 7;
	int onVerifyCert();
}
