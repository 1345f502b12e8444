/*
 * Passes JBIG image encoding, in-memory decoding and bitmap building straight to native functions
 * in JFun. Results come back through the caller's byte arrays and the native return code.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;

public class JBigEnc
{
	public static int JBIGEncode_Api(byte[] srcData, int srcType, byte[] ppOutData, byte[] outDataLen)
    {
        return JFun.JBIGEncode_jni(srcData, srcType, ppOutData, outDataLen);
    }

    public static int JBIGMemDecode_Api(byte[] srcData, int srcDataLen, byte[] pOutData, byte[] outDataLen, byte[] pBMWid, byte[] pBMHeight)
    {
        return JFun.JBIGMemDecode_jni(srcData, srcDataLen, pOutData, outDataLen, pBMWid, pBMHeight);
    }

    public static int ToMakeBimap_Api(byte[] outData, byte[] inData)
    {
        return JFun.ToMakeBimap_jni(outData, inData);
    }
}
