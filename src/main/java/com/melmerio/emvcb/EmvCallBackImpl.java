/*
 * Routes callbacks from an EMV transaction flow to handlers supplied by the application, held in
 * static fields so every registration is shared process-wide. Handlers are installed one at a time
 * through setters or in groups through the two setEmvCallBack overloads, and emvClear removes
 * them, so registration must come before the matching CEmv* call. Each CEmv* method forwards its
 * arguments to its handler and returns that handler's result. With an empty slot most methods log
 * and return -55, the void ones do nothing, and a few fall back to local behaviour.
 */
package com.melmerio.emvcb;

import com.melmerio.trans.api.MathsApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

public class EmvCallBackImpl {

	/**
	 * Each slot holds one handler or null; a null slot makes the matching CEmv* method take its
	 * fallback branch instead of forwarding.
	 */
	private static IWaitAppSelect pcbfWaitAppSel = null;
	private static IGetUnknowTLV pcbfGetUnknowTLV = null;
	private static IGetDateTime pcbfGetDateTime = null;
	private static IIoCtrl pcbfIoCtrl = null;
	private static IInputAmt pcbfInputAmt = null;
	private static IAdviceProc pcbfAdviceProc = null;
	private static IVerifyCert pcbfVerifyCert = null;
	private static IVerifyPINOK pcbfVerifyPINOK = null;
	private static IGetHolderPwd pcbfGetHolderPwd = null;
	/**
	 * Filled only through its own setter: neither setEmvCallBack overload nor emvClear assigns
	 * this slot, so a value set here survives both.
	 */
	private static IGetOfflineHolderPwd pcbfGetOfflineHolderPwd = null;
	private static IReferProc pcbfReferProc = null;
	private static IGetAllAmt pcbfGetAllAmt = null;
	private static IDispCardNo pcbfDispCardNo = null;
	private static IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect = null;
	private static IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData  = null;
 	private static IUpdateQPbocExData pcbfUpdateQPbocExData = null;
 	private static IAccountTypeSelect pcbfAccountTypeSelect = null;
 	private static IGetIFDSerialNum pcbfGetIFDSerialNum = null;
 	private static IGetEccSignAndAmt pcbfGetEccSignAndAmt = null;
 	private static IHandleBeforeGPO pcbfHandleBeforeGPO = null;
	private static ICardInQPSBinList pcbfCardInQPSBinList = null;
	private static ISpecifyQPSHandle pcbfSpecifyQPSHandle = null;
	private static IHandleAfterReadCardNo pcbfHandleAfterReadCardNo = null;
	
	/**
	 * Each setter replaces only its own slot and leaves the others as they are, so it can override
	 * a single handler after a bulk setEmvCallBack.
	 */
	public static IWaitAppSelect getPcbfWaitAppSel() {
		return pcbfWaitAppSel;
	}
	public static void setPcbfWaitAppSel(IWaitAppSelect pcbfWaitAppSel) {
		EmvCallBackImpl.pcbfWaitAppSel = pcbfWaitAppSel;
	}
	public static IGetUnknowTLV getPcbfGetUnknowTLV() {
		return pcbfGetUnknowTLV;
	}
	public static void setPcbfGetUnknowTLV(IGetUnknowTLV pcbfGetUnknowTLV) {
		EmvCallBackImpl.pcbfGetUnknowTLV = pcbfGetUnknowTLV;
	}
	public static IGetDateTime getPcbfGetDateTime() {
		return pcbfGetDateTime;
	}
	public static void setPcbfGetDateTime(IGetDateTime pcbfGetDateTime) {
		EmvCallBackImpl.pcbfGetDateTime = pcbfGetDateTime;
	}
	public static IIoCtrl getPcbfIoCtrl() {
		return pcbfIoCtrl;
	}
	public static void setPcbfIoCtrl(IIoCtrl pcbfIoCtrl) {
		EmvCallBackImpl.pcbfIoCtrl = pcbfIoCtrl;
	}
	public static IInputAmt getPcbfInputAmt() {
		return pcbfInputAmt;
	}
	public static void setPcbfInputAmt(IInputAmt pcbfInputAmt) {
		EmvCallBackImpl.pcbfInputAmt = pcbfInputAmt;
	}
	public static IAdviceProc getPcbfAdviceProc() {
		return pcbfAdviceProc;
	}
	public static void setPcbfAdviceProc(IAdviceProc pcbfAdviceProc) {
		EmvCallBackImpl.pcbfAdviceProc = pcbfAdviceProc;
	}
	public static IVerifyCert getPcbfVerifyCert() {
		return pcbfVerifyCert;
	}
	public static void setPcbfVerifyCert(IVerifyCert pcbfVerifyCert) {
		EmvCallBackImpl.pcbfVerifyCert = pcbfVerifyCert;
	}
	public static IVerifyPINOK getPcbfVerifyPINOK() {
		return pcbfVerifyPINOK;
	}
	public static void setPcbfVerifyPINOK(IVerifyPINOK pcbfVerifyPINOK) {
		EmvCallBackImpl.pcbfVerifyPINOK = pcbfVerifyPINOK;
	}
	
