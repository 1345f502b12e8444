/*
 * Callback for slot 19: its handler takes no arguments and returns an int.
 */
package com.melmerio.emvcb;

public interface IHandleBeforeGPO {

	int EMVCBF_INDEX = 19;
	int onHandleBeforeGPO();
}
