/*
 * Store node for a file node list chunk. It keeps a header reference, the fragments that make up
 * the list, and the file nodes, exposing both arrays through overridden getters and setters. It
 * always reports having children, and its serialized size is simply the visitor's totalSize.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public class FileNodeListChunk extends StoreNode {
    public ChunkReference header;

    @ElementArray(name = "FileNodeListFragment", entry = "FileNodeListFragment", empty = true, data = false, required=false)
    private FileNodeListFragment[] fragments;

    @ElementArray(name = "FileNode", entry = "FileNode", empty = true, data = false, required=false)
    private FileNode[] fileNodes;

    @Override
    public final ChunkReference getReference() { return header; }

    @Override
    public final FileNodeListFragment[] getFragments() { return fragments; }

    /**
     * The setters store the given array directly, so later changes to that array show through the
     * getter.
     */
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
        return size;
    }
}
