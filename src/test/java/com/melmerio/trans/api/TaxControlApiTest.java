/*
 * Opens the tax-control module, sends four bytes and closes. Under the test setup, the same four
 * bytes must come back in the answer buffer.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaxControlApiTest {

	@Test
	public void moduleOpensAnswersAndCloses() {
		assertEquals(0, TaxControlApi.TaxControlOpendev_Api());
		byte[] answer = new byte[4];
		assertEquals(0, TaxControlApi.TaxControlSenddev_Api(new byte[]{1, 2, 3, 4}, answer));
		assertArrayEquals(new byte[]{1, 2, 3, 4}, answer);
		assertEquals(0, TaxControlApi.TaxControlClosedev_Api());
	}
}
