package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

abstract class BufferedEntityWrapper extends HttpEntityWrapper {
    
    private static final int BUFFER_SIZE = 2048;
    
    public BufferedEntityWrapper(final HttpEntity entity){
        super(entity);
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        if (outstream == null) 
            throw new IllegalArgumentException
            ("Output stream may not be null");

        // Copies the content in 2048-byte chunks. Offset stays 0, so each write covers just the
        // bytes read. The content stream is closed when done; the output stream is not.
        final InputStream inStream = getContent();
        try {
            final byte[] buffer = new byte[BUFFER_SIZE];
            int length, offset = 0;
            while ((length = inStream.read(buffer)) != -1){
                outstream.write(buffer, offset, length);
            }
        } finally {
            inStream.close();
        }
    }
    
}
