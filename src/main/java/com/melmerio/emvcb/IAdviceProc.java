package com.melmerio.emvcb;

/**
 * Called from CEmvAdviceProc; without one nothing happens.
 */
public interface IAdviceProc {

	int EMVCBF_INDEX = 6;
	void onAdviceProc();
}
