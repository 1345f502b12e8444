package com.melmerio.appsdk.client;

import android.os.Build;
import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's device information handler (the device is not rebuilt).
 * It answers fixed stand-in values and success.
 */
public class DevinformHandler {

	public String DevInfoGetSerialNo_Api() throws RemoteException {
		return "A9000000001";
	}

	public String DevInfoGetIMSI_Api() throws RemoteException {
		return "460000000000001";
	}

	public String DevInfoGetICCID_Api() throws RemoteException {
		return "89860000000000000001";
	}

	public String DevInfoGetManufacture_Api() throws RemoteException {
		return "melmerio";
	}

	public String DevInfoGetModel_Api() throws RemoteException {
		return "A90";
	}

	public String DevInfoGetAndroidOSVersion_Api() throws RemoteException {
		return Build.VERSION.RELEASE;
	}

	public String DevInfoGetAndroidKernelVersion_Api() throws RemoteException {
		return System.getProperty("os.version");
	}

	public String DevInfoGetROMVerion_Api() throws RemoteException {
		return Build.DISPLAY;
	}

	public String DevInfoGetFirmwareVersion_Api() throws RemoteException {
		return "FW-1.0";
	}

	public String DevInfoGetHardwareVersion_Api() throws RemoteException {
		return "HW-1.0";
	}

	public long DevInfoGetSETime_Api() throws RemoteException {
		return 0L;
	}

	/**
	 * Both arguments are ignored and no clock is set; true comes back for any input.
	 */
	public boolean DevInfoUpdateSystemTime_Api(String dateEx, String timeEx) throws RemoteException {
		return true;
	}
}
