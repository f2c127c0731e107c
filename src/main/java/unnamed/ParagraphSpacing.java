package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Indicates the amount of space before a paragraph
 */
@Root(name = "ParagraphSpaceBefore", strict = false)
@Default()
public final class ParagraphSpacing {

	/**
	 * Optional; the value stays 0 when the element is absent.
	 */
	@Element(required = false)
	public float spaceBefore;
}
