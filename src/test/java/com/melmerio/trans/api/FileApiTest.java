/*
 * Exercises the FileApi calls against the Robolectric app's files directory, after SystemInit_Api
 * has given that directory as the base. The tests write, extend, read, size, rename and delete
 * files under both C:-style and relative names. They also check the status codes for a missing
 * file, round-trip INI profile keys including a section rename, and compare FileCRC32 with
 * java.util.zip.CRC32. Lengths and CRCs travel in 4-byte arrays that are filled with C.int2lArry
 * and read with C.lArry2int.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.CommonConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class FileApiTest {

	/**
	 * Path of the app's files directory, set before each test and used to check from outside the
	 * files the API writes.
	 */
	private String dir;

	@Before
	public void init() {
		Context context = RuntimeEnvironment.getApplication();
		dir = context.getFilesDir().getPath();
		// The base path goes in as bytes ending in a slash and a NUL, and rel.txt is later read
		// straight from dir to confirm it.
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(dir + "/\0"), context);
	}

	@Test
	public void dosPathsWriteReadSizeRenameDelete() throws Exception {
		byte[] data = "ABCDEFGH".getBytes();
		// The backslash and forward-slash forms of the same C: path must reach one file: eight
		// bytes at offset 0, then two more at offset 8, for a size of 10.
		assertEquals(0, FileApi.WriteFile_Api("C:\\sub\\a.bin", data, 0, 8));
		assertEquals(0, FileApi.WriteFile_Api("C:/sub/a.bin", "xy".getBytes(), 8, 2));
		assertEquals(10, FileApi.GetFileSize_Api("C:/sub/a.bin"));
		byte[] part = new byte[4];
		byte[] len = new byte[4];
		// Reading 4 bytes from offset 6 of ABCDEFGHxy gives GHxy, and len must still read 4 after
		// the call.
		C.int2lArry(len, 4);
		assertEquals(0, FileApi.ReadFile_Api("C:/sub/a.bin", part, 6, len));
		assertEquals("GHxy", new String(part));
		assertEquals(4, C.lArry2int(len));

		// A name without a drive prefix is resolved against dir, as the direct Files read below
		// confirms.
		assertEquals(0, FileApi.SaveWholeFile_Api("rel.txt", "hello".getBytes(), 5));
		assertEquals("hello", new String(Files.readAllBytes(new File(dir, "rel.txt").toPath())));
		assertEquals(0, FileApi.ReNameFile_Api("rel.txt", "renamed.txt"));
		assertTrue(new File(dir, "renamed.txt").exists());
		assertEquals(0, FileApi.DelFile_Api("renamed.txt"));
		assertEquals(0, FileApi.DelFile_Api("C:/sub/a.bin"));
		// A deleted or missing file reports size 0, so the two sizes summed must be 0.
		assertEquals(0, FileApi.GetFileSize_Api("renamed.txt") + FileApi.GetFileSize_Api("C:/sub/a.bin"));
	}

	@Test
	public void missingFileIsReported() {
		byte[] len = new byte[4];
		C.int2lArry(len, 4);
		// A missing file gives status 3 from read, delete and rename, but GetFileSize_Api answers
		// 0 instead of an error code.
		assertEquals(3, FileApi.ReadFile_Api("none.bin", new byte[4], 0, len));
		assertEquals(0, FileApi.GetFileSize_Api("none.bin"));
		assertEquals(3, FileApi.DelFile_Api("none.bin"));
		assertEquals(3, FileApi.ReNameFile_Api("none.bin", "other.bin"));
		// FileCRC32 takes a full path rather than one relative to the base, and only a non-zero
		// result is required here.
		assertTrue(FileApi.FileCRC32(dir + "/none.bin", 4, new byte[4]) != 0);
	}

	@Test
	public void iniProfileWriteReadAndSectionRename() {
		assertEquals(0, FileApi.WritePrivateProfileString_Api("HOST", "IP", "10.1.2.3", "cfg.ini"));
		assertEquals(0, FileApi.WritePrivateProfileString_Api("HOST", "PORT", "8000", "cfg.ini"));
		byte[] value = new byte[32];
		assertEquals(0, FileApi.GetPrivateProfileString_Api("HOST", "PORT", "", value, "cfg.ini"));
		assertEquals("8000", CommonConvert.BytesToString(value).trim());

		// After the section is renamed, IP is found under BACKUP, while a lookup under HOST falls
		// back to the default argument, none.
		assertEquals(0, FileApi.ChangePrivateProfileSectionName_Api("HOST", "BACKUP", "cfg.ini"));
		assertEquals(0, FileApi.GetPrivateProfileString_Api("BACKUP", "IP", "", value, "cfg.ini"));
		assertEquals("10.1.2.3", CommonConvert.BytesToString(value).trim());
		assertEquals(0, FileApi.GetPrivateProfileString_Api("HOST", "IP", "none", value, "cfg.ini"));
		assertEquals("none", CommonConvert.BytesToString(value).trim());
	}

	@Test
	public void iniBlankAndCommentLinesKeepTheKeysAfterThem() throws Exception {
		// The file is written by hand with CRLF lines, a blank line and a ; comment between IP and
		// PORT, so adding TIMEOUT must leave PORT readable.
		Files.write(new File(dir, "host.ini").toPath(), "[HOST]\r\nIP=10.1.2.3\r\n\r\n; backup\r\nPORT=8000\r\n".getBytes());
		assertEquals(0, FileApi.WritePrivateProfileString_Api("HOST", "TIMEOUT", "60", "host.ini"));
		byte[] value = new byte[32];
		assertEquals(0, FileApi.GetPrivateProfileString_Api("HOST", "PORT", "", value, "host.ini"));
		assertEquals("8000", CommonConvert.BytesToString(value).trim());
	}

	@Test
	public void fileCrc32IsTheRealCrcOfTheFirstBytes() throws Exception {
		File file = new File(dir, "crc.bin");
		Files.write(file.toPath(), "123456789".getBytes());
		byte[] crc = new byte[4];
		assertEquals(0, FileApi.FileCRC32(file.getPath(), 9, crc));
		// 0xCBF43926 is the standard CRC-32 check value of the ASCII string 123456789.
		assertEquals(0xCBF43926, C.lArry2int(crc));
		CRC32 first = new CRC32();
		first.update("1234".getBytes());
		// With length 4 only the first four bytes count, so the result must equal
		// java.util.zip.CRC32 over 1234, cast to int to match the signed value from lArry2int.
		assertEquals(0, FileApi.FileCRC32(file.getPath(), 4, crc));
		assertEquals((int) first.getValue(), C.lArry2int(crc));
	}
}
