/*
 * Drives the extended contactless-card API in order: open, poll for a card, exchange one APDU,
 * wait for its removal, and close. The APDU step reuses the select command and echo check from
 * IcApiTest.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.struct.ApduResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PiccExApiTest {

	@Test
	public void contactlessCardThroughNativeIsFoundAndAnswersApdu() {
		assertEquals(0, PiccExApi.PiccOpenEx_Api());
		byte[] type = new byte[1];
		byte[] serial = new byte[4];
		// Polling with 0 fills type with one letter and serial with four UID bytes. Here it must
		// find a type A card with a fixed serial.
		assertEquals(0, PiccExApi.PiccCheckEx_Api(0, type, serial));
		assertEquals('A', type[0]);
		assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x44}, serial);

		ApduResp resp = new ApduResp();
		PiccExApi.PiccIsoCommandEx_Api(IcApiTest.select(), resp);
		IcApiTest.assertEchoed(resp);

		assertEquals(0, PiccExApi.PiccRemoveEx_Api());
		assertEquals(0, PiccExApi.PiccCloseEx_Api());
	}
}
