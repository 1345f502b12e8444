package com.melmerio.appsdk.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

/**
 * Stand-in for the terminal SDK service's scanner handler (the device is not rebuilt). Opening
 * the scanner scans at once: the caller's IScanResult hears the fixed code CODE before
 * ScanOpen_Api returns, or, after setFailure, that failure once (2 cancelled, 4 timed out).
 */
public class ScanHandler {

	public static final String CODE = "6901234567892";

	private int errCode;
	private String errMsg;

	/** The next scan fails with errCode and errMsg instead of reading CODE. */
	public synchronized void setFailure(int errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public int ScanOpen_Api(Bundle settings, IScanResult callback) throws RemoteException {
		int failure;
		String msg;
		synchronized (this) {
			failure = errCode;
			msg = errMsg;
			errCode = 0;
		}
		if (callback != null) {
			if (failure != 0) {
				callback.onScanFailed(failure, msg);
			} else {
				callback.onScanSuccessed(CODE);
			}
		}
		return 0;
	}

	public int ScanClose_Api() throws RemoteException {
		return 0;
	}
}
