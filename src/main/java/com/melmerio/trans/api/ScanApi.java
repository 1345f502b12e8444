package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
	public final static String TAG = "ScanApi";
	private static boolean mOpenFlag = false;
	private static IScanResult mScanCallback = null;
	
	public final static String BDL_SCAN_HEIGHT = "scan_height"; //扫描区域高度
	public final static String BDL_SCAN_WIDTH = "scan_width"; //扫描区域宽度
	public final static String BDL_SCAN_TOOLS = "scan_tools"; //是否显示工具按钮
	public final static String BDL_SCAN_TIMEOUTS = "scan_timeouts"; //扫描超时时间
	public final static String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type"; //扫描布局类型
	public final static String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit"; //返回按键
	public final static String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text"; //返回按键
	public final static String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext"; //扫描描述内容
	public final static String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title"; //扫描标题内容
	
	/**
	 * Written by the binder callback and polled by ScanGetData_Api. A failure stores the remote
	 * errCode itself, or SCANS_ERROR for an errCode of 0, so its value is compared against these
	 * constants.
	 */
	public static volatile int SCANS_STATUS= 0;
	public static String SCANS_DATA=null;
	public static int SCANS_NORMAL = 0;
	public static int SCANS_DONE = 1;
	public static int SCANS_CANCEL =2;
	public static int SCANS_ERROR =3;
	public static int SCANS_TIMEROUT = 4;
	/**
	 * The caller's callback runs first, then the result is cached for ScanGetData_Api.
	 */
	private static IScanResult.Stub theScanResult = new IScanResult.Stub(){
		@Override
		public void onScanSuccessed(String code) throws RemoteException {
			Log.d(TAG, "onScanSuccessed  code=" + code);
			if(mScanCallback!=null)
				mScanCallback.onScanSuccessed(code);
			SCANS_DATA = code;
			SCANS_STATUS = SCANS_DONE;
		}

		@Override
		public void onScanFailed(int errCode, String errMsg)
				throws RemoteException {
			Log.d(TAG, "errCode=" + errCode + ",errMsg=" + errMsg);
			if(mScanCallback!=null)
				mScanCallback.onScanFailed(errCode, errMsg);
			// errCode 0 (SCANS_NORMAL) would keep ScanGetData_Api waiting, so it counts as an error.
			SCANS_STATUS = errCode == SCANS_NORMAL ? SCANS_ERROR : errCode;
		}
	};
    /**
     * 打开扫描
     * @param settings 配置参数
     * @param callback 扫描结果回调，可为空；结果同时缓存，可通过ScanGetData_Api阻塞获取
     * @return
     */
	public static int ScanOpen_Api(final Bundle settings, IScanResult callback) {
		int ret = 1;
		mScanCallback = callback;
	    // Reset before opening so a result left from an earlier scan cannot end the next
	    // ScanGetData_Api wait.
	    SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api(settings, theScanResult);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int ScanClose_Api() {
		int ret = 1;
		mScanCallback=null;
		// Ends a ScanGetData_Api wait as cancelled; ScanOpen_Api resets it for the next scan.
		SCANS_STATUS = SCANS_CANCEL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static int ScanGetData_Api(byte[] barCodeOut) {
		int ret=SCANS_ERROR;
		// Polls every 50 ms with no timeout of its own. It returns once a callback or
		// ScanClose_Api changes the status.
		while(SCANS_STATUS == SCANS_NORMAL)
		{
			SystemApi.Delay_Api(50);
		}
		// Returns 0 for done, -1 for timeout and 123 for cancel. SCANS_ERROR and any other errCode
		// return SCANS_ERROR, with barCodeOut left untouched.
		if(SCANS_STATUS == SCANS_DONE)
		{
			ret = 0;
			ByteUtils.strcpy(barCodeOut, SCANS_DATA);
		}
		else if(SCANS_STATUS == SCANS_TIMEROUT)
		{
			ret = -1;
		}
		else if(SCANS_STATUS == SCANS_CANCEL)
		{
			ret = 123;
		}
		return ret;
	}

}
