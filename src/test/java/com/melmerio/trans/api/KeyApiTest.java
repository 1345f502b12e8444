/*
 * Checks KeyApi's waits against keys posted from another thread. Each wait returns the first key
 * it accepts, GetKey_Api hands out a key set directly once and then 0, and a wait that gets no key
 * it accepts returns -2.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyApiTest {

	/** Posts the keys one by one, 150 ms apart, after the wait has begun (it flushes first). */
	static void postLater(final int... keys) {
		// Each key is posted 300 ms after the previous one, the first 300 ms after the thread
		// starts.
		new Thread(() -> {
			for (int key : keys) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					return;
				}
				KeyApi.SetKey_Api(key);
			}
		}).start();
	}

	@Test
	public void waitsReturnThePostedKey() {
		// WaitKey_Api must pass over 5 and return 125; WaitEnterAndEscKey_Api likewise skips 49
		// for 123, while WaitAnyKey_Api takes 49.
		postLater(5, 125);
		assertEquals(125, KeyApi.WaitKey_Api(5));

		postLater(49, 123);
		assertEquals(123, KeyApi.WaitEnterAndEscKey_Api(5));

		postLater(49);
		assertEquals(49, KeyApi.WaitAnyKey_Api(5));

		KeyApi.SetKey_Api(7);
		// A key set directly is read once, and the next read returns 0.
		assertEquals(7, KeyApi.GetKey_Api());
		assertEquals(0, KeyApi.GetKey_Api());
	}

	@Test
	public void waitsTimeOutWithMinusTwo() {
		long start = System.currentTimeMillis();
		assertEquals(-2, KeyApi.WaitKey_Api(1));
		// Key 49 arrives during WaitEnterAndEscKey_Api, which ignores it, and the following
		// WaitAnyKey_Api does not return it either, so both time out.
		postLater(49);
		assertEquals(-2, KeyApi.WaitEnterAndEscKey_Api(1));
		assertEquals(-2, KeyApi.WaitAnyKey_Api(1));
		// The three waits with argument 1 must together take at least 3000 ms.
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}
}
