/*
 * Simple XML mapping of a NumberListFormat element that holds a byte array; strict false lets
 * unknown content be skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NumberListFormat", strict = false)
public final class NumberListFormat {

    /**
     * Optional and allowed empty; each byte maps to a repeated format element.
     */
    @ElementArray(name = "format", entry = "format", data = false, empty = true, required = false)
    public byte[] entries;

}
