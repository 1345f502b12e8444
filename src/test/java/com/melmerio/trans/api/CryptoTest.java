/*
 * Checks Crypto's DES and triple-DES routines: a fixed DES vector both ways, triple DES against
 * the JDK's DESede cipher, and refusal of bad lengths or modes. In these calls mode 1 encrypts and
 * mode 0 decrypts. The certificate calls at the end are checked only for a 0 result and untouched
 * outputs.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    private static final byte[] DATA = CommonConvert.hexStringToByte("0123456789ABCDEF1122334455667788");
    private static final byte[] KEY16 = CommonConvert.hexStringToByte("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void desAndDes3EncryptThenDecryptBack() throws Exception {
        byte[] enc = new byte[8];
        Crypto.DesCalc_Api(CommonConvert.hexStringToByte("0123456789ABCDEF"), enc,
                CommonConvert.hexStringToByte("133457799BBCDFF1"), 1);
        assertEquals("85E813540F0AB405", CommonConvert.bytes2HexString(enc));
        byte[] dec = new byte[8];
        Crypto.DesCalc_Api(enc, dec, CommonConvert.hexStringToByte("133457799BBCDFF1"), 0);
        assertEquals("0123456789ABCDEF", CommonConvert.bytes2HexString(dec));

        // The 24-byte key repeats its first 8 bytes at the end (K1 K2 K1). A 16-byte K1 K2 key
        // passed to Des3Calc_Api must give the same ciphertext as the JDK cipher with this key,
        // and so must the 24-byte form itself.
        byte[] k1k2k1 = CommonConvert.hexStringToByte("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF");
        // ECB with no padding matches the routine, which works on whole 8-byte blocks, here two.
        Cipher jce = Cipher.getInstance("DESede/ECB/NoPadding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k1k2k1, "DESede"));
        byte[] expected = jce.doFinal(DATA);
        byte[] enc3 = new byte[16];
        Crypto.Des3Calc_Api(DATA, enc3, KEY16, 1);
        assertArrayEquals(expected, enc3);
        byte[] enc24 = new byte[16];
        Crypto.Des3Calc_Api(DATA, enc24, k1k2k1, 1);
        assertArrayEquals(expected, enc24);
        byte[] dec3 = new byte[16];
        Crypto.Des3Calc_Api(enc3, dec3, KEY16, 0);
        assertArrayEquals(DATA, dec3);
    }

    @Test
    public void cryptoRefusesBadKeyOrDataLength() {
        byte[] out = new byte[16];
        Crypto.DesCalc_Api(new byte[7], out, new byte[8], 1);          // data not a multiple of 8
        Crypto.DesCalc_Api(DATA, out, KEY16, 1);                       // DES key of 16 bytes
        Crypto.DesCalc_Api(DATA, new byte[8], new byte[8], 1);         // output shorter than data
        Crypto.Des3Calc_Api(DATA, out, new byte[8], 1);                // 3DES key of 8 bytes
        Crypto.Des3Calc_Api(new byte[0], out, KEY16, 1);               // no data
        Crypto.Des3Calc_Api(DATA, out, KEY16, 2);                      // neither mode
        // out stays all zero after all six calls, so a refused call leaves the output untouched
        // rather than filling part of it.
        assertArrayEquals(new byte[16], out);
    }

    @Test
    public void csrAndPkcs7GoThroughTheNativeStandIn() {
        byte[] csr = {1, 2, 3};
        byte[] csrLen = new byte[4];
        // 2048 and 365L are passed through as given; only the result 0 and the unchanged csr and
        // p7 arrays are checked.
        assertEquals(0, Crypto.SslGenCSR_Api("SN0001", 2048, 365L, 0, csr, csrLen));
        byte[] p7 = {9, 9};
        assertEquals(0, Crypto.SslSignPKCS7_Api("SN0001", DATA, DATA.length, p7, csrLen));
        assertEquals(0, Crypto.SslParsePKCS7_Api(p7, p7.length));
        assertEquals(0, Crypto.SslSaveCertS_Api("SN0001"));
        assertArrayEquals(new byte[] {1, 2, 3}, csr);
        assertArrayEquals(new byte[] {9, 9}, p7);
    }
}
