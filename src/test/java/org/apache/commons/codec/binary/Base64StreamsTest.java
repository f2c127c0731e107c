/*
 * Round-trips bytes through the codec's Base64 stream wrappers. encode writes into a
 * Base64OutputStream over a byte buffer, and decode reads a Base64InputStream one byte at a time.
 * The test checks one known encoding and the empty input, then checks that decode(encode(x)) gives
 * back x for several samples.
 */
package org.apache.commons.codec.binary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

public class Base64StreamsTest {

    private static byte[] encode(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // true selects encoding, and a line length of 0 turns off line breaking, so the output is
        // one unbroken line, as the "TWFu" check needs.
        OutputStream out = new Base64OutputStream(bytes, true, 0, null);
        out.write(data);
        // Closing flushes the last partial 3-byte group with its padding; without it a 1-byte
        // input such as 0xFF would lose its "/w==" output.
        out.close();
        return bytes.toByteArray();
    }

    private static byte[] decode(byte[] text) throws IOException {
        InputStream in = new Base64InputStream(new ByteArrayInputStream(text));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            bytes.write(b);
        }
        in.close();
        return bytes.toByteArray();
    }

    @Test
    public void encodesAndDecodesThroughTheStreams() throws IOException {
        // "Man" is 3 bytes, or 24 bits, which is exactly four 6-bit characters with no padding.
        assertEquals("TWFu", new String(encode("Man".getBytes("US-ASCII")), "US-ASCII"));
        assertEquals("", new String(encode(new byte[0]), "US-ASCII"));
        byte[][] samples = {new byte[0], {(byte) 0xFF}, {1, 2}, "OneNote section".getBytes("UTF-8"),
                {(byte) 0x80, 0, (byte) 0xFE, 127, -1, 42, 7}};
        for (byte[] sample : samples) {
            assertArrayEquals(sample, decode(encode(sample)));
        }
    }
}
