/*
 * Appends timestamped text lines to one file per day under LOG_PATH and echoes each line to the
 * Android log, gated by logFlag. The byte-array and Throwable overloads and print all funnel into
 * the synchronized writeLog(String). delBeforeLog prunes day files older than 30 days on a
 * background thread, and uses delFlag so that a completed pass is not repeated.
 */
package com.melmerio.utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Log {
	
	/**
	 * 日志文件标识前缀
	 */
	public static final String LOG_FILE_TITLE="Debug";
	/**
	 * 是否写日志标识
	 */
	public static boolean logFlag=true;
	/**
	 * 日志输出路径
	 */
	public static String LOG_PATH="/mnt/sdcard/mispos/log";
	/**
	 * 是否执行删历史日志操作标识
	 */
	public static boolean delFlag=true;
	
	public static String getLOG_PATH() {
		return LOG_PATH;
	}

	public static void setLOG_PATH(String lOG_PATH) {
		LOG_PATH = lOG_PATH;
	}

	public static boolean isLogFlag() {
		return logFlag;
	}

	public static void setLogFlag(boolean logFlag) {
		Log.logFlag = logFlag;
	}

	public static void ByteLog(String errorTag, Throwable ex,String path
			, int Port,int Type) {

	}

	
	/**
	 * 输出字节 log到文件中
	 * @param logBuf
	 */
	public static void writeLog(byte[] logBuf){
		writeLog(CommonConvert.BytesToString(logBuf));
	}
	
    /**
     * 输出err log到文件中
     * @param t
     */
    public static void writeLog(Throwable t){
		StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    t.printStackTrace(pw);
	    writeLog(sw.toString());
    }
	
	/**
	 * 输出log到文件中
	 * @param log
	 */
	public static synchronized void writeLog(String log){
		if(logFlag){
			// The file name is LOG_FILE_TITLE plus the date as yyyyMMdd, so each day gets a fresh
			// file; delBeforeLog relies on this to read the date back from the name.
			String logName=LOG_FILE_TITLE + (new SimpleDateFormat("yyyyMMdd",Locale.CHINESE)).format( new Date(System.currentTimeMillis()));
			String line= "["+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SS",Locale.CHINESE)).format( new Date(System.currentTimeMillis()))+"]" + log+"\r\n";
			android.util.Log.i("INFO",line);
			try {
				File destDir = new File(LOG_PATH);  
				if (!destDir.exists()) {  
					destDir.mkdirs();  
				}
				File file=new File(LOG_PATH+"/"+logName);
				if(!file.exists())file.createNewFile();
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// Seeking to the current length appends to the file. Because the method is
				// synchronized, concurrent writers do not interleave within a line.
				raf.seek(file.length());
				raf.write(CommonConvert.StringToBytes(line));
				raf.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void print(byte[] SendBuf){
		String temp = "";
		writeLog( "输出数据:");
		writeLog(CommonConvert.bytes2HexString(SendBuf));
		for(int i = 0; i<SendBuf.length; i++) {
			if( i%16 == 0 ){
				temp = "";
				System.out.println("");
			}
			// Integer.toHexString sign-extends negative bytes, e.g. 0x80 becomes "FFFFFF80" after
			// upper-casing, so only the last two digits are kept. Single digits such as "A" get a
			// leading 0.
			String strHex = Integer.toHexString(SendBuf[i]);
			strHex = strHex.toUpperCase();
			if( strHex.length() > 3 ) {
				System.out.print(strHex.substring(6));
				temp += strHex.substring(6);
			}
			else if( strHex.length() < 2 ) {
				System.out.print("0" + strHex);
				temp = temp + "0" + strHex;
			}
			else {
				System.out.print(strHex);
				temp = temp+strHex;
			}
			temp = temp + " ";
			System.out.print(" ");
		}
	}
	
	
	/**
	 * 删除之前的日志
	 */
	public static void delBeforeLog(){
		if(delFlag){
			new Thread() {
				@Override
				public void run() {
					try {
						writeLog("delete log start");
						String yyyyMMdd = new SimpleDateFormat("yyyyMMdd",Locale.CHINESE).format( new Date(System.currentTimeMillis()));
						File file=new File(LOG_PATH) ;
						File[] files = file.listFiles();
						if (files != null) {
							for (File f : files) {
								String filePath=f.getAbsolutePath();
								String fileNames=filePath.substring(filePath.lastIndexOf("/")+1);
								int index = fileNames.indexOf(LOG_FILE_TITLE);
								if(index == 0){
									int start=LOG_FILE_TITLE.length();
									// The eight characters after the prefix are the file's date. A
									// name too short for them throws, and the outer catch swallows
									// it, ending the pass with delFlag still true.
									long day=getDaySub(fileNames.substring(start, start+8), yyyyMMdd);
									// A file is deleted only when it is strictly more than 30 days
									// older than today; unparseable dates give 0 from getDaySub,
									// so those files are kept.
									if(day > 30){
										f.delete();
									}
								}
							}
						}
						delFlag=false;
						writeLog("delete log end");
					} catch (Exception e) {
					}
				}
			}.start();
		}
	}

	private static long getDaySub(String beginDateStr,String endDateStr) 
	{
		long day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		java.util.Date beginDate;
		java.util.Date endDate;
		try {
			beginDate = format.parse(beginDateStr);
			endDate= format.parse(endDateStr);
			// Counts whole days between the two dates by integer division of the millisecond
			// difference; a parse failure leaves 0.
			day=(endDate.getTime()-beginDate.getTime())/(24*60*60*1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;
	}
}
