package com.melmerio.appsdk.client;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's magnetic card reader handler (the device is not
 * rebuilt). A card with fixed tracks 1 and 2 has always just been swiped. A read puts the tracks
 * one after the other into the buffer, their lengths into the first three bytes of the length
 * buffer (tracks 1, 2 and 3; 0 for a track that is absent), and returns the tracks read as bits
 * (bit 0 for track 1).
 */
public class MagHandler {

	public static final String TRACK1 = "B4000000000000002^TEST/CARD^30121010000000000000";
	public static final String TRACK2 = "4000000000000002=30121010000000000000";

	public int MagOpen_Api() throws RemoteException {
		return 0;
	}

	public int MagClose_Api() throws RemoteException {
		return 0;
	}

	public void MagReset_Api() throws RemoteException {
	}

	public int MagSwiped_Api() throws RemoteException {
		return 0;
	}

	public int MagRead_Api(byte[] rBuf, byte[] rLen) throws RemoteException {
		byte[] track1 = TRACK1.getBytes();
		byte[] track2 = TRACK2.getBytes();
		System.arraycopy(track1, 0, rBuf, 0, track1.length);
		System.arraycopy(track2, 0, rBuf, track1.length, track2.length);
		rLen[0] = (byte) track1.length;
		rLen[1] = (byte) track2.length;
		rLen[2] = 0;
		return 0x03;
	}

	public int MagGetTradCode_Api(int tradNo) throws RemoteException {
		return 0;
	}

	public int MagSetCheckLrc_Api(boolean enable) throws RemoteException {
		return 0;
	}
}
