package com.melmerio.emvcb;

public interface IGetOfflineHolderPwd {

	/**
	 * Index 9, shared with IGetHolderPwd: both answer the one CEmvGetHolderPwd call, each from its
	 * own slot in EmvCallBackImpl.
	 */
	int EMVCBF_INDEX = 9;
	int onGetOfflineHolderPwd(int tos, int offpinlen);
}
