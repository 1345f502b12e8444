/*
 * Drives MainActivity and WriteTmkActivity by clicking their views, then checks the toast text and
 * the key bytes the SDK's PED handler holds at an index. The fields main and request carry state
 * between helpers. openComponentScreen stores the started intent in request, and returnResult
 * needs that intent to hand the result back to main, so it must come after. Each continue click
 * goes through clickWithDialog, which lets the main looper run the posted work before the next
 * step.
 */
package ru.fenvavo.aisinakeymanagment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmerio.appsdk.client.SdkApi;
import com.orhanobut.dialogplus.DialogPlus;
import com.melmerio.trans.api.PedApi;
import com.melmerio.utils.CommonConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisinakeymanagment.gui.loading.LoadingIndicator;
import ru.fenvavo.aisinakeymanagment.loading.fragments.CheckKcvFragment;
import ru.fenvavo.aisinakeymanagment.loading.fragments.FirstComponentLoadingFragment;
import ru.fenvavo.aisinakeymanagment.loading.fragments.SecondComponentLoadingFragment;

/** The key loading jobs of the main screen, run as a user runs them, through PedApi and the PED stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeyLoadingTest {

	private static final String KEY = "0123456789ABCDEFFEDCBA9876543210";
	private Activity main;
	private Intent request;

	@Before
	public void start() throws Exception {
		main = StartApp.launch();
		// Erases the PED so no key from an earlier test is left; the null checks on pedKey rely on
		// it.
		PedApi.PedErase();
	}

	@Test
	public void loadKeyGoesToIndexFourOrIsRefused() {
		// The load key field starts filled with a key, so one click stores it at index 4 as the
		// bytes of that hex string.
		click(R.id.LoadTlkButton);
		assertEquals("Load key has successfully been loaded", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(CommonConvert.ascStringToBCD("D6F8438A612F9EF2B6DC20927CD66E97"), pedKey(4));

		type(R.id.LoadTlkField, "");
		click(R.id.LoadTlkButton);
		assertEquals("Load key hasn't been loaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pinKeyIsRefusedUntilTheMasterKeyIsThere() {
		type(R.id.LoadTpkField, KEY);
		click(R.id.LoadTpkButton);
		// No master key is stored yet, so the pin key is refused.
		assertEquals("Pin key hasn't been loaded", ShadowToast.getTextOfLatestToast());

		PedApi.PEDWriteMKey_Api(0, 3, CommonConvert.ascStringToBCD(KEY));
		click(R.id.LoadTpkButton);
		assertEquals("Pin key has successfully been loaded", ShadowToast.getTextOfLatestToast());
		// The pin key lands at index 1 with the typed bytes unchanged.
		assertArrayEquals(CommonConvert.ascStringToBCD(KEY), pedKey(1));
	}

	@Test
	public void masterKeyByComponentsIsWrittenAfterItsKcv() {
		String first = "11111111111111112222222222222222";
		String second = "33333333333333334444444444444444";
		// Nibble by nibble, 1 XOR 3 is 2 and 2 XOR 4 is 6, so xored is first XOR second.
		String xored = "22222222222222226666666666666666";
		WriteTmkActivity write = openComponentScreen();

		step(write, first, SecondComponentLoadingFragment.class);
		step(write, second, CheckKcvFragment.class);
		// The KCV field starts empty, and an empty KCV is refused like a wrong one, leaving index
		// 0 empty.
		assertEquals("", input(write).getText().toString());
		clickWithDialog(write, R.id.continueButton);
		assertEquals("Statu: KeyCheckValue, Description: Bad kcv", ShadowToast.getTextOfLatestToast());
		assertNull(pedKey(0));

		input(write).setText("000000");
		clickWithDialog(write, R.id.continueButton);
		assertEquals("Statu: KeyCheckValue, Description: Bad kcv", ShadowToast.getTextOfLatestToast());
		// A wrong KCV keeps the KCV screen up for another try.
		assertTrue(screen(write) instanceof CheckKcvFragment);
		assertNull(pedKey(0));

		input(write).setText("5028EE");
		clickWithDialog(write, R.id.continueButton);
		// Only after the accepted KCV is the XOR of the two components written at index 0.
		assertArrayEquals(CommonConvert.ascStringToBCD(xored), pedKey(0));
		returnResult(write);
		assertEquals("TmkWasSuccessfullyLoaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void abortOnAnyStepReturnsAFailure() {
		// steps 0, 1 and 2 abort on the first component, the second component and the KCV screen.
		for (int steps = 0; steps < 3; steps++) {
			WriteTmkActivity write = openComponentScreen();
			for (int i = 0; i < steps; i++) {
				input(write).setText(KEY);
				clickWithDialog(write, R.id.continueButton);
			}
			write.findViewById(R.id.abortButton).performClick();
			returnResult(write);
			assertEquals("TmkLoadingFails", ShadowToast.getTextOfLatestToast());
		}
		// No abort leaves a master key at index 0.
		assertNull(pedKey(0));
	}

	@Test
	public void hiddenButtonsLoadTheMasterKeyUnderTheLoadKeyAndEraseTheKeys() {
		// The hidden master key button still works through performClick; it is refused until the
		// load key is stored at index 4.
		click(R.id.LoadTmkButton);
		assertEquals("Master key hasn't been loaded", ShadowToast.getTextOfLatestToast());
		click(R.id.LoadTlkButton);
		click(R.id.LoadTmkButton);
		assertEquals("Master key has successfully been loaded", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(CommonConvert.ascStringToBCD("E24EAB6B46A0EB8C15E5324DC778CE87"), pedKey(0));
		type(R.id.LoadTpkField, KEY);
		click(R.id.LoadTpkButton);
		assertEquals("Pin key has successfully been loaded", ShadowToast.getTextOfLatestToast());

		// Erasing removes the master key too, so the pin key is refused again.
		click(R.id.EraseKeysButton);
		assertEquals("Keys have been successfully erased", ShadowToast.getTextOfLatestToast());
		click(R.id.LoadTpkButton);
		assertEquals("Pin key hasn't been loaded", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * performClick runs the listener even on a view that is GONE.
	 */
	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private void type(int id, String text) {
		((TextView) main.findViewById(id)).setText(text);
	}

	/**
	 * Gives null for an index with no key, which the tests check after refusals.
	 */
	private static byte[] pedKey(int index) {
		return SdkApi.getInstance().getPedHandler().getKey(index);
	}

	/**
	 * The activity is built from the very intent MainActivity started, extras included, and that
	 * intent is kept in request for returnResult.
	 */
	private WriteTmkActivity openComponentScreen() {
		click(R.id.LoadComponentsTmkButton);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		request = started.intent;
		assertEquals(WriteTmkActivity.class.getName(), request.getComponent().getClassName());
		assertEquals(WriteTmkActivity.WRITE_TMK_REQUEST_CODE, started.requestCode);
		WriteTmkActivity write = Robolectric.buildActivity(WriteTmkActivity.class, started.intent).setup().get();
		assertTrue(screen(write) instanceof FirstComponentLoadingFragment);
		return write;
	}

	/** Types a component, continues, and checks that the next screen is shown. */
	private void step(WriteTmkActivity write, String component, Class<? extends Fragment> next) {
		input(write).setText(component);
		clickWithDialog(write, R.id.continueButton);
		assertTrue(next.isInstance(screen(write)));
	}

	/**
	 * Clicks, checks that the progress dialog came up with a drawing LoadingIndicator, then that it went
	 * and the indicator stopped redrawing.
	 */
	private void clickWithDialog(WriteTmkActivity write, int id) {
		write.findViewById(id).performClick();
		DialogPlus dialog = write.progressDialog;
		// The dialog must still be up right after the click, so the work does not finish inside
		// performClick.
		assertTrue(dialog.isShowing());
		LoadingIndicator indicator = find(dialog.getHolderView(), LoadingIndicator.class);
		assertTrue(indicator.isAttachedToWindow());
		assertTrue(painted(indicator) > 0);
		// Advancing the clock one second lets the posted work finish and dismiss the dialog, which
		// also clears progressDialog.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(dialog.isShowing());
		assertNull(write.progressDialog);
		shadowOf(indicator).clearWasInvalidated();
		// A second idle second with no redraw shows the indicator stopped animating once the
		// dialog went.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(shadowOf(indicator).wasInvalidated());
	}

	/**
	 * Lays the view out at 216 by 216 itself, so the count does not hang on the dialog's size, and
	 * counts pixels that are not fully transparent black.
	 */
	private static int painted(View view) {
		int size = 216;
		view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, size, size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int count = 0;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (bitmap.getPixel(x, y) != 0) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Depth-first: gives the first match in child order, or null when there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Fragment screen(WriteTmkActivity write) {
		// Idling first lets pending fragment transactions commit before the lookup.
		ShadowLooper.idleMainLooper();
		return write.getFragmentManager().findFragmentById(R.id.key_loading_fragment);
	}

	private static TextView input(WriteTmkActivity write) {
		return (TextView) screen(write).getView().findViewById(R.id.input);
	}

	/** Hands the finished WriteTmkActivity's result back to MainActivity, as Android does. */
	private void returnResult(WriteTmkActivity write) {
		// The assert makes sure WriteTmkActivity has finished before its result is taken;
		// receiveResult then runs MainActivity's onActivityResult, after which the toast is
		// checked.
		assertTrue(write.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
	}
}
