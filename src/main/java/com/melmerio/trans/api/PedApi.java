package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * Static wrappers around the PIN entry device handler from SdkApi. A RemoteException is only
 * printed, and the call then returns -1 (false for PedErase).
 */
public class PedApi {

	/**
	 * Function: write a master key
	 * @param keyIndex Index the key is written to
	 * @param mode Key mode
	 * @param key Key bytes
	 * @return 0 on success
	 */
	public static int PEDWriteMKey_Api(int keyIndex, int mode, byte[] key) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDWriteMKey_Api(keyIndex, mode, key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: write a working key under the master key at masterKeyIndex
	 * @return 0 on success
	 */
	public static int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDWriteWKey_Api(masterKeyIndex, workKeyIndex, mode, key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: write a key under the key at srcKeyIndex to dstKeyIndex
	 * @return 0 on success
	 */
	public static int PEDWriteKey_Api(int srcKeyIndex, int dstKeyIndex, byte[] key, int dstKeyType,
			int mode, byte[] kvrData) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler()
					.PEDWriteKey_Api(srcKeyIndex, dstKeyIndex, key, dstKeyType, mode, kvrData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: erase every key
	 * @return true when the keys were erased
	 */
	public static boolean PedErase() {
		boolean Ret = false;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PedErase();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: save the PIN pad's serial number
	 * @param SnBuf two ASCII length digits, then the serial number
	 * @return 0 on success
	 */
	public static int PEDSavePinPadSn_Api(byte[] SnBuf) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDSavePinPadSn_Api(SnBuf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: read the PIN pad's serial number saved by PEDSavePinPadSn_Api
	 * @return 0 on success
	 */
	public static int PEDReadPinPadSn_Api(byte[] SnBuf) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDReadPinPadSn_Api(SnBuf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: MAC over the terminal's serial number
	 * @return 0 on success
	 */
	public static int PEDSnMacOnly_Api(byte[] Mac, int Len, byte[] Sn, int Mode) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDSnMacOnly_Api(Mac, Len, Sn, Mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
