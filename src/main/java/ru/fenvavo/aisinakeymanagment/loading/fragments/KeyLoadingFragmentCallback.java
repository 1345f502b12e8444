/*
 * Declares argument-free continue and abort actions, mirroring the fragments' two buttons.
 */
package ru.fenvavo.aisinakeymanagment.loading.fragments;

public interface KeyLoadingFragmentCallback {

	void onContinue();

	void onAbort();
}
