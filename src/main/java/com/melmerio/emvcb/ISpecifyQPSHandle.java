package com.melmerio.emvcb;

/**
 * Called from CEmvSpecifyQPSHandle; without one it returns -55.
 */
public interface ISpecifyQPSHandle {

	int EMVCBF_INDEX = 21;
	int onSpecifyQPSHandle();
}
