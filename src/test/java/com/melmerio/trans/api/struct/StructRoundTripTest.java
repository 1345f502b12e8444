/*
 * Checks the struct classes' byte layouts by reflection. For each listed class, fill gives an
 * instance random field values and toBytes turns it into bytes. toBean on a second instance,
 * filled with other values, must then restore every field, which compare walks field by field. The
 * bytes must also match size() and be a multiple of four in length. Further tests cover nested
 * blocks, String fields, and name and PIN setters that must clear old bytes.
 */
package com.melmerio.trans.api.struct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melmerio.base.interfaces.StructInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class StructRoundTripTest {
    /**
     * Each class is cast to StructInterface and built with newInstance. A class where that fails
     * is reported with its exception.
     */
    private static final Class<?>[] STRUCTS = {Addr.class, ApduRespUser.class, ApduSend.class,
            ApduSendUser.class, AppMsg.class, BthConfig.class, BthConnectInf.class, Call.class,
            CdmaSet.class, CommParaStruc.class, ConfingPara.class, DateUser.class, DialSet.class,
            DispBuf.class, FileSysToPc.class, FskDialSet.class, FuncPtrParam.class, GprsSet.class,
            HdlcSet.class, IncomeFlag.class, IncomeRec.class, MemCardOut.class, MemCardPwd.class,
            ModemRxdFormat.class, NetCdmaGprsSet.class, NetSet.class, NoteData.class,
            PinYinGroup.class, PrinterStruct.class, SetTell.class, TFileBuf.class, TelData.class,
            TelList.class, TeleNumId.class, TimeUser.class, WifiSet.class};
    /**
     * A fixed seed gives the same field values on every run, so a failure reproduces.
     */
    private final Random random = new Random(7);

    @Test
    public void everyStructTurnsIntoItsBytesAndBack() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Class<?> cls : STRUCTS) {
            try {
                StructInterface in = (StructInterface) cls.newInstance();
                fill(in);
                byte[] bytes = in.toBytes();
                StructInterface out = (StructInterface) cls.newInstance();
                // out is filled with other random values before toBean, so a field that toBean
                // leaves alone shows up as a mismatch instead of matching by its default.
                fill(out);
                out.toBean(bytes);
                String diff = cls.getSimpleName() + ": size " + in.size() + " bytes " + bytes.length
                        + " " + compare(in, out);
                // A struct fails if its bytes differ in length from size(), are not a multiple of
                // four long, or any field differs after the round trip.
                if (bytes.length != in.size() || bytes.length % 4 != 0 || !compare(in, out).isEmpty()) {
                    failures.add(diff);
                }
            } catch (Throwable t) {
                // Catching Throwable records the broken class and goes on, so one run lists every
                // failing struct.
                failures.add(cls.getSimpleName() + ": " + t);
            }
        }
        // All failures are joined into the assertion message, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void nestedBlocksAndVariableFieldsComeBackFromTheirBytes() throws Exception {
        FileSysToPc fs = new FileSysToPc(), fsOut = new FileSysToPc();
        // Marks cell [49][19] of the nested data and sets a four-byte CRC. Both must survive the
        // trip through the 1020-byte form.
        fs.getFileSysData()[49][19] = 'Z';
        fs.setFileSysCRC(new byte[]{1, 2, 3, 4});
        assertEquals(1020, fs.toBytes().length);
        fsOut.toBean(fs.toBytes());
        assertEquals('Z', fsOut.getFileSysData()[49][19]);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, fsOut.getFileSysCRC());

        IncomeRec rec = new IncomeRec(), recOut = new IncomeRec();
        // IncomeRec holds a nested flag struct. Its HaveName and the SigType byte must both come
        // back from the 128-byte form.
        rec.getS_iFlag().setHaveName(0);
        rec.setSigType((byte) 7);
        assertEquals(128, rec.toBytes().length);
        recOut.toBean(rec.toBytes());
        assertEquals(0, recOut.getS_iFlag().getHaveName());
        assertEquals(7, recOut.getSigType());

        TelList tel = new TelList(), telOut = new TelList();
        int i = 0;
        // Every field is set to a String. The source gets digits and the target letters, with
        // lengths cycling 1 to 6 over the fields and the same length for a field in both, so after
        // toBean each field must equal the source's.
        for (Field f : TelList.class.getDeclaredFields()) {
            f.setAccessible(true);
            f.set(tel, "123456".substring(0, 1 + i % 6));
            f.set(telOut, "abcdef".substring(0, 1 + i++ % 6));
        }
        telOut.toBean(tel.toBytes());
        assertEquals("", compare(tel, telOut));
    }

    @Test
    public void aShorterNameOrPinReplacesTheWholeOldOne() {
        // A shorter name or PIN set after a longer one must leave zeros where the old bytes were,
        // in the fixed 64-byte name and 16-byte PIN fields.
        BthConfig cfg = new BthConfig();
        cfg.SetName("LongerName".getBytes());
        cfg.SetName("Short".getBytes());
        cfg.SetPin("123456".getBytes());
        cfg.SetPin("99".getBytes());
        assertArrayEquals(Arrays.copyOf("Short".getBytes(), 64), cfg.GetName());
        assertArrayEquals(Arrays.copyOf("99".getBytes(), 16), cfg.GetPin());
        BthConnectInf inf = new BthConnectInf();
        inf.SetName("LongerName".getBytes());
        inf.SetName("Short".getBytes());
        assertArrayEquals(Arrays.copyOf("Short".getBytes(), 64), inf.GetName());
    }

    /**
     * Gives every non-static field of o a random value, recursing into nested objects and into
     * arrays element by element. Byte arrays are replaced by random arrays of the same length, and
     * Strings get a four-digit number from 1000 to 9999.
     */
    private void fill(Object o) throws Exception {
        if (o == null) return;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> t = f.getType();
            // Null objects and arrays stay null, since they have no known size to fill. Strings
            // are filled even when null.
            if (!t.isPrimitive() && t != String.class && f.get(o) == null) continue;
            if (t == byte[].class) {
                byte[] v = (byte[]) f.get(o);
                byte[] n = new byte[v == null ? 4 : v.length];
                random.nextBytes(n);
                f.set(o, n);
            } else if (t == byte.class) f.setByte(o, (byte) random.nextInt());
            else if (t == short.class) f.setShort(o, (short) random.nextInt());
            else if (t == int.class) f.setInt(o, random.nextInt());
            else if (t == long.class) f.setLong(o, random.nextInt()); // a C long: 4 bytes
            else if (t == String.class) f.set(o, Integer.toString(1000 + random.nextInt(9000)));
            else if (t.isArray()) {
                Object arr = f.get(o);
                for (int i = 0; i < Array.getLength(arr); i++) fill(Array.get(arr, i));
            } else fill(f.get(o));
        }
    }

    /**
     * Returns the names of a's fields whose values in b differ, recursing into nested objects and
     * arrays of objects. An empty result means they match. Fields that are null in a are skipped,
     * so unset parts of the source are not compared.
     */
    private String compare(Object a, Object b) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (a == null) return "";
        for (Field f : a.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object x = f.get(a), y = f.get(b);
            Class<?> t = f.getType();
            if (x == null) continue;
            if (t == byte[].class) {
                if (!java.util.Arrays.equals((byte[]) x, (byte[]) y)) sb.append(f.getName()).append(' ');
            } else if (t.isPrimitive() || t == String.class) {
                // Primitives come back boxed from Field.get, so equals compares their values.
                if (!x.equals(y)) sb.append(f.getName()).append(' ');
            } else if (t.isArray()) {
                for (int i = 0; i < Array.getLength(x); i++) sb.append(compare(Array.get(x, i), Array.get(y, i)));
            } else sb.append(compare(x, y));
        }
        return sb.toString();
    }
}
