/*
 * Answers log requests from another component by broadcast: after initFileLogBroard registers a
 * receiver, each broadcast naming this package makes handleRequest read a JSON request file from
 * the log directory, delete it and dispatch on its type. Type "F" lists a directory and type "L"
 * zips a path on a background thread; both reply with an ACTION_DOWN broadcast carrying the same
 * id and this package. Requested paths go through changePath, which keeps them inside the app's
 * data directory. Context and package are static and set by initFileLogBroard, so it must run
 * first, and exitFileLog unregisters.
 */
package com.melmerio.trans.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FileSer {
	static final String TAG="FileSer";
	private final static String ACTION="com.melmerio.ota.app.log";
	private final static String ACTION_DOWN="com.melmerio.ota.app.done";
	private final static String CMD_TYPE="type";
	private final static String CMD_ID="id";
	private final static String CMD_BODY="body";
	private final static String CMD_PKG="pkg";
	private final static String PATH_LOG="/storage/sdcard0/log";
	private static Context mContext;
	private static String mPkg="";
	private static String mParamPath="";
	private static final boolean SUPPORT= true;
	/**
	 * Broadcasts whose pkg extra is missing or names another package are ignored.
	 */
	private static BroadcastReceiver mReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String sub=intent.getStringExtra(CMD_PKG);
			if(sub!=null&&sub.contentEquals(mPkg)){
				handleRequest();
			}
		}
	};

	public static void initFileLogBroard(Context context,String paramPath){
		if(!SUPPORT)
			return;
		mContext = context.getApplicationContext();
		mPkg=mContext.getPackageName();
		mParamPath=paramPath;
		mContext.registerReceiver(mReceiver, new IntentFilter(ACTION));
		// Handles a request file that was written before the receiver was registered.
		handleRequest();
	}

	public static void exitFileLog(){
		if(!SUPPORT)
			return;
		mContext.unregisterReceiver(mReceiver);
	}

	private static void handleRequest(){
		if(!SUPPORT)
			return;
		// Request file is "<package>.req.bin" in the fixed log directory.
		String reqPath=PATH_LOG+File.separator+mPkg+".req.bin";
		int fileSize=FileApi.GetFileSize_Api(reqPath);
		// Size 0 covers both a missing and an empty request file; nothing is done.
		if(fileSize==0){
			return ;
		}
		byte readbuf[]=new byte[fileSize];
		byte[] readlen=new byte[4];
		C.int2lArry(readlen, fileSize);
		int ret=FileApi.ReadFile_Api(reqPath, readbuf, 0, readlen);
		// The file is deleted before the result is checked, so a bad request is never read twice.
		FileApi.DelFile_Api(reqPath);
		if(ret!=0){
			return ;
		}
		int realLen=C.lArry2int(readlen);
		// A short read drops the request rather than parsing partial JSON.
		if(realLen!=fileSize){
			return ;
		}
		String param=new String(readbuf);
		JSONObject object;
		try {
			object=new JSONObject(param);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Missing fields keep defaults: an empty type matches no branch, and a null body makes
		// changePath use the app root.
		String type="";
		try {
			type=object.getString(CMD_TYPE);
		} catch (JSONException e) {
		}

		String id="";
		try {
			id=object.getString(CMD_ID);
		} catch (JSONException e) {
		}

		String body=null;
		try {
			body=object.getString(CMD_BODY);
		} catch (JSONException e) {
		}

		if(type.contentEquals("F")){
			getFileList(body,id);
		}else if(type.contentEquals("L")){
			zipFile(body,id);
		}
	}

	static String changePath(String path){
		String rootdir=mContext.getApplicationContext().getFilesDir().getParent();
		String newPath;
		// An empty path means the app data root, the parent of the files directory; a relative
		// path such as "logs/a.txt" is joined to it.
		if(path==null||path.length()==0){
			newPath=rootdir;
		}else{
			if(!path.startsWith("/")){
				newPath=rootdir+File.separator+path;
			}else{
				newPath=path;
			}
		}
		// A path that leads out of the app's folder (by "..", a link or an absolute path) gives null.
		try {
			String root=new File(rootdir).getCanonicalPath();
			String canon=new File(newPath).getCanonicalPath();
			if(!canon.equals(root)&&!canon.startsWith(root+File.separator)){
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return newPath;
	}

	static void getFileList(String path,String cmdId){
		String rootdir=changePath(path);
		if(rootdir==null){
			return;
		}
		File root=new File(rootdir);
		if(!root.exists()||root.isFile()){
			return;
		}
		File[] fileList=root.listFiles();
		if(fileList==null){
			return ;
		}
		JSONArray jsonArray=new JSONArray();
		try{
			for(int i=0;i<fileList.length;i++){
				// One entry per direct child, not recursive: absolute name, last-modified
				// milliseconds and length as strings, and fileFlag "1" for files, "0" otherwise.
				JSONObject jobject=new JSONObject();
				File temp=fileList[i];
				jobject.put("fileName", temp.getAbsolutePath());
				jobject.put("fileTimes", "" + temp.lastModified());
				jobject.put("length", "" + temp.length());
				if(temp.isFile()){
					jobject.put("fileFlag", "1");
				}else{
					jobject.put("fileFlag", "0");
				}
				jsonArray.put(jobject);
			}
			sendDownIntent("F", cmdId, jsonArray.toString());
		}catch(JSONException e){
			e.printStackTrace();
		}
	}


	static void zipFile(final String source,final String cmdId){
		if(!SUPPORT)
			return;
		// Zipping runs on a new thread so the caller returns at once; the reply is sent from that
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String rootPath=changePath(source);
				if(rootPath==null){
					return;
				}
				ArrayList<File> mlist=new ArrayList<File>();
				File file=new File(rootPath);
				if(!file.exists()){
					Log.e(TAG, "source = "+source+" ,文件不存在");
					return;
				}
				mlist.add(file);
				Date d=new Date();
				SimpleDateFormat sf=new SimpleDateFormat("yyyyMMddHHmmss");
				String date=sf.format(d);
				// Archive name joins the device serial from SystemApi.ReadPosSn, a yyyyMMddHHmmss
				// timestamp and the package, in the log directory.
				String dest=PATH_LOG+File.separator+SystemApi.ReadPosSn()+"_"+date+"_"+mPkg+".zip";
				File out=new File(dest);
				if(!out.getParentFile().exists()&&!out.getParentFile().mkdirs()){
					Log.e(TAG, "dest = "+dest+" ,mkdir failed");
					return ;
				}
				try {
					ZipUtils.zipFiles(mlist, out, "for ota log");
					ZipUtils.getEntriesNames(out);
					sendDownIntent("L", cmdId, dest);
				} catch (IOException e) {
					e.printStackTrace();
					// A failed archive is removed so no partial zip is left.
					FileApi.DelFile_Api(dest);
				}
			}
		}).start();
	}

	private static void sendDownIntent(String type,String cmdId,String body){
		if(!SUPPORT)
			return;
		Intent intent=new Intent();
		intent.putExtra(CMD_TYPE, type);
		intent.putExtra(CMD_ID, cmdId);
		intent.putExtra(CMD_BODY, body);
		intent.putExtra(CMD_PKG, mPkg);
		intent.setAction(ACTION_DOWN);
		// Nothing is sent before initFileLogBroard has set the context.
		if(mContext!=null)
			mContext.sendBroadcast(intent);
	}

}
