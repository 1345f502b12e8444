/*
 * Wraps the SDK magnetic-card handler: each call fetches it from SdkApi.getInstance() and forwards
 * its arguments and any result. If the remote call throws RemoteException, the trace is printed
 * and a fixed default comes back instead: 1 for open, close, swipe check and LRC setting, 0 for
 * read and trade code, and nothing for reset.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class MagCardApi {
    static final String TAG = "MAGAPI";
    public static int MagOpen_Api() {
		int Ret=1;
		try {
			Ret = SdkApi.getInstance().getMagHandler().MagOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return Ret;
    }

    public static int MagClose_Api() {
		int Ret=1;
    	try {
			Ret = SdkApi.getInstance().getMagHandler().MagClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return Ret;
    }

    public static void MagReset_Api() {
    	try {
			SdkApi.getInstance().getMagHandler().MagReset_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }

    public static int MagSwiped_Api() {
		int Ret=1;
		try {
			Ret = SdkApi.getInstance().getMagHandler().MagSwiped_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
    }

    public static int MagRead_Api(byte[] RBuf, byte[] RLen){
		// Here the fallback on a failed remote call is 0, not 1; RBuf and RLen are passed to the
		// handler as given.
		int Ret=0;
		try {
			Ret = SdkApi.getInstance().getMagHandler().MagRead_Api(RBuf,RLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MagGetTradCode_Api(int tradNo){
		int Ret=0;
		try {
			Ret = SdkApi.getInstance().getMagHandler().MagGetTradCode_Api(tradNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MagSetCheckLrc_Api(boolean enable){
		int Ret=1;
		try {
			Ret = SdkApi.getInstance().getMagHandler().MagSetCheckLrc_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

}
