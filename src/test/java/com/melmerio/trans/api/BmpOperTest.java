/*
 * Checks that the bitmap and JBIG calls in BmpOper and JBigEnc return 0 in the test environment
 * and write nothing to their output arrays.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmpOperTest {
    @Test
    public void bmpOperAndJBigEncGoThroughTheNativeStandIn() {
        byte[] src = {1, 2, 3, 4};
        byte[] dest = {7, 7};
        assertEquals(0, BmpOper.BmpTurn240To80(src, dest));
        assertEquals(0, BmpOper.ImageLower_Api(src, dest));
        byte[] len = new byte[4];
        assertEquals(0, JBigEnc.JBIGEncode_Api(src, 0, dest, len));
        assertEquals(0, JBigEnc.JBIGMemDecode_Api(src, src.length, dest, len, new byte[4], new byte[4]));
        assertEquals(0, JBigEnc.ToMakeBimap_Api(dest, src));
        // dest still holds {7, 7} and len stays all zero after every call, so none of the calls
        // filled its outputs, even with dest shorter than src.
        assertArrayEquals(new byte[] {7, 7}, dest);
        assertArrayEquals(new byte[4], len);
    }
}
