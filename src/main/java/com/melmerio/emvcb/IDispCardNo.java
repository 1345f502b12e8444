package com.melmerio.emvcb;

/**
 * Called from CEmvDispCardNo; without one it returns -55.
 */
public interface IDispCardNo {

	int EMVCBF_INDEX = 12;
	int onDispCardNo();
}
