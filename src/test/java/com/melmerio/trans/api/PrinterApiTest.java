/*
 * Tests the printer API against a printer that writes each page as text to printer.txt in the
 * app's files directory. setUp points SystemApi at that directory, deletes old output and clears
 * the print buffer, so every test starts empty. Content queued by the add and Prn calls reaches
 * the file only when printing starts. Barcodes, QR codes, images, logos and steps show up as
 * bracketed placeholders.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;

import com.melmerio.utils.CommonConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PrinterApiTest {

	private File printed;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		// The directory is passed as bytes ending in a slash and a NUL terminator. The output file
		// is looked up under that directory.
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(context.getFilesDir() + "/\0"), context);
		printed = new File(context.getFilesDir(), "printer.txt");
		// Deleting the file first lets the tests show that nothing is written before printing
		// starts, and that the file holds only this test's output.
		printed.delete();
		PrinterApi.PrnClrBuff_Api();
	}

	/**
	 * Reads the whole page as UTF-8 text. If nothing has been printed yet, it throws because the
	 * file is missing.
	 */
	private String printed() throws Exception {
		return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void pageIsPrintedWhenPrintingStarts() throws Exception {
		PrinterApi.printSetAlign_Api(1);
		PrinterApi.printSetBlodText_Api(true);
		PrinterApi.printAddText_Api(1, 0, "SALE");
		PrinterApi.printAddBarCode_Api(0, 300, 80, true, "1234567890");
		PrinterApi.printAddBarCode_Api(1, 300, 80, false, "42", "en");
		PrinterApi.printAddQrCode_Api(0, 4, "qr text");
		PrinterApi.printAddImage_Api(0, 16, 8, new byte[16]);
		PrinterApi.printFeedLine_Api(2);
		// Queuing content alone writes nothing.
		assertFalse(printed.exists());

		PrinterApi.printStartPrint_Api();

		// Alignment and bold leave no mark in the text. The two-line feed adds two empty lines
		// after the image line's newline, so the text ends with three newlines.
		assertEquals("SALE\n[barcode 1234567890]\n[barcode 42]\n[qrcode qr text]\n[image 16x8]\n\n\n", printed());
	}

	@Test
	public void bufferIsPrintedByPrnStart() throws Exception {
		// PrnStr_Api takes text either as a String or as bytes made by
		// CommonConvert.StringToBytes. Each queuing call returns 0.
		assertEquals(0, PrinterApi.PrnStr_Api("Amount: 12.34\n"));
		assertEquals(0, PrinterApi.PrnStr_Api(CommonConvert.StringToBytes("Card: 6222")));
		assertEquals(0, PrinterApi.PrnLogo_Api(Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888)));
		assertEquals(0, PrinterApi.PrnStep_Api(20));

		assertEquals(0, PrinterApi.PrnStart_Api());
		PrinterApi.PrnStr_Api("second slip\n");
		// The second start appends to the same file. The first start empties the buffer, so the
		// first slip is not printed twice.
		assertEquals(0, PrinterApi.PrnStart_Api());

		assertEquals("Amount: 12.34\nCard: 6222\n[logo 32x16]\n[step 20]\nsecond slip\n", printed());
	}

	@Test
	public void settingsAndStatusComeBackFromThePrinter() throws Exception {
		PrinterApi.SetLang_Api(PrinterApi.LANG_ENGLISH, PrinterApi.ENCODING_GBK);
		assertEquals(PrinterApi.LANG_ENGLISH, PrinterApi.GetLang_Api());
		assertEquals(0, PrinterApi.printSetTextSize_Api(30));
		assertEquals(30, PrinterApi.printGetTextSize_Api());
		assertEquals(0, PrinterApi.PrnOpen_Api("built-in", null));
		assertEquals(0, PrinterApi.PrnStatus_Api());
		assertEquals(0, PrinterApi.printQueryStatus_Api());
		assertEquals(0, PrinterApi.GetPrintState());

		PrinterApi.PrnStr_Api("dropped\n");
		PrinterApi.PrnClrBuff_Api();
		PrinterApi.PrnStr_Api("kept\n");
		PrinterApi.PrnStart_Api();

		// PrnClrBuff_Api discards the queued "dropped" line, so only text added after it is
		// printed.
		assertEquals("kept\n", printed());
	}
}
