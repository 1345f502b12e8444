/*
 * Checks two pin-pad paths. The pad's serial number round-trips through save and read, and its
 * version comes back with a length. A holder-password request made through the EMV callback class
 * is then served by the pad's offline PIN call.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.emvcb.EmvCallBackImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PinpadApiTest {

	@Test
	public void pinPadKeepsItsSerialAndHandsTheOfflinePinToTheEmvKernel() {
		assertEquals(0, PinpadApi.PPSavePinPadSn_Api("PP0001".getBytes()));
		byte[] sn = new byte[6];
		assertEquals(0, PinpadApi.PPReadPinPadSn_Api(sn));
		assertEquals("PP0001", new String(sn));
		byte[] version = new byte[16];
		byte[] versionLen = new byte[4];
		assertEquals(0, PinpadApi.PPGetVersion_Api(version, versionLen));
		// versionLen[0] holds the version's length, so only the first six bytes of the 16-byte
		// buffer form the string.
		assertEquals("PP-1.0", new String(version, 0, versionLen[0]));

		// The kernel asks for the offline PIN; the app's callback takes it from the pad.
		EmvCallBackImpl.setPcbfGetOfflineHolderPwd((tos, len) -> PinpadApi.PPGetEMVOfflinePin_Api(4, 12, 30));
		byte[] pin = new byte[12];
		assertEquals(0, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, pin));
		// The PIN comes back zero-padded to the 12-byte buffer, so "1234" is compared with a
		// 12-byte copy ending in eight zeros.
		assertArrayEquals(Arrays.copyOf("1234".getBytes(), 12), pin);
		// The callback is static and shared by every test, so it is set back to null before the
		// test ends.
		EmvCallBackImpl.setPcbfGetOfflineHolderPwd(null);
	}
}
