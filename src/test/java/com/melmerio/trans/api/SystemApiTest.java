/*
 * Tests SystemApi's init, clock, timer, beeper, environment parameters, device information,
 * install and update callbacks, and pin-pad serial download. Before every test, init calls
 * SystemInit_Api with the app's files directory, which sets GlobalConstants.CurAppDir and the home
 * of the parameter files. Setting the time goes to the SDK's system handler, while reading it
 * returns the device clock. Parameters are written to a backup file and become readable only once
 * the RECOVERENV key has been put.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.CommonConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemApiTest {

	private String dir;

	@Before
	public void init() {
		Context context = RuntimeEnvironment.getApplication();
		dir = context.getFilesDir().getPath();
		// The directory is passed as bytes with a trailing slash and a NUL. The stored app
		// directory keeps the slash.
		assertEquals(0, SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(dir + "/\0"), context));
	}

	/**
	 * Builds a DateUser with only year, month and day set, each narrowed to its field's width.
	 */
	private static DateUser date(int year, int mon, int day) {
		DateUser d = new DateUser();
		d.setYear((short) year);
		d.setMon((byte) mon);
		d.setDay((byte) day);
		return d;
	}

	private static TimeUser time(int hour, int min, int sec) {
		TimeUser t = new TimeUser();
		t.setHour((byte) hour);
		t.setMin((byte) min);
		t.setSec((byte) sec);
		return t;
	}

	@Test
	public void systemInitSetsAppDirAndTimeGoesToHandlerAndClock() {
		assertEquals(dir + "/", GlobalConstants.CurAppDir);

		assertEquals(0, SystemApi.SetTime_Api(date(2024, 2, 29), time(13, 5, 9)));
		// The handler keeps the time as yyyyMMddHHmmss digits, so 29 Feb 2024 at 13:05:09 becomes
		// 20240229130509.
		assertEquals("20240229130509", SdkApi.getInstance().getSystemHandler().getTime());

		DateUser d = new DateUser();
		TimeUser t = new TimeUser();
		// GetTime_Api reads the running clock, not the value just set, so it is compared with
		// Calendar.
		assertEquals(0, SystemApi.GetTime_Api(d, t));
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR), d.getYear());
		// Calendar counts months from 0 and days of the week from Sunday as 1. So the struct's
		// month is Calendar's plus one, and its day of week is Calendar's minus one.
		assertEquals(now.get(Calendar.MONTH) + 1, d.getMon());
		assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, d.getDow());
		byte[] bcd = new byte[8];
		SystemApi.GetSysTime_Api(bcd);
		// The first two BCD bytes hold the four year digits, for example 0x20 0x24 for 2024.
		assertEquals(String.valueOf(now.get(Calendar.YEAR)), CommonConvert.bcdToASCString(Arrays.copyOf(bcd, 2)));

		int timer = SystemApi.TimerSet_Api();
		// Right after TimerSet_Api, a check with 10000 gives 0. After Delay_Api(60), a check with
		// 50 gives 1, so the check turns to 1 once more than the given span has passed.
		assertEquals(0, SystemApi.TimerCheck_Api(timer, 10000));
		SystemApi.Beep_Api(1);
		SystemApi.Beef_Api(0, 50);
		SystemApi.stopBeep_api();
		SystemApi.Delay_Api(60);
		assertEquals(1, SystemApi.TimerCheck_Api(timer, 50));
		SystemApi.SystemExit_Api();
	}

	@Test
	public void setTimeRefusesBadDateAndNull() {
		SystemApi.SetTime_Api(date(2030, 1, 1), time(0, 0, 0));
		// A month of 13 or an hour of 24 is refused with 1, and a null date with 238. None of them
		// replaces the time set first, which the handler still reports.
		assertEquals(1, SystemApi.SetTime_Api(date(2024, 13, 1), time(10, 0, 0)));
		assertEquals(1, SystemApi.SetTime_Api(date(2024, 1, 1), time(24, 0, 0)));
		assertEquals(238, SystemApi.SetTime_Api(null, time(10, 0, 0)));
		assertEquals("20300101000000", SdkApi.getInstance().getSystemHandler().getTime());
	}

	@Test
	public void paramFileIsWrittenRecoveredReadAndCleared() {
		assertEquals(0, SystemApi.PutEnv_Api("MERCHANT", "SHOP 1", 6));
		assertEquals(0, SystemApi.PutEnv_Api("TIMEOUT", "60", 2));
		assertTrue(new File(dir, "paramBk.env").exists());
		// Putting values writes paramBk.env, but IsEnvParam_Api stays false until RECOVERENV is
		// put.
		assertFalse(SystemApi.IsEnvParam_Api());

		assertEquals(0, SystemApi.PutEnv_Api("RECOVERENV", "", 0));
		assertTrue(SystemApi.IsEnvParam_Api());
		byte[] value = new byte[32];
		// GetEnv_Api returns 1 when the key is found and copies its value into the buffer.
		assertEquals(1, SystemApi.GetEnv_Api("MERCHANT", value, 1, 31, 0, 0));
		// trim strips the zero padding left in the buffer, because String.trim removes every
		// character up to U+0020, NUL included.
		assertEquals("SHOP 1", CommonConvert.BytesToString(value).trim());
		byte[] number = new byte[8];
		// With 0 as the third argument, the value is read as a number and must lie within the last
		// two arguments: 60 is inside 1..99.
		assertEquals(1, SystemApi.GetEnv_Api("TIMEOUT", number, 0, 7, 1, 99));
		assertEquals("60", CommonConvert.BytesToString(number).trim());

		SystemApi.ClearEnvParam_Api();
		assertFalse(SystemApi.IsEnvParam_Api());
		// After ClearEnvParam_Api, a key that was there is no longer found and 0 comes back.
		assertEquals(0, SystemApi.GetEnv_Api("MERCHANT", new byte[32], 1, 31, 0, 0));
	}

	@Test
	public void putEnvLengthBeyondTheValueKeepsTheWholeValue() {
		// A length of 20, beyond the six-character value, stores the value whole rather than cut
		// or padded.
		assertEquals(0, SystemApi.PutEnv_Api("MERCHANT", "SHOP 1", 20));
		SystemApi.PutEnv_Api("RECOVERENV", "", 0);
		byte[] value = new byte[32];
		assertEquals(1, SystemApi.GetEnv_Api("MERCHANT", value, 1, 31, 0, 0));
		assertEquals("SHOP 1", CommonConvert.BytesToString(value).trim());
	}

	@Test
	public void getEnvRefusesNumberOutsideMinMax() {
		SystemApi.PutEnv_Api("TIMEOUT", "60", 2);
		SystemApi.PutEnv_Api("RECOVERENV", "", 0);
		byte[] number = new byte[8];
		// 60 lies outside 1..59 and outside 61..99, so both reads return 0 and leave the buffer
		// all zero.
		assertEquals(0, SystemApi.GetEnv_Api("TIMEOUT", number, 0, 7, 1, 59));
		assertEquals(0, SystemApi.GetEnv_Api("TIMEOUT", number, 0, 7, 61, 99));
		assertArrayEquals(new byte[8], number);
	}

	@Test
	public void deviceInfoVersionsInstallsAndUpdates() {
		byte[] out = new byte[40];
		byte[] num = new byte[4];
		assertEquals(0, SystemApi.GetVersion_Api(out, num));
		assertEquals("APICORE_VER", new String(out, 0, 11));
		// The version field starts with its name; byte 20 holds the length of the version string,
		// which starts at byte 21. Here that length is 15.
		assertEquals("V0000C218020600", new String(out, 21, out[20]));
		Bundle all = SystemApi.GetAllVersion_Api();
		assertEquals("V0000C218020600", all.getString("APICORE_VER"));
		assertEquals("FW-1.0", all.getString("FIRMWARE_VER"));
		assertEquals("A90", SystemApi.getMachineType_Api());
		assertEquals("A9000000001", SystemApi.ReadPosSn());
		// The TUSN ends with the serial number read just above.
		assertEquals("00001404A9000000001", SystemApi.ReadPosTUSN());
		assertEquals("860000000000001", SystemApi.getImei(RuntimeEnvironment.getApplication()));
		assertEquals("A9000000001", SystemApi.getSystemInform_Api(null).getString("SN"));
		assertTrue(SystemApi.getModuleSupport_Api(null).getBoolean(SystemApi.HARD_IC));
		assertEquals(SystemApi.MODULE_STATUS_NORMAL, SystemApi.CheckModuleStatue_Api(SystemApi.MODULE_PRINTER));
		assertEquals(0, SystemApi.IsHandleOnBase_Api());

		List<String> heard = new ArrayList<>();
		// The install callback gets the package, a code and a message, and the update callback
		// gets the path and a result. Both must have reported 0 by the time the list is checked,
		// while uninstalling adds nothing.
		SystemApi.silentInstallApk_Api("/sdcard/app.apk", "a.b", (pkg, code, msg) -> heard.add(pkg + code));
		SystemApi.silentUnInstallApk_Api("a.b");
		assertEquals(0, SystemApi.updateSystem_Api(null, "/ota/a.zip", (path, result) -> heard.add(path + result)));
		SystemApi.SystemReboot_Api();
		assertEquals(Arrays.asList("a.b0", "/ota/a.zip0"), heard);
	}

	@Test
	public void downLoadSnSavesPinPadSnAndAnswersThePad() throws Exception {
		byte[] sn = "PP1234567890".getBytes();
		// The frame is a 0x02 start byte, the command 'U', the bytes 1 and 2, then the twelve-byte
		// serial. The pin-pad serial saved from it reads back as "12" followed by the serial.
		byte[] frame = new byte[4 + sn.length];
		frame[0] = 0x02;
		frame[1] = 'U';
		frame[2] = 1;
		frame[3] = 2;
		System.arraycopy(sn, 0, frame, 4, sn.length);
		// The pad sends its frame once the terminal has opened and reset the port.
		Thread pad = new Thread(() -> {
			// Waiting 300 gives DownLoadSn_Api time to open and reset port 0 first, since a reset
			// could clear a frame that arrived before it.
			SystemApi.Delay_Api(300);
			Rs232Api.PortSends_Api(0, frame, frame.length);
		});
		pad.start();
		assertEquals(0, SystemApi.DownLoadSn_Api(0));
		// join ensures the sender is done before the port and saved serial are checked.
		pad.join();

		byte[] saved = new byte[40];
		assertEquals(0, PedApi.PEDReadPinPadSn_Api(saved));
		assertEquals("12PP1234567890", CommonConvert.BytesToString(saved).trim());
		// The port is closed on return: the answer looped back to it no longer waits there.
		assertEquals(1, Rs232Api.PortIsEmpty(0));
		Rs232Api.PortClose_Api(0);
		// Port 2 makes DownLoadSn_Api fail with -3.
		assertEquals(-3, SystemApi.DownLoadSn_Api(2));
	}
}
