/*
 * Forwards each screen and LED call straight to a native method in JFun, and calls with a result
 * return the native value unchanged. Strings get a NUL character appended before
 * CommonConvert.StringToBytes, so the native side receives NUL-terminated bytes.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class LcdExApi {
    public static void ScrClsEx_Api() {
        JFun.ScrClsEx_jni();
    }
     public static void ScrClrLineEx_Api(int startline, int endline) {
         JFun.ScrClrLineEx_jni(startline, endline);
    }
     public static void ScrGrayEx_Api(int Mode) {
         JFun.ScrGrayEx_jni(Mode);
    }
     public static void ScrBackLightEx_Api(int Time) {
         JFun.ScrBackLightEx_jni(Time);
    }
     public static void ScrFontSetEx_Api(int FontSize) {
         JFun.ScrFontSetEx_jni(FontSize);
    }
     public static void ScrDispEx_Api(int row, int col, String str, int atr) {
        // The NUL is appended to the Java string, so it is converted together with the text.
        JFun.ScrDispEx_jni(row, col, CommonConvert.StringToBytes(str+"\0"), atr);
    }
     public static int LedLightOnEx_Api(int LedNum) {
        return JFun.LedLightOnEx_jni(LedNum);
    }
     public static int LedLightOffEx_Api(int LedNum) {
        return JFun.LedLightOffEx_jni(LedNum);
    }
     
     public static int ScrDispSetEx_Api(int Mode,String FileName,String ShowBuf) {
        // FileName and ShowBuf each get their own NUL terminator, while Mode passes through as
        // given.
        return JFun.ScrDispSetEx_jni( Mode, CommonConvert.StringToBytes(FileName+"\0"), CommonConvert.StringToBytes(ShowBuf+"\0"));
    }
     public static void ScrFrameSetColorEx_Api(int OutFrmColor,int InFrmColor,int FontColor) {
         JFun.ScrFrameSetColorEx_jni( OutFrmColor, InFrmColor, FontColor);
    }
}
