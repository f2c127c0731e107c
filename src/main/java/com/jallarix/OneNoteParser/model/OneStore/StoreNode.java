package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Base of the payload a FileNode carries. Only the node types that reference another file node
 * list report hasChildren and keep that list's fragments and nodes.
 */
@Default
@Root(strict = false)
public abstract class StoreNode
{
    public interface SizeVisitor
    {
        long getChunkReferenceSize();

        long totalSize();
    }

    public long getSerializedSize(SizeVisitor visitor)
    {
        return 0L;
    }

    public ChunkReference getReference()
    {
        return null;
    }

    public boolean hasChildren()
    {
        return false;
    }

    public FileNodeListFragment[] getFragments()
    {
        return null;
    }

    public void setFragments(FileNodeListFragment[] fragments)
    {
    }

    public FileNode[] getFileNodes()
    {
        return null;
    }

    public void setFileNodes(FileNode[] fileNodes)
    {
    }
}
