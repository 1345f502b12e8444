/*
 * Emulates C string and memory functions on Java byte arrays, treating a zero byte as the end of a
 * string. Comparison, length, copy, fill and search methods mostly build on subBytes, strlen and
 * System.arraycopy, and string inputs are turned into bytes through CommonConvert. Copies that
 * take a String treat any text containing HEXTAG as hex to decode. strtok keeps its position in
 * the static TOKBUF between calls, so one tokenizing sequence at a time must run across the whole
 * program. The struct helpers pack and unpack arrays of StructInterface objects into one
 * contiguous buffer of fixed-size records.
 */
package com.melmerio.utils;

import com.melmerio.base.interfaces.StructInterface;

/**
 * 类似C的相关操作
 *
 */
public class ByteUtils
{
    /**
     * Marker for string sources in the positional memcpy and strcpy: if it occurs anywhere, every
     * occurrence is removed and the rest is decoded as hex.
     */
    public static String HEXTAG = "/x";
    /**
     * Remaining input of the current strtok sequence; it is static, so it is shared by every
     * caller and is cleared once the last token is returned.
     */
    public static byte[] TOKBUF = null;
    /**
     * Copies the tail of each array from its start position, then compares the first len bytes of
     * those tails.
     */
    public static int memcmp(byte[] data1,int pos1,byte[] data2,int pos2,int len){
        byte[] data1temp = ByteUtils.subBytes(data1,pos1);
        byte[] data2temp = ByteUtils.subBytes(data2,pos2);
        return memcmp(data1temp,data2temp,len);
    }
    //比较两个byte数组
    public static int memcmp(byte[] data1,byte[] data2,int len){
        if(data1 == null && data2 == null){
            return 0;
        }
        for(int i=0;i<len;i++){
            if((data1[i]&0xFF) > (data2[i]&0xFF)){
                return 1;
            }
            if((data1[i]&0xFF) < (data2[i]&0xFF)){
                return -1;
            }
        }
        return 0;
    }
    //数据1和Hex比较
    public static int memcmpHex(byte[] data1,String dataHex,int len){
        if(data1 == null && dataHex == null){
            return 0;
        }
        byte[] data2 = CommonConvert.hexStringToByte(dataHex);
        for(int i=0;i<len;i++){
            if((data1[i]&0xFF) > (data2[i]&0xFF)){
                return 1;
            }
            if((data1[i]&0xFF) < (data2[i]&0xFF)){
                return -1;
            }
        }
        return 0;
    }
    /**
     * 判断byte数组是否为空,都是0
     */
    public static boolean isByteEmpty(byte[] data){
        if(data == null){
            return true;
        }
        int leng = 0;
        for(int i=0;i<data.length;i++){
            if(data[i] == 0){
                leng ++;
            }
        }
        if(leng == data.length){
            return true;
        }
        return false;
    }

    //获取数据 有效长度
    public static int strlen(byte[] buf){
        if(isByteEmpty(buf)){
            return 0;
        }
        for(int i=0;i<buf.length;i++){
            if(buf[i] == 0){
                return i;
            }
        }
        return buf.length;
    }

