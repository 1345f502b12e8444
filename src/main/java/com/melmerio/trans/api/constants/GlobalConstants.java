/*
 * A single public static string that starts empty and any code may reassign.
 */
package com.melmerio.trans.api.constants;

public class GlobalConstants {
	// 当前应用的文件目录
	public static String CurAppDir = "";
}
