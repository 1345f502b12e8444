package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's callback interface of this name. The caller extends
 * Stub and the SDK stand-in calls it back in-process.
 */
public interface ISystemUpdate {

	void updateAndroidResult(String filePath, int result) throws RemoteException;

	abstract class Stub implements ISystemUpdate {
	}
}
