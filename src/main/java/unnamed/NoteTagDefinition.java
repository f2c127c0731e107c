/*
 * Simple XML mapping for a NoteTagDefinitionOid element whose value children become
 * NoteTagProperties; unknown elements are ignored, and the array may be missing.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(name = "NoteTagDefinitionOid", strict = false)
public final class NoteTagDefinition {
	@ElementArray(data = false, empty = true, entry = "value", name = "value", required = false)
	public NoteTagProperties[] values;
}
