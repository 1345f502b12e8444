/*
 * Pins down the conversion helpers the SDK relies on. One test covers hex, BCD, little-endian
 * numbers, GBK text, C-style byte strings, amounts and dates. The other covers edge cases: a MAC
 * at an offset, more records than slots, a short strncpy source, and a replacement that contains
 * its target.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.struct.DateUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommonConvertTest {
    @Test
    public void conversionsTheSdkRestsOn() {
        CommonConvert.setEncoding("GBK"); // process-wide: set what this test reads
        // hex
        byte[] raw = {0x00, 0x1F, (byte) 0xAB, (byte) 0xFF};
        assertEquals("001FABFF", CommonConvert.bytes2HexString(raw));
        assertArrayEquals(raw, CommonConvert.hexStringToByte("001fabff"));
        assertEquals("001FABFF", StringUtils.hexDump(raw));
        // BCD
        assertArrayEquals(new byte[] {0x00, 0x12, 0x34}, CommonConvert.intToBCD(1234, 3));
        assertEquals(1234, CommonConvert.bcdToINT(new byte[] {0x00, 0x12, 0x34}));
        // With right alignment, an odd digit count gets a leading zero nibble: "123" becomes 01
        // 23. bcdToASCString with a length of 3 drops that nibble again.
        assertArrayEquals(new byte[] {0x01, 0x23}, CommonConvert.ascStringToBCD("123", CommonConvert.ALIGN_RIGHT));
        assertEquals("123", CommonConvert.bcdToASCString(new byte[] {0x01, 0x23}, 3, CommonConvert.ALIGN_RIGHT));
        // little-endian numbers
        byte[] le = new byte[4];
        // Little-endian order puts the lowest byte first, so 0x12345678 is stored as 78 56 34 12.
        // C and CommonConvert agree on this order.
        C.int2lArry(le, 0x12345678);
        assertArrayEquals(new byte[] {0x78, 0x56, 0x34, 0x12}, le);
        assertArrayEquals(le, CommonConvert.intToBytes(0x12345678));
        assertEquals(0x12345678, C.lArry2int(le));
        assertEquals(0x12345678, CommonConvert.bytesToInt(le));
        // A short keeps its sign through the round trip, here -2. u8 reads a byte as unsigned, so
        // 0xFF gives 255.
        assertEquals(-2, C.lArry2short(CommonConvert.shortToBytes((short) -2)));
        assertEquals(255, C.u8((byte) -1));
        // GBK text
        byte[] gbk = CommonConvert.StringToBytes("密钥A");
        // In GBK, each of the two Chinese characters takes two bytes and the ASCII letter one,
        // five bytes in all.
        assertArrayEquals(new byte[] {(byte) 0xC3, (byte) 0xDC, (byte) 0xD4, (byte) 0xBF, 'A'}, gbk);
        assertEquals("密钥A", CommonConvert.BytesToString(gbk));
        byte[] buf = new byte[8];
        ByteUtils.memcpy(buf, "ab");
        ByteUtils.strcat(buf, "cd");
        // memcpy and strcat treat buf as a NUL-terminated string, so strlen counts the four bytes
        // before the first zero.
        assertEquals(4, ByteUtils.strlen(buf));
        // FillStr left-pads 42 with '0' to a width of 4.
        assertEquals("0042", StringUtils.FillStr(42, '0', 4));
        // amounts
        assertEquals("12.34", CommonConvert.StringFToAmtConvert("001234"));
        assertEquals("0.05", CommonConvert.BCDFToAmtConvert(new byte[] {0x00, 0x05}));
        // dates
        Calendar cal = Calendar.getInstance();
        // clear zeroes the milliseconds, so d equals the Date parsed back from a string precise to
        // the second.
        cal.clear();
        cal.set(2026, Calendar.DECEMBER, 17, 23, 5, 9);
        Date d = cal.getTime();
        assertEquals("20261217230509", DateUtils.format(d, "yyyyMMddHHmmss"));
        assertEquals(d, DateUtils.parse("20261217230509", "yyyyMMddHHmmss"));
        assertEquals("17/12/2026", DateUtils.format("20261217", "yyyyMMdd", "dd/MM/yyyy"));
        // no format: the default one
        Date m = new Date(d.getTime() - 9000);
        // With a null format, parse and format fall back to SimpleDateFormat's default pattern,
        // which shows no seconds. m takes off d's nine seconds so it falls on a whole minute and
        // survives that pattern exactly.
        assertEquals(m, DateUtils.parse(new SimpleDateFormat().format(m), null));
        assertEquals("17/12/2026", DateUtils.format(new SimpleDateFormat().format(m), null, "dd/MM/yyyy"));
    }

    @Test
    public void helpersTakeTheirWholeInput() throws Exception {
        // a MAC of bytes at an offset is that of the same bytes alone
        byte[] data = CommonConvert.hexStringToByte("0102030405060708090A");
        byte[] framed = CommonConvert.hexStringToByte("FFFFFF0102030405060708090AFF");
        assertEquals(CommonConvert.mac(data, 0, 10), CommonConvert.mac(framed, 3, 10));
        // more records than slots: the slots are filled
        DateUser[] two = new DateUser[2];
        // initStructs fills both slots with instances, so bytesToStructs has objects to decode
        // into.
        ByteUtils.initStructs(two);
        // Each record here is eight bytes, and three are given for two slots. The call still
        // returns 0 and fills both slots.
        assertEquals(0, ByteUtils.bytesToStructs(new byte[] {1, 0, 2, 0, 0, 0, 0, 0, 3, 0, 4, 0, 0, 0, 0, 0,
                5, 0, 6, 0, 0, 0, 0, 0}, two));
        // The second slot took its month from the second record.
        assertEquals(4, two[1].mon);
        // a source shorter than num: the rest is zero
        assertArrayEquals(new byte[] {'a', 'b', 0, 0}, ByteUtils.strncpy(new byte[] {9, 9, 9, 9}, "ab".getBytes(), 4));
        // a replacement that holds the target (off this thread, which a hang would stop)
        assertEquals("a--b--", CompletableFuture.supplyAsync(() -> StringUtils.replace("a-b-", "-", "--"))
                .get(10, TimeUnit.SECONDS));
    }
}
