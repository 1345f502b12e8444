/*
 * Takes a hex string of the kind CompressString.compress returns, turns it back into bytes and
 * gunzips them into memory in 4 KB chunks. It then decodes the result with the given charset.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressString 
{
	/**
	 * 解压缩
	 * @param str
	 * @param charset
	 * @return
	 */
	public static String decompress(String str, String charset) throws Exception
	{
		GZIPInputStream gzipin = null;
		try
		{
			byte[] bt = CommonConvert.hexStringToByte(str);
			ByteArrayInputStream btin = new ByteArrayInputStream(bt);
			ByteArrayOutputStream btout = new ByteArrayOutputStream();
			gzipin = new GZIPInputStream(btin);
			byte [] buff = new byte[4096];
			int len = -1;
			while((len = gzipin.read(buff, 0, buff.length)) > 0)
			{
				btout.write(buff, 0, len);
			}
			btout.close();
			// The charset must match the one used when compressing, or the text decodes wrongly.
			return new String(btout.toByteArray(), charset);
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			if(gzipin != null)
				gzipin.close();
		}
	}
}
