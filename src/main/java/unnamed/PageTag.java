package unnamed;

import java.util.ArrayList;

/**
 * A tag on a page (row of Tags). State 1 means the tag is checked (done).
 */
public final class PageTag {
	private long id;
	private long pageId;
	private long notebookId;
	private String text;
	private int state;
	private SummaryTag type;
	private ArrayList<String> path;

	public final long getId() {
		return id;
	}

	public final void setId(final long id) {
		this.id = id;
	}

	public final long getPageId() {
		return pageId;
	}

	public final void setPageId(final long pageId) {
		this.pageId = pageId;
	}

	/**
	 * Row id of the notebook that holds the page.
	 */
	public final long getNotebookId() {
		return notebookId;
	}

	public final void setNotebookId(final long notebookId) {
		this.notebookId = notebookId;
	}

	public final String getText() {
		return text;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final int getState() {
		return state;
	}

	public final void setState(final int state) {
		this.state = state;
	}

	public final SummaryTag getType() {
		return type;
	}

	public final void setType(final SummaryTag type) {
		this.type = type;
	}

	/**
	 * Titles from the notebook down to the page.
	 */
	public final ArrayList<String> getPath() {
		return path;
	}

	public final void setPagePath(final ArrayList<String> path) {
		this.path = path;
	}
}
