/*
 * Holds one fragment of a file node list: its header, the file nodes it carries and a trailer
 * reference. It also has private offset and link fields and a fixed header size of 16.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class FileNodeListFragment {
    public FragmentHeader header;

    /**
     * Nodes are kept in document order as the rgFileNodes element array.
     */
    @ElementArray(name = "rgFileNodes", entry = "rgFileNodes", empty = true, data = false, required=false)
    public FileNode[] fileNodes;

    public FileNodeReference trailer;

    private long offset;
    private FragmentType fragmentType;
    private long startOffset;
    private long endOffset;

    private FileNodeListFragment nextFragment;

    private long headerSize() { return 16; }

    public enum FragmentType {
        Size,
        ChunkTerminator,
        Transaction
    }
}
