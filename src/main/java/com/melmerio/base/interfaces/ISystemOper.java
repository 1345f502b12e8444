package com.melmerio.base.interfaces;

/**
 * The caller's callback for SystemApi.updateSystem_Api.
 */
public interface ISystemOper {

	/**
	 * @param filePath the path of the update file that the result is for
	 * @param result 0 success, 1 failure
	 */
	void updateAndroidResult(String filePath, int result);
}
