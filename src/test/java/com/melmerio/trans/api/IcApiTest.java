/*
 * Runs a contact card in slot 0x02 through IcApi: detect, reset with its ATR, one SELECT exchange
 * and power-off. The two static helpers build that SELECT and check the echoed reply, and
 * IcExApiTest and PiccApiTest reuse them, so all three card paths are held to the same exchange.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IcApiTest {

	/** A SELECT with five data bytes, as a caller builds it. */
	static ApduSend select() {
		ApduSend send = new ApduSend();
		// CLA, INS, P1 and P2 of an ISO 7816 SELECT by name.
		send.Command = new byte[]{0x00, (byte) 0xA4, 0x04, 0x00};
		send.Lc = 5;
		System.arraycopy("1PAY.".getBytes(), 0, send.DataIn, 0, 5);
		// An Le of 256 allows a reply of up to 256 data bytes.
		send.Le = 256;
		return send;
	}

	/** The card's answer to select(): its data back and status 90 00. */
	static void assertEchoed(ApduResp resp) {
		// lenOut must count only the five data bytes, because the two status bytes arrive
		// separately in sWA and sWB.
		assertEquals(5, resp.lenOut);
		assertArrayEquals("1PAY.".getBytes(), Arrays.copyOf(resp.dataOut, 5));
		assertEquals((byte) 0x90, resp.sWA);
		assertEquals(0x00, resp.sWB);
	}

	@Test
	public void contactCardIsDetectedResetAndAnswersApdu() {
		assertEquals(0, IcApi.IccDetect_Api(0x02));
		byte[] atr = new byte[40];
		byte[] atrLen = new byte[4];
		assertEquals(0, IcApi.IccInit_Api(0x02, 0x01, atr, atrLen));
		// The ATR length comes back in the first byte of atrLen, and the ATR must be 9 bytes
		// starting with 0x3B.
		assertEquals(9, atrLen[0]);
		assertEquals(0x3B, atr[0]);

		ApduResp resp = new ApduResp();
		IcApi.IccIsoCommand_Api(0x02, select(), resp);
		assertEchoed(resp);

		// After the exchange the card type must be reported as CPUCARD.
		assertEquals(IcApi.CPUCARD, IcApi.IccGetCardType_Api());
		IcApi.IccPowerOff_Api(0x02);
	}
}
