/*
 * Callback for slot 17: its handler takes a byte array and returns an int.
 */
package com.melmerio.emvcb;

public interface IGetIFDSerialNum {

	int EMVCBF_INDEX = 17;
	int onGetIFDSerialNum(byte[] ifdSerialNum);
}
