/*
 * Maps the optional SourceFilepath element to one WzAtomNode; unknown children are skipped.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "SourceFilepath", strict = false)
public final class SourceFilepathProperty {
    @Element(required = false)
    public WzAtomNode value;
}
