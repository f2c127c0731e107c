/*
 * Reads jcidNodeUnknown as a OneNoteNode with an optional int from child a, left at 0 when absent.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default @Root(name = "jcidNodeUnknown", strict = false)
public final class UnknownNode extends OneNoteNode {
	@Element(name = "a", required = false)
	public int value;
}
