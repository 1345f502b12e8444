/*
 * Groups the five handlers that the IEmvSimpleCallBack overload of setEmvCallBack installs
 * together.
 */
package com.melmerio.emvcb;

public interface IEmvSimpleCallBack extends IDispCardNo,IInputAmt,IGetHolderPwd,IVerifyCert,IWaitAppSelect {

}
