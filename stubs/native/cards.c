/*
 * Stand-in for the card, PIN pad, signature pad and scanner natives of the terminal's native
 * library A90JavahCore (part of the device, not rebuilt): the JFun natives behind IcExApi,
 * PiccExApi, PinpadApi, SignPadExApi and ScanExApi, and MemCardApi's own natives. Only the natives
 * that the Java code calls. A card answers an APDU with the command's data and status 90 00 and a
 * reset with a fixed ATR; the contactless card has type 'A' and a fixed serial number; the memory
 * card keeps what is written to it; the PIN pad keeps its serial number and answers a PIN entry
 * with the fixed PIN "1234"; the signature pad echoes the sign code it is given; the scanner reads
 * the fixed code "6901234567892". Every other int native returns 0 and leaves its outputs alone.
 */
#include <jni.h>
#include <string.h>

/* ApduSend as bytes: Command (4), Lc (2), DataIn (300), Le (2), EnableCancel (1), padded to 312. */
#define SEND_LC 4
#define SEND_DATA 6
#define SEND_DATA_MAX 300
#define SEND_SIZE 312
/* ApduResp as bytes: ReadCardDataOk (1), LenOut (2), DataOut (512), SWA (1), SWB (1), padded to 520. */
#define RESP_LEN 1
#define RESP_DATA 3
#define RESP_SWA 515
#define RESP_SIZE 520
/* MemCardOut as bytes: OutLen (4), OutBufHex (512). */
#define MEM_OUT_DATA 4
#define MEM_OUT_MAX 512
#define MEM_SIZE 2048
#define SN_MAX 64

static const jbyte ATR[] = {0x3B, 0x65, 0x00, 0x00, (jbyte) 0x9C, 0x11, 0x01, 0x01, 0x03};
static const jbyte PICC_SERIAL[] = {0x11, 0x22, 0x33, 0x44};
static const char EXPRESS_PIN[] = "1234";
static const char PP_VERSION[] = "PP-1.0";
static const char SPAD_STATUS[] = "SIGNPAD";
static const char SCAN_CODE[] = "6901234567892";

static jbyte mem_card[MEM_SIZE];
static jbyte pp_sn[SN_MAX];
static jsize pp_sn_len = -1;

/* Copies len bytes into arr from offset, as far as arr holds them. */
static void put_bytes(JNIEnv *env, jbyteArray arr, jsize offset, const jbyte *src, jsize len)
{
    if (arr == NULL) {
        return;
    }
    jsize room = (*env)->GetArrayLength(env, arr) - offset;
    if (len > room) {
        len = room;
    }
    if (len > 0) {
        (*env)->SetByteArrayRegion(env, arr, offset, len, src);
    }
}

/* Writes value little-endian into up to 4 bytes of arr. */
static void put_int(JNIEnv *env, jbyteArray arr, jint value)
{
    jbyte le[4] = {(jbyte) value, (jbyte) (value >> 8), (jbyte) (value >> 16), (jbyte) (value >> 24)};
    put_bytes(env, arr, 0, le, 4);
}

/* Answers the ApduSend bytes in send with its data and 90 00, as ApduResp bytes in resp. */
static void echo_apdu(JNIEnv *env, jbyteArray send, jbyteArray resp)
{
    jbyte in[SEND_SIZE];
    jbyte out[RESP_SIZE];
    memset(in, 0, sizeof in);
    memset(out, 0, sizeof out);
    jsize n = (*env)->GetArrayLength(env, send);
    (*env)->GetByteArrayRegion(env, send, 0, n < SEND_SIZE ? n : SEND_SIZE, in);
    int lc = (in[SEND_LC] & 0xff) | (in[SEND_LC + 1] & 0xff) << 8;
    if (lc > SEND_DATA_MAX) {
        lc = SEND_DATA_MAX;
    }
    out[0] = 1;
    out[RESP_LEN] = (jbyte) lc;
    out[RESP_LEN + 1] = (jbyte) (lc >> 8);
    memcpy(out + RESP_DATA, in + SEND_DATA, lc);
    out[RESP_SWA] = (jbyte) 0x90;
    out[RESP_SWA + 1] = 0x00;
    put_bytes(env, resp, 0, out, RESP_SIZE);
}

