/*
 * Tests InputApi.GetScanfEx_Api against an LcdApiTestPage that supplies the text-box values, while
 * a helper thread presses enter after each input box is painted. The tests check the box that is
 * drawn and the length-prefixed value written to the output buffer. They also check that entries
 * outside the 4 to 6 length range are asked for again, and that a timeout leaves the buffer
 * untouched.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputApiTest {

	/** Presses enter on the page's keyboard (KeyListener) once after each of the first n repaints. */
	private static void enterAfterEachBox(final LcdApiTestPage page, final int n) {
		// The thread waits for repaint number i and then 150 ms more before pressing enter, so
		// each press answers a box that has already been painted.
		new Thread(() -> {
			try {
				for (int i = 1; i <= n; i++) {
					while (page.repaintCount() < i) {
						Thread.sleep(10);
					}
					Thread.sleep(150);
					new KeyListener().onEnter("");
				}
			} catch (InterruptedException e) {
				// the test is over
			}
		}).start();
	}

	private static String value(byte[] outBuf) {
		// The output buffer holds a length byte followed by the text.
		return new String(outBuf, 1, outBuf[0]);
	}

	@Test
	public void scanfDrawsItsBoxAndReturnsTheTypedValue() {
		LcdApiTestPage page = new LcdApiTestPage("123456").install();
		byte[] outBuf = new byte[8];
		enterAfterEachBox(page, 1);

		// The 4 and 6 arguments reappear below as the box's minlen and maxlen and the 2 as its
		// row; 0x7D is the status expected once enter is pressed.
		assertEquals(0x7D, InputApi.GetScanfEx_Api(1, 4, 6, outBuf, 5, 2, 3, 0, 1));

		assertEquals("123456", value(outBuf));
		// Six digits take seven bytes, length plus text, so the eighth byte must stay 0.
		assertEquals(0, outBuf[7]);
		assertEquals(1, page.repaintCount());
		BodyTextProperty box = (BodyTextProperty) page.repaints.get(0).get(0);
		assertEquals(Config.STYLE_TEXTFIELD, box.getStyle());
		assertEquals(Config.NUMBER_STYLE, box.getTextStyle());
		assertEquals(2, box.getRow());
		assertEquals(6, box.getMaxlen());
		assertEquals(4, box.getMinlen());
	}

	@Test
	public void entriesTooShortOrTooLongAreAskedForAgain() {
		// The page answers 12, then 1234567, then 1234; the first is two short of 4 and the second
		// one over 6, so only the third is accepted, after three boxes.
		LcdApiTestPage page = new LcdApiTestPage("12", "1234567", "1234").install();
		byte[] outBuf = new byte[16];
		enterAfterEachBox(page, 3);

		assertEquals(0x7D, InputApi.GetScanfEx_Api(1, 4, 6, outBuf, 5, 0, 3, 0, 1, true));

		assertEquals("1234", value(outBuf));
		assertEquals(3, page.repaintCount());
	}

	@Test
	public void scanfTimesOutWithoutEnter() {
		new LcdApiTestPage("1234").install();
		byte[] outBuf = new byte[8];
		Arrays.fill(outBuf, (byte) 'x');

		// No enter is ever pressed, so the call must return -2 without writing into the x-filled
		// buffer.
		assertEquals(-2, InputApi.GetScanfEx_Api(1, 4, 6, outBuf, 1, 0, 3, 0, 1));

		assertEquals('x', outBuf[0]);
	}
}
