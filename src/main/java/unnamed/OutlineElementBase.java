package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Base of the outline element node.
 */
@Default
@Root(strict = false)
public abstract class OutlineElementBase extends OneNoteNode {
}
