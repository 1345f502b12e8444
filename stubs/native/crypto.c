/*
 * Stand-in for the crypto, certificate and image natives of the terminal's native library
 * A90JavahCore (and A90SJavahCore), which is part of the device and is not rebuilt. SM4 does the
 * real work (the block cipher of GB/T 32907-2016, ECB); the CSR and PKCS7 calls and the bitmap
 * and JBIG conversions return 0 and leave their outputs alone.
 */
#include <jni.h>
#include <stdint.h>

#define JFUN(name) JNICALL Java_com_melmerio_trans_api_jni_JFun_##name

static const uint8_t SM4_SBOX[256] = {
    0xd6, 0x90, 0xe9, 0xfe, 0xcc, 0xe1, 0x3d, 0xb7, 0x16, 0xb6, 0x14, 0xc2, 0x28, 0xfb, 0x2c, 0x05,
    0x2b, 0x67, 0x9a, 0x76, 0x2a, 0xbe, 0x04, 0xc3, 0xaa, 0x44, 0x13, 0x26, 0x49, 0x86, 0x06, 0x99,
    0x9c, 0x42, 0x50, 0xf4, 0x91, 0xef, 0x98, 0x7a, 0x33, 0x54, 0x0b, 0x43, 0xed, 0xcf, 0xac, 0x62,
    0xe4, 0xb3, 0x1c, 0xa9, 0xc9, 0x08, 0xe8, 0x95, 0x80, 0xdf, 0x94, 0xfa, 0x75, 0x8f, 0x3f, 0xa6,
    0x47, 0x07, 0xa7, 0xfc, 0xf3, 0x73, 0x17, 0xba, 0x83, 0x59, 0x3c, 0x19, 0xe6, 0x85, 0x4f, 0xa8,
    0x68, 0x6b, 0x81, 0xb2, 0x71, 0x64, 0xda, 0x8b, 0xf8, 0xeb, 0x0f, 0x4b, 0x70, 0x56, 0x9d, 0x35,
    0x1e, 0x24, 0x0e, 0x5e, 0x63, 0x58, 0xd1, 0xa2, 0x25, 0x22, 0x7c, 0x3b, 0x01, 0x21, 0x78, 0x87,
    0xd4, 0x00, 0x46, 0x57, 0x9f, 0xd3, 0x27, 0x52, 0x4c, 0x36, 0x02, 0xe7, 0xa0, 0xc4, 0xc8, 0x9e,
    0xea, 0xbf, 0x8a, 0xd2, 0x40, 0xc7, 0x38, 0xb5, 0xa3, 0xf7, 0xf2, 0xce, 0xf9, 0x61, 0x15, 0xa1,
    0xe0, 0xae, 0x5d, 0xa4, 0x9b, 0x34, 0x1a, 0x55, 0xad, 0x93, 0x32, 0x30, 0xf5, 0x8c, 0xb1, 0xe3,
    0x1d, 0xf6, 0xe2, 0x2e, 0x82, 0x66, 0xca, 0x60, 0xc0, 0x29, 0x23, 0xab, 0x0d, 0x53, 0x4e, 0x6f,
    0xd5, 0xdb, 0x37, 0x45, 0xde, 0xfd, 0x8e, 0x2f, 0x03, 0xff, 0x6a, 0x72, 0x6d, 0x6c, 0x5b, 0x51,
    0x8d, 0x1b, 0xaf, 0x92, 0xbb, 0xdd, 0xbc, 0x7f, 0x11, 0xd9, 0x5c, 0x41, 0x1f, 0x10, 0x5a, 0xd8,
    0x0a, 0xc1, 0x31, 0x88, 0xa5, 0xcd, 0x7b, 0xbd, 0x2d, 0x74, 0xd0, 0x12, 0xb8, 0xe5, 0xb4, 0xb0,
    0x89, 0x69, 0x97, 0x4a, 0x0c, 0x96, 0x77, 0x7e, 0x65, 0xb9, 0xf1, 0x09, 0xc5, 0x6e, 0xc6, 0x84,
    0x18, 0xf0, 0x7d, 0xec, 0x3a, 0xdc, 0x4d, 0x20, 0x79, 0xee, 0x5f, 0x3e, 0xd7, 0xcb, 0x39, 0x48
};

