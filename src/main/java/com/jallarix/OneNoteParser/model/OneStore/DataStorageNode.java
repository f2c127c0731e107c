/*
 * Null-reference node that still carries a chunk reference, a group container, one child reference
 * and a one-byte flag. Its children are the container's references followed by the child.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class DataStorageNode extends AbstractNullRefNode
{
    public ChunkReference      reference;
    public ObjectGroupContainer body;
    public ObjectReference        child;
    public OneByteNode flag;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;
        // The visitor's chunk-reference size plus fixed 4 and 1 bytes, e.g. a visitor returning 8
        // gives 13.
        value += visitor.getChunkReferenceSize();
        value += 4L;
        value += 1L;

        return value;
    }

    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }
        // Added even when null, so the list always has at least one element and that element may
        // be null.
        list.add(this.child);

        if (this.flag != null)
        {
            list.addAll(new ArrayList<>());
        }

        return list;
    }
}
