package com.melmerio.emvcb;

/**
 * Called from CEmvAccountTypeSelect to pick one of num account types into selItemNo; without one
 * it returns -55.
 */
public interface IAccountTypeSelect {

	int EMVCBF_INDEX = 16;
	int onAccountTypeSelect(byte[][] accTypeNameList, int num, byte[] selItemNo);
}
