/*
 * Holds notebooks in the order they were added, and NotebookDao adds them in SortIndex, then id,
 * order. getNotebooks returns this same list, not a copy, so changes through it show up in get and
 * size.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Notebooks in display order.
 */
public final class NotebookList {
	private final ArrayList<Notebook> notebooks = new ArrayList<Notebook>();

	/**
	 * The live list.
	 */
	public final ArrayList<Notebook> getNotebooks() {
		return notebooks;
	}

	public final Notebook get(final int index) {
		return notebooks.get(index);
	}

	public final int size() {
		return notebooks.size();
	}

	public final void add(final Notebook notebook) {
		notebooks.add(notebook);
	}
}
