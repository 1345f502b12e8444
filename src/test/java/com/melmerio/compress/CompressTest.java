/*
 * Round-trips data through the compress package's string and file helpers and judges each result
 * by decompressing it, either with the package's own decompressors or with the JDK's
 * GZIPInputStream via gunzip, which reads a gzip stream to its end.
 */
package com.melmerio.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compressStringAndDecompressStringRoundTrip() throws Exception {
        // Holds non-ASCII characters, so the charset name given to both sides matters for the
        // round trip.
        String text = "terminal key 密钥 0123456789 0123456789 0123456789";
        String hex = CompressString.compress(text, "GBK");
        assertEquals(text, DecompressString.decompress(hex, "GBK"));
        byte[] gz = CompressString.compressBytes(text, "UTF-8");
        // compressBytes must be plain gzip of the text's bytes in the named charset, since the JDK
        // reader restores them exactly.
        assertArrayEquals(text.getBytes("UTF-8"), gunzip(new ByteArrayInputStream(gz)));
    }

    @Test
    public void compressFileGzipsAFileAndDecompressFileRestoresIt() throws Exception {
        byte[] content = new byte[10000];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i % 251);
        File src = tmp.newFile("data.log");
        Files.write(src.toPath(), content);

        CompressFile.main(new String[] {src.getPath()});
        // CompressFile writes its result beside the input, with .jz appended to the full name.
        File gz = new File(src.getPath() + ".jz");
        try (InputStream in = new FileInputStream(gz)) {
            assertArrayEquals(content, gunzip(in));
        }
        File back = new File(tmp.getRoot(), "back.log");
        // DecompressFile takes the gzip file first, then the file to write.
        DecompressFile.main(new String[] {gz.getPath(), back.getPath()});
        assertArrayEquals(content, Files.readAllBytes(back.toPath()));
    }

    private static byte[] gunzip(InputStream in) throws Exception {
        GZIPInputStream gz = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = gz.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
