/*
 * Gzip-compresses a string after encoding it with the given charset. compress returns the result
 * as a hex string from CommonConvert, and compressBytes returns the raw bytes. Any failure is
 * logged and then rethrown to the caller.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class CompressString 
{
	/**
	 * 压缩数据
	 * @param str
	 * @param charset
	 * @return
	 */
	public static String compress(String str, String charset) throws Exception
	{
		try
		{
			ByteArrayOutputStream btout = new ByteArrayOutputStream();
			GZIPOutputStream gzipout = new GZIPOutputStream(btout);
			gzipout.write(str.getBytes(charset));
			// The GZIP stream must be closed before toByteArray, so that the final block and
			// trailer are already in btout.
			gzipout.close();
			btout.close();
			return CommonConvert.bytes2HexString(btout.toByteArray());
		}
		catch(Exception e)
		{
			Log.writeLog(e);
			throw e;
		}
	}
	/**
	 * 压缩数据
	 * @param str
	 * @param charset
	 * @return
	 */
	public static byte[] compressBytes(String str, String charset) throws Exception
	{
		try
		{
			ByteArrayOutputStream btout = new ByteArrayOutputStream();
			GZIPOutputStream gzipout = new GZIPOutputStream(btout);
			gzipout.write(str.getBytes(charset));
			gzipout.close();
			btout.close();
			// These are the same bytes that compress turns into hex.
			return btout.toByteArray();
		}
		catch(Exception e)
		{
			Log.writeLog(e);
			throw e;
		}
	}
}
