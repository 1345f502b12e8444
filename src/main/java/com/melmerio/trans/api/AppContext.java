/*
 * Holds process-wide static UI state shared between screens: context, page title, menu labels and
 * icons, body text, status bar, saved LCD content and last key code.
 */
package com.melmerio.trans.api;

import android.content.Context;

import com.melmerio.base.interfaces.EventCallback;

import java.util.Vector;

public class AppContext {
	// 上下文
	public static Context Context = null;
	// 当前页显示标题	
	public static String PAGETITLE = null;	
	public static EventCallback EventCall = null;	

	// 当前页显示菜单
	public static String[] PAGEMENU = null;
	// 当前页显示菜单图标
	public static int[] PAGEMENUICON = null;
	
	// 当前显示文本列表
	public static Vector BODYTEXTLIST = new Vector();

	// 底部状态栏显示文本
	public static String PAGESTATUSLIST = "";
	
	//最后保存的LCD显示内容
	public static String LCDCONTENTLIST = "";
	
	//当前按键
	public static int KEYCODE = 0;
	
	public static String TEMPSTR = "";
	
}
