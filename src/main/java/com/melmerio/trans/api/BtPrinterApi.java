/*
 * Builds printer command bytes in a shared static buffer and sends them to a Bluetooth printer
 * over an RFCOMM serial socket. PrnOpen_Api connects by MAC address and queues an initialize
 * command. The formatting, text, image and barcode methods each append bytes to g_PrnMemBuf at
 * offset g_PrnMemBufLen. PrnStart_Api streams the buffer to the socket and resets it. The buffer,
 * socket and streams are static, so every caller shares one printer session, and PrnStart_Api
 * reconnects to the last MAC address when the socket is null.
 */
package com.melmerio.trans.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BtPrinterApi {

    public static final String ENCODING_GBK = "GBK";
    public static final String ENCODING_UTF8 = "UTF-8";

    public static final int LANG_CH = 0;
    public static final int LANG_PERSIAN = 1;

    /**
     * Capacity of the print buffer, 1024*100 = 102400 bytes; PrnStart_Api and PrnClrBuff_Api
     * reallocate g_PrnMemBuf at this size.
     */
    public static final int bufSize = 1024*100;
    public static byte[] g_PrnMemBuf = new byte[bufSize];
    /**
     * Count of queued bytes. Each append writes at this offset and then advances it, and
     * PrnStart_Api resets it to 0 whether or not the send succeeded.
     */
    public static int g_PrnMemBufLen = 0;
    public static BluetoothSocket blueSocket = null;
    private static OutputStream blueOut = null;
    private static InputStream blueIn = null;
    private static  BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Serial Port Profile UUID used to look up the RFCOMM service on the printer.
     */
    public static String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * Last address passed to PrnOpen_Api; PrnStart_Api reconnects to it when blueSocket is null.
     */
    public static String g_MacAddr = "";
    public static int lainjie = 0;
    public static int stopTime = 2000;
    /**
     * Charset PrnStr_Api uses to turn text into bytes; it starts as GBK and is changed through
     * setEncoding.
     */
    public static String encoding = ENCODING_GBK;
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    public int errCode = 0;
    public String errMsg = "";

    /**
     * The name is not checked here; it takes effect on the next PrnStr_Api call.
     */
    public static void setEncoding(String coding){
        encoding = coding;
    }

    /**
     * Returns 0 once a socket is connected and the initialize command is queued. Returns 1 when
     * both the UUID connect and the channel-1 fallback fail, leaving the socket and both streams
     * null.
     */
    public static int PrnOpen_Api(String macAddr){
        BluetoothDevice device = null;
        g_MacAddr = macAddr;
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery is cancelled before the device lookup because an ongoing scan slows an
            // RFCOMM connect; the thread then pauses 500 ms.
            mBluetoothAdapter.cancelDiscovery();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            device = mBluetoothAdapter.getRemoteDevice(macAddr);
            UUID MY_UUID = UUID.fromString(SPP_UUID);
            // API levels below 15 get the authenticated socket, and later levels get the insecure
            // variant, which does not require an authenticated link key.
            if (Build.VERSION.SDK_INT < 15)
                blueSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
            else
                blueSocket = device.createInsecureRfcommSocketToServiceRecord(MY_UUID);
            mBluetoothAdapter.cancelDiscovery();

            // If discovery is still running, cancelDiscovery is retried in a busy loop until it
            // reports success or 2000 ms pass; the connect goes ahead either way.
            if(mBluetoothAdapter.isDiscovering()){
                long TimeId = System.currentTimeMillis();
                long CurTimeId;
                while(true){
                    CurTimeId = System.currentTimeMillis();
                    if ((CurTimeId - TimeId) > 2000){
                        break;
                    }

                    if (mBluetoothAdapter.cancelDiscovery())
                        break;
                }
            }
            // connect blocks until the link is up or throws; a throw sends control to the fallback
            // in the catch block.
            blueSocket.connect();
            init();
        }
        catch (Exception e) {
            Log.writeLog(e);
            // Fall back to the hidden createRfcommSocket(int) on channel 1
            try {
                // Opening channel 1 directly skips the service-record lookup by UUID. If
                // getRemoteDevice threw, device is still null, so this line throws and the method
                // returns 1.
                Method m = device.getClass().getMethod("createRfcommSocket", int.class);
                blueSocket = (BluetoothSocket) m.invoke(device, 1);

                if(mBluetoothAdapter.isDiscovering()){
                    long TimeId = System.currentTimeMillis();
                    long CurTimeId;
                    while(true){
                        CurTimeId = System.currentTimeMillis();
                        if ((CurTimeId - TimeId) > 2000){
                            break;
                        }

                        if (mBluetoothAdapter.cancelDiscovery())
                            break;
                    }
                }
                blueSocket.connect();
                init();

            } catch (Exception e2) {
                Log.writeLog(e2);
                blueIn = null;
                blueOut = null;
                blueSocket = null;
                return 1;
            }
        }

        return 0;
    }

    /**
     * Each stream and the socket is closed in its own try, so one failing close does not stop the
     * rest. Every reference is nulled even when close throws, so the next PrnStart_Api reopens the
     * link.
     */
    public static void PrnClose_Api(){
        try{
            if(blueIn!=null){
                blueIn.close();
                blueIn = null;
            }
        }
        catch(Exception e){
            blueIn = null;
            e.printStackTrace();
        }

        try{
            if(blueOut!=null){
                blueOut.flush();
                blueOut.close();
                blueOut = null;
            }
        }
        catch(Exception e){
            blueOut = null;
            e.printStackTrace();
        }

        try{
            if(blueSocket!=null){
                blueSocket.close();
                blueSocket = null;
            }
        }
        catch(Exception e){
            blueSocket = null;
            e.printStackTrace();
        }
    }

    /*
     * Flushes pending data and queues the printer initialize command (ESC @).
     */
    private static void init() {
        byte[] sendbuf = new byte[2];

        // Bytes already queued are sent first, so ESC @ only affects data queued after it; ESC @
        // itself goes out on the next PrnStart_Api.
        PrnStart_Api();

        sendbuf[0] = 0x1b;
        sendbuf[1] = 0x40;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 2);
        g_PrnMemBufLen += 2;

    }

    /**
     * Returns 1 for a negative sPixel and 0 otherwise. Pending data is sent first, then ESC J with
     * sPixel as its step is queued.
     */
    public static int PrnStep_Api(int sPixel){
        byte[] sendbuf = new byte[10];
        int lRet = 1;

        if (sPixel < 0)
            return lRet;
        lRet = 0;

        PrnStart_Api();

        sendbuf[0] = 0x1b;
        sendbuf[1] = 0x4a;
        // Only the low byte of sPixel is sent, so 256 feeds 0 and 300 feeds 44.
        sendbuf[2] = (byte) sPixel;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        return lRet;
    }

    /*
     * Queries the printer status; returns 0x00, 0x01, or 0xFF on unknown reply, timeout or error.
     */
    public static int PrnStatus_Api(){
        byte[] SendBuf = CommonConvert.hexStringToByte("1B76");

        try {
            blueIn = blueSocket.getInputStream();
            blueOut = blueSocket.getOutputStream();

            blueOut.write(SendBuf);
            blueOut.flush();

            long CurTime;
            long TimeId = System.currentTimeMillis();
            int available;
            // Busy-polls available() without sleeping for up to 30000 ms; the first nonzero count
            // ends the wait, and only the bytes present at that moment are read.
            while(true){
                CurTime = System.currentTimeMillis();
                if ((CurTime - TimeId) >= 30000)
                    return 0xFF;
                available = blueIn.available();
                if (available > 0){
                    break;
                }
            }

            byte[] recvBuff = new byte[available];
            blueIn.read(recvBuff, 0, available);
            String reply = CommonConvert.bytesToHexString(recvBuff);

            // The reply must convert to exactly "00" or "01" to map to 0 or 1; a reply of any
            // other value or length gives 0xFF.
            if("00".equals(reply)){
                return 0x00;
            }else if("01".equals(reply)){
                return 0x01;
            }else{
                return 0xFF;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0xFF;
        }
    }

    public static void PrnClrBuff_Api(){
        // PrnStart_Api sends whatever is queued before the reset, so queued data is printed rather
        // than dropped.
        PrnStart_Api();
        g_PrnMemBuf = new byte[bufSize];
        g_PrnMemBufLen = 0;
    }

    public static int PrnLeftIndSet_Api(int usLeftIndent){

        byte[] sendbuf = new byte[1024];
        sendbuf[0] = 0x1d;
        sendbuf[1] = 0x4c;
        // The indent is split into a low byte then a high byte for GS L: 300 gives 44 then 1.
        // Always returns 0.
        sendbuf[2] = (byte) (usLeftIndent % 256);
        sendbuf[3] = (byte) (usLeftIndent / 256);
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 4);
        g_PrnMemBufLen += 4;
        return 0;
    }

    public static void PrnLineSpaceSet_Api(int ucLineSpace, int ucCharSpace){

        byte[] sendbuf = new byte[10];

        // Queues ESC 3 with the line spacing, then ESC SP with the character spacing; each value
        // is cut to one byte.
        sendbuf[0] = 0x1b;
        sendbuf[1] = 0x33;
        sendbuf[2] = (byte) ucLineSpace;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        sendbuf[0] = 0x1b;
        sendbuf[1] = 0x20;
        sendbuf[2] = (byte) ucCharSpace;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

    }

    public static void PrnFontSet_Api(int Ascii, int CFont, int Zoom){

        byte[] sendbuf = new byte[48];
        int lBit[] = new int[6];

        lBit[0] = Zoom & 0x01;
        lBit[1] = (Zoom >> 1) & 0x01;
        lBit[4] = (Zoom >> 4) & 0x01;
        lBit[5] = (Zoom >> 5) & 0x01;

        sendbuf[0] = 0x1B;
        sendbuf[1] = 0x4D;
        // Ascii 24 selects 0 and any other value selects 1; the second ESC M below reuses the
        // prefix still in sendbuf, with 0x11 for CFont 16 and 0x10 for anything else.
        switch(Ascii){
            case 16:
                sendbuf[2] = 0x01;
                break;
            case 24:
                sendbuf[2] = 0x00;
                break;
            default:
                sendbuf[2] = 0x01;
                break;
        }
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        switch(CFont){
            case 16:
                sendbuf[2] = 0x11;
                break;
            case 24:
                sendbuf[2] = 0x10;
                break;
            default:
                sendbuf[2] = 0x10;
                break;
        }
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        // GS !: character size from the zoom bits
        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x21;
        sendbuf[2] = 0;
        // Bit 0 or bit 4 of Zoom sets the high nibble, which doubles width, and bit 1 or bit 5
        // adds 1 to the low nibble, which doubles height. Zoom 0x03 or 0x30 gives 0x11, and Zoom
        // 0x10 gives 0x10.
        if ((lBit[0] != 0)||(lBit[4] != 0))
            sendbuf[2] = 1<<4;
        if ((lBit[1] != 0)||(lBit[5] != 0))
            sendbuf[2] += 1;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;
    }

    public static void PrnHTSet_Api(boolean flag) {
        byte[] sendbuf = new byte[10];

        // ESC E: bold on/off
        sendbuf[0] = 0x1B;
        sendbuf[1] = 0x45;

        if (flag)
            sendbuf[2] = 0x01;
        else
            sendbuf[2] = 0x00;

        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;
    }

    public static void PrnAlignSet_Api(int align){

        byte[] sendbuf = new byte[10];

        sendbuf[0] = 0x1B;
        sendbuf[1] = 0x61;
        // The value goes out unchanged as the ESC a argument, cut to one byte.
        sendbuf[2] = (byte) align;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;
    }

    public static int PrnStr_Api(String pszStr){
        // A newline is appended, so each call ends its own line. The encoded bytes are only
        // printed on the next PrnStart_Api. Returns 0.
        String inStr = pszStr + '\n';
        byte tempData[] = null;
        try {
            tempData = inStr.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, tempData, 0, tempData.length);
        g_PrnMemBufLen += tempData.length;
        return 0;
    }

    public static void PrnZoom_Api(boolean flag){

        byte[] sendbuf = new byte[10];

        // true queues GS ! 0x01, double height only, and false returns to normal size. Either one
        // replaces any size set by PrnFontSet_Api.
        if (flag)
        {
            sendbuf[0] = 0x1D;
            sendbuf[1] = 0x21;
            sendbuf[2] = 0x01;
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
            g_PrnMemBufLen += 3;
        }
        else
        {
            sendbuf[0] = 0x1D;
            sendbuf[1] = 0x21;
            sendbuf[2] = 0x00;
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
            g_PrnMemBufLen += 3;
        }

    }

    public static void PrnLessen_Api(boolean flag) {

        byte[] sendbuf = new byte[10];

        // false queues ESC M 0x10 and true queues 0x11, the same two values PrnFontSet_Api picks
        // for CFont 24 and 16.
        if(!flag){
            sendbuf[0] = 0x1B;
            sendbuf[1] = 0x4D;
            sendbuf[2] = 0x10;
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
            g_PrnMemBufLen += 3;

        }else{
            sendbuf[0] = 0x1B;
            sendbuf[1] = 0x4D;
            sendbuf[2] = 0x11;
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
            g_PrnMemBufLen += 3;
        }
    }

    public static void PrnLine_Api(boolean flag) {
        byte[] sendbuf = new byte[10];

        byte underlineMode  = 0;
        // true selects underline mode 2, a two-dot line; false turns underline off.
        if (flag)
            underlineMode  = 0x02;

        // ESC -: underline mode
        sendbuf[0] = 0x1b;
        sendbuf[1] = 0x2d;
        sendbuf[2] = underlineMode;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;
    }

    /*
     * Sends the buffered print data to the printer in 1024-byte chunks, then clears the buffer.
     * Returns 8 if the buffer was empty, 1 on a send error, 0 on success.
     */
    public static int PrnStart_Api(){
        int nMaxSendSize = 0x400;
        try {
            if (g_PrnMemBufLen == 0)
                return 8;
            // If the reconnect fails, blueSocket stays null and the next line throws. That lands
            // in the catch, which closes everything and returns 1.
            if(blueSocket == null){
                PrnOpen_Api(g_MacAddr);
            }
            blueIn = blueSocket.getInputStream();
            blueOut = blueSocket.getOutputStream();

            int total = g_PrnMemBufLen;
            int offset = 0;
            byte[] data;
            // With 2500 bytes queued, two full 1024-byte chunks go out and then the remaining 452,
            // each followed by a 500 ms pause. With exactly 2048 bytes, the loop ends after the
            // second full chunk.
            while(offset < total){
                if(total - offset < nMaxSendSize){
                    data = new byte[total - offset];
                    System.arraycopy(g_PrnMemBuf, offset, data, 0, total - offset);
                    blueOut.write(data);
                    blueOut.flush();
                    Thread.sleep(500);
                    break;
                }
                data = new byte[nMaxSendSize];
                System.arraycopy(g_PrnMemBuf, offset, data, 0, nMaxSendSize);
                blueOut.write(data);
                blueOut.flush();
                Thread.sleep(500);
                offset += nMaxSendSize;
            }

        }
        catch (Exception e) {
            Log.writeLog(e);
            PrnClose_Api();
            return 1;
        }finally {
            try {
                // This runs on every return path, including the empty-buffer return of 8, so the
                // buffer is dropped even after a failed send and the 1000 ms pause always applies.
                g_PrnMemBufLen = 0;
                g_PrnMemBuf = new byte[bufSize];
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public static int PrnLogo_Api(String pszHexLogoData){

        byte[] sendbuf;
        byte[] logoData;
        // The decoded bytes follow GS * unchanged, so they must already start with the width and
        // height bytes and hold the column data. GS / 0 then prints the stored image at normal
        // scale.
        logoData = CommonConvert.hexStringToByte(pszHexLogoData);

        sendbuf = new byte[logoData.length+2];
        sendbuf[0] = 0x1d;
        sendbuf[1] = 0x2a;
        ByteUtils.memcpy(sendbuf, 2, logoData, 0, logoData.length);
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, sendbuf.length);
        g_PrnMemBufLen += sendbuf.length;

        sendbuf =new byte[3];
        sendbuf[0] = 0x1d;
        sendbuf[1] = 0x2f;
        sendbuf[2] = 0x00;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, sendbuf.length);
        g_PrnMemBufLen += sendbuf.length;
        return 0;
    }

    public static int PrnLogo_Api(Bitmap bmp){
        // Returns 1 for a null bitmap or if any step throws, and 0 otherwise.
        int lRet = 1;
        int picHeight,picWidth;
        if (bmp == null)
            return lRet;

        picWidth = bmp.getWidth();
        picHeight = bmp.getHeight();

        try {
            byte[] sendbuf;
            sendbuf = new byte[4];
            sendbuf[0] = 0x1d;
            sendbuf[1] = 0x2a;
            // Width and height go into the header as counts of 8-pixel units, rounded up: a 100x50
            // image gives 13 and 7.
            sendbuf[2] = (byte)((picWidth+7)/8);
            sendbuf[3] = (byte)((picHeight+7)/8);
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 4);
            g_PrnMemBufLen += 4;
            // Each column is packed into bytes of 8 vertical pixels, MSB on top. GS * declares
            // the width in whole bytes, so all (picWidth+7)/8*8 columns are sent.
            for(int j=0;j<(picWidth+7)/8*8;j++)
            {
                // Each column takes (picHeight+7)/8 bytes; a 50-pixel-high image gives 7 bytes,
                // with rows 50 to 55 padded.
                byte[] Line = new byte[(picHeight+7)/8];

                for(int k=0;k<(picHeight+7)/8;k++)
                {
                    int Pixel = 0;

                    for(int t=0;t<8;t++)
                    {
                        int Color;
                        if(j <= picWidth-1 && k*8+t <= picHeight-1){
                            Color = bmp.getPixel(j, k*8+t);
                        }else{
                            // Columns past the right edge and rows past the bottom edge are
                            // padded as white, so they print as blank.
                            Color = 0xFFFFFF;
                        }

                        int RValue = (Color&0xFF0000)>>16;
                        int GValue = (Color&0x00FF00)>>8;
                        int BValue	= Color&0x0000FF;
                        // Weights 0.3, 0.59 and 0.11 turn the color into a gray level from 0 to
                        // 255. Alpha is masked off, so a fully transparent pixel with color 0
                        // counts as black.
                        int GrayValue = (int)((float)RValue * 0.3 + (float)GValue * 0.59 + (float)BValue * 0.11);
                        // Pixels with gray value up to 200 are printed as black
                        if(GrayValue <= 200){
                            Pixel |= (0x01 << (7-t));
                        }
                    }
                    Line[k] = (byte)Pixel;
                }

                ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, Line, 0, Line.length);
                g_PrnMemBufLen += Line.length;
            }

            sendbuf =new byte[3];
            sendbuf[0] = 0x1d;
            sendbuf[1] = 0x2f;
            sendbuf[2] = 0x00;
            ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, sendbuf.length);
            g_PrnMemBufLen += sendbuf.length;

            lRet = 0;
        } catch (Exception e) {
            e.printStackTrace();
            lRet = 1;
        }
        return lRet;
    }

    public static void PrnBarcode_Api(String pszBarcode){

        byte[] sendbuf;

        // Queues GS h with height 40, GS w with module width 2, GS H 2 for the readable text
        // position, and GS f 0, then GS k with symbol type 4 followed by the text.
        sendbuf = new byte[5+pszBarcode.length()+1];
        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x68;
        sendbuf[2] = 0x28;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x77;
        sendbuf[2] = 0x02;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x48;
        sendbuf[2] = 2;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x66;
        sendbuf[2] = 0x00;
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3);
        g_PrnMemBufLen += 3;

        // Barcode data follows the command and is terminated by a zero byte
        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x6B;
        sendbuf[2] = 0x04;
        // The text starts at offset 3. The byte after it is still zero from the new array and
        // forms the terminator. The last two array bytes are never sent.
        ByteUtils.memcpy(sendbuf, 3, pszBarcode, 0, pszBarcode.length());
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 3+pszBarcode.length()+1);
        g_PrnMemBufLen += 3+pszBarcode.length()+1;
    }

    public static void PrnQrcode_Api(String pszQrcode){

        byte[] sendbuf;
        // Sends a fixed five-byte header, the text, and then one zero byte left by the new array.
        sendbuf = new byte[5+pszQrcode.length()+1];
        sendbuf[0] = 0x1D;
        sendbuf[1] = 0x6B;
        sendbuf[2] = 0x20;
        sendbuf[3] = 0x01;
        sendbuf[4] = 0x02;
        ByteUtils.memcpy(sendbuf, 5, pszQrcode, 0, pszQrcode.length());
        ByteUtils.memcpy(g_PrnMemBuf, g_PrnMemBufLen, sendbuf, 0, 5+pszQrcode.length()+1);
        g_PrnMemBufLen += 5+pszQrcode.length()+1;
    }

    /**
     * Scales by newWidth/width and newHeight/height through a Matrix, with filtering on: 200x100
     * resized to 384x50 uses factors 1.92 and 0.5.
     */
    public  static Bitmap ZoomImage_Api(Bitmap Orgpicture,double newWidth,double newHeight){

        float width = Orgpicture.getWidth();
        float height = Orgpicture.getHeight();
        Matrix matrix = new Matrix();

        float scaleWidht = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(Orgpicture, 0, 0, (int)width, (int)height, matrix, true);
    }

}
