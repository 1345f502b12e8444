/*
 * Drives the PIN keyboards KeyBoard and KeyBoardCCB under Robolectric by laying them out at a
 * fixed size, drawing them to a bitmap and tapping grid positions. Pixel colours at chosen points
 * check where the prompt, amount, PIN boxes and key rows land. Heard records every listener call,
 * so the order of digits, counts and enter or cancel can be compared. The last test swaps Heard
 * for KeyListener and reads the resulting codes back from KeyApi's key queue.
 */
package com.melmerio.page.widget.body.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.trans.api.KeyApi;
import com.melmerio.trans.api.KeyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest {

	/** Records what the keyboard tells its listener, one entry per call. */
	private static class Heard implements OnKeyBoardClickListener {
		/**
		 * keys holds the text of each key pressed and counts each length from onKeyClick. calls
		 * holds the enter and cancel events together, so their relative order can be checked.
		 */
		final List<String> keys = new ArrayList<>();
		final List<Integer> counts = new ArrayList<>();
		final List<String> calls = new ArrayList<>();

		@Override
		public void onKeyBoardClick(View clickView, String clickViewText) {
			keys.add(clickViewText);
		}

		@Override
		public void onKeyClick(int amountLen) {
			counts.add(amountLen);
		}

		@Override
		public void onEnter(String amount) {
			calls.add("enter " + amount);
		}

		@Override
		public void onCancel() {
			calls.add("cancel");
		}
	}

	/** Lays the view out at width x height and draws it. */
	private static Bitmap layOutAndDraw(View view, int width, int height) {
		// EXACTLY specs force the given size whatever the view asks for, and layout has to run
		// before draw so the rows have positions.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// DOWN then UP with the same time and point make one tap; each event is recycled after
		// dispatch because obtain takes it from a pool.
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Touches key k (1-based, row by row, 3 a row) of a grid of 100 px wide keys. */
	private static void key(View view, int k, int top, int rowHeight) {
		// Key 5 with top 300 and rows of 140 px lands at x = 1 * 100 + 50 = 150 and y = 300 + 1 *
		// 140 + 70 = 510, the centre of the middle key in the second row.
		touch(view, (k - 1) % 3 * 100 + 50, top + (k - 1) / 3 * rowHeight + rowHeight / 2);
	}

	private static boolean hasDarkPixel(Bitmap b, int left, int top, int right, int bottom) {
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				// A red channel under 128 counts as dark, which is enough to find a key's label on
				// the light key backgrounds.
				if (Color.red(b.getPixel(x, y)) < 128) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void keyBoardDrawsItsKeysAndReportsDigitsOnEnter() {
		KeyBoard board = new KeyBoard(RuntimeEnvironment.getApplication());
		Heard heard = new Heard();
		board.setOnKeyBoardListener(heard);
		// 300 x 860: a 100 px prompt row, the PIN boxes, then 4 rows of 140 px keys from y 300.
		Bitmap drawn = layOutAndDraw(board, 300, 860);

		// (5, 5) lies in the prompt row, (10, 310) just inside key 1, and (210, 730) in the fourth
		// key row at column 3, which is key 12 with its own background.
		assertEquals(Color.parseColor("#f8f7fa"), drawn.getPixel(5, 5));
		assertEquals(Color.WHITE, drawn.getPixel(10, 310));
		assertEquals(Color.parseColor("#f6f5fa"), drawn.getPixel(210, 730));
		// The region 20 to 80 by 320 to 420 sits inside key 1, so a dark pixel there means its
		// label was drawn.
		assertTrue(hasDarkPixel(drawn, 20, 320, 80, 420));

		for (int k : new int[]{1, 2, 11, 10, 5, 12}) {
			key(board, k, 300, 140);
		}

		String d1 = heard.keys.get(0), d2 = heard.keys.get(1), d5 = heard.keys.get(4);
		// Only the digit pattern is checked, not which digit each key shows, so the test does not
		// fix the key order.
		assertTrue((d1 + d2 + heard.keys.get(2) + d5).matches("[0-9]{4}"));
		assertEquals("<", heard.keys.get(3));
		assertEquals(6, heard.keys.size());
		// Keys 1, 2 and 11 report lengths 1, 2 and 3; backspace (key 10) drops the length to 2,
		// and key 5 brings it back to 3. Enter (key 12) reports no length, and its amount leaves
		// out the digit from key 11 that backspace removed.
		assertEquals(List.of(1, 2, 3, 2, 3), heard.counts);
		assertEquals(List.of("enter " + d1 + d2 + d5), heard.calls);
	}

	@Test
	public void keyBoardPlacesItsRowsWhateverIsSetAndWhen() {
		// An amount and no PIN boxes: the keys start below the amount row (88 to 177 px), not on it.
		KeyBoard board = new KeyBoard(RuntimeEnvironment.getApplication());
		board.setAmount("1.00");
		board.setDispPwdBox(false);
		Bitmap drawn = layOutAndDraw(board, 300, 860);
		// (10, 120) falls in the amount row and keeps its background; (10, 190), past 177, must
		// already be the white of the first key.
		assertEquals(Color.parseColor("#f8f7fa"), drawn.getPixel(10, 120));
		assertEquals(Color.WHITE, drawn.getPixel(10, 190));

		// A key length set after layout: four PIN boxes between x 60 and 250, with a gap at x 105.
		board = new KeyBoard(RuntimeEnvironment.getApplication());
		layOutAndDraw(board, 300, 860);
		// setKeyLen comes after a first layout, so the second layOutAndDraw must still place the
		// boxes, which the gap colour at x 105 checks.
		board.setKeyLen(4);
		drawn = layOutAndDraw(board, 300, 860);
		assertEquals(Color.parseColor("#f8f7fa"), drawn.getPixel(105, 200));
	}

	@Test
	public void keyBoardCcbReportsEnterAndCancel() {
		KeyBoardCCB board = new KeyBoardCCB(RuntimeEnvironment.getApplication());
		Heard heard = new Heard();
		board.setOnKeyBoardListener(heard);
		// 300 x 500: 5 rows of 100 px keys; confirm (15) is the blue key at the bottom right.
		Bitmap drawn = layOutAndDraw(board, 300, 500);

		// Key 15 sits at column 3 of row 5, so its centre is x 250, y 450, and the pixel at (210,
		// 410) lies inside it.
		assertEquals(Color.parseColor("#2144f4"), drawn.getPixel(210, 410));
		assertTrue(hasDarkPixel(drawn, 20, 120, 80, 180));

		for (int k : new int[]{4, 8, 3, 12, 14, 15}) {
			key(board, k, 0, 100);
		}
		// Key 13, pressed after enter, must make cancel the second recorded call.
		key(board, 6, 0, 100);
		key(board, 13, 0, 100);

		List<String> k = heard.keys;
		assertEquals("<", k.get(2));
		assertEquals(List.of(1, 2, 1, 2, 1), heard.counts);
		assertEquals(List.of("enter " + k.get(3) + k.get(4), "cancel"), heard.calls);
	}

	@Test
	public void keyListenerPostsEnterAndCancelToKeyApi() {
		KeyBoardCCB board = new KeyBoardCCB(RuntimeEnvironment.getApplication());
		KeyListener listener = new KeyListener();
		board.setOnKeyBoardListener(listener);
		layOutAndDraw(board, 300, 500);
		// The key queue is emptied first, so the codes read below come only from these taps.
		KeyApi.KBFlush_Api();

		key(board, 4, 0, 100);
		key(board, 14, 0, 100);
		key(board, 15, 0, 100);

		// Confirm puts 125 on the queue, the same value keyConverter gives for KEYCODE_ENTER, and
		// the listener keeps the two digits typed before it.
		assertEquals(125, KeyApi.GetKey_Api());
		assertTrue(listener.getKeyValue().matches("[0-9]{2}"));

		key(board, 13, 0, 100);

		// Cancel puts 123 on the queue, the same value keyConverter gives for KEYCODE_BACK.
		assertEquals(123, KeyApi.GetKey_Api());
	}
}
