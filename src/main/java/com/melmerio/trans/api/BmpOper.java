/*
 * Forwards source and destination image buffers to native JFun routines and returns their int
 * status unchanged.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;

public class BmpOper {

	public static int BmpTurn240To80(byte[] Src, byte[] Dest){
		return JFun.BmpTurn240To80_jni(Src, Dest);
	}

	public static int ImageLower_Api(byte[] Src, byte[] Dest){
		return JFun.ImageLower_jni(Src, Dest);
	}
}
