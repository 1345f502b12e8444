/*
 * Checks the mapping keyConverter applies to Android key codes: enter, back and delete become 125,
 * 123 and 124, and the raw codes 1131 and 229 become 2 and 0. A code with no mapping, such as
 * KEYCODE_7, comes back unchanged.
 */
package com.melmerio.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyConverterTest {

	@Test
	public void hardwareKeyCodesBecomeTerminalKeys() {
		KeyConverter converter = new KeyConverter();

		assertEquals(125, converter.keyConverter(KeyEvent.KEYCODE_ENTER));
		assertEquals(123, converter.keyConverter(KeyEvent.KEYCODE_BACK));
		assertEquals(124, converter.keyConverter(KeyEvent.KEYCODE_DEL));
		assertEquals(2, converter.keyConverter(1131));
		assertEquals(0, converter.keyConverter(229));
		assertEquals(KeyEvent.KEYCODE_7, converter.keyConverter(KeyEvent.KEYCODE_7));
	}
}
