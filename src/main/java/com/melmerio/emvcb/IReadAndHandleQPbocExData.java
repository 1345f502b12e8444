package com.melmerio.emvcb;

/**
 * Called from CEmvReadAndHandleQPbocExData; without one it returns -55.
 */
public interface IReadAndHandleQPbocExData {

	int EMVCBF_INDEX = 14;
	int onReadAndHandleQPbocExData(byte[] amt, byte[] qpbocExType);
}
