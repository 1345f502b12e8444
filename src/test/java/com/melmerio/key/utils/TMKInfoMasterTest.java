/*
 * Checks that TMKInfoMaster packs key type, key index, key length and key bytes into a 28-byte
 * buffer and reads them back from one. It also checks that a buffer of any other length is refused
 * without touching the fields. Both tests build their object through master, which fills all four
 * fields.
 */
package com.melmerio.key.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TMKInfoMasterTest {
    private static final byte[] KEY = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
            0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};

    @Test
    public void turnsInto28BytesAndBack() {
        TMKInfo in = master((byte) 2, (byte) 5, (byte) 16);
        byte[] data = in.getByteArray();
        assertEquals(28, data.length);
        // The buffer starts with type, index and length, then a zero byte, so the key begins at
        // offset 4: here 0x11, 0x22.
        assertArrayEquals(new byte[] {2, 5, 16, 0, 0x11, 0x22}, java.util.Arrays.copyOf(data, 6));

        TMKInfoMaster out = new TMKInfoMaster();
        assertTrue(out.setByteArray(data));
        assertEquals(2, out.getKeyType());
        assertEquals(5, out.getKeyIndex());
        assertEquals(16, out.getKeyLen());
        // Only the first 16 bytes of getKey are compared, since the key held may be longer than
        // the 16 bytes set.
        assertArrayEquals(KEY, java.util.Arrays.copyOf(out.getKey(), 16));
        assertArrayEquals(data, out.getByteArray());
    }

    @Test
    public void refusesABufferOfAnotherLength() {
        TMKInfoMaster m = master((byte) 2, (byte) 5, (byte) 16);
        byte[] before = m.getByteArray();
        assertFalse(m.setByteArray(new byte[27]));
        assertFalse(m.setByteArray(new byte[29]));
        // Equal bytes before and after show that a refused buffer of 27 or 29 bytes leaves every
        // field as master set it.
        assertArrayEquals(before, m.getByteArray());
    }

    private static TMKInfoMaster master(byte type, byte index, byte len) {
        TMKInfoMaster m = new TMKInfoMaster();
        m.setKeyType(type);
        m.setKeyIndex(index);
        m.setKeyLen(len);
        m.setKey(KEY);
        return m;
    }
}
