/*
 * Checks that the FileExApi calls, which take full paths under the app's files directory, write,
 * overwrite part of a file, read, rename and delete, and that they refuse each operation on a file
 * that does not exist.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melmerio.trans.api.jni.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileExApiTest {

	/**
	 * Every call gets a full path built from this directory, and this class makes no
	 * SystemInit_Api call first.
	 */
	private final String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();

	@Test
	public void nativeFileWorkOnThePath() throws Exception {
		String path = dir + "/ex.txt";
		assertEquals(0, FileExApi.SaveWholeFileEx_Api(path, "HELLO WORLD".getBytes(), 11));
		// Writing howdy at offset 6 replaces WORLD in place, so the size stays 11 and the renamed
		// file reads HELLO howdy.
		assertEquals(0, FileExApi.WriteFileEx_Api(path, "howdy".getBytes(), 6, 5));
		assertEquals(11, FileExApi.GetFileSizeEx_Api(path));
		byte[] buf = new byte[16];
		byte[] len = new byte[4];
		// Eight bytes are asked for from offset 6 but only five remain, so the length array must
		// come back holding 5.
		C.int2lArry(len, 8);
		assertEquals(0, FileExApi.ReadFileEx_Api(path, buf, 6, len));
		assertEquals(5, C.lArry2int(len));
		assertEquals("howdy", new String(buf, 0, 5));

		assertEquals(0, FileExApi.ReNameFileEx_Api(path, dir + "/ex2.txt"));
		assertEquals("HELLO howdy", new String(Files.readAllBytes(new File(dir, "ex2.txt").toPath())));
		// Saving the whole file replaces its contents, so the size drops from 11 to 2.
		assertEquals(0, FileExApi.SaveWholeFileEx_Api(dir + "/ex2.txt", "hi".getBytes(), 2));
		assertEquals(2, FileExApi.GetFileSizeEx_Api(dir + "/ex2.txt"));
		assertEquals(0, FileExApi.DelFileEx_Api(dir + "/ex2.txt"));
		assertEquals(false, new File(dir, "ex2.txt").exists());
	}

	@Test
	public void missingFileIsRefused() {
		String path = dir + "/none.txt";
		byte[] len = new byte[4];
		C.int2lArry(len, 4);
		// The Ex size call reports a missing file as -1, where FileApi.GetFileSize_Api gives 0;
		// the other calls only need a non-zero status.
		assertEquals(-1, FileExApi.GetFileSizeEx_Api(path));
		assertNotEquals(0, FileExApi.ReadFileEx_Api(path, new byte[4], 0, len));
		assertNotEquals(0, FileExApi.DelFileEx_Api(path));
		assertNotEquals(0, FileExApi.ReNameFileEx_Api(path, dir + "/other.txt"));
	}
}
