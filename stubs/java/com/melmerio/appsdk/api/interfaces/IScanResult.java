package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's scan result callback of this name. The caller extends
 * Stub and the scanner stand-in calls it back in-process.
 */
public interface IScanResult {

	void onScanSuccessed(String code) throws RemoteException;

	void onScanFailed(int errCode, String errMsg) throws RemoteException;

	abstract class Stub implements IScanResult {
	}
}
