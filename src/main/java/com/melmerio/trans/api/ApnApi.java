/*
 * Configures carrier APNs by broadcasting JSON-encoded requests to a system-side handler, and
 * edits existing entries directly through the telephony carriers content provider. ApnOpen must
 * run first, because every other method reads the static context it stores. AddApn_Api and
 * DeleteApn only send a broadcast. getGprsAPNId registers a MessageReceiver, broadcasts a search
 * and polls the static flags that receiver sets until a reply or a timeout.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.melmerio.trans.api.struct.ApnInfo;
import com.melmerio.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ApnApi
{
	static Context	context	= null;
	static String	iNumericSTR;
	private static boolean flag = false;
	public static Uri	ApnUri			= Uri.parse("content://telephony/carriers");	// 获取APN列表URI
	public static Uri	MainApnUri		= Uri.parse("content://telephony/carriers/preferapn");	// 默认APN的URI
	public static Object selectObject = new Object();
	/**
	 * MessageReceiver writes these flags and the polling loop in getGprsAPNId reads them, which is
	 * why they are volatile. They are static, so concurrent searches share them.
	 */
	private static volatile boolean apnExists = false;
	private static volatile boolean replyReceived = false;
	//广播接收器
	public MessageReceiver mMessageReceiver = new MessageReceiver();

	public class MessageReceiver extends BroadcastReceiver 
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.android.action.SEARCH_APN_RESULT")) {
				apnExists = intent.getBooleanExtra("is_apn_exist", false);
				replyReceived = true;
			}
		}

	}
	public static String getSIMInfo()
	{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimOperator();
	}
	
	/**
	 * Stores the context used by all later calls. ApnClose does not clear it.
	 */
	public static int ApnOpen(Context appContext){
		context = appContext;
		return 0;
	}
	
	public static int AddApn_Api(ApnInfo apnInfo){
		// The SIM operator string is the MCC followed by the MNC. For example, "46001" yields mcc
		// "460" and mnc "01" below when the caller left them empty, and these defaults are written
		// back into the caller's ApnInfo.
		iNumericSTR	= getSIMInfo();
		if ((apnInfo.name == null)||("".equals(apnInfo.name))) {
			return 1;
		}
		if ((apnInfo.apn == null)||("".equals(apnInfo.apn))) {
			return 1;
		}
		if ((iNumericSTR == null)||("".equals(iNumericSTR))) {
			return 1;
		}
		if ((apnInfo.mcc == null)||("".equals(apnInfo.mcc))) {
			apnInfo.mcc = iNumericSTR.substring(0, 3);
		}
		if ((apnInfo.mnc == null)||("".equals(apnInfo.mnc))) {
			apnInfo.mnc = iNumericSTR.substring(3, iNumericSTR.length());
		}
		int ret = 0;
		ApnApi apnApi = new ApnApi();
		String authtype = apnInfo.authType;
		// Maps the auth name to the provider's numeric code: PAP is 1, CHAP is 2, and anything
		// else, including null, is 3. updateGprsAPN applies the same mapping.
		if ("PAP".equals(authtype)) {
			authtype = "1";
		}else if ("CHAP".equals(authtype)) {
			authtype = "2";
		}else {
			authtype = "3";
		}
		try {
			Intent intent = new Intent("com.android.action.SET_APN");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("apn", apnInfo.apn);
			jsonObject.put("authtype", authtype);
			jsonObject.put("current", "");
			jsonObject.put("mmsc", apnInfo.MMSC);
			jsonObject.put("mmsport", apnInfo.MMSPort);
			jsonObject.put("mmsproxy", apnInfo.MMSProxy);
			jsonObject.put("name", apnInfo.name);

			jsonObject.put("user", apnInfo.userName);
			jsonObject.put("password", apnInfo.password);
			jsonObject.put("port", apnInfo.port);
			jsonObject.put("proxy", apnInfo.proxy);
			jsonObject.put("server", apnInfo.server);
			jsonObject.put("mcc", apnInfo.mcc);
			jsonObject.put("mnc", apnInfo.mnc);
			jsonObject.put("numeric", iNumericSTR);
			intent.putExtra("apn_data",jsonObject.toString());
			// A result of 0 only means the broadcast was sent, not that the APN was created.
			context.sendBroadcast(intent);
		} catch (Throwable e) {
			Log.writeLog(e);
			ret = 1;
		}
		return ret;

	}
	
    /**
     * Blocks for up to about 5 seconds, polling every 100 ms, and returns false on timeout or
     * error. The receiver runs on the main thread, so this must be called from another thread for
     * the reply to arrive.
     */
    public boolean getGprsAPNId(String ApnName, String iNumericSTR) {
		// The flags are cleared before registering so that a reply from an earlier search is not
		// taken as this one's.
		apnExists = false;
		replyReceived = false;
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.action.SEARCH_APN_RESULT");
        context.registerReceiver(mMessageReceiver, filter);
		Intent intent = new Intent();
		intent.setAction("com.android.action.SEARCH_APN");
		intent.putExtra("apn", ApnName);
		intent.putExtra("numeric", iNumericSTR);
		context.sendBroadcast(intent);
        long time = System.currentTimeMillis();
		try {
			while (true) {
				long curtime = System.currentTimeMillis();
				if ((curtime - time) > 5000) {// 5s timeout
					return false;
				}
				if (replyReceived) {
					return apnExists;
				}
				SystemApi.Delay_Api(100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on every exit from the loop, including timeout and reply, so the receiver does
			// not stay registered.
			context.unregisterReceiver(mMessageReceiver);
		}
        return false;
    }

	/**
	 * Unlike AddApn_Api, this writes straight to the carriers provider instead of broadcasting. It
	 * overwrites every listed column of the rows whose apn_id matches and forces type to default.
	 */
	public static int updateGprsAPN(String ApnId, ApnInfo apnInfo) {
		int result = 1;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("name", apnInfo.name);
		values.put("apn", apnInfo.apn);
		values.put("type", "default");
		values.put("proxy", apnInfo.proxy);
		values.put("port", apnInfo.port);
		values.put("mmsproxy", apnInfo.MMSProxy);
		values.put("mmsport", apnInfo.MMSPort);
		values.put("user", apnInfo.userName);
		values.put("server", apnInfo.server);
		values.put("password", apnInfo.password);
		values.put("mmsc", apnInfo.MMSC);
		values.put("authtype", "PAP".equals(apnInfo.authType) ? "1" : "CHAP".equals(apnInfo.authType) ? "2" : "3");
		try {
			// Returns 0 only when at least one row matched apn_id. Any exception leaves 1.
			// authType is stored as the digit AddApn_Api maps it to.
			int updateRet = resolver.update(ApnUri, values, "apn_id = ?", new String[] {ApnId});
			if (updateRet > 0) {
				result = 0;
			}
			
		} catch (Exception e) {
			Log.writeLog(e);
		}
		return result;
	}

    // 选择APN
    public static int SelectedApn_Api(String ApnName) {
    	// Sends the same search action as getGprsAPNId, but without numeric and without listening
    	// for a reply. It always returns 0.
    	Intent intent = new Intent();
    	intent.setAction("com.android.action.SEARCH_APN");
    	intent.putExtra("apn", ApnName);
    	context.sendBroadcast(intent);
    	return 0;
    }
	
	//删除APN
    public static int DeleteApn(String apnname,String numeric){
    	// The handler matches by APN name and numeric. Returns 1 only if building the JSON fails,
    	// otherwise 0 once the broadcast is sent.
    	try {
			Intent intent = new Intent("com.android.action.DEL_APN");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("apn", apnname);
			jsonObject.put("numeric", numeric);
			intent.putExtra("apn_data",jsonObject.toString());
			context.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		}

    	return 0;
    }

	public static int ApnClose(){
		return 0;
	}
}