	public static IGetHolderPwd getPcbfGetHolderPwd() {
		return pcbfGetHolderPwd;
	}
	public static void setPcbfGetHolderPwd(IGetHolderPwd pcbfGetHolderPwd) {
		EmvCallBackImpl.pcbfGetHolderPwd = pcbfGetHolderPwd;
	}
	public static IGetOfflineHolderPwd getPcbfGetOfflineHolderPwd() {
		return pcbfGetOfflineHolderPwd;
	}
	public static void setPcbfGetOfflineHolderPwd(IGetOfflineHolderPwd pcbfGetOfflineHolderPwd) {
		EmvCallBackImpl.pcbfGetOfflineHolderPwd = pcbfGetOfflineHolderPwd;
	}
	public static IReferProc getPcbfReferProc() {
		return pcbfReferProc;
	}
	public static void setPcbfReferProc(IReferProc pcbfReferProc) {
		EmvCallBackImpl.pcbfReferProc = pcbfReferProc;
	}
	public static IGetAllAmt getPcbfGetAllAmt() {
		return pcbfGetAllAmt;
	}
	public static void setPcbfGetAllAmt(IGetAllAmt pcbfGetAllAmt) {
		EmvCallBackImpl.pcbfGetAllAmt = pcbfGetAllAmt;
	}
	public static IDispCardNo getPcbfDispCardNo() {
		return pcbfDispCardNo;
	}
	public static void setPcbfDispCardNo(IDispCardNo pcbfDispCardNo) {
		EmvCallBackImpl.pcbfDispCardNo = pcbfDispCardNo;
	}
	public static IAppConfirmBeforeSelect getPcbfAppConfirmBeforeSelect() {
		return pcbfAppConfirmBeforeSelect;
	}
	public static void setPcbfAppConfirmBeforeSelect(IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect) {
		EmvCallBackImpl.pcbfAppConfirmBeforeSelect = pcbfAppConfirmBeforeSelect;
	}
	public static IReadAndHandleQPbocExData getPcbfReadAndHandleQPbocExData() {
		return pcbfReadAndHandleQPbocExData;
	}
	public static void setPcbfReadAndHandleQPbocExData(IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData) {
		EmvCallBackImpl.pcbfReadAndHandleQPbocExData = pcbfReadAndHandleQPbocExData;
	}
	public static IUpdateQPbocExData getPcbfUpdateQPbocExData() {
		return pcbfUpdateQPbocExData;
	}
	public static void setPcbfUpdateQPbocExData(IUpdateQPbocExData pcbfUpdateQPbocExData) {
		EmvCallBackImpl.pcbfUpdateQPbocExData = pcbfUpdateQPbocExData;
	}
	public static IAccountTypeSelect getPcbfAccountTypeSelect() {
		return pcbfAccountTypeSelect;
	}
	public static void setPcbfAccountTypeSelect(IAccountTypeSelect pcbfAccountTypeSelect) {
		EmvCallBackImpl.pcbfAccountTypeSelect = pcbfAccountTypeSelect;
	}
	public static IGetIFDSerialNum getPcbfGetIFDSerialNum() {
		return pcbfGetIFDSerialNum;
	}
	public static void setPcbfGetIFDSerialNum(IGetIFDSerialNum pcbfGetIFDSerialNum) {
		EmvCallBackImpl.pcbfGetIFDSerialNum = pcbfGetIFDSerialNum;
	}
	public static IGetEccSignAndAmt getPcbfGetEccSignAndAmt() {
		return pcbfGetEccSignAndAmt;
	}
	public static void setPcbfGetEccSignAndAmt(IGetEccSignAndAmt pcbfGetEccSignAndAmt) {
		EmvCallBackImpl.pcbfGetEccSignAndAmt = pcbfGetEccSignAndAmt;
	}
	public static IHandleBeforeGPO getPcbfHandleBeforeGPO() {
		return pcbfHandleBeforeGPO;
	}
	public static void setPcbfHandleBeforeGPO(IHandleBeforeGPO pcbfHandleBeforeGPO) {
		EmvCallBackImpl.pcbfHandleBeforeGPO = pcbfHandleBeforeGPO;
	}
	public static ICardInQPSBinList getPcbfCardInQPSBinList() {
		return pcbfCardInQPSBinList;
	}
	public static void setPcbfCardInQPSBinList(ICardInQPSBinList pcbfCardInQPSBinList) {
		EmvCallBackImpl.pcbfCardInQPSBinList = pcbfCardInQPSBinList;
	}
	public static ISpecifyQPSHandle getPcbfSpecifyQPSHandle() {
		return pcbfSpecifyQPSHandle;
	}
	public static void setPcbfSpecifyQPSHandle(ISpecifyQPSHandle pcbfSpecifyQPSHandle) {
		EmvCallBackImpl.pcbfSpecifyQPSHandle = pcbfSpecifyQPSHandle;
	}
	public static IHandleAfterReadCardNo getPcbfHandleAfterReadCardNo() {
		return pcbfHandleAfterReadCardNo;
	}
	public static void setPcbfHandleAfterReadCardNo(IHandleAfterReadCardNo pcbfHandleAfterReadCardNo) {
		EmvCallBackImpl.pcbfHandleAfterReadCardNo = pcbfHandleAfterReadCardNo;
	}
	/**
	 * Fills five slots (card number display, amount input, PIN entry, certificate check, app
	 * selection) with one object; every other slot keeps whatever it held before.
	 */
	public static void setEmvCallBack(IEmvSimpleCallBack emvsimplecall) {
		pcbfDispCardNo = emvsimplecall;
		pcbfInputAmt = emvsimplecall;
		pcbfGetHolderPwd = emvsimplecall;
		pcbfVerifyCert = emvsimplecall;
		pcbfWaitAppSel = emvsimplecall;
	}
	/**
	 * Fills the 22 slots of IEmvAllCallBack with one object, overwriting earlier registrations in
	 * those slots; the offline PIN slot is left unchanged.
	 */
	public static void setEmvCallBack(IEmvAllCallBack emvallcallback) {
		pcbfAccountTypeSelect		    = emvallcallback;
		pcbfAdviceProc 					= emvallcallback;
		pcbfAppConfirmBeforeSelect 		= emvallcallback;
		pcbfCardInQPSBinList			= emvallcallback;
		pcbfDispCardNo					= emvallcallback;
		pcbfGetAllAmt					= emvallcallback;
		pcbfGetDateTime 				= emvallcallback;
		pcbfGetEccSignAndAmt			= emvallcallback;
		pcbfGetHolderPwd				= emvallcallback;
		pcbfGetIFDSerialNum				= emvallcallback;
		pcbfGetUnknowTLV				= emvallcallback;
		pcbfHandleAfterReadCardNo 		= emvallcallback;
		pcbfHandleBeforeGPO				= emvallcallback;
		pcbfInputAmt 					= emvallcallback;
		pcbfIoCtrl 						= emvallcallback;
		pcbfReadAndHandleQPbocExData 	= emvallcallback;
		pcbfReferProc 					= emvallcallback;
		pcbfSpecifyQPSHandle 			= emvallcallback;
		pcbfUpdateQPbocExData 			= emvallcallback;
		pcbfVerifyCert 					= emvallcallback;
		pcbfVerifyPINOK 				= emvallcallback;
		pcbfWaitAppSel 					= emvallcallback;
	}
	/**
	 * Resets the same 22 slots that the IEmvAllCallBack overload fills; pcbfGetOfflineHolderPwd
	 * and the offlinePin buffer are left as they are.
	 */
	public static void emvClear() {
		pcbfAccountTypeSelect		    	= null;
		pcbfAdviceProc 					 	= null;
		pcbfAppConfirmBeforeSelect 		 	= null;
		pcbfCardInQPSBinList			 	= null;
		pcbfDispCardNo					 	= null;
		pcbfGetAllAmt					 	= null;
		pcbfGetDateTime 				 	= null;
		pcbfGetEccSignAndAmt				= null;
		pcbfGetHolderPwd				 	= null;
		pcbfGetIFDSerialNum				 	= null;
		pcbfGetUnknowTLV				 	= null;
		pcbfHandleAfterReadCardNo 		 	= null;
		pcbfHandleBeforeGPO				 	= null;
		pcbfInputAmt 					 	= null;
		pcbfIoCtrl 						 	= null;
		pcbfReadAndHandleQPbocExData 	 	= null;
		pcbfReferProc			 		 	= null;
		pcbfSpecifyQPSHandle 			 	= null;
		pcbfUpdateQPbocExData 			 	= null;
		pcbfVerifyCert 					 	= null;
		pcbfVerifyPINOK 				 	= null;
		pcbfWaitAppSel 					 	= null;
	}
	
