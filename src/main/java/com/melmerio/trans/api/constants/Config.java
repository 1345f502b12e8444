/*
 * Holds screen geometry and UI style codes as mutable statics. setScreenSize must run before
 * getListPageSize, which derives the number of list rows from the stored height, bar height and
 * font height.
 */
package com.melmerio.trans.api.constants;

public class Config {
	public static int screenWidth;
	public static int screenHeight;
	public static int halfWidth;
	public static int halfHeight;

	public static int titleHeight = 20;
	public static int CMD_BAR_HEIGHT = 20;
	public static int fontHeight = 80;
	public static int colWidth = 40;
	public static int pageSize = 0;

	public static int textBoxHeight = 18;
	public static boolean menuFocusFlag = true;

	/** テキストスタイル */
	public static int STYLE_TEXT = 0;
	/** 線スタイル */
	public static int STYLE_LINE = 1;
	/** テキストフィールドスタイル */
	public static int STYLE_TEXTFIELD = 2;
	/** 画像スタイル */
	public static int STYLE_IMAGE = 3;
	/** ラジオボタンスタイル */
	public static int STYLE_RADIOBUTTON = 4;
	/** プログレスバーのスタイル */
	public static int STYLE_PROGRESSBAR = 5;
	/** スピナースタイル */
	public static int STYLE_SPINNER = 6;
	/** ボタンスタイル */
	public static int STYLE_BUTTON = 7;
	/** パスワードスタイル */
	public static int STYLE_PASSWD = 8;

	/**
	 * Input style codes run from 20 to 27, separate from the element styles 0 to 8 above.
	 */
	public static int PASS_STYLE = 21;
	public static int TEXT_STYLE = 20;
	public static int AMT_STYLE = 22;
	public static int PHONE_STYLE = 23;
	public static int IP_STYLE = 24;
	public static int NUMBER_STYLE = 25;
	public static int SPINER_STYLE = 26;
	public static int TEXT_PASS_STYLE = 27;

	public static void setScreenSize(int width, int height) {

		screenWidth = width;
		screenHeight = height;
		// Shifting right by one halves and rounds down: a width of 481 gives 240.
		halfWidth = width >> 1;
		halfHeight = height >> 1;
	}

	public static int getListPageSize() {
		// Integer division drops partial rows: a height of 800 gives (800 - 20) / 80 = 9, and the
		// result is also stored in pageSize.
		pageSize = (screenHeight - CMD_BAR_HEIGHT) / fontHeight;
		return pageSize;
	}
}
