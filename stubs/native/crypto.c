/*
 * Stand-in for the crypto, certificate and image natives of the terminal's native library
 * A90JavahCore (and A90SJavahCore), which is part of the device and is not rebuilt: SM4, the
 * CSR and PKCS7 calls, the bitmap and JBIG conversions. Each returns 0 and leaves its outputs alone.
 */
#include <jni.h>

#define JFUN(name) JNICALL Java_com_melmerio_trans_api_jni_JFun_##name

JNIEXPORT jint JFUN(Sm4Calc_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jint srcLen,
        jbyteArray dest, jbyteArray key, jint flag)
{
    return 0;
}

JNIEXPORT jint JFUN(SslGenCSR_1jni)(JNIEnv *env, jclass cls, jbyteArray sn, jint rsa, jlong exp,
        jint verFlag, jbyteArray csr, jbyteArray csrLen)
{
    return 0;
}

JNIEXPORT jint JFUN(SslSaveCertS_1Api)(JNIEnv *env, jclass cls, jbyteArray sn)
{
    return 0;
}

JNIEXPORT jint JFUN(SslSignPKCS7_1Api)(JNIEnv *env, jclass cls, jbyteArray sn, jbyteArray in,
        jint inLen, jbyteArray out, jbyteArray outLen)
{
    return 0;
}

JNIEXPORT jint JFUN(SslParsePKCS7_1Api)(JNIEnv *env, jclass cls, jbyteArray p7, jint p7Len)
{
    return 0;
}

JNIEXPORT jint JFUN(ToMakeBimap_1jni)(JNIEnv *env, jclass cls, jbyteArray out, jbyteArray in)
{
    return 0;
}

JNIEXPORT jint JFUN(ImageLower_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dest)
{
    return 0;
}

JNIEXPORT jint JFUN(BmpTurn240To80_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dest)
{
    return 0;
}

JNIEXPORT jint JFUN(JBIGEncode_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jint srcType,
        jbyteArray out, jbyteArray outLen)
{
    return 0;
}

JNIEXPORT jint JFUN(JBIGMemDecode_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jint srcLen,
        jbyteArray out, jbyteArray outLen, jbyteArray width, jbyteArray height)
{
    return 0;
}
