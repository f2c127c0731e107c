/*
 * Declares a named part that can write its content to an output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Exportable extends Part {
    String name();

    void writeTo(OutputStream out) throws IOException;
}
