/*
 * Reads device information and sets the system time by forwarding each call to the
 * device-information handler taken from the SdkApi singleton. Any of these calls may throw
 * Android's RemoteException. The class keeps no state between calls. Each method catches
 * RemoteException, prints its stack trace and returns a fallback value instead of throwing, so
 * callers must test the result for that fallback rather than catch an exception.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class DevInfoApi {

	/**
	 * Returns null when the remote call throws. Every String getter below follows this same
	 * pattern.
	 */
	public static String DevInfoGetSerialNo_Api() {
		String retString = null;
		try {
			// The singleton and the handler are looked up again on every call and are not cached
			// in this class.
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetSerialNo_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetIMSI_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetIMSI_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetICCID_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetICCID_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetManufacture_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetManufacture_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetModel_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetModel_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetAndroidOSVersion_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidOSVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetAndroidKernelVersion_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidKernelVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetROMVerion_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetROMVerion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetFirmwareVersion_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetFirmwareVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}

	public static String DevInfoGetHardwareVersion_Api() {
		String retString = null;
		try {
			retString = SdkApi.getInstance().getDevinformHandler().DevInfoGetHardwareVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return retString;
	}
	public static Long DevInfoGetSETime_Api() {
		// -1 is the value returned when the remote call throws. Otherwise the handler's value is
		// returned.
		Long outTime = (long) -1;
		try {
			outTime = SdkApi.getInstance().getDevinformHandler().DevInfoGetSETime_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return outTime;
	}

	public static Boolean DevInfoUpdateSystemTime_Api(String dateEx, String timeEx) {
		// Returns false if the remote call throws. dateEx and timeEx are passed through as given,
		// with no format check in this method.
		Boolean ret = false;
		try {
			ret = SdkApi.getInstance().getDevinformHandler().DevInfoUpdateSystemTime_Api(dateEx, timeEx);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
