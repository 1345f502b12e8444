/*
 * Checks that AMTEditText shows typed digits as an amount with two decimal places, filling from
 * the right.
 */
package com.melmerio.page.widget.body.custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMTEditTextTest {

	@Test
	public void typedDigitsShowAsAnAmount() {
		AMTEditText one = new AMTEditText(RuntimeEnvironment.getApplication(), null);
		one.append("5");
		// A single digit 5 becomes 0.05, so the digits are read as hundredths.
		assertEquals("0.05", one.getText().toString());

		AMTEditText four = new AMTEditText(RuntimeEnvironment.getApplication(), null);
		for (String digit : new String[]{"1", "2", "3", "4"}) {
			four.append(digit);
		}
		assertEquals("12.34", four.getText().toString());
		// The cursor ends at 5, the length of 12.34, so it stays after the last character once the
		// text is reformatted.
		assertEquals(5, four.getSelectionEnd());
	}
}
