/*
 * Callback for slot 22: its handler gets the card number as a string and returns an int.
 */
package com.melmerio.emvcb;

public interface IHandleAfterReadCardNo {

	int EMVCBF_INDEX = 22;
	int onHandleAfterReadCardNo(String cardNumber);
}
