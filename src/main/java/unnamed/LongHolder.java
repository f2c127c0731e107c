/*
 * Binds a LastModifiedTimeStamp element; its optional long child fills value, which stays 0 when
 * missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A FILETIME.
 */
@Default
@Root(name = "LastModifiedTimeStamp", strict = false)
public final class LongHolder {
    @Element(required = false)
    public long value;
}
