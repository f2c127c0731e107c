package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Data of a chunk: the length left after the 8-byte key, the key and the bytes.
 */
@Default
@Root(strict = false)
public final class BlobData
{
    public long length;
    public long key;
    public byte[] data;
}
