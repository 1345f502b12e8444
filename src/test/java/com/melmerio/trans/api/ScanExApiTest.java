/*
 * Runs the extended scanner API through its native layer in order. It opens the scanner, sets type
 * 1, reads a code with 3000 as the timeout, passes that code and a bmp file name to
 * ScanBcr128BmpEx_Api, and closes. Every step but setting the type must return 0.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanExApiTest {

	@Test
	public void scannerThroughNativeOpensScansAndCloses() {
		assertEquals(0, ScanExApi.ScanOpenEx_Api());
		ScanExApi.ScanSetTypeEx_Api(1);
		byte[] code = new byte[64];
		assertEquals(0, ScanExApi.ScanGetDataEx_Api(code, 3000));
		assertEquals("6901234567892", new String(code, 0, 13));
		assertEquals(0, ScanExApi.ScanBcr128BmpEx_Api("bar.bmp", "6901234567892"));
		assertEquals(0, ScanExApi.ScanCloseEx_Api());
	}
}
