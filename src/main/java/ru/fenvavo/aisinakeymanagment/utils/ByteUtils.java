/*
 * Byte-array helpers used by the key code: XOR of several arrays and concatenation.
 */
package ru.fenvavo.aisinakeymanagment.utils;

public class ByteUtils {

    /**
     * Returns null for a null or zero-length argument list. Otherwise the result is as long as the
     * longest input, and shorter inputs count as zero past their end, e.g. {0x12,0x34} XOR {0xFF}
     * gives {0xED,0x34}.
     */
    public static byte[] xor(byte[]... forXor) {
        byte[] result;
        if (isNullEmptyArraysArray(forXor)) {
            result = null;
        } else {
            int maxLength = getMaxLengthArray(forXor);
            result = new byte[maxLength];
            for (int i = 0; i < maxLength; i++) {
                byte xoredByte = 0;
                for (byte[] xorable: forXor) {
                    if (i < xorable.length) {
                        xoredByte = (byte) (xorable[i] ^ xoredByte);
                    }
                }
                result[i] = xoredByte;
            }
        }
        return result;
    }

    /**
     * Zero for a null or empty argument list, otherwise the longest input length; a null element
     * array throws NullPointerException.
     */
    public static int getMaxLengthArray(byte[]... checkable) {
        int maxLength;
        if (isNullEmptyArraysArray(checkable)) {
            maxLength = 0;
        } else {
            maxLength = 0;
            for (byte[] array: checkable) {
                if (array.length > maxLength) {
                    maxLength = array.length;
                }
            }
        }
        return maxLength;
    }

    private static boolean isNullEmptyArraysArray(byte[][] array) {
        return array == null || array.length < 1;
    }

    /**
     * Copies the parts in order into one new array, e.g. parts of 16 and 8 bytes give 24.
     */
    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part: parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int index = 0;
        for (byte[] part: parts) {
            for (byte element: part) {
                result[index] = element;
                index++;
            }
        }
        return result;
    }

}
