/*
 * File helpers. SaveFile stores one serialized object under the app directory behind a length
 * prefix, ReadFileLine loads a text file as a list of lines, and WriteFileLine appends one line.
 */
package com.melmerio.utils;

import com.melmerio.trans.api.constants.GlobalConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtils
{
    /**
     * 保存文件
     * @return 0 成功, 1 失败
     */
    public static int SaveFile(Object obj,String filePath){
		int result=1;
		RandomAccessFile rfile = null;
		try {
			File file=new File(GlobalConstants.CurAppDir+"/"+filePath);
			if(!file.exists())file.createNewFile();
			rfile = new RandomAccessFile(file, "rw");
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			ObjectOutputStream objout=new ObjectOutputStream(out);
			objout.writeObject(obj);
			objout.flush();
			byte[] buf = out.toByteArray();
			// A big-endian 4-byte length precedes the serialized bytes at offset 0. Mode "rw" does
			// not shorten an existing file, so this length is what bounds the record when an older
			// save was longer.
			rfile.writeInt(buf.length);
			rfile.write(buf);
			rfile.close();
			objout.close();
			result=0;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(rfile != null)rfile.close();
			} catch (IOException e1) {
			}
		}
		return result;
	}


	/**
     * 读取文件
     */
    public static List ReadFileLine(String fileName) {

		// Returns null if the file cannot be opened or a read fails. An empty file gives an empty
		// list, and lines come without their terminators.
		List list = new ArrayList();
		BufferedReader br;
        try {
           br = new BufferedReader(new FileReader(new File(fileName)));
        } catch (Exception e){
             return null;
        }
		String temp = "";
		try {
			while ((temp = br.readLine()) != null) {
				list.add(temp);
			}

		} catch (Exception e) {
			return null;
		} finally {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
		return list;
	}

	/**
	 * 写行日志
	 *
	 */
	public static void WriteFileLine(String filepath,String line) {

		try {
			line = line + "\n";
			// Append mode creates the file if it is absent and adds to its end; IOExceptions are
			// only printed.
			FileWriter fileWriter = new FileWriter(filepath, true);
			fileWriter.write(line);
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
