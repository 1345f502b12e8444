/*
 * Checks Itwell's byte-buffer helpers: amount formatting from integers, BCD and digit strings,
 * date and month checks, BCD and hex conversion, ISO 8583 bitmap fields and the blocking error
 * prompt. Most helpers write zero-terminated text, which str reads back. Digit-string inputs are
 * built with zeroTerminated.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItwellTest {

	/** The zero-terminated text at the start of buf. */
	private static String str(byte[] buf) {
		// A buffer with no zero byte is read to its end.
		int n = 0;
		while (n < buf.length && buf[n] != 0) {
			n++;
		}
		return new String(buf, 0, n);
	}

	private static byte[] zeroTerminated(String s) {
		return (s + "\0").getBytes();
	}

	@Test
	public void amountsAreFormatted() {
		byte[] out = new byte[32];
		// Integer amounts are in cents, so 12345 gives RMB:123.45, and a flag of 1 adds the
		// leading minus sign.
		Itwell.format_amt(out, 12345, 0);
		assertEquals("RMB:123.45", str(out));
		Itwell.format_amt(out, 705, 1);
		assertEquals("-RMB:7.05", str(out));

		out = new byte[32];
		// The return is the length of the text: the leading zero BCD bytes are dropped, so 00 00
		// 00 01 23 45 becomes 123.45 at six characters, and all zeros still give 0.00 at four.
		assertEquals(6, Itwell.ConvBcdAmount(new byte[]{0, 0, 0, 0x01, 0x23, 0x45}, out));
		assertEquals("123.45", str(out));
		out = new byte[32];
		assertEquals(4, Itwell.ConvBcdAmount(new byte[6], out));
		assertEquals("0.00", str(out));

		// Digit strings are cents too, so 5 becomes 0.05; an empty string is refused with -1.
		assertEquals(0, Itwell.ConvertAmountFormat(out, zeroTerminated("5"), 0));
		assertEquals("0.05", str(out));
		assertEquals(0, Itwell.ConvertAmountFormat(out, zeroTerminated("12345"), 0));
		assertEquals("123.45", str(out));
		assertEquals(-1, Itwell.ConvertAmountFormat(out, zeroTerminated(""), 0));

		out = Arrays.copyOf(zeroTerminated("Balance:"), 32);
		// The balance is appended after the text already in out, with the leading zeros of
		// 00012345 dropped.
		assertEquals(0, Itwell.ConvertDisBalanceFormat(out, "00012345".getBytes()));
		assertEquals("Balance:123.45", str(out));

		out = new byte[32];
		// With the flag character '1', the nine digits 000012345 become -123.45.
		Itwell.FormatAMT(out, "000012345".getBytes(), '1', 9);
		assertEquals("-123.45", str(out));
	}

	@Test
	public void datesAreChecked() {
		// 20240229 passes as a leap day while 20230229 fails; April 31, letters in the month and a
		// six-digit string also give 1.
		assertEquals(0, Itwell.CheckDate("20240229".getBytes()));
		assertEquals(1, Itwell.CheckDate("20230229".getBytes()));
		assertEquals(1, Itwell.CheckDate("20240431".getBytes()));
		assertEquals(1, Itwell.CheckDate("2024AB01".getBytes()));
		assertEquals(1, Itwell.CheckDate("202401".getBytes()));
		// Month 13 fails in the YYMM order, and month 00 fails in the MMYY order.
		assertEquals(0, Itwell.CheckYYMM("2412".getBytes()));
		assertEquals(1, Itwell.CheckYYMM("2413".getBytes()));
		assertEquals(0, Itwell.CheckMMYY("1224".getBytes()));
		assertEquals(1, Itwell.CheckMMYY("0024".getBytes()));
	}

	@Test
	public void bcdAndIso8583FieldBitmap() {
		byte[] bcd = new byte[3];
		// The first byte must hold the last two digits of 1234, as 0x34.
		Itwell.U8ToBcd_ITWELL(bcd, 1234);
		assertEquals(0x34, bcd[0]);
		// 123456 fills the three bytes as 12 34 56.
		assertEquals(0, Itwell.IntToBcd(bcd, 123456, 3));
		assertEquals(List.of((byte) 0x12, (byte) 0x34, (byte) 0x56), List.of(bcd[0], bcd[1], bcd[2]));
		byte[] asc = new byte[6];
		// Five digits are taken from 12 34 50, so the final nibble is dropped.
		Itwell.FormBcdToAsc(asc, new byte[]{0x12, 0x34, 0x50}, 5);
		assertEquals("12345", str(asc));
		assertEquals(11, Itwell.Hex2Bin('B'));

		byte[] bitmap = new byte[8];
		// Field numbers count from 1 at the top bit of byte 0: field 11 is (11-1)/8 = byte 1, bit
		// (11-1)%8 = 2 from the top, so 0x80 >> 2 = 0x20; map_test is expected to return 0x80 for
		// a set field and 0 for a clear one.
		Itwell.AddField(1, bitmap);
		Itwell.AddField(11, bitmap);
		Itwell.AddField(65, bitmap);
		assertEquals((byte) 0x80, bitmap[0]);
		assertEquals(0x20, bitmap[1]);
		assertEquals(0x80, Itwell.map_test(bitmap, 11));
		assertEquals(0, Itwell.map_test(bitmap, 12));
		// Removing field 11 must leave field 1's bit in byte 0 in place.
		Itwell.RemoveField(11, bitmap);
		assertEquals(0, Itwell.map_test(bitmap, 11));
		assertEquals((byte) 0x80, bitmap[0]);
	}

	@Test
	public void errorPromptTellsTheAppAndWaitsForAKey() {
		LcdApiTestPage page = new LcdApiTestPage().install();
		long start = System.currentTimeMillis();
		// The thread waits until the prompt's message reaches the page, then posts key 49 150 ms
		// later.
		new Thread(() -> {
			try {
				while (page.messageCount() == 0) {
					Thread.sleep(10);
				}
				Thread.sleep(150);
			} catch (InterruptedException e) {
				return;
			}
			KeyApi.SetKey_Api(49);
		}).start();

		// The prompt must return within 5000 ms and leave no key behind, which shows it consumed
		// the posted 49.
		Itwell.ErrorPrompt("Card read error", 10);

		assertEquals(List.of("Card read error"), page.messages);
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertEquals(0, KeyApi.GetKey_Api());
	}
}
