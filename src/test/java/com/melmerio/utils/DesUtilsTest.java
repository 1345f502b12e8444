/*
 * Checks DesUtils against the JCE's DESede cipher in ECB mode without padding, in both its
 * hex-string and byte-array forms, then checks encryptTDes and decryptTDes on a framed message.
 * Every expected value comes from the JCE, so the test holds only if DesUtils uses the two-key
 * form of triple DES.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DesUtilsTest {
    private static final String KEY = "0123456789ABCDEFFEDCBA9876543210";
    private static final String DATA = "0123456789ABCDEF1122334455667788";

    @Test
    public void tripleDesMatchesJavaxCryptoAndDecryptsBack() throws Exception {
        Cipher jce = Cipher.getInstance("DESede/ECB/NoPadding");
        // The 16-byte KEY becomes a 24-byte K1 K2 K1 key by appending its first 8 bytes (16 hex
        // characters), which is the key length DESede needs.
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                CommonConvert.hexStringToByte(KEY + KEY.substring(0, 16)), "DESede"));
        byte[] expected = jce.doFinal(CommonConvert.hexStringToByte(DATA));

        String enc = DesUtils.encrypt(DATA, KEY);
        assertEquals(CommonConvert.bytes2HexString(expected), enc);
        assertArrayEquals(expected, DesUtils.encrypt(CommonConvert.hexStringToByte(DATA),
                CommonConvert.hexStringToByte(KEY)));
        assertEquals(DATA, DesUtils.decrypt(enc, KEY));
        assertArrayEquals(CommonConvert.hexStringToByte(DATA),
                DesUtils.decrypt(expected, CommonConvert.hexStringToByte(KEY)));

        // A message: 10 header bytes and 2 trailing bytes stay clear, the 16 between are 3DES.
        String msg = "00112233445566778899" + DATA + "AABB";
        byte[] sealed = DesUtils.encryptTDes(CommonConvert.hexStringToByte(KEY), msg);
        // Only the 16 middle bytes change, and they equal enc from the plain call above.
        assertEquals("00112233445566778899" + enc + "AABB", CommonConvert.bytes2HexString(sealed));
        assertEquals(msg, CommonConvert.bytes2HexString(
                DesUtils.decryptTDes(CommonConvert.hexStringToByte(KEY), CommonConvert.bytes2HexString(sealed))));
    }
}
