package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.trans.api.IcApi;

/**
 * Stand-in for the terminal SDK service's contact card reader handler (the device is not rebuilt).
 * A CPU card sits in every slot: it answers a reset with a fixed ATR and an APDU with the
 * command's data and status 90 00.
 */
public class IcHandler {

	/** The ATR that a reset answers with. */
	public static final byte[] ATR = {0x3B, 0x65, 0x00, 0x00, (byte) 0x9C, 0x11, 0x01, 0x01, 0x03};

	/** Copies data's Lc bytes into the answer, with status 90 00. */
	static void echo(Apdu apdu) {
		int len = Math.max(0, Math.min(apdu.Lc, Math.min(apdu.DataIn.length, 512)));
		apdu.dataOut = new byte[512];
		System.arraycopy(apdu.DataIn, 0, apdu.dataOut, 0, len);
		apdu.lenOut = (short) len;
		apdu.sWA = (byte) 0x90;
		apdu.sWB = 0x00;
		apdu.readCardDataOk = 1;
	}

	public int IccDetect_Api(int cardNo) throws RemoteException {
		return 0;
	}

	public int IccDetectOut_Api(int cardNo) throws RemoteException {
		return 0;
	}

	/** Writes the ATR into rstBuf and its length, little-endian, into up to 4 bytes of rlen. */
	public int IccInit_Api(int cardNo, int vccMode, byte[] rstBuf, byte[] rlen) throws RemoteException {
		System.arraycopy(ATR, 0, rstBuf, 0, ATR.length);
		for (int i = 0; i < Math.min(4, rlen.length); i++) {
			rlen[i] = (byte) (ATR.length >> (8 * i));
		}
		return 0;
	}

	public void IccPowerOff_Api(int cardNo) throws RemoteException {
	}

	public void IccIsoCommand_Api(int cardNo, Apdu apdu) throws RemoteException {
		echo(apdu);
	}

	/** Always a CPU card (IcApi.CPUCARD). */
	public int IccGetCardType_Api() throws RemoteException {
		return IcApi.CPUCARD;
	}
}
