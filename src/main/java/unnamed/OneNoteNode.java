package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Base of every node built from a stored object; objectId is the object's id.
 */
@Default @Root(strict = false)
public abstract class OneNoteNode {
	public ExtendedGUID objectId;
}
