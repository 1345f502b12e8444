/*
 * Declares the Java side of the native library A90JavahCore, which the static initializer loads.
 * Every method is static and native, so their bodies live in that library and this class keeps no
 * state of its own. The methods fall into groups by name prefix: Emv, Scr, PP, Ssl, Picc, Icc,
 * Scan, SPad, Led and JBIG. Java passes primitive arguments by value, so a native method can hand
 * data back only through its int or long return value or by writing into the byte arrays passed to
 * it. Nothing here checks the size of those arrays, so callers must size them for what the native
 * side reads or writes.
 */
package com.melmerio.trans.api.jni;

import android.util.Log;

/**
 * JNI links each native method by a symbol built from the package, class and method name, unless
 * the library registers its functions itself. Renaming a method, changing its parameter types or
 * moving this class can therefore make that call throw UnsatisfiedLinkError.
 */
public class JFun {

    static {
        // Runs once, when the class is first initialized, so the library is loaded and
        // InitJFun_jni has run before any native method below can be called. An Exception or a
        // link failure from either call is only printed and logged, and class initialization still
        // completes; a native method below then throws UnsatisfiedLinkError when it is called.
        try {
            System.loadLibrary("A90JavahCore");
            InitJFun_jni();
        }
        catch (Exception | UnsatisfiedLinkError e) {
        	e.printStackTrace();
            Log.d("JFUN", "System.loadLibrary(A90JavahCore) failed");
        }
    }
    
    /**
     * Java short is signed, so a tag above 0x7FFF must be cast: (short) 0x9F02 arrives as -24830.
     * The same holds for every other short tag parameter in this class.
     */
    public static native int EmvGetLogItem_jni(short tag, byte[] len, byte[] data);
    public static native int EmvDelApp_jni(byte[] paramIn, int paramInLen);
    public static native int EmvDelBlackList_jni(byte[] paramIn);
    public static native int EmvDelCapk_jni(int index, byte[] paramIn);
    public static native int EmvAddApp_jni(byte[] paramIn);
	public static native int EmvAddAppEx_Api(byte[] paramIn);
    public static native int EmvGetApp_jni(int index, byte[] paramIn);
	public static native int EmvGetAppEx_Api(int index, byte[] paramIn);
    public static native int EmvAddCapk_jni(byte[] paramIn);
    public static native int EmvGetCapk_jni(int index, byte[] paramIn);
    public static native int EmvAddBlackList_jni(byte[] paramIn);
    public static native int EmvAddCLApp_jni(byte[] paramIn);
    public static native int EmvGetCLApp_jni(int index, byte[] paramIn);
    /**
     * This method and the other void natives return no status, so a failure can reach Java only
     * through an exception raised on the native side.
     */
    public static native void EmvClearApp_jni();
    public static native void EmvClearCapk_jni();
    public static native void EmvClearBlacklist_jni();
    public static native int EmvInit_jni();
    public static native void EmvClear_jni();
    public static native int EmvGetMSData_jni(byte[] paramOut, byte[] paramInLen);
    public static native void EmvGetParam_jni(byte[] paramOut);
    public static native void EmvSetParam_jni(byte[] paramIn);
    public static native void EmvSaveParam_jni(byte[] paramIn);
    /**
     * The amount here is a long, while PiccQPBOCSaleEx_jni takes an int and so cannot carry more
     * than 2147483647.
     */
    public static native int EmvAppSel_jni(int selIndex, long tradeAmt);
    public static native int EmvSaveLog_jni(byte[] paramIn, int paramInLen);
    /**
     * Several methods pass a length as a byte[] instead of an int. A primitive int cannot be
     * changed for the caller, but the native side can read or write an array, and only that side
     * fixes how the length sits in it.
     */
    public static native int EmvGetScriptResult_jni(byte[] paramOut, byte[] paramOutLen);
    public static native int EmvGetTLV_jni(short tag, byte[] paramOutLen, byte[] paramOut);
    public static native int EmvSetTLV_jni(short tag, byte[] paramIn, int paramInLen);
    public static native int EmvSetIcCardType_jni(int type);
    public static native int EmvGetIcCardType_jni();
    public static native int EmvReadAppData_jni();
    public static native void EmvSetPCBFuncs_jni(int nIndex, byte[] data);
    public static native int EmvGetVer_jni();
    public static native int EmvNeedSignature_Api();
    public static native int EmvNeedOnlinePin_Api();
    public static native int EmvCheckCapk_jni(int index, byte[] paramIn);
    public static native int EmvCardAuth_jni();
    public static native int EmvGetPath_jni();
    public static native int EmvGetBalance_jni(byte[] paramOut);
    public static native int EmvDelCLApp_Api(byte[] paramIn, int paramInLen);
    public static native int EmvQPBOCGetBalance_jni(byte[] paramOut);
    public static native int EmvGetEmvReleaseVer_jni(byte[] paramOut);
    
