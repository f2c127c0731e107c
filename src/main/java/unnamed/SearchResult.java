package unnamed;

import java.util.ArrayList;

/**
 * One hit of a text search. The type code is 0 for a page, 1 for a section, 2 for a section group
 * and 3 for a notebook.
 */
public final class SearchResult {
	private static final int PAGE = 0;
	private static final int SECTION = 1;
	private static final int NOTEBOOK = 3;

	private final int type;
	private long id;
	private long notebookId;
	private String title;
	private String pageContentUrl;
	private RgbColor color;
	private final ArrayList<String> ancestorNames = new ArrayList<String>();

	public SearchResult(final int type) {
		this.type = type;
	}

	public final boolean isPage() {
		return type == PAGE;
	}

	public final boolean isSection() {
		return type == SECTION;
	}

	public final boolean isNotebook() {
		return type == NOTEBOOK;
	}

	public final long getId() {
		return id;
	}

	public final void setItemId(final long id) {
		this.id = id;
	}

	/**
	 * Row id of the notebook above the hit.
	 */
	public final long getNotebookId() {
		return notebookId;
	}

	public final void setAncestorId(final long notebookId) {
		this.notebookId = notebookId;
	}

	public final CharSequence getTitle() {
		return title;
	}

	public final void setName(final String title) {
		this.title = title;
	}

	public final void setPageContentUrl(final String pageContentUrl) {
		this.pageContentUrl = pageContentUrl;
	}

	/**
	 * Null when the item has no colour.
	 */
	public final RgbColor getColor() {
		return color;
	}

	public final void setColor(final RgbColor color) {
		this.color = color;
	}

	/**
	 * Names are added outermost first.
	 */
	public final void addAncestorName(final String name) {
		ancestorNames.add(name);
	}

	/**
	 * The ancestors' names joined, e.g. "Notebook / Section".
	 */
	public final CharSequence getPath() {
		return SearchEscaper.escape(ancestorNames);
	}
}
