/*
 * Tests the scan API. It opens a scan through the SDK's scan handler, reports the outcome to the
 * caller's IScanResult, and returns it from ScanGetData_Api. The handler's setFailure makes the
 * scans opened after it fail with the given code and message, so each test picks success or one
 * failure kind before opening. The callback records successes and failures alike in heard, in
 * order.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScanApiTest {

	/** The caller's scan callback: keeps what it hears. */
	private final List<String> heard = new ArrayList<>();
	private final IScanResult callback = new IScanResult.Stub() {
		@Override
		public void onScanSuccessed(String code) {
			heard.add(code);
		}

		@Override
		public void onScanFailed(int errCode, String errMsg) {
			heard.add(errCode + " " + errMsg);
		}
	};

	@Test
	public void scannedCodeReachesCallerAndGetData() {
		Bundle settings = new Bundle();
		settings.putInt(ScanApi.BDL_SCAN_TIMEOUTS, 30);
		assertEquals(0, ScanApi.ScanOpen_Api(settings, callback));
		byte[] code = new byte[64];
		assertEquals(0, ScanApi.ScanGetData_Api(code));
		assertEquals("6901234567892", new String(code, 0, 13));
		// The 13 digits are followed by a zero byte, so the buffer can be read as a C string.
		assertEquals(0, code[13]);
		assertEquals("[6901234567892]", heard.toString());
		assertEquals(0, ScanApi.ScanClose_Api());
	}

	@Test
	public void cancelledOrTimedOutScanGivesNoCode() {
		byte[] code = new byte[64];
		SdkApi.getInstance().getScanHandler().setFailure(ScanApi.SCANS_CANCEL, "cancel");
		ScanApi.ScanOpen_Api(new Bundle(), callback);
		// A cancelled scan makes ScanGetData_Api return 123, and a timed-out one returns -1. The
		// callback still gets each failure, and the buffer stays zero.
		assertEquals(123, ScanApi.ScanGetData_Api(code));

		SdkApi.getInstance().getScanHandler().setFailure(ScanApi.SCANS_TIMEROUT, "timeout");
		ScanApi.ScanOpen_Api(new Bundle(), callback);
		assertEquals(-1, ScanApi.ScanGetData_Api(code));

		// The numbers are the values of SCANS_CANCEL and SCANS_TIMEROUT as handed to onScanFailed.
		assertEquals("[2 cancel, 4 timeout]", heard.toString());
		assertEquals(0, code[0]);
		ScanApi.ScanClose_Api();
	}

	@Test
	public void failedOrClosedScanEndsTheWaitWithAnError() throws Exception {
		byte[] code = new byte[64];
		SdkApi.getInstance().getScanHandler().setFailure(ScanApi.SCANS_ERROR, "error");
		ScanApi.ScanOpen_Api(new Bundle(), callback);
		assertEquals(ScanApi.SCANS_ERROR, ScanApi.ScanGetData_Api(code));

		ScanApi.ScanClose_Api();
		// After ScanClose_Api, a call to ScanGetData_Api still returns 123. It runs on another
		// thread with a five-second limit, so a hang fails the test instead of stalling it.
		CompletableFuture<Integer> waiter = CompletableFuture.supplyAsync(() -> ScanApi.ScanGetData_Api(code));
		assertEquals(123, (int) waiter.get(5, TimeUnit.SECONDS));
		assertEquals(0, code[0]);
	}
}
