/*
 * Root list of file nodes in the store tree. It holds a chunk reference header plus optional
 * arrays of fragments and file nodes read from XML.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default
public final class RootFileNodeList extends StoreNode {

    public ChunkReference header;

    /**
     * Not required in the XML, so this and fileNodes stay null when the elements are absent.
     */
    @ElementArray(entry = "FileNodeListFragment", name = "FileNodeListFragment", required = false, empty = true, data = false)
    private FileNodeListFragment[] fragments;

    @ElementArray(entry = "FileNode", name = "FileNode", required = false, empty = true, data = false)
    private FileNode[] fileNodes;

    @Override
    public final ChunkReference getReference() {
        return this.header;
    }

    @Override
    public final FileNodeListFragment[] getFragments() {
        return this.fragments;
    }

    @Override
    public final void setFragments(FileNodeListFragment[] fragments) {
        this.fragments = fragments;
    }

    @Override
    public final FileNode[] getFileNodes() {
        return this.fileNodes;
    }

    @Override
    public final void setFileNodes(FileNode[] fileNodes) {
        this.fileNodes = fileNodes;
    }

    @Override
    public final boolean hasChildren() {
        // Reports children even when both arrays are null or empty.
        return true;
    }

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        // The size comes entirely from the visitor's running total, not from this object's own
        // fields.
        long size = 0L;
        size += visitor.totalSize();
        return size;
    }
}