    /**
     * Same as strlen but starts at begin, so the result is counted from begin; for example, begin
     * 1 on {'a','b',0} gives 1.
     */
    public static int strlen(byte[] buf,int begin){
        if(buf == null){
            return 0;
        }
        //1.截取数据
        byte[] bufTemp = subBytes(buf,begin);
        if(isByteEmpty(bufTemp)){
            return 0;
        }
        for(int i=0;i<bufTemp.length;i++){
            if(bufTemp[i] == 0){
                return i;
            }
        }
        return bufTemp.length;
    }
    /**
     * Copies at most len bytes of the decoded hex into the start of buf, and fewer if the decoded
     * data is shorter.
     */
    public static void memcpyHex(byte[] buf,String data,int len){
        if(buf == null || data == null){
            return;
        }
        byte[] temp = CommonConvert.hexStringToByte(data);
        System.arraycopy(temp, 0, buf, 0, temp.length<len?temp.length:len);
    }
    //替换指定内容后按16进制复制
    public static void memcpyHex(byte[] buf,String data,String target,String replacement,int len){
        if(buf == null || data == null){
            return;
        }
        String tempStr = StringUtils.replace(data, target, replacement);
        byte[] temp = CommonConvert.hexStringToByte(tempStr);
        System.arraycopy(temp, 0, buf, 0, temp.length<len?temp.length:len);
    }
    //截取 byte
    public static byte[] subBytes(byte[] src,int begin,int len){
        if(src == null){
            return null;
        }
        byte[] data = new byte[len];
        for(int i=begin;i<begin+len;i++){
            data[i-begin] = src[i];
        }
        return data;
    }
    public static byte[] subBytes(byte[] src,int begin){
        if(src == null ){
            return null;
        }
        int len = src.length-begin;
        return subBytes(src, begin, len);
    }
    //截取 并转字符串
    public static String subBytesToString(byte[] src,int begin,int len){
        if(src == null){
            return null;
        }
        byte[] data = new byte[len];
        for(int i=begin;i<begin+len;i++){
            data[i-begin] = src[i];
        }
        return new String(data);
    }
    public static String subBytesToString(byte[] src,int begin){
        return subBytesToString(src, begin, src.length-begin);
    }
    /**
     * Null sorts before non-null. Bytes are compared as signed values, unlike memcmp. The loop
     * runs to the longer effective length; if it passes the end of the shorter array, the caught
     * exception decides by effective length.
     */
    public static int strcmp(byte[] data1,byte[] data2){
        if(data1 == null && data2 == null){
            return 0;
        }
        if(data1 == null && data2 != null){
            return -1;
        }
        if(data1 != null && data2 == null){
            return 1;
        }
        int data1Len = ByteUtils.strlen(data1);
        int data2Len = ByteUtils.strlen(data2);
        try{
            int len = data1Len>data2Len?data1Len:data2Len;
            for(int i=0;i<len;i++){
                if(data1[i] > data2[i]){
                    return 1;
                }else if(data1[i] < data2[i]){
                    return -1;
                }
            }
        }catch(Exception e){
            return data1Len>data2Len?1:-1;
        }
        return 0;
    }
    public static int strcmp(byte[] data1,String data2){
        return strcmp(data1,CommonConvert.StringToBytes(data2));
    }
    /**
     * Copies exactly len bytes from the start of src to the start of dest; there is no zero
     * terminator handling.
     */
    public static void memcpy(byte[] dest, byte[] src,int len){
        if(dest == null || src == null){
            return;
        }
        System.arraycopy(src, 0, dest, 0, len);
    }
    public static void memcpy(byte[] dest, byte[] src){
        if(dest == null || src == null){
            return;
        }
        int len = src.length;
        memcpy(dest, src, len);
    }
    /**
     * dest must have room for every converted byte of src, because the whole conversion is copied.
     */
    public static void memcpy(byte[] dest, String src){
        if(dest == null || src == null){
            return;
        }
        byte[] buf = CommonConvert.StringToBytes(src);
        int len = buf.length;
        System.arraycopy(buf, 0, dest, 0, len);
    }
    public static void memcpy(byte[] dest, String src,int len){
        if(dest == null || src == null){
            return;
        }
        byte[] buf = CommonConvert.StringToBytes(src);
        System.arraycopy(buf, 0, dest, 0, len);
    }
    //按照位置和长度复制源数据
    public static void memcpy(byte[] dest,int destbegin, byte[] src,int srcbegin,int len){
        if(dest == null || src == null){
            return;
        }
        System.arraycopy(src, srcbegin, dest, destbegin, len);
    }
    /**
     * With a HEXTAG source, srcbegin and len count decoded bytes, not characters; otherwise they
     * index src.getBytes() in the default charset.
     */
    public static void memcpy(byte[] dest,int destbegin, String src,int srcbegin,int len){
        if(dest == null || src == null){
            return;
        }
        if(src.indexOf(HEXTAG) >= 0){//认为是16进制数据
            String tempStr = StringUtils.replace(src, HEXTAG, "");
            byte[] temp = CommonConvert.hexStringToByte(tempStr);
            System.arraycopy(temp, srcbegin, dest, destbegin, len);
        }else{
            System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
        }
    }
    /**
     * Fills positions start to start+len-1; the cast keeps only the low 8 bits of ch.
     */
    public static void memset(byte[] data,int start,char ch,int len){
        if(data != null){
            for(int i=start;i<len+start;i++){
                data[i] = (byte) ch;
            }
        }
    }
    public static void memset(byte[] data,int start,int ch,int len){
        if(data != null){
            for(int i=start;i<len+start;i++){
                data[i] = (byte) ch;
            }
        }
    }
    public static void memset(byte[] data,char ch,int len){
        if(data != null){
            for(int i=0;i<len;i++){
                data[i] = (byte) ch;
            }
        }
    }
    public static void memset(byte[] data,int ch,int len){
        if(data != null){
            for(int i=0;i<len;i++){
                data[i] = (byte) ch;
            }
        }
    }
    //移动位置
    public static void memmove(byte[] data,int to,int from,int len){
        // Checking only the end of the range that starts later is enough, because it ends after
        // the other one. Copying through a temporary array keeps overlapping ranges correct; for
        // example, moving 3 bytes from 0 to 1 does not smear the first byte. Invalid arguments
        // make it return silently.
        if(data == null || to < 0 || from < 0 || len < 0
        || (to>from?to+len>data.length:from+len>data.length)){
            return;
        }
        byte[] temp = new byte[len];
        memcpy(temp, 0, data, from, len);
        memcpy(data, to, temp, 0, len);
    }
    public static void strcpy(byte[] dest, byte[] src,int len){
        if(dest == null || src == null){
            return;
        }
        System.arraycopy(src, 0, dest, 0, len);
    }
    /**
     * Copies only the bytes before src's first zero and writes no terminator, so dest keeps
     * whatever followed.
     */
    public static void strcpy(byte[] dest, byte[] src){
        if(dest == null || src == null){
            return;
        }
        int len = ByteUtils.strlen(src);
        memcpy(dest, src, len);
    }
    public static void strcpy(byte[] dest, String src,int len){
        if(dest == null || src == null){
            return;
        }
        System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, 0, len);
    }
    public static void strcpy(byte[] dest, String src){
        if(dest == null || src == null){
            return;
        }
        byte[] buf = CommonConvert.StringToBytes(src);
        System.arraycopy(buf, 0, dest, 0, buf.length);
    }
    //按照位置和长度复制源数据
    public static void strcpy(byte[] dest,int destbegin, byte[] src,int srcbegin,int len){
        if(dest == null || src == null){
            return;
        }
        System.arraycopy(src, srcbegin, dest, destbegin, len);
    }
    public static void strcpy(byte[] dest,int destbegin, String src,int srcbegin,int len){
        if(dest == null || src == null){
            return;
        }
        if(src.indexOf(HEXTAG) >= 0){//认为是16进制数据
            String tempStr = StringUtils.replace(src, HEXTAG, "");
            byte[] temp = CommonConvert.hexStringToByte(tempStr);
            System.arraycopy(temp, srcbegin, dest, destbegin, len);
        }else{
            System.arraycopy(src.getBytes(), srcbegin, dest, destbegin, len);
        }
    }
    /**
     * Appends src's bytes before its first zero at dest's first zero; no terminator is added. For
     * example, dest "ab\0\0\0" plus "cd" gives "abcd\0".
     */
    public static void strcat(byte[] dest, byte[] src){
        if(dest == null || src == null){
            return;
        }
        //1.获取dest有效长度
        int destbegin = ByteUtils.strlen(dest);

        System.arraycopy(src, 0, dest, destbegin, ByteUtils.strlen(src));
    }
    /**
     * Unlike the byte version, the whole converted string is appended.
     */
    public static void strcat(byte[] dest, String src){
        if(dest == null || src == null){
            return;
        }
        //1.获取dest有效长度
        int destbegin = ByteUtils.strlen(dest);
        System.arraycopy(CommonConvert.StringToBytes(src), 0, dest, destbegin, CommonConvert.StringToBytes(src).length);
    }

    /**
     * Fills each slot with a new instance of the array's declared element type, using its
     * no-argument constructor. It returns 1 on the first failure, leaving earlier slots replaced,
     * and 0 on success.
     */
    public static int initStructs(StructInterface[] sts){
        if(sts == null ){
            return 1;
        }
        for(int i=0;i<sts.length;i++){
            try{
                sts[i] = (StructInterface) (Class.forName(sts.getClass().getComponentType().getName())).newInstance();
            }catch(Exception e){
                return 1;
            }
        }
        return 0;
    }
    /**
     * The buffer size comes from the first element's size, so all elements must report the same
     * size. Element i is written at offset i times that size.
     */
    public static byte[] structsToBytes(StructInterface[] sts){
        if(sts == null){
            return null;
        }
        byte[] buff = new byte[sts.length*sts[0].size()];
        int start = 0;
        for(int i=0;i<sts.length;i++){
            StructInterface st = sts[i];
            //转换成二进制
            byte[] temp = st.toBytes();
            memcpy(buff, start, temp, 0, temp.length);
            start +=st.size();
        }
        return buff;
    }
    /**
     * Each existing element supplies only its runtime class, so every slot must be non-null. A
     * fresh instance of that class is filled from the next size() bytes and stored back into the
     * slot.
     */
    public static int bytesToStructs(byte[] buff,StructInterface[] sts){
        if(buff == null || sts == null){
            return 1;
        }
        // The count is the whole number of structs that fit, at most sts.length. For example, 25
        // bytes with size 8 give 3 structs, and the last byte is ignored.
        int size = Math.min(buff.length/sts[0].size(), sts.length);
        int start = 0;
        for(int i=0;i<size;i++){
            StructInterface st = null;
            try{
                st = (StructInterface) sts[i].getClass().newInstance();
            }catch(Exception e){
                return 1;
            }

            byte[] temp = new byte[st.size()];
            memcpy(temp, 0, buff, start, st.size());
            st.toBean(temp);

            sts[i] = st;

            start +=st.size();
        }
        return 0;
    }
    //获取char的位置 后续数据
    public static byte[] strchr(byte[] buf,char ch){
        if(buf == null){
            return null;
        }
        for(int i=0;i<buf.length;i++){
            if(buf[i] == ch){
                return ByteUtils.subBytes(buf, i);
            }
        }
        return null;
    }
    //获取char的位置 后续数据 并获取下标数据
    public static byte[] strchr(byte[] buf,char ch,byte[] lenBuf){
        if(buf == null){
            return null;
        }
        for(int i=0;i<buf.length;i++){
            if(buf[i] == ch){
                ByteUtils.memcpy(lenBuf, CommonConvert.intToBytes(i));
                return ByteUtils.subBytes(buf, i);
            }
        }
        return null;
    }
    /**
     * Pass the data on the first call and null afterwards to continue from TOKBUF. For "ab,cd"
     * with ",", the first call returns "ab" and leaves ",cd". The next call cuts off ",", sees
     * that it is a delimiter, drops it, and steps i back to rescan from the new start. Finding no
     * more delimiters, it returns "cd" and clears TOKBUF, so a third call returns null.
     */
    public static byte[] strtok(byte[] buf,String delim){
        byte[] data = null;
        if(buf != null){
            TOKBUF = buf;
        }
        if(buf == null && TOKBUF == null){//为空直接返回
            return null;
        }
        int index = 0;
        for(int i=0;i<TOKBUF.length;i++){
            for(int j=0;j<delim.length();j++){
                if(TOKBUF[i] == delim.charAt(j)){
                    index = i;
                    //1.首字符即为分隔符时至少截取一位
                    if(index == 0){
                        index = 1;
                    }
//      C++基于动态数组,直接赋予【data[],p】
//      Java静态数组
//      直接创建数组  如果不用了 系统会自动回收
                    data = ByteUtils.subBytes(TOKBUF, 0,index);
                    TOKBUF = ByteUtils.subBytes(TOKBUF, index);
                    //1.截取到的是分隔符则丢弃,继续查找
                    for(int h=0;h<delim.length();h++){
                        if(data[0] == delim.charAt(h)){
                            i--;
                            index = 0;
                            break;
                        }
                    }
                    break;
                }
            }
            if(index != 0){//前面并未找到,相同的话就跳出
                break;
            }
        }
        //1.未找到分隔符,返回剩余数据
        if(index == 0){
            data = TOKBUF;
            TOKBUF = null;
        }
        return data;
    }
    /**
     * Copies up to num bytes and stops at src's first zero or end. It returns null without writing
     * when num exceeds dest's length. For example, src "ab" with num 4 gives a, b, 0, 0.
     */
    public static byte[] strncpy(byte[] dest, byte[] src,int num){
        if(dest == null || src == null){
            return null;
        }
        int length = src.length;
        if(num>dest.length){//超过数组大小
            return null;
        }
        boolean endFlag = false;
        for(int i=0;i<num;i++){
            if((!endFlag) && i < length && src[i] != 0){
                dest[i] = src[i];
            }else{//认为打到末尾
                // After the first zero in src, or its end, every remaining position up to num is
                // filled with zero.
                dest[i] = 0;
                endFlag = true;
            }
        }
        return dest;
    }
    public static boolean isdigit(byte data){
        if(data>='0' && data <= '9'){
            return true;
        }
        return false;
    }
    //合并byte数组
    public static byte[] mergeByte(byte[] begin,byte[] end){
        if(begin == null){
            return end;
        }else if(end == null){
            return begin;
        }
        byte[] temp = new byte[begin.length+end.length];
        System.arraycopy(begin, 0, temp, 0, begin.length);
        System.arraycopy(end, 0, temp, begin.length, end.length);
        return temp;
    }
    /**
     * Compares signed byte values, so 0x80 (-128) ranks lowest; arr must be non-empty.
     */
    public static int getMax(byte[] arr){
        int max = arr[0];
        for(int x = 1; x < arr.length; x++){
            if(arr[x] > max){
                max = arr[x];
            }
        }
        return max;
    }
}
