/*
 * Round-trips 12345678 through MathsApi's BCD, ASCII and long conversions and checks its XOR
 * helper.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathsApiTest {
    @Test
    public void bcdAsciiAndXorHelpers() {
        byte[] bcd = new byte[6];
        // Six BCD bytes right-align the eight digits behind two zero bytes, and their 12 nibbles
        // as ASCII give 000012345678.
        assertEquals(0, MathsApi.LongToBcd_Api(bcd, 12345678L, 6));
        assertArrayEquals(new byte[] {0, 0, 0x12, 0x34, 0x56, 0x78}, bcd);
        assertEquals(12345678L, MathsApi.BcdToLong_Api(bcd, 6));
        byte[] asc = new byte[12];
        MathsApi.BcdToAsc_Api(asc, bcd, 12);
        assertEquals("000012345678", new String(asc));
        assertEquals(12345678L, MathsApi.AscToLong_Api(asc, 12));
        // XorCalc_Api starts at offset 2 and takes 3 bytes: 0x12, 0x34 and 0x56.
        assertEquals(0x12 ^ 0x34 ^ 0x56, MathsApi.XorCalc_Api(bcd, 2, 3));
    }
}
