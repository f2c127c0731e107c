package unnamed;

import java.util.ArrayList;

/**
 * A section group, or (as Notebook) a notebook: holds section groups and sections, and the number
 * of sections and pages below it.
 */
public class NotebookNodeBase extends ObjectMetadata {
	private final ArrayList<NotebookNodeBase> sectionGroups = new ArrayList<NotebookNodeBase>();
	private final ArrayList<Section> sections = new ArrayList<Section>();
	private int pageCount;
	private int sectionCount;

	public NotebookNodeBase() {
		super();
	}

	/**
	 * The live list.
	 */
	public final ArrayList<NotebookNodeBase> getSectionGroups() {
		return sectionGroups;
	}

	/**
	 * The live list.
	 */
	public final ArrayList<Section> getSections() {
		return sections;
	}

	public final void addFolder(final NotebookNodeBase sectionGroup) {
		sectionGroups.add(sectionGroup);
	}

	public final void addSection(final Section section) {
		sections.add(section);
	}

	public final int getPageCount() {
		return pageCount;
	}

	public final void setPageCount(final int pageCount) {
		this.pageCount = pageCount;
	}

	public final int getSectionCount() {
		return sectionCount;
	}

	public final void setSectionCount(final int sectionCount) {
		this.sectionCount = sectionCount;
	}
}
