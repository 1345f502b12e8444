/*
 * Decodes the input with ascStringToBCD, hashes the bytes with SHA-1 and encodes the digest with
 * bcdToASCString.
 */
package ru.fenvavo.aisinakeymanagment.utils;

import com.melmerio.utils.CommonConvert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String generateSha1CheckSumFromHexString(String hex) {
        // Stays null when the SHA1 algorithm is unavailable, since the catch below ignores the
        // exception.
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] sha1 = digest.digest(CommonConvert.ascStringToBCD(hex));
            result = CommonConvert.bcdToASCString(sha1);
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }
}
