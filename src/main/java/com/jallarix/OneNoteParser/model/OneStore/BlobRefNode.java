package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Reference to the encryption key of a revision (0x07C) and the key data read from there.
 */
@Default
@Root(strict = false)
public final class BlobRefNode extends StoreNode
{
    public ChunkReference reference;
    public BlobData       blob;

    @Override
    public final ChunkReference getReference()
    {
        return this.reference;
    }
}
