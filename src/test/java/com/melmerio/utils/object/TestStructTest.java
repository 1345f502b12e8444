/*
 * Fills a TestStruct, then checks that its byte form and its JSON form each rebuild an equal
 * struct, through toBean and setJsonStr.
 */
package com.melmerio.utils.object;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestStructTest {
    @Test
    public void turnsIntoBytesAndJsonAndBack() {
        byte[] p3 = "0123456789abcdef".getBytes();
        byte[] p4 = "fedcba9876543210".getBytes();
        TestStruct in = new TestStruct();
        in.setparam1(0x12345678);
        in.setparam2(-2);
        in.setparam3(p3);
        in.setparam4(p4);

        byte[] bytes = in.toBytes();
        // 40 bytes: two 4-byte ints followed by the two 16-byte arrays.
        assertEquals(40, in.size());
        // Ints are little-endian: 0x12345678 gives 78 56 34 12 and -2 gives FE FF FF FF, then
        // param3 follows with its raw characters.
        assertArrayEquals(new byte[] {0x78, 0x56, 0x34, 0x12, -2, -1, -1, -1, '0', '1'},
                java.util.Arrays.copyOf(bytes, 10));
        TestStruct fromBytes = new TestStruct();
        fromBytes.toBean(bytes);
        assertSame(in, fromBytes);

        TestStruct fromJson = new TestStruct();
        fromJson.setJsonStr(in.toJSonStr());
        assertSame(in, fromJson);
    }

    private static void assertSame(TestStruct a, TestStruct b) {
        assertEquals(a.getparam1(), b.getparam1());
        assertEquals(a.getparam2(), b.getparam2());
        assertArrayEquals(a.getparam3(), b.getparam3());
        assertArrayEquals(a.getparam4(), b.getparam4());
    }
}
