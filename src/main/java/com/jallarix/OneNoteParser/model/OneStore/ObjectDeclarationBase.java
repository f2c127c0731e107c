/*
 * Reference node with a chunk reference and an object group container; by default its size is the
 * visitor's chunk-reference size and its children are the container's references.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public abstract class ObjectDeclarationBase extends AbstractReferenceNode
{
    public ChunkReference      reference;
    public ObjectGroupContainer body;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }

    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;
        value += visitor.getChunkReferenceSize();

        return value;
    }

    @Override
    public List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        // A missing body gives an empty list; subclasses such as ObjectDeclarationWithRef put
        // their header's references ahead of the body's.
        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }

        return list;
    }
}
