/*
 * Callback for slot 2: its handler gets a tag, the tag's value bytes and their length.
 */
package com.melmerio.emvcb;

public interface IGetUnknowTLV {

	int EMVCBF_INDEX = 2;
	int onGetUnknowTLV(int tag, byte[] tagVal,int taglen);
}