static const uint32_t SM4_FK[4] = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

#define ROL(x, n) (((x) << (n)) | ((x) >> (32 - (n))))

static uint32_t sm4_load(const uint8_t *b)
{
    return ((uint32_t) b[0] << 24) | ((uint32_t) b[1] << 16) | ((uint32_t) b[2] << 8) | b[3];
}

static void sm4_store(uint32_t x, uint8_t *b)
{
    b[0] = (uint8_t) (x >> 24);
    b[1] = (uint8_t) (x >> 16);
    b[2] = (uint8_t) (x >> 8);
    b[3] = (uint8_t) x;
}

/* The S-box applied to each byte (tau). */
static uint32_t sm4_tau(uint32_t a)
{
    return ((uint32_t) SM4_SBOX[a >> 24] << 24) | ((uint32_t) SM4_SBOX[(a >> 16) & 0xff] << 16)
            | ((uint32_t) SM4_SBOX[(a >> 8) & 0xff] << 8) | SM4_SBOX[a & 0xff];
}

/* The 32 round keys, from the key schedule with FK and CK (CK byte j of word i is (4i+j)*7). */
static void sm4_round_keys(const uint8_t *key, uint32_t *rk)
{
    uint32_t k[36];
    for (int i = 0; i < 4; i++)
        k[i] = sm4_load(key + 4 * i) ^ SM4_FK[i];
    for (int i = 0; i < 32; i++) {
        uint32_t ck = 0;
        for (int j = 0; j < 4; j++)
            ck = (ck << 8) | (uint8_t) ((4 * i + j) * 7);
        uint32_t b = sm4_tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ ck);
        k[i + 4] = k[i] ^ b ^ ROL(b, 13) ^ ROL(b, 23);
        rk[i] = k[i + 4];
    }
}

/* One 16-byte block; decryption is the same rounds with the round keys in reverse order. */
static void sm4_block(const uint32_t *rk, int decrypt, const uint8_t *in, uint8_t *out)
{
    uint32_t x[36];
    for (int i = 0; i < 4; i++)
        x[i] = sm4_load(in + 4 * i);
    for (int i = 0; i < 32; i++) {
        uint32_t b = sm4_tau(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ rk[decrypt ? 31 - i : i]);
        x[i + 4] = x[i] ^ b ^ ROL(b, 2) ^ ROL(b, 10) ^ ROL(b, 18) ^ ROL(b, 24);
    }
    for (int i = 0; i < 4; i++)
        sm4_store(x[35 - i], out + 4 * i);
}

/*
 * SM4 in ECB mode over srcLen bytes of src with the 16-byte key into dest: flag 1 encrypts,
 * 0 decrypts (the mode numbers of Crypto.DesCalc_Api). Returns 0, or 1 (dest untouched) for
 * another flag, a length that is not a positive multiple of 16, or arrays too short for it.
 */
JNIEXPORT jint JFUN(Sm4Calc_1jni)(JNIEnv *env, jclass cls, jbyteArray src, jint srcLen,
        jbyteArray dest, jbyteArray key, jint flag)
{
    if ((flag != 0 && flag != 1) || srcLen <= 0 || srcLen % 16 != 0
            || (*env)->GetArrayLength(env, src) < srcLen || (*env)->GetArrayLength(env, dest) < srcLen
            || (*env)->GetArrayLength(env, key) < 16)
        return 1;
    uint8_t k[16], block[16];
    uint32_t rk[32];
    (*env)->GetByteArrayRegion(env, key, 0, 16, (jbyte *) k);
    sm4_round_keys(k, rk);
    for (jint off = 0; off < srcLen; off += 16) {
        (*env)->GetByteArrayRegion(env, src, off, 16, (jbyte *) block);
        sm4_block(rk, flag == 0, block, block);
        (*env)->SetByteArrayRegion(env, dest, off, 16, (const jbyte *) block);
    }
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
