/*
 * Contract for a readable source that offers an input stream, an opaque payload, a name and a
 * length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    public abstract InputStream openStream() throws IOException;


    public abstract Object getPayload();


    public abstract String readName() throws Exception;


    public abstract int readLength() throws IOException;
}
