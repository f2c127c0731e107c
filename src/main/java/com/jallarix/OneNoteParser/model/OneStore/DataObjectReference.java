/*
 * Store node that refers to a data object through a chunk reference and also holds a group
 * container body and a UUID.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class DataObjectReference extends StoreNode
{
    public ChunkReference reference;
    public ObjectGroupContainer body;
    public UUID guid;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;
        // A fixed 16 bytes plus the visitor's chunk-reference size; the body is not counted.
        value += 16L;
        value += visitor.getChunkReferenceSize();

        return value;
    }
}
