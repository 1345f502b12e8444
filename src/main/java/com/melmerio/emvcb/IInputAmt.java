/*
 * Callback for slot 5: its handler receives two amount byte arrays and returns an int.
 */
package com.melmerio.emvcb;

public interface IInputAmt {

	int EMVCBF_INDEX = 5;
	int onInputAmt(byte[] cashAmt, byte[] othAmt);
}
