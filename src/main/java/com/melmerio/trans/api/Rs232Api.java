package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * @Description: RS232 API
 */
public class Rs232Api {
	
	private static final String TAG = "rs232api";

	/**
	 * All methods are static, so an instance is not needed to use them.
	 */
	public Rs232Api(){
	}
	
	
	/**
	 * 
	 * Function: open port
	 * @param comport
	 *            port
	 * @return -1 if the remote call failed
	 */
	public static int PortOpen_Api(int comport) {
		// A RemoteException is printed and not rethrown. Every method in this class reports it
		// only through the -1 return.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortOpen_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	};

	
	/**
	 * Function: close port
	 * @param comport
	 *            port
	 * @return -1 if the remote call failed
	 */
	public static int PortClose_Api(int comport) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortClose_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	};

	/**
	 * Function: reset port
	 * @param comport
	 *            port
	 * @return -1 if the remote call failed
	 */
	public static int PortReset_Api(int comport) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortReset_Api(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: set port baud rate
	 * @param comport
	 *            port
	 * @param baudrate
	 *            Baudrate
	 * @param nBit
	 *            Databit
	 * @param nEvent
	 *            Parity
	 * @param nStop
	 *            Stopbit
	 * @return -1 if the remote call failed
	 */
	public static int PortSetBaud_Api(int comport, int baudrate, int nBit, int nEvent,
			int nStop) {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance()
			.getRs232Handler()
			.PortSetBaud_Api(comport, baudrate, nBit, nEvent, nStop);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function:send data to port
	 * @param comport Port
	 * @param sendBuf Send data buffer
	 * @param sendBytes Send data length
	 * @return -1 if the remote call failed
	 */
	public static int PortSends_Api(int comport, byte[] sendBuf, int sendBytes) {
		// sendBytes is passed through unchecked. Keeping it within sendBuf.length is the caller's
		// job.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortSends_Api(comport, sendBuf, sendBytes);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}


	/**
	 * Function: receive data from port
	 * @param comport Port
	 * @param recvBuf Receive buffer
	 * @param expectBytes Expectation receiving data length
	 * @param timeOut Time out, unit is millisecond
	 * @return -1 if the remote call failed
	 */
	public static int PortRecv_Api(int comport, byte[] recvBuf, int expectBytes, int timeOut) {
		// expectBytes is not checked against recvBuf.length here. timeOut is in milliseconds.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortRecv_Api(comport, recvBuf, expectBytes, timeOut);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Function: check if port has data need to deal with
	 * @param comport Port
	 * @return -1 if the remote call failed
	 */
	public static int PortIsEmpty(int comport) {
		// Any value other than -1 comes from the remote handler unchanged.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getRs232Handler().PortIsEmpty(comport);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}



}
