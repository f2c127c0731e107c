package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A node of unknown id that references data (BaseType 1), with the bytes read from there.
 */
@Default
@Root(strict = false)
public final class ReferenceDataNode extends StoreNode
{
    public ChunkReference  reference;
    public BinaryDataBlock data;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }
}
