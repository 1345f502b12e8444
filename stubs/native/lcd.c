/*
 * Stand-in for the screen and LED natives of the terminal's native library A90JavahCore (the
 * device is not rebuilt), as LcdExApi calls them through JFun: each answers success (0) and draws
 * nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrClsEx_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrClrLineEx_1jni(JNIEnv *env, jclass cls,
        jint start, jint end)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrGrayEx_1jni(JNIEnv *env, jclass cls, jint gray)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrBackLightEx_1jni(JNIEnv *env, jclass cls,
        jint value)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrFontSetEx_1jni(JNIEnv *env, jclass cls, jint font)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrDispEx_1jni(JNIEnv *env, jclass cls,
        jint line, jint col, jbyteArray str, jint atr)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_LedLightOnEx_1jni(JNIEnv *env, jclass cls, jint index)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_LedLightOffEx_1jni(JNIEnv *env, jclass cls, jint index)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrDispSetEx_1jni(JNIEnv *env, jclass cls,
        jint mode, jbyteArray fileName, jbyteArray showBuf)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScrFrameSetColorEx_1jni(JNIEnv *env, jclass cls,
        jint outFrameColor, jint inFrameColor, jint fontColor)
{
}