    public static native int EmvCardSupportECash_jni();
    public static native int EmvGetEcBalanceLimit_jni(byte[] paramOut);
    public static native int EmvReadLogRecord_jni(int index);
    public static native int EmvReadELoadLogRecord_jni(int index);
    public static native int EmvGetELoadLogItem_jni(short tag, byte[] len, byte[] data);
    public static native long EmvGetCurrCLAppPrintTicketLimit_jni();
    public static native int EmvProcTrans_jni(byte[] paramIn,byte[] paramInLen, byte[] paramOut);
    public static native int EmvProcCLTrans_jni(byte[] paramIn);
    /**
     * Each of paramIn2 to paramIn4 comes with its own length, so a buffer may be longer than the
     * count passed with it. paramIn1 has no length argument.
     */
    public static native int EmvProcTransComplete_jni(int result, byte[] paramIn1, byte[] paramIn2, int paramIn2Len, byte[] paramIn3, int paramIn3Len, byte[] paramIn4, int paramIn4Len);
    public static native int EmvQPBOCPreProcess_jni();
    public static native int EmvCheckQpbocFlashState_jni();
    public static native int EmvUpFlashGetFailRecForUpload_jni(byte[] paramOut);
    public static native int EmvUpFlashClearCurrent_jni();
    public static native void EmvSetTradeAmt_jni(byte[] paramIn1, byte[] paramIn2);
    public static native int EmvAppSelForLog_jni(int selIndex);
    public static native void GetCurrSelectedApp_jni(byte[] paramOut);
    public static native int EmvCLProprietaryProc_jni();
    public static native int EmvIsMSMode_jni();
    public static native int EmvCLPreProcess_jni(int paramIn, int paramIn2);
    public static native int IsUPForeigCard_jni();
    
    public static native int ScrDispSetEx_jni(int mode, byte[] fileName, byte[] showBuf);
    /**
     * The static initializer calls this right after the library loads. It is public, so a caller
     * can run it again, and what a second call does depends only on the native side.
     */
    public static native void InitJFun_jni();
    public static native void SetDbgOutDest_jni(int dest);
    public static native void ScrDispEx_jni(int line, int col, byte[] text, int atr);
    public static native void ScrClsEx_jni();
    public static native void ScrFontSetEx_jni(int font);
    public static native void ScrFrameSetColorEx_jni(int outFrameColor, int inFrameColor, int fontColor);
    public static native void GetJFunVersion_jni(byte[] out);
    public static native void ScrBackLightEx_jni(int value);
    public static native void ScrGrayEx_jni(int gray);
    public static native void ScrClrLineEx_jni(int start, int end);
    public static native int PPSetBaude_jni(int baud);
    public static native int PPReadPinPadSn_jni(byte[] paramOut);
    public static native int PPSavePinPadSn_jni(byte[] paramIn);
    /**
     * dataInLen is passed apart from dataIn, and dataOut has no length at all, so its size rests
     * entirely with the caller.
     */
    public static native int PPDes_jni(int keyIndex, int mode, int mOrWFlag, byte[] dataIn, int dataInLen, byte[] dataOut);
    public static native int PPWriteKey_jni(int srcKeyIndex, int dstKeyIndex, byte[] key, int keyType, int mode, byte[] kvrData);
    public static native int PPWriteMKey_jni(int keyIndex, int mode, byte[] key);
    public static native int PPWriteWKey_jni(int mKeyIndex, int wKeyIndex, int mode, byte[] key);
    public static native int PPGetExpress_jni(byte[] pinOut);
    public static native int PPWriteIcBcKey_jni(byte[] in, int aKeyIndex, int masterKeyIndex, int macKeyIndex, int pinKeyIndex, int flag28, byte[] bitMap);
    public static native int PPMac_jni(int wkIndex, int mode, byte[] data, int len, byte[] out, int flag);
    public static native int PPDisAmt_jni(byte[] amtBcd, int flag);
    public static native int PPGetPwd_jni(int wkIndex, int min, int max, byte[] cardNo, byte[] pin, int mode);
    public static native int PPGetVersion_jni(byte[] paramOut, byte[] paramOutLen);
    public static native void PPScrCls_jni();
    public static native void PPPowerOn_jni();
    public static native void PPPowerOff_jni();
    /**
     * indexLen and tlvLen are signed bytes, so values from 128 to 255 must be passed as casts; 200
     * arrives as (byte) 200, which is -56.
     */
    public static native int PPPreGetPwd_jni(byte[] index, byte indexLen, byte[] tlv, byte tlvLen);
    public static native int CoveDispAmt(byte[] paramIn, byte[] paramOut);
    /**
     * exp is a long while rsaValue and devCertVerFlag are ints. The CSR bytes and their length
     * come back through csrData and csrDataLen.
     */
    public static native int SslGenCSR_jni(byte[] sn, int rsaValue, long exp, int devCertVerFlag, byte[] csrData, byte[] csrDataLen);
    public static native int SslSaveCertS_Api(byte[] sn);
    public static native int SslSignPKCS7_Api(byte[] sn, byte[] inData, int dataLen, byte[] outData, byte[] outLen);
    public static native int SslParsePKCS7_Api(byte[] p7Data, int p7Len);
    public static native int ToMakeBimap_jni(byte[] paramOut, byte[] paramIn);
    public static native int ImageLower_jni(byte[] src, byte[] dest);
    public static native int BmpTurn240To80_jni(byte[] src, byte[] dest);
    public static native int Sm4Calc_jni(byte[] src, int srcLen, byte[] dest, byte[] key, int flag);
    public static native int FileCRC32_jni(byte[] fileName, int len, byte[] crc);

    
    public static native int PiccOpenEx_jni();
    public static native int PiccCheckEx_jni(int accessMode, byte[] type, byte[] outParam);
    /**
     * This method returns nothing, so any response or status can only arrive in outParam.
     */
    public static native void PiccIsoCommandEx_jni(byte[] inParam, byte[] outParam);
    public static native int PiccRemoveEx_jni();
    public static native int PiccCloseEx_jni();
    public static native int PiccQPBOCDetailEx_jni(byte[] outParam);
    public static native int PiccQPBOCBalanceEx_jni(byte[] outParam);
    /**
     * amount is an int, so values above 2147483647 cannot be passed here.
     */
    public static native int PiccQPBOCSaleEx_jni(int amount, byte[] outParam);

