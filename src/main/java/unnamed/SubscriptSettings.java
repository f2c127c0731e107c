/*
 * Simple XML binding for a Subscript element with one optional boolean subscribed child; because
 * strict is false, unknown elements are ignored when reading.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Subscript", strict = false)
@Default
public final class SubscriptSettings {
    public SubscriptSettings() {
    }

    @Element(required = false)
    public boolean subscribed;
}
