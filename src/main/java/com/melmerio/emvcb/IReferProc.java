package com.melmerio.emvcb;

/**
 * Called from CEmvReferProc; without one it returns -55.
 */
public interface IReferProc {

	int EMVCBF_INDEX = 10;
	int onReferProc();
}
