/*
 * Wraps an output stream so that bytes written to it are Base64 encoded, or decoded, before they
 * reach the wrapped stream. The default constructor encodes. Each write feeds the codec and then
 * moves whatever output it has ready down to the wrapped stream. close tells the codec that input
 * has ended, writes out what is left, then closes the wrapped stream.
 */
package org.apache.commons.codec.binary;

import util.ErrorUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {

   
    private final byte[] singleByte = new byte[1];

    
    private final boolean doEncode;
    
    
    private final Base64 base64;

    
    public Base64OutputStream(OutputStream out) {
        this(out,true);
    }

    
    public Base64OutputStream(OutputStream out, boolean doEncode) {
        super(out);
        this.doEncode = doEncode;
        this.base64 = new Base64();
    }
    
    
    public Base64OutputStream(OutputStream out, boolean doEncode, int lineLength, byte[] lineSeparator) {
        super(out);
        this.doEncode = doEncode;
        this.base64 = new Base64(lineLength, lineSeparator);
    }

    
    @Override
    public void write(int i) throws IOException {
        // The cast keeps only the low 8 bits of i; for example, 256 + 65 writes byte 65.
        singleByte[0] = (byte) i;
        write(singleByte, 0, 1);
    }

    
    @Override
    public void write(byte b[], int offset, int len) throws IOException {
        if (b == null) {
            NullPointerException e = new NullPointerException();
            ErrorUtil.report(e);
            throw e;
        } else if (offset < 0 || len < 0) {
            IndexOutOfBoundsException e = new IndexOutOfBoundsException();
            ErrorUtil.report(e);
            throw e;
        } else if (offset > b.length || offset + len > b.length) {
            IndexOutOfBoundsException e = new IndexOutOfBoundsException();
            ErrorUtil.report(e);
            throw e;
        } else if (len > 0) {
            if (doEncode) {
                base64.encode(b, offset, len);
            } else {
                base64.decode(b, offset, len);
            }
            // Passes false, so ready output moves down to the wrapped stream without flushing it
            // on every write.
            flush(false);
        }
    }
    
    
    /**
     * Copies all bytes the codec has ready into a buffer of exactly that size and writes them;
     * when propogate is true it also flushes the wrapped stream.
     */
    private void flush(boolean propogate) throws IOException {
        int avail = base64.avail();
        if (avail > 0) {
            byte[] buf = new byte[avail];
            int c = base64.readResults(buf, 0, avail);
            if (c > 0) {
                out.write(buf, 0, c);
            }
        }
        if (propogate) {
            out.flush();
        }
    }

    
    @Override
    public void flush() throws IOException {
        flush(true);
    }

    
    @Override
    public void close() throws IOException {
        // Notify encoder of EOF
        if (doEncode) {
            // A length of -1 marks end of input, so the codec can emit what it still holds for a
            // last, incomplete group before the final flush.
            base64.encode(singleByte, 0, -1);
        } else {
            base64.decode(singleByte, 0, -1);
        }
        flush();
        out.close();
    }
}
