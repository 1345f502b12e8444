/*
 * Converts between Java signed bytes and unsigned or little-endian multi-byte values held in byte
 * arrays.
 */
package com.melmerio.trans.api.jni;

/**
 * @描述：字节数据格式的转换
 *
 */
public class C {
    /**
     * 字节按无符号取值(0~255)
     */
    public static int u8(byte v){
        // Byte -1 (0xFF) gives 255.
        return v<0?256+v:v;
    }

    /**
     * 字节按有符号取值
     */
    public static int s8(byte v){
        return v;
    }

    /**
     * 小端字节数组转int
     */
    public static int lArry2int(byte[] v){
        int ret = 0;
        try{
            // Byte 0 is least significant: {0x78, 0x56, 0x34, 0x12} gives 0x12345678. A null array
            // or one shorter than 4 bytes is caught and yields 0.
            ret=(v[0]&0xff) | (v[1]&0xff)<<8 | (v[2]&0xff)<<16 | (v[3]&0xff)<<24 ;
        }catch(Exception e){

        }

        return ret;
    }


    /**
     * int按小端写入字节数组
     */
    public static void int2lArry(byte[] out,int v){

        // A too-short array is written up to its end and the exception is swallowed, so the caller
        // gets no error.
        try{
            out[0] = (byte) (v);
            out[1] = (byte) (v >> 8);
            out[2] = (byte) (v >> 16);
            out[3] = (byte) (v >> 24);
        }catch(Exception e){

        }
    }


    /**
     * 小端字节数组转short
     */
    public static short lArry2short(byte[] v){
        short ret = 0;
        try {
            // The cast keeps the sign: {0xFF, 0xFF} gives -1.
            ret = (short) ((v[1] & 0xff) << 8 | (v[0] & 0xff));

        }catch (Exception e){

        }

        return  ret;
    }


    /**
     * short按小端写入字节数组
     */
    public static void short2lArry(byte[] out,short v){

        try{
            out[0] = (byte)v;
            out[1] = (byte)(v>>8);
        }catch(Exception e){

        }
    }


    public static int sizeof(byte[] buf) {
        if (buf == null) {
            return 0;
        } else {
            return buf.length;
        }
    }

}
