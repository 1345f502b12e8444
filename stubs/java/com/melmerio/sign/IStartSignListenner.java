package com.melmerio.sign;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's signature listener of this name, which the calling app
 * hands to startSign. The signature stand-in calls it back in-process when the signature is taken.
 */
public interface IStartSignListenner {

	void onSignResult(int result) throws RemoteException;
}
