/*
 * zipFiles opens one zip stream, passes each listed file to the recursive zipFile with an empty
 * name prefix, then sets the comment before try-with-resources closes the stream and so finishes
 * the archive. zipFile walks into folders and adds an entry only for each file, named by its path
 * below the listed item.
 */
package com.melmerio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives through java.util.zip.
 */
public class ZipUtils {

	/**
	 * Writes the files, and folders with everything below them, into zipFile with the comment.
	 */
	public static void zipFiles(Collection<File> resFileList, File zipFile, String comment)
			throws IOException {
		try (ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File resFile : resFileList) {
				zipFile(resFile, zipout, "");
			}
			zipout.setComment(comment);
		}
	}

	private static void zipFile(File resFile, ZipOutputStream zipout, String rootpath)
			throws IOException {
		String name = rootpath + resFile.getName();
		File[] fileList = resFile.listFiles();
		// listFiles is null unless resFile is a folder it can list; a folder gets no entry of its
		// own, so an empty folder does not appear in the archive.
		if (fileList != null) {
			for (File file : fileList) {
				// Example: a.txt inside the folder logs becomes the entry logs/a.txt.
				zipFile(file, zipout, name + "/");
			}
			return;
		}
		zipout.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(resFile)) {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				zipout.write(buffer, 0, len);
			}
		}
		zipout.closeEntry();
	}

	/**
	 * The names of the entries in zipFile.
	 */
	public static ArrayList<String> getEntriesNames(File zipFile) throws IOException {
		ArrayList<String> entryNames = new ArrayList<>();
		try (ZipFile zf = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				entryNames.add(entries.nextElement().getName());
			}
		}
		return entryNames;
	}
}
