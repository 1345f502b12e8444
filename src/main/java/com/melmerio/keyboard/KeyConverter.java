/*
 * Translates an int key code through a fixed table of 23 cases. Codes not in the table come back
 * as given.
 */
package com.melmerio.keyboard;

public class KeyConverter{
	// Maps incoming key codes to terminal key values; unknown codes pass through unchanged
	public int keyConverter(int keyCode){
		switch (keyCode) {
		case 4:
			keyCode = 123;
			break;
		case 5:
			keyCode = 7;
			break;
		case 6:
			keyCode = 11;
			break;
		case 21:
			keyCode = 24;
			break;
		// 42 maps to itself, so it returns the same value the default would.
		case 42:
			keyCode = 42;
			break;
		// 56, 229 and 232 all map to 0, so a result of 0 cannot tell them apart.
		case 56:
			keyCode = 0;
			break;
		case 58:
			keyCode = 35;
			break;
		case 66:
			keyCode = 125;
			break;
		case 67:
			keyCode = 124;
			break;
		case 112:
			keyCode = 9;
			break;
		case 113:
			keyCode = 5;
			break;
		case 114:
			keyCode = 32;
			break;
		case 115:
			keyCode = 20;
			break;
		case 116:
			keyCode = 21;
			break;
		case 117:
			keyCode = 8;
			break;
		case 119:
			keyCode = 12;
			break;
		case 121:
			keyCode = 3;
			break;
		case 135:
			keyCode = 10;
			break;
		case 136:
			keyCode = 6;
			break;
		case 141:
			keyCode = 25;
			break;
		case 229:
			keyCode = 0;
			break;
		case 232:
			keyCode = 0;
			break;
		case 1131:
			keyCode = 2;
			break;
		default:
			break;
		}
		return keyCode;
	}
}
