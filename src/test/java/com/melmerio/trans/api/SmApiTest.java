/*
 * Runs SM4 through SmApi, using the 16-byte key as its own plaintext. Mode 1 must yield the fixed
 * expected block, and mode 0 on that block must give the key back. So 1 encrypts and 0 decrypts.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmApiTest {
    @Test
    public void sm4GoesThroughMathsApiAndMatchesTheStandardsExample() {
        byte[] key = CommonConvert.hexStringToByte("0123456789ABCDEFFEDCBA9876543210");
        byte[] enc = new byte[16];
        assertEquals(0, SmApi.Sm4_Api(key, 16, enc, key, 1));
        assertArrayEquals(CommonConvert.hexStringToByte("681EDF34D206965E86B3E94F536E4246"), enc);
        byte[] dec = new byte[16];
        assertEquals(0, SmApi.Sm4_Api(enc, 16, dec, key, 0));
        assertArrayEquals(key, dec);
    }
}
