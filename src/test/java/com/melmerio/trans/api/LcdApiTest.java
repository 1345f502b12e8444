/*
 * Checks that each LcdApi draw call updates AppContext.BODYTEXTLIST and repaints the page, using
 * LcdApiTestPage to record the repaints, and that LEDs are switched and reported through LcdApi.
 * The draw test traces the style, row and settings of every element on the finished page.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;
import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LcdApiTest {

	private static BodyTextProperty at(int i) {
		// Elements are read from the live page list, which the last recorded repaint must equal.
		return (BodyTextProperty) AppContext.BODYTEXTLIST.get(i);
	}

	@Test
	public void drawCallsFillThePageAndRepaintIt() {
		LcdApiTestPage page = new LcdApiTestPage().install();
		KeyListener listener = new KeyListener();

		// Ten calls give ten repaints but only eight elements: the clear paints an empty page, and
		// the second ScrDisp_Api on row 0 replaces the first instead of adding an element.
		LcdApi.ScrCls_Api();
		LcdApi.ScrDisp_Api(0, 0, "old title", 0);
		LcdApi.ScrDisp_Api(0, 0, "Title", 0);
		// The 6 and 4 reappear as the field's maxlen and minlen, and NUMBER_STYLE as its text
		// style.
		LcdApi.DrawRect_Api(1, 0, 300, 18, 6, 4, Config.NUMBER_STYLE, 8, false);
		// Labels pair with the int values by index, so No carries 0, and the 1 among the trailing
		// arguments shows up as getIsCheck.
		LcdApi.DrawRadioButton_Api(2, 0, 100, 20, new String[]{"Yes", "No"}, new int[]{1, 0}, 0, 1, 0);
		LcdApi.DrawSpinner_Api(3, 0, 100, 20, new String[]{"A"}, new int[]{7}, 0, 0, 0);
		// The int 125 is stored as the button's default value, as a string.
		LcdApi.DrawButton_Api(4, 0, "OK", 125, 0);
		LcdApi.DrawProgressBar_Api(5, 0, 0, 2);
		// The trailing spaces of the QR data must be stripped, so the element holds qr data.
		LcdApi.ShowQrCode_Api(6, 0, CommonConvert.StringToBytes("qr data  "), 0);
		// The password element keeps the listener object itself, which assertSame checks.
		LcdApi.ShowPassWd(7, 0, listener, "12.34");

		assertEquals(10, page.repaintCount());
		assertTrue(page.repaints.get(0).isEmpty());
		List<Object> last = page.repaints.get(9);
		assertEquals(AppContext.BODYTEXTLIST, last);
		int[] styles = {Config.STYLE_TEXT, Config.STYLE_TEXTFIELD, Config.STYLE_RADIOBUTTON, Config.STYLE_SPINNER,
				Config.STYLE_BUTTON, Config.STYLE_PROGRESSBAR, Config.STYLE_IMAGE, Config.STYLE_PASSWD};
		assertEquals(styles.length, last.size());
		for (int i = 0; i < styles.length; i++) {
			assertEquals(styles[i], at(i).getStyle());
			// Each element's row equals its place in the call order, 0 to 7.
			assertEquals(i, at(i).getRow());
		}
		assertEquals("Title", at(0).getStr());
		assertEquals(6, at(1).getMaxlen());
		assertEquals(4, at(1).getMinlen());
		assertEquals(Config.NUMBER_STYLE, at(1).getTextStyle());
		assertEquals("No", at(2).getList().get(1).getText());
		assertEquals(0, at(2).getList().get(1).getValue());
		assertEquals(1, at(2).getIsCheck());
		assertEquals(7, at(3).getList().get(0).getValue());
		assertEquals("OK", at(4).getStr());
		assertEquals("125", at(4).getDefaultVal());
		assertEquals(2, at(5).getOrientation());
		assertEquals("qr data", at(6).getStr());
		assertEquals("12.34", at(7).getStr());
		assertSame(listener, at(7).getObj());
	}

	@Test
	public void ledsAreLitAndPutOutThroughTheLcdHandler() {
		// Both LEDs are switched off first so the later status checks do not depend on an earlier
		// state.
		assertEquals(0, LcdApi.LedLightOff_Api(1));
		assertEquals(0, LcdApi.LedLightOff_Api(2));

		assertEquals(0, LcdApi.LedLightOn_Api(1));
		// LedOper_Api with 1 and then 0 must light LED 2 and put it out, as LedLightOn_Api and
		// LedLightOff_Api do for LED 1.
		assertEquals(0, LcdApi.LedOper_Api(2, 1));
		assertTrue(LcdApi.Led_GetStatus_Api(1));
		assertTrue(LcdApi.Led_GetStatus_Api(2));

		assertEquals(0, LcdApi.LedLightOff_Api(1));
		assertEquals(0, LcdApi.LedOper_Api(2, 0));
		assertFalse(LcdApi.Led_GetStatus_Api(1));
		assertFalse(LcdApi.Led_GetStatus_Api(2));
	}
}
