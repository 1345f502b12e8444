/*
 * Exposes the tax-control handle from the SdkApi singleton as static open, close and send calls.
 * Each returns the remote result, or -1 if the call throws RemoteException, which is printed and
 * not rethrown.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class TaxControlApi {
	public static int TaxControlOpendev_Api()
	{
		int ret=-1;
		try {
			ret=SdkApi.getInstance().getTaxControlHandle().TaxControlOpendev_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int TaxControlClosedev_Api()
	{
		int ret=-1;
		try {
			ret=SdkApi.getInstance().getTaxControlHandle().TaxControlClosedev_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int TaxControlSenddev_Api(byte[] sendBuffer,byte[] recvBuffer)
	{
		int ret=-1;
		try {
			ret=SdkApi.getInstance().getTaxControlHandle().TaxControlSenddev_Api(sendBuffer,recvBuffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