    /**
     * argv is a single byte array, not an array of strings. How argc splits it into arguments is
     * decided on the native side.
     */
    public static native int SystemInit_jni(int argc, byte[] argv);
    public static native int IccDetectEx_jni(int slot);
    public static native int IccInitEx_jni(int slot, int mode, byte[] outParam, byte[] outParamLen);
    public static native void IccPowerOffEx_jni(int slot);
    /**
     * Like PiccIsoCommandEx_jni, this is void, and its card reply can only come back through
     * outParam.
     */
    public static native void IccIsoCommandEx_jni(int slot, byte[] inParam, byte[] outParam);
    
    public static native int ScanOpenEx_jni();
    public static native void ScanSetTypeEx_jni(int type);
    /**
     * timeOut is passed separately from outParam, and outParam.length is not checked
     * here.
     */
    public static native int ScanGetDataEx_jni(byte[] outParam,int timeOut);
    public static native int ScanCloseEx_jni();
    public static native int ScanBcr39BmpEx_jni(byte[] outParam, byte[] inParam);
    public static native int ScanBcr128BmpEx_jni(byte[] outParam, byte[] inParam);
    public static native int IccCmd_GetDataEx_jni(short tag, byte[] outParam, byte[] outParamLen);
    
    public static native int GetFileSizeEx_jni(byte[] fileName);
    public static native int ReNameFileEx_jni(byte[] src, byte[] dest);
    public static native int DelFileEx_jni(byte[] fileName);
    public static native int SetTLVEx_jni(short tag, byte[] dat, int dat_len);
    /**
     * offset and in_len are ints, so no write can start at or run past 2147483647 bytes.
     */
    public static native int WriteFileEx_jni(byte[] fileName, byte[] indat, int offset, int in_len);
    /**
     * start is the offset in the file; the length asked for travels apart from outparam, in
     * outparam_len.
     */
    public static native int ReadFileEx_jni(byte[] fileName, byte[] outparam, int start, byte[] outparam_len);                
    public static native int IccCmd_Select_jni(int slot, byte[] indat, int indat_len, byte[] outdat, byte[] outdat_len);
    public static native int SPadOpenEx_jni(int port,int baud);
    public static native int SPadStatusEx_jni(byte[] outparam, byte[] retlen);
    public static native int SPadCalEx_jni();
    public static native int SPadMakeSignEx_jni(byte[] signCode, int signCodeLen, byte[] dest, int timeOut);
    public static native int SaveWholeFileEx_jni(byte[] pathfilename, byte[] indat, int in_len);
    public static native int SPadCloseEx_jni();
    public static native int LedLightOffEx_jni(int index);
    public static native int LedLightOnEx_jni(int index);
    
    public static native int JBIGEncode_jni(byte[] src, int srcType, byte[] out, byte[] outLen);
    /**
     * width and height are arrays, because only an array lets the native side hand these values
     * back alongside the int result.
     */
    public static native int JBIGMemDecode_jni(byte[] src, int srcLen, byte[] out, byte[] outLen, byte[] width, byte[] height);

}
