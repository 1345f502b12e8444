/*
 * Launches the app as StartApp does and checks the first screen. It must be MainActivity with the
 * pin key, load key and component buttons shown, the master key and erase controls hidden, and the
 * load key field already filled in.
 */
package ru.fenvavo.aisinakeymanagment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.melmerio.trans.api.constants.GlobalConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

	@Test
	public void launcherShowsTheKeyFieldsAndInitialisesTheSdk() throws Exception {
		Activity activity = StartApp.launch();

		assertEquals(MainActivity.class, activity.getClass());
		for (int id : new int[]{R.id.LoadTpkField, R.id.LoadTpkButton, R.id.LoadTlkField, R.id.LoadTlkButton,
				R.id.LoadComponentsTmkButton}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		// GONE views still exist and keep their listeners; KeyLoadingTest clicks them.
		for (int id : new int[]{R.id.LoadTmkField, R.id.LoadTmkButton, R.id.EraseKeysButton}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		// This prefilled key is what a single click on LoadTlkButton stores.
		assertEquals("D6F8438A612F9EF2B6DC20927CD66E97",
				((EditText) activity.findViewById(R.id.LoadTlkField)).getText().toString());
		// SystemInit_Api ran to its end: it set CurAppDir from the path that init handed it.
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", GlobalConstants.CurAppDir);
	}
}
