/*
 * Command-line tool that gzip-compresses one file into another. main checks the arguments and the
 * source path, picks the output name, and passes both files to compress, which streams the bytes
 * through a GZIP stream in 4 KB chunks. Failures are logged and printed rather than thrown, so
 * main returns normally either way.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public class CompressFile 
{
	/**
	 * 压缩文件
	 * @param srcFile
	 * @param outFile
	 */
	private static void compress(File srcFile, File outFile)
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try
		{
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(outFile);
			// Closing gzipout below writes the last compressed data and the GZIP trailer, and also
			// closes out.
			GZIPOutputStream gzipout = new GZIPOutputStream(out);
			byte [] buff = new byte[4096];
			int len = -1;
			while((len = in.read(buff, 0, buff.length)) > 0)
			{
				gzipout.write(buff, 0, len);
			}
			gzipout.close();
			System.out.println("压缩文件" + srcFile.getPath() + "成功");
			System.out.println("输出文件" + outFile.getPath());
			System.out.println("可用UE以16进制模式打开查看内容");
		}
		catch(Exception e)
		{
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("压缩文件失败");
		}finally{
			if(null != in)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{
					Log.writeLog(e);
				}
			}
			if(null != out)
			{
				try
				{
					out.close();
				}
				catch(Exception e)
				{
					Log.writeLog(e);
				}
			}
		}
	}
	/**
	 * 打印使用命令
	 */
	private static void usage()
	{
		System.out.println("compress.bat SrcFile [OutFile]");
	}
	/**
	 * 程序入口
	 * @param args
	 */
	public static void main(String[] args)
	{
		File srcfile = null;
		File outfile = null;
		if(null == args || args.length < 1)
		{
			usage();
			// Exits before args[0] is read, so a missing argument never causes an index error.
			System.exit(1);
		}
		srcfile = new File(args[0]);
		if(!srcfile.exists())
		{
			System.out.println("文件" + srcfile.getName() + "不存在");
			System.exit(1);
		}
		if(!srcfile.isFile())
		{
			System.out.println(srcfile.getName() + "不是文件");
			System.exit(1);
		}
		if(args.length > 1)
		{
			outfile = new File(args[1]);
		}else{
			// The default output appends .jz to the source path, e.g. data.txt becomes
			// data.txt.jz.
			outfile = new File(args[0] + ".jz");
		}
		compress(srcfile, outfile);
	}
}
