/*
 * Simple XML binding for a jcidConflictPageMetaData element that also extends OneNoteNode. Its
 * eight optional children, named a through h, each fill one typed field. Because strict is false,
 * elements not listed here are ignored rather than failing the read.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "jcidConflictPageMetaData", strict = false)
public final class ConflictPageMetaData extends OneNoteNode {
	@Element(name = "a", required = false)
	public NotebookGuidEntity pageHeader;
	@Element(name = "b", required = false)
	public ObjectRefProperty pageSettings;
	@Element(name = "c", required = false)
	public PageAuthor pageContent;
	@Element(name = "d", required = false)
	public PageTimestamp pageStats;
	@Element(name = "e", required = false)
	public PageLevelHolder pageLinks;
	@Element(name = "f", required = false)
	public CreationTimeStamp pageMedia;
	/**
	 * g and h fill private fields, which Simple XML still reaches through reflection.
	 */
	@Element(name = "g", required = false)
	private PageTags pageTags;
	@Element(name = "h", required = false)
	private PageFlags pageFlags;
}
