/*
 * Date-time handler; when none is registered, EmvCallBackImpl reads the system time instead.
 */
package com.melmerio.emvcb;

public interface IGetDateTime {
	public static final int EMVCBF_INDEX = 3;
	
	public  int onGetDateTime(byte[] dateTime) ;
}
