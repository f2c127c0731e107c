/*
 * Store node for the root of a file node list, shaped like a chunk but also carrying an
 * ExtendedGUID. It holds a header reference plus fragment and file node arrays behind overridden
 * accessors, and it always reports having children.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public class FileNodeListRoot extends StoreNode {
    public ChunkReference header;

    public ExtendedGUID guid;

    @ElementArray(name = "FileNodeListFragment", entry = "FileNodeListFragment", empty = true, data = false, required=false)
    private FileNodeListFragment[] fragments;

    @ElementArray(name = "FileNode", entry = "FileNode", empty = true, data = false, required=false)
    private FileNode[] fileNodes;

    @Override
    public final ChunkReference getReference() { return header; }
    @Override
    public final FileNodeListFragment[] getFragments() { return fragments; }

    @Override
    public final void setFragments(FileNodeListFragment[] fragments) { this.fragments = fragments; }
    @Override
    public final FileNode[] getFileNodes() { return fileNodes; }

    @Override
    public final void setFileNodes(FileNode[] fileNodes) { this.fileNodes = fileNodes; }
    @Override
    public final boolean hasChildren() { return true; }

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        long size = 0;
        size += visitor.totalSize();
        // The size is the visitor's totalSize plus the GUID's fixed 20 bytes; for example, a
        // totalSize of 100 gives 120. The guid field must be non-null.
        size += guid.sizeOf();
        return size;
    }
}
