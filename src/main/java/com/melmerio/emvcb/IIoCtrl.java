/*
 * Callback for slot 4: its handler takes a type and data bytes and returns nothing.
 */
package com.melmerio.emvcb;

public interface IIoCtrl {

	
	int EMVCBF_INDEX = 4;
	void onIoCtrl(int type, byte[] data);
}
