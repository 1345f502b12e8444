/*
 * Drives FileSer's log request through broadcasts. A JSON request file named after the package is
 * left in /storage/sdcard0/log, a broadcast names the package, and the test waits for a done
 * broadcast that echoes the same type, id and package. Type F with body files asks for a listing
 * of the app's files folder, and type L asks for a named log to be zipped into the log folder.
 * Before each test the system is initialised, a single 5-byte trace.log is written to the files
 * directory and the log folder is created.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The OTA log request of FileSer, which reads and writes in /storage/sdcard0/log. */
@RunWith(RobolectricTestRunner.class)
public class FileSerTest {

	/**
	 * This folder holds both the request file and the zip produced for a log request.
	 */
	private static final File LOG_DIR = new File("/storage/sdcard0/log");
	private Application app;
	private File listed;

	@Before
	public void init() throws Exception {
		app = RuntimeEnvironment.getApplication();
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(app.getFilesDir().getPath() + "/\0"), app);
		// The only file the listing test expects to find; its 5 bytes show up as the listed
		// length.
		listed = new File(app.getFilesDir(), "trace.log");
		Files.write(listed.toPath(), "trace".getBytes());
		LOG_DIR.mkdirs();
	}

	/** Leaves the request file, asks for it by broadcast and waits for the answer. */
	private Intent request(String type, String body) throws Exception {
		// The id 7 is echoed back in the done broadcast and checked, which ties the reply to this
		// request.
		String req = new JSONObject().put("type", type).put("id", "7").put("body", body).toString();
		Files.write(new File(LOG_DIR, app.getPackageName() + ".req.bin").toPath(), req.getBytes());
		app.sendBroadcast(new Intent("com.melmerio.ota.app.log").putExtra("pkg", app.getPackageName()));
		// Polls up to 100 times, 50 ms apart, about five seconds in all, idling the main looper
		// each time so queued broadcasts are delivered; a null result means no done broadcast
		// arrived.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent : shadowOf(app).getBroadcastIntents()) {
				if ("com.melmerio.ota.app.done".equals(intent.getAction())) {
					assertEquals(type, intent.getStringExtra("type"));
					assertEquals("7", intent.getStringExtra("id"));
					assertEquals(app.getPackageName(), intent.getStringExtra("pkg"));
					return intent;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void listingRequestAnswersWithTheFolderListing() throws Exception {
		Intent done = request("F", "files");
		assertNotNull(done);
		JSONArray list = new JSONArray(done.getStringExtra("body"));
		assertEquals(1, list.length());
		// The listing entry carries the absolute path, the length as a string and fileFlag 1.
		assertEquals(listed.getAbsolutePath(), list.getJSONObject(0).getString("fileName"));
		assertEquals("5", list.getJSONObject(0).getString("length"));
		assertEquals("1", list.getJSONObject(0).getString("fileFlag"));
	}

	@Test
	public void pathOutsideTheAppFolderIsNotListed() {
		// A folder outside the app's files directory gets no answer: no broadcast at all may be
		// sent.
		FileSer.getFileList(LOG_DIR.getPath(), "7");
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void logRequestAnswersWithAZip() throws Exception {
		// The body gives the log as files/trace.log; the reply body is the path of a zip in the
		// log folder, named to end with an underscore and the package name, holding that one
		// entry.
		Intent done = request("L", "files/trace.log");
		assertNotNull(done);
		File zip = new File(done.getStringExtra("body"));
		assertTrue(zip.getName().endsWith("_" + app.getPackageName() + ".zip"));
		assertEquals(LOG_DIR, zip.getParentFile());
		assertEquals("[trace.log]", ZipUtils.getEntriesNames(zip).toString());
		// Deleting the zip keeps it from staying in the shared log folder after the test.
		zip.delete();
	}
}
