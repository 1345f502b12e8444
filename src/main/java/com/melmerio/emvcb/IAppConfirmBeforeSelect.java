package com.melmerio.emvcb;

/**
 * Called from CEmvAppConfirmBeforeSelect with the AID about to be selected; without one it returns
 * -55.
 */
public interface IAppConfirmBeforeSelect {

	int EMVCBF_INDEX = 13;
	int onAppConfirmBeforeSelect(byte[] Aid, int aidLen);
}
