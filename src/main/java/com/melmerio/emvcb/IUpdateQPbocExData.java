package com.melmerio.emvcb;

/**
 * Called from CEmvUpdateQPbocExData; without one it returns -55.
 */
public interface IUpdateQPbocExData {

	int EMVCBF_INDEX = 15;
	int onUpdateQPbocExData();
}
