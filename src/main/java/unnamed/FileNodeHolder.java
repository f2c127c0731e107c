/*
 * Simple XML binding holding an optional FileNode element array; the non-strict root lets unknown
 * elements be skipped.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Root(strict=false)
@Default
public final class FileNodeHolder {
	@ElementArray(data=false, empty=true, entry="FileNode", name="FileNode", required=false)
	private FileNode[] fileNodes;
}
