package com.melmerio.appsdk.client;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's tax control module handler (the device is not rebuilt).
 * It answers success and echoes what is sent to the module into the receive buffer.
 */
public class TaxControlHandle {

	public int TaxControlOpendev_Api() throws RemoteException {
		return 0;
	}

	public int TaxControlClosedev_Api() throws RemoteException {
		return 0;
	}

	public int TaxControlSenddev_Api(byte[] sebuffer, byte[] rebuffer) throws RemoteException {
		System.arraycopy(sebuffer, 0, rebuffer, 0, Math.min(sebuffer.length, rebuffer.length));
		return 0;
	}
}
