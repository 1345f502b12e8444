/*
 * Checks that serial port 1 hands back what was sent, under the test setup. After open, baud and
 * reset, the port is empty. Sending five bytes makes it non-empty, and two reads drain it.
 * PortIsEmpty gives 1 when the port is empty and 0 otherwise.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rs232ApiTest {

	@Test
	public void portLoopsBackWhatIsSent() {
		assertEquals(0, Rs232Api.PortOpen_Api(1));
		assertEquals(0, Rs232Api.PortSetBaud_Api(1, 9600, 8, 0, 1));
		assertEquals(0, Rs232Api.PortReset_Api(1));
		assertEquals(1, Rs232Api.PortIsEmpty(1));
		byte[] data = {0x02, 'T', 0x00, 0x01, 0x33};
		assertEquals(0, Rs232Api.PortSends_Api(1, data, data.length));
		assertEquals(0, Rs232Api.PortIsEmpty(1));
		byte[] first = new byte[3];
		assertEquals(3, Rs232Api.PortRecv_Api(1, first, 3, 100));
		byte[] rest = new byte[10];
		// PortRecv_Api returns the count it actually read. Asking for 10 when only 2 remain gives
		// 2.
		assertEquals(2, Rs232Api.PortRecv_Api(1, rest, 10, 100));
		assertArrayEquals(data, new byte[]{first[0], first[1], first[2], rest[0], rest[1]});
		assertEquals(1, Rs232Api.PortIsEmpty(1));
		assertEquals(0, Rs232Api.PortClose_Api(1));
	}
}
