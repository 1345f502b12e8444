/*
 * Key-component helpers: XOR of two encoded components and their key check value, built on
 * ByteUtils and TripleDesUtils.
 */
package ru.fenvavo.aisinakeymanagment.utils;

import com.melmerio.utils.CommonConvert;

import java.util.Arrays;

public class KeyUtils {

    /**
     * Both strings are decoded to bytes, XORed by ByteUtils.xor with the shorter one zero-padded
     * at its end, and encoded back.
     */
    public static String xorComponents(String firstComponent, String secondComponent) {
        byte[] firstComponentByte = CommonConvert.ascStringToBCD(firstComponent);
        byte[] secondComponentByte = CommonConvert.ascStringToBCD(secondComponent);
        byte[] resultByte = ByteUtils.xor(firstComponentByte, secondComponentByte);
        return resultByte != null ? CommonConvert.bcdToASCString(resultByte) : null;
    }

    // KCV: zero bytes encrypted with the key expanded to K1|K2|K1 (3DES, ECB)
    public static String getKCV(int length, String key) {
        // The plaintext is one zero byte per character of key, e.g. 32 for a 32-character key;
        // with NoPadding a length not a multiple of 8 makes encrypt throw, so null comes back.
        byte[] checkString = new byte[key.length()];

        byte[] rawKey = CommonConvert.ascStringToBCD(key);
        // copyOfRange pads with zeros past the end, so a key shorter than 16 bytes gets a
        // zero-filled second half.
        byte[] first8Bytes = Arrays.copyOfRange(rawKey, 0, 8);
        byte[] first16Bytes = Arrays.copyOfRange(rawKey, 0, 16);
        byte[] fullKey = ByteUtils.concat(first16Bytes, first8Bytes);

        String result = null;
        try {
            result = CommonConvert.bcdToASCString(
                    TripleDesUtils.encrypt(
                            checkString,
                            fullKey,
                            TripleDesUtils.EncryptType.TripleDes,
                            TripleDesUtils.EncryptMode.ECB,
                            TripleDesUtils.EncryptPadding.NoPadding));
        } catch (Exception e) {
            // Any failure gives null, which matches no entered KCV.
            return null;
        }
        // Only the first length characters are kept; TmkDirectLoader asks for 6.
        return result.substring(0, length);
    }
}
