package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Reference to a file data store object (0x094): its chunk, its GUID and the header read there.
 */
@Default
@Root(strict = false)
public final class ExtendedBlockNode extends StoreNode
{
    public ChunkReference      reference;
    public UUID                guid;
    public ExtendedHeaderBlock block;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }
}
