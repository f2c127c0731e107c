/*
 * Binds a TaskTagDueDate element whose optional child fills a Timestamp; unknown children are
 * ignored.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "TaskTagDueDate", strict = false)
public final class DateTagAttribute {
    @Element(required = false)
    public Timestamp value;
}