/* Contact card (IcExApi) */

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_IccDetectEx_1jni(JNIEnv *env, jclass cls,
        jint slot)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_IccInitEx_1jni(JNIEnv *env, jclass cls,
        jint slot, jint mode, jbyteArray atr, jbyteArray atrLen)
{
    put_bytes(env, atr, 0, ATR, sizeof ATR);
    put_int(env, atrLen, sizeof ATR);
    return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_IccPowerOffEx_1jni(JNIEnv *env, jclass cls,
        jint slot)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_IccIsoCommandEx_1jni(JNIEnv *env, jclass cls,
        jint slot, jbyteArray send, jbyteArray resp)
{
    echo_apdu(env, send, resp);
}

/* Contactless card (PiccExApi) */

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccOpenEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccCloseEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccCheckEx_1jni(JNIEnv *env, jclass cls,
        jint mode, jbyteArray type, jbyteArray serial)
{
    jbyte typeA = 'A';
    put_bytes(env, type, 0, &typeA, 1);
    put_bytes(env, serial, 0, PICC_SERIAL, sizeof PICC_SERIAL);
    return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccIsoCommandEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray send, jbyteArray resp)
{
    echo_apdu(env, send, resp);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccRemoveEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCSaleEx_1jni(JNIEnv *env, jclass cls,
        jint amount, jbyteArray out)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCBalanceEx_1jni(JNIEnv *env,
        jclass cls, jbyteArray out)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PiccQPBOCDetailEx_1jni(JNIEnv *env,
        jclass cls, jbyteArray out)
{
    return 0;
}

/* Memory card (MemCardApi): one card of MEM_SIZE bytes. */

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccPowerOff_1Api(JNIEnv *env, jclass cls,
        jbyteArray info)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccPowerOn_1Api(JNIEnv *env, jclass cls,
        jbyteArray info)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccCheck_1Api(JNIEnv *env, jclass cls,
        jbyteArray info, jint initFlag, jbyteArray out)
{
    return 0;
}

/* Puts ReadLen bytes from StartAddr into the MemCardOut bytes; 1 when they are not on the card. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccReadData_1Api(JNIEnv *env, jclass cls,
        jbyteArray info, jint start, jint len, jbyteArray out)
{
    if (start < 0 || len < 0 || len > MEM_OUT_MAX || start + len > MEM_SIZE) {
        return 1;
    }
    put_int(env, out, len);
    put_bytes(env, out, MEM_OUT_DATA, mem_card + start, len);
    return 0;
}

/* Keeps WriteLen bytes of WriteBuf from StartAddr; 1 when they do not fit on the card. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccWriteData_1Api(JNIEnv *env, jclass cls,
        jbyteArray info, jbyteArray buf, jint start, jint len, jbyteArray out)
{
    if (start < 0 || len < 0 || start + len > MEM_SIZE || len > (*env)->GetArrayLength(env, buf)) {
        return 1;
    }
    (*env)->GetByteArrayRegion(env, buf, 0, len, mem_card + start);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_MemIccPwdProc_1Api(JNIEnv *env, jclass cls,
        jbyteArray info, jbyteArray pwd, jbyteArray out)
{
    return 0;
}

/* Three password tries left: OutLen 1, OutBufHex[0] 3. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_MemCardApi_Mem4442IccGetPwdCount_1Api(JNIEnv *env,
        jclass cls, jbyteArray out)
{
    jbyte count = 3;
    put_int(env, out, 1);
    put_bytes(env, out, MEM_OUT_DATA, &count, 1);
    return 0;
}

/* External PIN pad (PinpadApi) */

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_PPPowerOn_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_PPPowerOff_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_PPScrCls_1jni(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_CoveDispAmt(JNIEnv *env, jclass cls,
        jbyteArray ascAmt, jbyteArray out)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPDisAmt_1jni(JNIEnv *env, jclass cls,
        jbyteArray amt, jint flag)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPGetPwd_1jni(JNIEnv *env, jclass cls,
        jint wkIndex, jint min, jint max, jbyteArray cardNo, jbyteArray pin, jint mode)
{
    return 0;
}

/* The plain PIN that the holder keys in: EXPRESS_PIN, NUL-terminated where it fits. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPGetExpress_1jni(JNIEnv *env, jclass cls,
        jbyteArray out)
{
    put_bytes(env, out, 0, (const jbyte *) EXPRESS_PIN, sizeof EXPRESS_PIN);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPWriteMKey_1jni(JNIEnv *env, jclass cls,
        jint index, jint mode, jbyteArray key)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPWriteWKey_1jni(JNIEnv *env, jclass cls,
        jint mkIndex, jint wkIndex, jint mode, jbyteArray key)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPMac_1jni(JNIEnv *env, jclass cls,
        jint wkIndex, jint mode, jbyteArray data, jint len, jbyteArray out, jint flag)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPWriteIcBcKey_1jni(JNIEnv *env, jclass cls,
        jbyteArray in, jint aKey, jint mKey, jint macKey, jint pinKey, jint flag28, jbyteArray bitMap)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPDes_1jni(JNIEnv *env, jclass cls,
        jint keyIndex, jint mode, jint mOrW, jbyteArray in, jint len, jbyteArray out)
{
    return 0;
}

/* Keeps the serial number (up to SN_MAX bytes of the array). */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPSavePinPadSn_1jni(JNIEnv *env, jclass cls,
        jbyteArray sn)
{
    jsize n = (*env)->GetArrayLength(env, sn);
    pp_sn_len = n < SN_MAX ? n : SN_MAX;
    (*env)->GetByteArrayRegion(env, sn, 0, pp_sn_len, pp_sn);
    return 0;
}

/* Hands back the kept serial number; 1 when none was saved. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPReadPinPadSn_1jni(JNIEnv *env, jclass cls,
        jbyteArray sn)
{
    if (pp_sn_len < 0) {
        return 1;
    }
    put_bytes(env, sn, 0, pp_sn, pp_sn_len);
    return 0;
}

/* The fixed version PP_VERSION, its length little-endian into len. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPGetVersion_1jni(JNIEnv *env, jclass cls,
        jbyteArray out, jbyteArray len)
{
    put_bytes(env, out, 0, (const jbyte *) PP_VERSION, sizeof PP_VERSION - 1);
    put_int(env, len, sizeof PP_VERSION - 1);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPWriteKey_1jni(JNIEnv *env, jclass cls,
        jint sKey, jint dKey, jbyteArray key, jint keyType, jint mode, jbyteArray kvr)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPSetBaude_1jni(JNIEnv *env, jclass cls,
        jint baud)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_PPPreGetPwd_1jni(JNIEnv *env, jclass cls,
        jbyteArray index, jbyte indexLen, jbyteArray tlv, jbyte tlvLen)
{
    return 0;
}

/* Signature pad (SignPadExApi) */

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadCalEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadOpenEx_1jni(JNIEnv *env, jclass cls,
        jint port, jint baud)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadCloseEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

/* The fixed status SPAD_STATUS, its length little-endian into len. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadStatusEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray out, jbyteArray len)
{
    put_bytes(env, out, 0, (const jbyte *) SPAD_STATUS, sizeof SPAD_STATUS - 1);
    put_int(env, len, sizeof SPAD_STATUS - 1);
    return 0;
}

/* Echoes the NUL-terminated sign code into dest. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SPadMakeSignEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray code, jint codeLen, jbyteArray dest, jint timeOut)
{
    jsize n = (*env)->GetArrayLength(env, code);
    jbyte *bytes = (*env)->GetByteArrayElements(env, code, NULL);
    jsize len = 0;
    while (len < n && bytes[len] != 0) {
        len++;
    }
    put_bytes(env, dest, 0, bytes, len < n ? len + 1 : len);
    (*env)->ReleaseByteArrayElements(env, code, bytes, JNI_ABORT);
    return 0;
}

/* Scanner (ScanExApi) */

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanOpenEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanSetTypeEx_1jni(JNIEnv *env, jclass cls,
        jint type)
{
}

/* The scanned code: SCAN_CODE, NUL-terminated where it fits. */
JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanGetDataEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray out, jint timeOut)
{
    put_bytes(env, out, 0, (const jbyte *) SCAN_CODE, sizeof SCAN_CODE);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanCloseEx_1jni(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanBcr39BmpEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray file, jbyteArray bar)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_ScanBcr128BmpEx_1jni(JNIEnv *env, jclass cls,
        jbyteArray file, jbyteArray bar)
{
    return 0;
}
