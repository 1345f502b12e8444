/*
 * Forwards contactless-card operations to the handler returned by
 * SdkApi.getInstance().getPiccHandler(), a remote call that can throw RemoteException. Each method
 * catches that exception, prints its stack trace and returns a preset default, so callers get a
 * result code instead of an exception. PiccIsoCommand_Api also copies an ApduSend into the SDK's
 * Apdu type and copies the answer back into an ApduResp.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class PiccApi {
	private static final String TAG = "PICCAPI";

	public static int PiccOpen_Api() {
		// Ret starts at 1, and only a remote call that completes overwrites it, so 1 is what a
		// caller gets when the call throws. Most methods here use the same default.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PiccClose_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

public static int PiccCheck_Api(int Mode, byte[] CardType, byte[] SerialNo) {
		// The fallback here is 255 instead of 1, so a RemoteException reaches the caller as 255.
		int Ret = 255;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccCheck_Api(Mode, CardType, SerialNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static void PiccIsoCommand_Api(ApduSend apduSend, ApduResp apduResp) {
		try {
			// The Apdu is built field by field inside the try, and DataIn is assigned as the same
			// array reference, not a copy.
			Apdu apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			// The response is read back from apdu's own fields after this call returns.
			SdkApi.getInstance().getPiccHandler().PiccIsoCommand_Api(apdu);
			// Arrays are assigned by reference, not copied, so apduResp shares dataOut with apdu.
			apduResp.readCardDataOk = apdu.readCardDataOk;
			apduResp.lenOut = apdu.lenOut;
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			// A failed exchange leaves no data, no status word and readCardDataOk 0.
			apduResp.readCardDataOk = 0;
			apduResp.lenOut = 0;
			apduResp.sWA = 0;
			apduResp.sWB = 0;
		}
	}

	public static int PiccRemove_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRemove_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1Authority_Api(int Type, int blkNo, byte[] Pwd) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1Authority_Api(Type, blkNo, Pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1ReadBlock_Api(int BlkNo, byte[] BlkValue) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1ReadBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1WriteBlock_Api(int BlkNo, byte[] BlkValue) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1WriteBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1IncreaseValue_Api(int blockNo, int value, int bkBlockNo) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1IncreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1DecreaseValue_Api(int blockNo, int value, int bkBlockNo) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().M1DecreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PiccHalt_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccHalt_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}


	public static int PiccRest_Api(int mode, byte[] responseBuffer) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRest_Api(mode, responseBuffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int SidCardCommand_Api(byte[] apduSend, int sendLen, byte[] apduRecv) {
		// Ret starts at 0 here, so a RemoteException returns 0 instead of the 1 that most other
		// wrappers use.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().SidCardCommand_Api(apduSend, sendLen, apduRecv);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int CommCardCommand_Api(byte[] cmdIn, int cmdLen, byte[] cmdResp) {
		// This method uses the same 0 fallback as SidCardCommand_Api.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().CommCardCommand_Api(cmdIn, cmdLen, cmdResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

}
