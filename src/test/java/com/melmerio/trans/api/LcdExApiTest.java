/*
 * Calls each LcdExApi screen and LED function once. Only the display-set and LED calls are
 * checked, for a status of 0; the others need only return without throwing.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LcdExApiTest {

	@Test
	public void screenAndLedCallsReachTheNativeLibrary() {
		LcdExApi.ScrClsEx_Api();
		LcdExApi.ScrClrLineEx_Api(0, 3);
		LcdExApi.ScrGrayEx_Api(2);
		LcdExApi.ScrBackLightEx_Api(30);
		LcdExApi.ScrFontSetEx_Api(16);
		LcdExApi.ScrDispEx_Api(1, 0, "Insert card", 0);
		LcdExApi.ScrFrameSetColorEx_Api(0, 1, 2);

		assertEquals(0, LcdExApi.ScrDispSetEx_Api(0, "logo.bmp", "Welcome"));
		assertEquals(0, LcdExApi.LedLightOnEx_Api(1));
		assertEquals(0, LcdExApi.LedLightOffEx_Api(1));
	}
}
