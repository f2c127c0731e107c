/*
 * Reads a Time32 element's int value child, which stays zero when the child is absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A Time32: seconds since 1980-01-01 UTC.
 */
@Default
@Root(name = "Time32", strict = false)
public final class Timestamp {
    @Element(required = false)
    public int value;
}
