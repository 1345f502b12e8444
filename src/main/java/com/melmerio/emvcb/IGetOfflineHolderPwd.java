package com.melmerio.emvcb;

public interface IGetOfflineHolderPwd {

	/**
	 * Index 9 must not collide with the other callbacks' EMVCBF_INDEX values.
	 */
	int EMVCBF_INDEX = 9;
	int onGetOfflineHolderPwd(int tos, int offpinlen);
}
