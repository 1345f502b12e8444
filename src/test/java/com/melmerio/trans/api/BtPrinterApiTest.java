/*
 * Opens BtPrinterApi on a bonded Bluetooth device through Robolectric's adapter shadow. It then
 * queues text, font, alignment, two logos, a barcode, a QR code and a paper step, and starts
 * printing. Everything written to the socket is compared with one expected hex string built in
 * call order. tearDown closes the printer after each test.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.melmerio.utils.CommonConvert;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BtPrinterApiTest {

	private static final String MAC = "00:11:22:33:44:55";

	@After
	public void tearDown() {
		BtPrinterApi.PrnClose_Api();
	}

	@Test
	public void queuedEscPosBytesGoDownThePairedPrintersSocket() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter is enabled and MAC made a bonded device before PrnOpen_Api, which returns 0
		// in this setup.
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(MAC)));

		assertEquals(0, BtPrinterApi.PrnOpen_Api(MAC));
		Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.BLACK);
		BtPrinterApi.PrnStr_Api("Hi");
		BtPrinterApi.PrnFontSet_Api(24, 16, 0x03);
		BtPrinterApi.PrnAlignSet_Api(1);
		assertEquals(0, BtPrinterApi.PrnLogo_Api(logo));
		// A logo 3 pixels wide still sends 8 columns, the last 5 white.
		Bitmap narrow = Bitmap.createBitmap(3, 8, Bitmap.Config.ARGB_8888);
		narrow.eraseColor(Color.BLACK);
		assertEquals(0, BtPrinterApi.PrnLogo_Api(narrow));
		BtPrinterApi.PrnBarcode_Api("123");
		BtPrinterApi.PrnQrcode_Api("QR");
		assertEquals(0, BtPrinterApi.PrnStep_Api(24));
		assertEquals(0, BtPrinterApi.PrnStart_Api());

		// blueSocket is read through its shadow's output sink; available gives every byte written
		// so far, and one read takes them all.
		InputStream sent = shadowOf(BtPrinterApi.blueSocket).getOutputStreamSink();
		byte[] bytes = new byte[sent.available()];
		sent.read(bytes);
		// The 3-pixel logo appears as FFFFFF followed by five 00 bytes, and the step of 24 ends
		// the stream as 18, its hex value.
		assertEquals("1B40" + "48690A" + "1B4D00" + "1B4D11" + "1D2111" + "1B6101"
				+ "1D2A0101" + "FFFFFFFFFFFFFFFF" + "1D2F00" + "1D2A0101" + "FFFFFF0000000000" + "1D2F00"
				+ "1D6828" + "1D7702" + "1D4802" + "1D6600" + "1D6B04" + "31323300"
				+ "1D6B200102" + "515200" + "1B4A18", CommonConvert.bytesToHexString(bytes).toUpperCase());
	}
}
