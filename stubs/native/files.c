/*
 * Stand-in for the file natives of the terminal's native library A90JavahCore (the device is not
 * rebuilt): the natives behind FileExApi do the real file work on the path they are given, and
 * FileCRC32_jni computes the real CRC-32 (the one of zlib) of the file's first bytes. A length or
 * CRC handed back in a byte array is 4 bytes, little-endian, as C.int2lArry lays it out.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

/* The file name from a byte array that the caller ended with a 0 byte; free() it after use. */
static char *path_of(JNIEnv *env, jbyteArray name)
{
    jsize n = (*env)->GetArrayLength(env, name);
    char *path = calloc((size_t)n + 1, 1);
    (*env)->GetByteArrayRegion(env, name, 0, n, (jbyte *)path);
    return path;
}

static void put_le32(JNIEnv *env, jbyteArray out, unsigned int value)
{
    jbyte b[4] = { (jbyte)value, (jbyte)(value >> 8), (jbyte)(value >> 16), (jbyte)(value >> 24) };
    (*env)->SetByteArrayRegion(env, out, 0, 4, b);
}

static int get_le32(JNIEnv *env, jbyteArray in)
{
    jbyte b[4];
    (*env)->GetByteArrayRegion(env, in, 0, 4, b);
    return (int)((unsigned char)b[0] | (unsigned char)b[1] << 8 | (unsigned char)b[2] << 16
            | (unsigned)(unsigned char)b[3] << 24);
}

/* Writes len bytes of data at offset; truncate empties the file first. 0 when all were written. */
static jint write_at(JNIEnv *env, jbyteArray name, jbyteArray data, jint offset, jint len, int truncate)
{
    char *path = path_of(env, name);
    FILE *f = truncate ? NULL : fopen(path, "r+b");
    if (f == NULL) {
        f = fopen(path, "w+b");
    }
    free(path);
    if (f == NULL || len < 0 || len > (*env)->GetArrayLength(env, data)) {
        if (f != NULL) {
            fclose(f);
        }
        return -1;
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    int ok = fseek(f, offset, SEEK_SET) == 0 && fwrite(bytes, 1, (size_t)len, f) == (size_t)len;
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return fclose(f) == 0 && ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_GetFileSizeEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName)
{
    struct stat st;
    char *path = path_of(env, fileName);
    int ret = stat(path, &st);
    free(path);
    return ret == 0 ? (jint)st.st_size : -1;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ReNameFileEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray src, jbyteArray dest)
{
    char *from = path_of(env, src);
    char *to = path_of(env, dest);
    int ret = rename(from, to);
    free(from);
    free(to);
    return ret == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_DelFileEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName)
{
    char *path = path_of(env, fileName);
    int ret = remove(path);
    free(path);
    return ret == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_WriteFileEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName, jbyteArray data, jint offset, jint len)
{
    return write_at(env, fileName, data, offset, len, 0);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SaveWholeFileEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName, jbyteArray data, jint len)
{
    return write_at(env, fileName, data, 0, len, 1);
}

/* Reads from offset start as many bytes as length asks (at most buf's size) and puts
 * the count read back into length. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ReadFileEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName, jbyteArray buf, jint start, jbyteArray length)
{
    char *path = path_of(env, fileName);
    FILE *f = fopen(path, "rb");
    free(path);
    if (f == NULL) {
        return -1;
    }
    int want = get_le32(env, length);
    jsize room = (*env)->GetArrayLength(env, buf);
    if (want < 0 || want > room) {
        want = room;
    }
    if (fseek(f, start, SEEK_SET) != 0) {
        fclose(f);
        return -1;
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, buf, NULL);
    size_t got = fread(bytes, 1, (size_t)want, f);
    (*env)->ReleaseByteArrayElements(env, buf, bytes, 0);
    fclose(f);
    put_le32(env, length, (unsigned int)got);
    return 0;
}

/* CRC-32 (reflected, polynomial 0xEDB88320) of the file's first len bytes, or of all of it when
 * it is shorter, into lCRC. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_FileCRC32_1jni(JNIEnv *env, jclass cls,
        jbyteArray fileName, jint len, jbyteArray lCRC)
{
    char *path = path_of(env, fileName);
    FILE *f = fopen(path, "rb");
    free(path);
    if (f == NULL) {
        return -1;
    }
    unsigned int crc = 0xFFFFFFFFu;
    int c;
    for (jint i = 0; i < len && (c = fgetc(f)) != EOF; i++) {
        crc ^= (unsigned int)c;
        for (int k = 0; k < 8; k++) {
            crc = (crc >> 1) ^ (0xEDB88320u & (0u - (crc & 1u)));
        }
    }
    fclose(f);
    put_le32(env, lCRC, crc ^ 0xFFFFFFFFu);
    return 0;
}
