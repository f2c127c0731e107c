/*
 * Binds the EmptyAra XML element; its optional elements child is read as an EmptyList.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "EmptyAra", strict = false)
public final class EmptyAra {
    @Element(required = false)
    public EmptyList elements;
}
