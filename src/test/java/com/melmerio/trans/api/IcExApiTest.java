/*
 * Repeats IcApiTest's contact-card sequence through the IcExApi calls and expects the same 9-byte
 * ATR starting with 0x3B. The SELECT it sends is built, and the echoed reply checked, with
 * IcApiTest's helpers.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.struct.ApduResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IcExApiTest {

	@Test
	public void contactCardThroughNativeIsResetAndAnswersApdu() {
		assertEquals(0, IcExApi.IccDetectEx_Api(0x02));
		byte[] atr = new byte[40];
		byte[] atrLen = new byte[4];
		assertEquals(0, IcExApi.IccInitEx_Api(0x02, 0x01, atr, atrLen));
		assertEquals(9, atrLen[0]);
		assertEquals(0x3B, atr[0]);

		ApduResp resp = new ApduResp();
		IcExApi.IccIsoCommandEx_Api(0x02, IcApiTest.select(), resp);
		IcApiTest.assertEchoed(resp);
		IcExApi.IccPowerOffEx_Api(0x02);
	}
}
