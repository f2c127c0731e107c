package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The element is optional, so a missing one leaves a as false.
 */
@Default
@Root(name = "HasVersionPages", strict = false)
public final class VersionPagesHolder
{
	// the field name is the XML element name
	@Element(required = false)
	public boolean a;
}
