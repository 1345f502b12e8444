package com.melmerio.base.interfaces;

/**
 * The caller's callback for SystemApi.updateSystem_Api.
 */
public interface ISystemOper {

	/**
	 * @param filePath the update's file paths
	 * @param result 0 success, 1 failure
	 */
	void updateAndroidResult(String filePath, int result);
}
