package com.melmerio.appsdk.client;

import android.os.RemoteException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal SDK service's PIN entry device handler (the device is not rebuilt).
 * It keeps one key per index in memory, refuses a key that is not 8, 16 or 24 bytes long and a
 * key written under an index that holds no key, and forgets every key on erase.
 */
public class PedHandler {

	private final Map<Integer, byte[]> keys = new HashMap<>();
	private byte[] pinPadSn;

	private static boolean badLength(byte[] key) {
		return key == null || (key.length != 8 && key.length != 16 && key.length != 24);
	}

	public int PEDWriteMKey_Api(int keyIndex, int mode, byte[] key) throws RemoteException {
		if (badLength(key)) {
			return 1;
		}
		keys.put(keyIndex, key.clone());
		return 0;
	}

	public int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key)
			throws RemoteException {
		return PEDWriteKey_Api(masterKeyIndex, workKeyIndex, key, 0, mode, null);
	}

	public int PEDWriteKey_Api(int srcKeyIndex, int dstKeyIndex, byte[] key, int dstKeyType,
			int mode, byte[] kvrData) throws RemoteException {
		if (!keys.containsKey(srcKeyIndex) || badLength(key)) {
			return 1;
		}
		keys.put(dstKeyIndex, key.clone());
		return 0;
	}

	public boolean PedErase() throws RemoteException {
		keys.clear();
		return true;
	}

	public int PEDSavePinPadSn_Api(byte[] sn) throws RemoteException {
		pinPadSn = sn.clone();
		return 0;
	}

	public int PEDReadPinPadSn_Api(byte[] sn) throws RemoteException {
		if (pinPadSn == null) {
			return 1;
		}
		System.arraycopy(pinPadSn, 0, sn, 0, Math.min(sn.length, pinPadSn.length));
		return 0;
	}

	public int PEDSnMacOnly_Api(byte[] mac, int len, byte[] sn, int mode) throws RemoteException {
		return 0;
	}

	/** The key held at keyIndex, or null. */
	public byte[] getKey(int keyIndex) {
		byte[] key = keys.get(keyIndex);
		return key == null ? null : Arrays.copyOf(key, key.length);
	}
}
