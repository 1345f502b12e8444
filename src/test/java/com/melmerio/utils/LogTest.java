/*
 * Sends Log's output to a folder of its own, writes a text line and an exception, and finds both
 * in the day's file, named Debug plus yyyyMMdd.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

	@Test
	public void writeLogAppendsToTheDaysFile() throws Exception {
		String path = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/log";
		String old = Log.getLOG_PATH();
		Log.setLOG_PATH(path);
		try {
			Log.writeLog("first line");
			Log.writeLog(new IllegalStateException("broken"));
		} finally {
			// LOG_PATH is static, so it is put back even if writing throws.
			Log.setLOG_PATH(old);
		}
		File file = new File(path, "Debug" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
		String text = new String(Files.readAllBytes(file.toPath()));
		// The message follows a closing bracket and ends with CR LF.
		assertTrue(text, text.contains("]first line\r\n"));
		assertTrue(text, text.contains("java.lang.IllegalStateException: broken"));
	}
}
