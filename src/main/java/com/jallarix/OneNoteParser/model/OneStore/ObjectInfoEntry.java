/*
 * Null-reference node carrying a chunk reference, group container, child reference, an Int32Node
 * and an int count; its size is the visitor's chunk-reference size plus three 4-byte fields.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ObjectInfoEntry extends AbstractNullRefNode
{
    public ChunkReference      reference;
    public ObjectGroupContainer body;
    public ObjectReference        child;
    public Int32Node  info;
    public int                   count;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;
        // E.g. a chunk-reference size of 8 gives 8 + 4 + 4 + 4 = 20.
        value += visitor.getChunkReferenceSize();
        value += 4L;
        value += 4L;
        value += 4L;

        return value;
    }

    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;

        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }

        // Added even when null, after the container's references.
        list.add(this.child);

        if (this.info != null)
        {
            // Called on the class, so the result does not depend on which Int32Node info holds.
            list.addAll(Int32Node.getChildren());
        }

        return list;
    }
}
