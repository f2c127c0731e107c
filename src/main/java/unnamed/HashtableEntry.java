package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;

/**
 * Value of the object map the property loader resolves references through: the stored object and
 * the node built from it.
 */
public final class HashtableEntry {
	public AbstractReferenceNode node;
	public OneNoteNode element;

	public HashtableEntry(AbstractReferenceNode node, OneNoteNode element) {
		this.node = node;
		this.element = element;
	}
}