	/**
	 * Typical forwarding shape: result starts at -55 and is replaced only when a handler is
	 * registered, so with no handler the caller gets -55 and a log line.
	 */
	public static int CEmvWaitAppSel(int TryCnt,byte[] AppNameBuf,int AppNum){
		int result = -55;
		if(null!=pcbfWaitAppSel){
			result =  pcbfWaitAppSel.onWaitAppSel(TryCnt, AppNameBuf, AppNum);
    	}else{
    		Log.writeLog("CEmvWaitAppSel -55");
    	}
		return result;
	}
	/**
	 * The fallback needs no handler: ret stays 0 on the tag it knows and becomes -1 for every
	 * other tag.
	 */
	public static int CEmvGetUnknowTLV(int Tag,byte[] dat,int len){
		int ret =0;
		if(null!=pcbfGetUnknowTLV){
			ret=pcbfGetUnknowTLV.onGetUnknowTLV(Tag, dat, len);
		}else{
			switch(Tag)
			{
				// Writes one fixed byte into dat[0] and ignores len, so dat must hold at least one
				// byte.
				case 0x9F53:
					dat[0]=(byte) 0x52;
					break;
				default:
					ret=-1;
					break;
			}
		}
		return ret;
	}
	
	/**
	 * Without a handler the result is always 0, whatever SystemApi.GetSysTime_Api writes.
	 */
	public static int CEmvGetDateTime(byte[] Datetime){
		int ret = 0;
		if(null!=pcbfGetDateTime){
			ret = pcbfGetDateTime.onGetDateTime(Datetime);
		}else{
			// The system time is read into a 10-byte scratch buffer; the first byte is skipped and
			// the next 6 are copied, so Datetime must have room for 6 bytes.
			byte[] DataTimeTemp = new byte[10];
			SystemApi.GetSysTime_Api(DataTimeTemp);
			ByteUtils.memcpy(Datetime, ByteUtils.subBytes(DataTimeTemp, 1), 6);
		}
		return ret;
	}
	
