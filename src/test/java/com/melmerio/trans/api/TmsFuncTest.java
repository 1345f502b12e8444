/*
 * GetAppVerForTMS_Api writes a 32-byte version field. It holds 14 version digits, then 18 spaces,
 * with a zero byte at index 32.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmsFuncTest {

	@Test
	public void appVersionIsPaddedTo32Bytes() {
		byte[] ver = new byte[40];
		assertEquals(0, TmsFunc.GetAppVerForTMS_Api(ver));
		assertEquals("00001001000000" + "                  ", new String(ver, 0, 32));
		assertEquals(0, ver[32]);
	}
}
