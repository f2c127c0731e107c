/*
 * Wraps an input stream so that each read returns the Base64 encoding or decoding of the bytes
 * beneath it. The default constructor decodes. When the codec has no output ready,
 * read(byte[],int,int) pulls one chunk from the wrapped stream, feeds it to the codec, then copies
 * out what the codec has produced. Bad arguments are reported through ErrorUtil before the
 * exception is thrown.
 */
package org.apache.commons.codec.binary;

import util.ErrorUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream {

   
    private final byte[] singleByte = new byte[1];

    
    private final boolean doEncode;

    
    private final Base64 base64;

    
    public Base64InputStream(InputStream in) {
        this(in,false);
    }

    
    public Base64InputStream(InputStream in, boolean doEncode) {
        super(in);
        this.doEncode = doEncode;
        this.base64 = new Base64();
    }

    
    public Base64InputStream(InputStream in, boolean doEncode, int lineLength, byte[] lineSeparator) {
        super(in);
        this.doEncode = doEncode;
        this.base64 = new Base64(lineLength, lineSeparator);
    }

    
    @Override
    public int read() throws IOException {
        int r = -1;
        do {
            // A result of 0 means the codec produced nothing yet, so the loop reads again; -1 (end
            // of stream) breaks out with r still -1.
            int i = read(singleByte, 0, 1);
            if (i == 0) {
                continue;
            }
            if (i > 0) {
                r = singleByte[0];
                // Turns the signed byte into the 0 to 255 range of read(); for example, byte -1
                // becomes 255.
                if (r < 0) {
                    r += 256;
                }
            }
            break;
        } while (true); // loop till EOF or we got a byte
        return r;
    }

    
    @Override
    public int read(byte b[], int offset, int len) throws IOException {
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
        } else if (len == 0) {
            return 0;
        } else {
            if (!base64.hasData()) {
                // Chunk size is 4096 bytes when encoding and 8192 when decoding.
                byte[] buf = new byte[doEncode ? 4096 : 8192];
                int c = in.read(buf);
                // When the caller's range covers its whole array, the codec is given that array as
                // its first output buffer.
                if (c > 0 && b.length == len) {
                    base64.setInitialBuffer(b, offset, len);
                }
                // At end of stream c is -1 and is passed on as the length, which tells the codec
                // that input is finished.
                if (doEncode) {
                    base64.encode(buf, 0, c);
                } else {
                    base64.decode(buf, 0, c);
                }
            }
            return base64.readResults(b, offset, len);
        }
    }

    
    @Override
    public boolean markSupported() {
        return false;
    }

}
