/*
 * Store node pointing at a revision list through a chunk reference and holding arrays of file node
 * list fragments and file nodes, which callers read and replace through the getters and setters.
 * It always reports having children, and its own serialized size is only the chunk reference as
 * sized by the visitor; the arrays are not counted.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class RevisionListReferenceNode extends StoreNode
{
    public ChunkReference                   reference;

    @ElementArray(name = "FileNodeListFragment", entry = "FileNodeListFragment", empty = true, data = false, required = false)
    private FileNodeListFragment[]             fragments;

    @ElementArray(name = "FileNode", entry = "FileNode", empty = true, data = false, required = false)
    private FileNode[]                        fileNodes;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }

    @Override
    public final FileNodeListFragment[] getFragments()
    {
        return this.fragments;
    }
    /**
     * Stores the array as given, so later changes the caller makes to it show through
     * getFragments.
     */
    @Override
    public final void setFragments(FileNodeListFragment[] value)
    {
        this.fragments = value;
    }

    @Override
    public final FileNode[] getFileNodes()
    {
        return this.fileNodes;
    }
    @Override
    public final void setFileNodes(FileNode[] value)
    {
        this.fileNodes = value;
    }
    @Override
    public final boolean hasChildren()
    {
        // True regardless of whether fragments or file nodes are set.
        return true;
    }

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        value += visitor.getChunkReferenceSize();

        return value;
    }
}
