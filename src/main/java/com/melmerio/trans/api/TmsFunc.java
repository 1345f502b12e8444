/*
 * Fills verBuf with a fixed 14-character version string, padded with spaces to 32 bytes; it always
 * returns 0.
 */
package com.melmerio.trans.api;

import com.melmerio.utils.ByteUtils;

public class TmsFunc {
	public static int GetAppVerForTMS_Api(byte[] verBuf){
		byte ver[] = new byte[32];
		ByteUtils.memcpy(ver, "00001001000000".getBytes());
		ByteUtils.memset(ver, ByteUtils.strlen(ver), ' ', 32 - ByteUtils.strlen(ver));
		ByteUtils.memcpy(verBuf, ver);
		return 0;
	}
}