	/**
	 * No return value and no fallback: with no handler the call does nothing.
	 */
	public static void CEmvIoCtrl(int Name,byte[] buf){
		if(null!=pcbfIoCtrl){
			pcbfIoCtrl.onIoCtrl(Name, buf);
		}
	}
	
	public static int CEmvInputAmt(byte[] AuthAmt,byte[] CashBackAmt){
		int result = -55;
		if(null!=pcbfInputAmt){
			result =  pcbfInputAmt.onInputAmt(AuthAmt, CashBackAmt);
    	}else{
    		Log.writeLog("CEmvInputAmt -55");
    	}
		return result;
	}
	
	public static int CEmvVerifyCert(){
		int result = -55;
		if(null!=pcbfVerifyCert){
			result = pcbfVerifyCert.onVerifyCert();
		}else{
			Log.writeLog("CEmvVerifyCert -55");
		}
		return result;
	}
	
	
	public static void CEmvVerifyPINOK(){
		if(null!=pcbfVerifyPINOK){
			pcbfVerifyPINOK.onVerifyPINOK();
		}
	}
	
	
	/**
	 * Holds the offline PIN between setOfflinePin and CEmvGetHolderPwd; only the first 12 of its
	 * 16 bytes are ever filled or read out.
	 */
	private static byte offlinePin[] = new byte[16];
	
