/*
 * Binds the ParagraphLineSpacingExact element's optional child a to a float; strict false ignores
 * unmatched elements.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default @Root(name = "ParagraphLineSpacingExact", strict = false)
public final class ParagraphLineSpacing {
	@Element(name = "a", required = false)
	public float spacing;
}
