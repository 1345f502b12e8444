/*
 * Checks the serial number, IMSI, ICCID, model, firmware and hardware versions DevInfoApi returns
 * against fixed values supplied by the device information service in this test environment. It
 * also checks that the Android version follows Build.VERSION.RELEASE.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevInfoApiTest {

	@Test
	public void deviceInfoComesFromTheService() {
		assertEquals("A9000000001", DevInfoApi.DevInfoGetSerialNo_Api());
		assertEquals("460000000000001", DevInfoApi.DevInfoGetIMSI_Api());
		assertEquals("89860000000000000001", DevInfoApi.DevInfoGetICCID_Api());
		assertEquals("A90", DevInfoApi.DevInfoGetModel_Api());
		assertEquals("FW-1.0", DevInfoApi.DevInfoGetFirmwareVersion_Api());
		assertEquals("HW-1.0", DevInfoApi.DevInfoGetHardwareVersion_Api());
		assertEquals(android.os.Build.VERSION.RELEASE, DevInfoApi.DevInfoGetAndroidOSVersion_Api());
		assertEquals(Long.valueOf(0), DevInfoApi.DevInfoGetSETime_Api());
		// Setting the system time is checked only for a true result.
		assertTrue(DevInfoApi.DevInfoUpdateSystemTime_Api("20240229", "130509"));
	}
}
