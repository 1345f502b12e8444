/*
 * Listener the loader calls to report each loading step's start, completion, abort or failure, and
 * final success.
 */
package ru.fenvavo.aisinakeymanagment.loading;

public interface KeyLoadingCallback {

	void onKeyLoadingStepStarted(LoadingKeyStatus loadingKeyStatus);
	void onKeyLoadingStepCompleted(LoadingKeyStatus loadingKeyStatus);
	void onLoadingAborted(LoadingKeyStatus loadingKeyStatus);
	void onKeyLoadingError(LoadingKeyStatus loadingKeyStatus, String error);
	void onKeyLoadCompleted();
}
