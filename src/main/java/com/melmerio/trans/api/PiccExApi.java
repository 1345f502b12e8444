/*
 * Offers the extended contactless operations by calling the matching JFun bridge methods directly,
 * with no error handling of its own. Only PiccIsoCommandEx_Api does more: it serializes the
 * request into bytes and decodes the reply.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class PiccExApi {
	public static int PiccOpenEx_Api() {
		return JFun.PiccOpenEx_jni();
	}

	public static int PiccCloseEx_Api() {
		return JFun.PiccCloseEx_jni();
	}

	public static int PiccCheckEx_Api(int mode, byte[] CardType, byte[] SerialNo) {
		return JFun.PiccCheckEx_jni(mode, CardType, SerialNo);
	}

	public static int PiccRemoveEx_Api() {
		return JFun.PiccRemoveEx_jni();
	}

	public static int PiccQPBOCSaleEx_Api(int nSaleAmt, byte[] pBackData) {
		return JFun.PiccQPBOCSaleEx_jni(nSaleAmt, pBackData);
	}

	public static int PiccQPBOCBalanceEx_Api(byte[] pnBalance) {
		return JFun.PiccQPBOCBalanceEx_jni(pnBalance);
	}

	public static int PiccQPBOCDetailEx_Api(byte[] pBackData) {
		return JFun.PiccQPBOCDetailEx_jni(pBackData);
	}

	public static void PiccIsoCommandEx_Api(ApduSend apduSend, ApduResp apduResp) {
		// The reply buffer is sized by apduResp.size() and starts zeroed. toBean decodes it after
		// the native call no matter what that call did.
		byte[] temp = new byte[apduResp.size()];
		JFun.PiccIsoCommandEx_jni(apduSend.toBytes(), temp);
		apduResp.toBean(temp);
	}
}
