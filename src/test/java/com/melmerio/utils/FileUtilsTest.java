/*
 * Points the SDK's working folder at the app's files folder. It then checks two things: that
 * SaveFile writes a length-prefixed serialized object there, and that WriteFileLine and
 * ReadFileLine append and read text lines.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melmerio.trans.api.SystemApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	@Test
	public void savesObjectsAndWritesAndReadsLines() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String dir = context.getFilesDir().getPath();
		// The folder goes in as bytes ending with a slash and a NUL; SaveFile below gets only a
		// file name, and the file is found in this folder.
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(dir + "/\0"), context);

		ArrayList<String> saved = new ArrayList<>(Arrays.asList("a", "b"));
		assertEquals(0, FileUtils.SaveFile(saved, "obj.bin"));
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(dir, "obj.bin")))) {
			// The file starts with a 4-byte big-endian length, as readInt reads it, followed by
			// that many bytes of Java serialization.
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			assertEquals(saved, new ObjectInputStream(new ByteArrayInputStream(body)).readObject());
		}

		String lines = dir + "/lines.txt";
		FileUtils.WriteFileLine(lines, "first");
		FileUtils.WriteFileLine(lines, "second");
		assertEquals(Arrays.asList("first", "second"), FileUtils.ReadFileLine(lines));
		// A missing file gives null rather than an empty list.
		assertNull(FileUtils.ReadFileLine(dir + "/none.txt"));
	}
}
