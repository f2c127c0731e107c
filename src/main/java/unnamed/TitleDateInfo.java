/*
 * Binds an IsTitleDate XML element, ignoring unknown content, to one optional boolean flag read
 * from child element a.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "IsTitleDate", strict = false)
public final class TitleDateInfo
{
    // IsTitleDate flag
    @Element(name = "a", required = false)
    @SuppressWarnings("unused")
    public boolean titleDate;
}
