/*
 * Wraps the signature handler from the SdkApi singleton as static calls: start and stop capture,
 * set the board style, and read back the compressed data, its length and a bitmap. Each method
 * fetches the handler afresh on every call. Each catches RemoteException and prints it, so callers
 * get a default value (null or 0) instead of an exception when the remote call fails.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.sign.IStartSignListenner;

public class SignApi {
	private static final String TAG = "SignApi";
	/**
	 * Returns null when the remote call throws.
	 */
	public static byte[] getSignatureCompressData_Api() {
        byte[] data = null;
        try {
            data = SdkApi.getInstance().getSignHandler().getSignatureCompressData();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return data;
    }

	public static Bitmap getSignBmp_Api() {
        Bitmap bitmap = null;
        try {
            bitmap = SdkApi.getInstance().getSignHandler().getSignBmp();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
	
	public static int getSignatureLength_Api() {
        int length = 0;
        try {
            length = SdkApi.getInstance().getSignHandler().getSignatureLength();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return length;
    }
	/**
	 * Returns 0 whether or not the remote start call threw, so the result carries no status.
	 */
	public static int startSign_Api(int dimension, String title, IStartSignListenner listenner) {
        try {
            SdkApi.getInstance().getSignHandler().startSign(dimension, title, listenner);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
	/**
	 * Delegates with a null listener, so no callback object reaches the handler.
	 */
	public static int startSign_Api(int dimension, String title) {
		startSign_Api(dimension,title, null);
		return 0;
    }

    public static void stopSign_Api() {
        try {
            SdkApi.getInstance().getSignHandler().stopSign();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public static void setSignBoardStyle(int style) {
        try {
            SdkApi.getInstance().getSignHandler().setSignBoardStyle(style);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
