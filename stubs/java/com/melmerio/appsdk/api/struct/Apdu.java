package com.melmerio.appsdk.api.struct;

/**
 * Stand-in for the terminal SDK service's APDU parcel (the device's service is not rebuilt): the
 * command going to a card and the card's answer, in one object that the card handlers fill in.
 */
public class Apdu {
	public byte[] Command = new byte[4];
	public short Lc;
	public byte[] DataIn = new byte[300];
	public short Le;
	public byte EnableCancel;

	public byte readCardDataOk;
	public short lenOut;
	public byte[] dataOut = new byte[512];
	public byte sWA;
	public byte sWB;
}
