package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The element is optional. When it is absent, value stays 0.
 */
@Default
@Root(name = "Color_2007", strict = false)
public final class ColorHolder
{
	// the field name is the XML element name
	@Element(required = false)
	public int value;
}
