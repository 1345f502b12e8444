/*
 * Runs the extended sign-pad API through its native layer. It opens with 1 and 115200, reads a
 * status string whose length comes back in infoLen[0], has the pad make a signature from an
 * eight-character string into dest, calibrates, and closes.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignPadExApiTest {

	@Test
	public void signPadThroughNativeReportsItsStatusAndMakesTheSignature() {
		assertEquals(0, SignPadExApi.SPadOpenEx_Api(1, 115200));
		byte[] info = new byte[32];
		byte[] infoLen = new byte[4];
		assertEquals(0, SignPadExApi.SPadStatusEx_Api(info, infoLen));
		assertEquals("SIGNPAD", new String(info, 0, infoLen[0]));
		byte[] dest = new byte[32];
		assertEquals(0, SignPadExApi.SPadMakeSignEx_Api("20261217", 8, dest, 30));
		// The eight bytes given come back in dest, followed by a zero byte.
		assertEquals("20261217", new String(dest, 0, 8));
		assertEquals(0, dest[8]);
		assertEquals(0, SignPadExApi.SPadCalEx_Api());
		assertEquals(0, SignPadExApi.SPadCloseEx_Api());
	}
}
