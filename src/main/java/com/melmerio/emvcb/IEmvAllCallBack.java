/*
 * Combines 22 callback interfaces so one object can fill every slot of the IEmvAllCallBack
 * setEmvCallBack overload, excluding offline PIN entry.
 */
package com.melmerio.emvcb;

public interface IEmvAllCallBack
	extends IAccountTypeSelect,IAdviceProc,IAppConfirmBeforeSelect,ICardInQPSBinList,IDispCardNo,IGetAllAmt,
			IGetDateTime,IGetEccSignAndAmt,IGetHolderPwd,IGetIFDSerialNum,IGetUnknowTLV,IHandleAfterReadCardNo,
			IHandleBeforeGPO,IInputAmt,IIoCtrl,IReadAndHandleQPbocExData,IReferProc,ISpecifyQPSHandle,IUpdateQPbocExData,
			IVerifyCert,IVerifyPINOK,IWaitAppSelect {

}
