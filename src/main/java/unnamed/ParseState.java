/*
 * Mutable state holding the current revision node, a modified marker, UUIDs keyed by integer
 * index, and growing lists of revisions, reference nodes, objects and contents, all mutated
 * directly by callers.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.StoreContent;
import com.jallarix.OneNoteParser.model.OneStore.StoreNode;
import com.jallarix.OneNoteParser.model.OneStore.StoreObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class ParseState {
	/**
	 * Package-private and null by default; only code in this package can assign them.
	 */
	ExtendedGUID rootGuid;
	ExtendedGUID parentGuid;

	public StoreNode currentRevision;
	public boolean modified;
	public HashMap<Integer, UUID> uuidsByIndex = new HashMap<Integer, UUID>();
	public List<StoreNode> revisions = new ArrayList<StoreNode>();
	public List<AbstractReferenceNode> nodes = new ArrayList<AbstractReferenceNode>();
	public List<StoreObject> objects = new ArrayList<StoreObject>();
	public List<StoreContent> contents = new ArrayList<StoreContent>();
}
