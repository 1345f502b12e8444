/*
 * Keeps one piece of state, the time given to SetTime_Api. Every other call returns fixed values
 * or bundles of them, the JVM's os.version or Build.DISPLAY, or reports success to any callback
 * before returning. The reboot, beep and install calls have no other effect.
 */
package com.melmerio.appsdk.client;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
import com.melmerio.trans.api.SystemApi;

/**
 * Stand-in for the terminal SDK service's system handler (the device is not rebuilt). It keeps
 * what it is given (the time that was set) and otherwise answers success or a fixed value.
 */
public class SystemHandler {

	private String time;

	/** The time that SetTime_Api was last given, as yyyyMMddHHmmss. */
	public String getTime() {
		return time;
	}

	public int SetTime_Api(String dt) throws RemoteException {
		time = dt;
		return 0;
	}

	public void Beep_Api(int flag) throws RemoteException {
	}

	public void stopBeep_api() throws RemoteException {
	}

	public void Beef_Api(int ucMode, int dlyTime) throws RemoteException {
	}

	public Bundle GetAllVersion_Api() throws RemoteException {
		Bundle bundle = new Bundle();
		bundle.putString("SERVICE_VER", "V1.0.0");
		bundle.putString("FIRMWARE_VER", getFirmwareVersion());
		return bundle;
	}

	public String getMachineType_Api() throws RemoteException {
		return "A90";
	}

	public String ReadPosSn() throws RemoteException {
		return "A9000000001";
	}

	public int CheckModuleStatue_Api(int moduleId) throws RemoteException {
		return 0;
	}

	public String getRootCertName_Api() throws RemoteException {
		return "root";
	}

	public String getRootCertVersion_Api() throws RemoteException {
		return "1";
	}

	public Intent getSysHWMaintainIntent() throws RemoteException {
		return new Intent("com.melmerio.system.hwmaintain");
	}

	public Intent getSysgHWDetectionIntent() throws RemoteException {
		return new Intent("com.melmerio.system.hwdetection");
	}

	public String getSysOTAVerison_Api() throws RemoteException {
		return "OTA-1.0";
	}

	public String getImei() throws RemoteException {
		return "860000000000001";
	}

	public Bundle getSystemInform_Api() throws RemoteException {
		Bundle bundle = new Bundle();
		bundle.putString("SN", ReadPosSn());
		bundle.putString("MODEL", getMachineType_Api());
		return bundle;
	}

	public Bundle getModuleSupport_Api() throws RemoteException {
		Bundle bundle = new Bundle();
		for (String module : new String[]{SystemApi.HARD_PRINTER, SystemApi.HARD_IC,
				SystemApi.HARD_PICC, SystemApi.HARD_MAG, SystemApi.HARD_BEEP, SystemApi.HARD_LED}) {
			bundle.putBoolean(module, true);
		}
		return bundle;
	}

	public int updateSystem_Api(String filePaths, ISystemUpdate callback) throws RemoteException {
		if (callback != null) {
			callback.updateAndroidResult(filePaths, 0);
		}
		return 0;
	}

	public String getHardwareVersion() throws RemoteException {
		return "HW-1.0";
	}

	public String getAndroidKernelVersion() throws RemoteException {
		return System.getProperty("os.version");
	}

	public String getROMVersion() throws RemoteException {
		return Build.DISPLAY;
	}

	public String getFirmwareVersion() throws RemoteException {
		return "FW-1.0";
	}

	public String getCSN() throws RemoteException {
		return "CSN0000001";
	}

	public boolean setSystemFunction(Bundle bundle) throws RemoteException {
		return true;
	}

	public int IsHandleOnBase_Api() throws RemoteException {
		return 0;
	}

	public void SetBaseBroadcast_Api(boolean open) throws RemoteException {
	}

	public void silentInstallApk_Api(String filePath, String pkgName, IApkInstallResultAIDL result)
			throws RemoteException {
		if (result != null) {
			result.onInstallFinished(pkgName, 0, "install " + filePath);
		}
	}

	public void silentUnInstallApk_Api(String pkgName, IApkInstallResultAIDL result)
			throws RemoteException {
		if (result != null) {
			result.onInstallFinished(pkgName, 0, "uninstall");
		}
	}

	public void SystemReboot_Api() throws RemoteException {
	}
}