	/**
	 * The offline handler has priority: when it is registered and pszPlainPin is non-null,
	 * pcbfGetHolderPwd is never consulted.
	 */
	public static int CEmvGetHolderPwd(int iTryFlag,int iRemainCnt,byte[] pszPlainPin){
		int result = -55;
		if((null!=pszPlainPin)&&(null!=pcbfGetOfflineHolderPwd)){
			// The handler's return value becomes the result, but the PIN digits come from
			// offlinePin, not from the handler's arguments.
			result = pcbfGetOfflineHolderPwd.onGetOfflineHolderPwd(iTryFlag, iRemainCnt);
			// Copies 12 bytes from offlinePin into pszPlainPin, which must therefore hold at least
			// 12 bytes.
			ByteUtils.memcpy(pszPlainPin, 0, offlinePin, 0, 12);
			// Zeroing comes after the copy, so the buffer is empty again before the next PIN
			// request; doing it first would hand back zeros.
			ByteUtils.memset(offlinePin, (byte)0, offlinePin.length);
		}else if(null!=pcbfGetHolderPwd){
			result =  pcbfGetHolderPwd.onGetHolderPwd(iTryFlag, iRemainCnt, pszPlainPin);
    	}else{
    		Log.writeLog("CEmvGetHolderPwd -55");
    	}
		return result;
	}
	
	
	public static int CEmvReferProc(){
		int result =  -55;
		if(null!=pcbfReferProc){
			result =  pcbfReferProc.onReferProc();
		}else{
			Log.writeLog("CEmvReferProc -55");
		}
		return result;
	}
	/**
	 * void method, so the caller only sees what gets written into bcdTotalAmt.
	 */
	public static void CEmvGetAllAmt(byte[]PANData,int PANDataLen,byte[] AuthAmt,byte[]  bcdTotalAmt) 
	{
		if(null!=pcbfGetAllAmt){
			pcbfGetAllAmt.onGetAllAmt(PANData, PANDataLen, AuthAmt, bcdTotalAmt);
		}else if(bcdTotalAmt!=null){
			ByteUtils.memcpy(bcdTotalAmt, AuthAmt);
		}
	}
	
	public static int CEmvDispCardNo(){
		int result =  -55;
		if(null!=pcbfDispCardNo){
			result =  pcbfDispCardNo.onDispCardNo();
		}else{
			Log.writeLog("CEmvDispCardNo -55");
		}
		return result;
	}
	public static int CEmvAppConfirmBeforeSelect(byte[] Aid, int aidLen) 
	{
		int result = -55;
		if(null!=pcbfAppConfirmBeforeSelect){
			result =  pcbfAppConfirmBeforeSelect.onAppConfirmBeforeSelect(Aid, aidLen);
    	}else{
    		Log.writeLog("CEmvAppConfirmBeforeSelect -55");
    	}
		return result;
	}
	
	
	public static int CEmvReadAndHandleQPbocExData(byte[] amt,byte[] qpbocExType){
		int result = -55;
        if(null!=pcbfReadAndHandleQPbocExData){
        	result = pcbfReadAndHandleQPbocExData.onReadAndHandleQPbocExData(amt, qpbocExType);
        }else{
        	Log.writeLog("CEmvReadAndHandleQPbocExData -55");
        }
        return result;
	}
	public static int CEmvAccountTypeSelect(byte[][] accTypeNameList,int num,byte[] selItemNo) 
	{
		int  result = -55;
		if(null!=pcbfAccountTypeSelect){
			result = pcbfAccountTypeSelect.onAccountTypeSelect(accTypeNameList, num, selItemNo);
		}else{
			Log.writeLog("CEmvAccountTypeSelect -55");
		}
		return result;
	}
	
	
	/**
	 * Returns 1 when Sn is null or the PIN pad read fails, and 0 after copying 8 serial bytes into
	 * Sn.
	 */
	public static int CEmvReadSN(byte[] Sn){
		int ret=1;
		byte[] SnBuf	=new byte[50];
		if(null != Sn){
			if(0==PedApi.PEDReadPinPadSn_Api(SnBuf)){
				// MathsApi.AscToLong_Api converts the first 2 bytes of SnBuf into the serial
				// length Len; the serial bytes follow that 2-byte prefix.
				int Len=(int) MathsApi.AscToLong_Api(SnBuf,2);
				// Takes the last 8 bytes of the serial: for Len = 12 the copy starts at offset 12
				// + 2 - 8 = 6 and covers bytes 6 to 13; a Len below 6 would give a negative start.
				ByteUtils.memcpy(Sn, 0, SnBuf, Len+2-8, 8);
				ret=0;
			}
		}
		return ret;
	}
	public static void CEmvAdviceProc(){
		if(null!=pcbfAdviceProc){
			pcbfAdviceProc.onAdviceProc();
		}
	}
	
