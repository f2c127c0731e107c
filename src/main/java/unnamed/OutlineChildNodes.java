/*
 * Binds an outline's child nodes from XML, and strict = false tolerates unrecognized content.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * The child nodes of an outline element.
 */
@Root(name = "ElementChildNodesOfOutlineElement", strict = false)
@Default()
public final class OutlineChildNodes {

	/**
	 * Optional, so this stays null when the element is absent.
	 */
	@ElementArray(data = false, empty = true, entry = "children", name = "children", required = false)
	public OneNoteNode[] children;
}
