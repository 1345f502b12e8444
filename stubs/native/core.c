/*
 * Stand-in for the terminal's native library A90JavahCore (and A90SJavahCore), which is part of
 * the device and is not rebuilt. It holds only the natives that the Java code calls: an int native
 * returns 0 and leaves its outputs alone.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_InitJFun_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SystemInit_1jni(JNIEnv *env, jclass cls,
        jint mode, jbyteArray outParam)
{
    return 0;
}
