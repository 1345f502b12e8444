/*
 * Command-line tool that gunzips one file into another. main validates the source path and picks
 * the output name. decompress then reads the GZIP data in 4 KB chunks and writes the plain bytes
 * out. Failures are logged and printed rather than thrown.
 */
package com.melmerio.compress;

import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressFile 
{
	/**
	 * 解压缩文件
	 * @param srcFile
	 * @param outFile
	 */
	private static void decompress(File srcFile, File outFile)
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try
		{
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(outFile);
			// The GZIPInputStream constructor reads the GZIP header at once, so a source that is
			// not GZIP data fails here and goes to the catch block.
			GZIPInputStream gzipin = new GZIPInputStream(in);
			byte [] buff = new byte[4096];
			int len = -1;
			while((len = gzipin.read(buff, 0, buff.length)) > 0)
			{
				out.write(buff, 0, len);
			}
			out.close();
			System.out.println("解压文件" + srcFile.getPath() + "成功");
			System.out.println("输出文件" + outFile.getPath());
			System.out.println("可用UE打开查看内容");
		}
		catch(Exception e)
		{
			Log.writeLog(e);
			e.printStackTrace();
			System.out.println("解压缩文件失败");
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
		System.out.println("decompress.bat SrcFile [OutFile]");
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
			// The default output appends .txt to the source path, e.g. data.jz becomes
			// data.jz.txt.
			outfile = new File(args[0] + ".txt");
		}
		decompress(srcfile, outfile);
	}
}