 	public static int CEmvUpdateQPbocExData(){
 		int result = -55;
 		if (null != pcbfUpdateQPbocExData) {
 			result = pcbfUpdateQPbocExData.onUpdateQPbocExData();
 		} else {
 			Log.writeLog("CEmvUpdateQPbocExData -55");
 		}
 		return result;
 	}
 	public static int CEmvGetIFDSerialNum(byte[] ifdSN) {
 		int result = 0;
 		if (null != pcbfGetIFDSerialNum) {
 			result =  pcbfGetIFDSerialNum.onGetIFDSerialNum(ifdSN);
 		} else {
 			// With no handler, the PIN pad serial read by CEmvReadSN is used, and its 0/1 status
 			// becomes the result.
 			result = CEmvReadSN(ifdSN);
 		}
 		return result;
 	}
 	
 	public static int CEmvGetEccSignAndAmt(byte[] eccSign,byte[] tradeAmt,byte[] eccTradeLimit){
 		int result = -55;
 		if(null!=pcbfGetEccSignAndAmt){
 			result = pcbfGetEccSignAndAmt.onGetEccSignAndAmt(eccSign, tradeAmt, eccTradeLimit);
 		}else {
 			Log.writeLog("CEmvGetEccSignAndAmt -55");
 		}
 		return result;
 	}
 	
 	public static int CEmvHandleBeforeGPO(){
 		int result = -55;
		if (null != pcbfHandleBeforeGPO) {
			result = pcbfHandleBeforeGPO.onHandleBeforeGPO();
		} else {
			Log.writeLog("CEmvHandleBeforeGPO -55");
		}
		return result;
	}

 	public static int CEmvCardInQPSBinList(byte stageForQPS) {
 		int result = -55;
 		if (null != pcbfCardInQPSBinList) {
 			result = pcbfCardInQPSBinList.onCardInQPSBinList(stageForQPS);
 		} else {
 			Log.writeLog("CEmvCardInQPSBinList -55");
 		}
 		return result;
 	}
 	
 	public static int CEmvSpecifyQPSHandle(){
 		int result = -55;
		if (null != pcbfSpecifyQPSHandle) {
			result = pcbfSpecifyQPSHandle.onSpecifyQPSHandle();
		} else {
			Log.writeLog("CEmvSpecifyQPSHandle -55");
		}
		return result;
	}
 	
 	public static int CEmvHandleAfterReadCardNo(String cardNo){
 		int result = -55;
 		if(null!=pcbfHandleAfterReadCardNo){
 			result = pcbfHandleAfterReadCardNo.onHandleAfterReadCardNo(cardNo);
 		}else{
 			Log.writeLog("CEmvHandleAfterReadCardNo -55");
 		}
		return result;
 	}

	/**
	 * Stores the PIN that the offline branch of CEmvGetHolderPwd copies out, so it must be called
	 * before that branch runs.
	 */
	public static void setOfflinePin(byte[] pinCode) {
		if(pinCode == null){
			// A null pinCode clears only the first byte; any later bytes from an earlier PIN stay
			// in the buffer.
			offlinePin[0] = 0;
		}else{
			// The length comes from ByteUtils.strlen and is capped at 12: a 4-byte PIN stores 4
			// bytes, a 15-byte one only its first 12.
			int len = ByteUtils.strlen(pinCode);
			if(len > 12){
				len = 12;
			}
			// Zeroing the whole buffer before the copy leaves zeros after a short PIN instead of
			// leftovers from a longer earlier one.
			ByteUtils.memset(offlinePin, (byte)0, offlinePin.length);
			ByteUtils.memcpy(offlinePin, 0, pinCode, 0, len);
		}
	}
}
