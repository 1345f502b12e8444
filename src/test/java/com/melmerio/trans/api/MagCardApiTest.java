/*
 * Opens the magnetic reader, detects a swipe, reads the tracks and closes the reader.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagCardApiTest {

	@Test
	public void swipedCardGivesItsTracks() {
		assertEquals(0, MagCardApi.MagOpen_Api());
		assertEquals(0, MagCardApi.MagSwiped_Api());
		byte[] tracks = new byte[256];
		byte[] lens = new byte[3];
		// The tracks are packed end to end in one buffer with their lengths in lens; the return
		// must be 0x03, with tracks 1 and 2 filled and track 3 empty.
		assertEquals(0x03, MagCardApi.MagRead_Api(tracks, lens));
		String track1 = new String(tracks, 0, lens[0]);
		// Track 2 starts right after track 1, at offset lens[0].
		String track2 = new String(tracks, lens[0], lens[1]);
		assertEquals("B4000000000000002^TEST/CARD^30121010000000000000", track1);
		assertEquals("4000000000000002=30121010000000000000", track2);
		assertEquals(0, lens[2]);
		assertEquals(0, MagCardApi.MagClose_Api());
	}
}
