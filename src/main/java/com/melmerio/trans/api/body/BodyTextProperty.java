/*
 * Plain data holder for one page entry: every property is a private field behind a getter and
 * setter that only read or assign it, with no range or null checks. Unset fields keep Java
 * defaults, so the ints read 0, linesFlag reads false, and str, list, defaultVal and obj read null
 * until set, which a reader drawing the page has to allow for.
 */
package com.melmerio.trans.api.body;

import com.melmerio.page.widget.body.custom.RadioBtn;

import java.util.ArrayList;

/**
 * One entry of the page list AppContext.BODYTEXTLIST that LcdApi fills and the app draws: its
 * style (Config.STYLE_...) says what it is, row and col where it goes.
 */
public class BodyTextProperty {

	private int row;
	private int col;
	private String str;
	private int style;
	private int atr;
	private int random;
	private int width;
	private int height;
	private int maxlen;
	private int minlen;
	private int textStyle;
	private boolean linesFlag;
	private int orientation;
	/**
	 * Choices for an entry that offers a selection, each RadioBtn holding the text shown and the
	 * value it stands for.
	 */
	private ArrayList<RadioBtn> list;
	private int isCheck;
	private String defaultVal;
	/**
	 * Untyped extra payload; getObj hands back the same reference, so the reader must know what
	 * type was stored before casting.
	 */
	private Object obj;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getAtr() {
		return atr;
	}

	public void setAtr(int atr) {
		this.atr = atr;
	}

	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getMaxlen() {
		return maxlen;
	}

	public void setMaxlen(int maxlen) {
		this.maxlen = maxlen;
	}

	public int getMinlen() {
		return minlen;
	}

	public void setMinlen(int minlen) {
		this.minlen = minlen;
	}

	public int getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
	}

	public boolean isLinesFlag() {
		return linesFlag;
	}

	public void setLinesFlag(boolean linesFlag) {
		this.linesFlag = linesFlag;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public ArrayList<RadioBtn> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list itself, so adding to or removing from that list afterwards changes
	 * this entry too.
	 */
	public void setList(ArrayList<RadioBtn> list) {
		this.list = list;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
