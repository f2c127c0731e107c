package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

/**
 * One object space of a store file as the store reader yields it: its id, the node tree of its
 * content root and the node of its metadata root.
 */
public final class NoteSource {
    /** The object space id; for a page, the page id. */
    public ExtendedGUID id;
    /** Content root (role 1): SectionNode, PageContainer, TocEntry... */
    public Object content;
    /** Metadata root (role 2): SectionMetaData, PageMetaData... */
    public Object metadata;
    /** Set by the TOC loader when the file is a .onetoc2. */
    public boolean isToc;
    /**
     * The context its current revision was read with: dirty when the revision is encrypted,
     * flagged when the password opened it.
     */
    public ParseContext context;
}
