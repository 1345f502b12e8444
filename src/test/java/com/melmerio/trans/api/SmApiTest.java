package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmApiTest {
    @Test
    public void sm4GoesThroughMathsApiToTheNativeStandIn() {
        byte[] src = new byte[16];
        byte[] dest = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        assertEquals(0, SmApi.Sm4_Api(src, src.length, dest, new byte[16], 1));
        assertArrayEquals(new byte[] {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5}, dest);
    }
}
