package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's callback interface of this name. The caller extends
 * Stub and the SDK stand-in calls it back in-process.
 */
public interface IApkInstallResultAIDL {

	void onInstallFinished(String pkg, int returnCode, String msg) throws RemoteException;

	abstract class Stub implements IApkInstallResultAIDL {
	}
}
