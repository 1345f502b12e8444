package com.melmerio.emvcb;

/**
 * Called from CEmvWaitAppSel to choose one of AppNum applications; without one it returns -55.
 */
public interface IWaitAppSelect {

	int EMVCBF_INDEX = 1;
	int onWaitAppSel(int TryCnt, byte[] AppNameBuf, int AppNum);
}
