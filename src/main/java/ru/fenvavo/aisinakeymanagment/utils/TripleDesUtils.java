/*
 * Encrypts and decrypts byte arrays with DES or triple DES through the standard JCE. readKey turns
 * raw bytes into a SecretKey via the matching key spec and factory. encrypt and decrypt then build
 * a transformation string such as DESede/ECB/NoPadding from the three enum codes. Exceptions from
 * key or cipher setup propagate to the caller as Exception.
 */
package ru.fenvavo.aisinakeymanagment.utils;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesUtils {

    /**
     * DESedeKeySpec takes the first 24 bytes and throws InvalidKeyException on fewer; DESKeySpec
     * takes the first 8 and likewise throws on fewer.
     */
    private static SecretKey readKey(byte[] rawkey, EncryptType encryptType, EncryptMode encryptMode, EncryptPadding encryptPadding) throws Exception {
        KeySpec keyspec = null;
        switch (encryptType) {
            case TripleDes:
                keyspec = new DESedeKeySpec(rawkey);
                break;
            case DES:
                keyspec = new DESKeySpec(rawkey);
                break;
        }
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(encryptType.getCode());
        return keyfactory.generateSecret(keyspec);
    }

    public static byte[] encrypt(byte[] plain, byte[] rawkey, EncryptType encryptType, EncryptMode encryptMode, EncryptPadding encryptPadding) throws Exception {
        SecretKey key = readKey(rawkey, encryptType, encryptMode, encryptPadding);
        // With NoPadding the plaintext length must be a multiple of the 8-byte block, or doFinal
        // throws.
        Cipher cipher = Cipher.getInstance(
                encryptType.getCode()
                .concat("/")
                .concat(encryptMode.getCode())
                .concat("/")
                .concat(encryptPadding.getCode()));
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(plain);
    }

    /**
     * Mirrors encrypt with the same key handling and transformation, but in decrypt mode.
     */
    public static byte[] decrypt(byte[] cipher, byte[] rawkey, EncryptType encryptType, EncryptMode encryptMode, EncryptPadding encryptPadding) throws Exception {
        SecretKey key = readKey(rawkey, encryptType, encryptMode, encryptPadding);
        Cipher dcipher = Cipher.getInstance(
                encryptType.getCode()
                        .concat("/")
                        .concat(encryptMode.getCode())
                        .concat("/")
                        .concat(encryptPadding.getCode()));
        dcipher.init(Cipher.DECRYPT_MODE, key);
        return dcipher.doFinal(cipher);
    }

    /**
     * Each code is a JCE algorithm name, used both for the key factory and as the first part of
     * the transformation.
     */
    public enum EncryptType {
        DES("DES"),
        TripleDes("DESede");

        private String code;

        EncryptType(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

    public enum EncryptPadding {
        PKCS5Padding("PKCS5Padding "),
        NoPadding("NoPadding");

        private String code;

        EncryptPadding(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

    /**
     * These codes form the middle part of the transformation string.
     */
    public enum EncryptMode {
        ECB("ECB"),
        CBC("CBC");

        private String code;

        EncryptMode(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }
}
