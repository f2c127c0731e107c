/*
 * Holds a sized byte payload and exposes its size, a UTF-16 description decoded by BlockReader,
 * and an end offset.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

import unnamed.BlockReader;
import unnamed.ByteUtils;

@Default
@Root(strict=false)
public final class ByteArrayBlock {
    public int size;

    @ElementArray(name = "Data", entry = "Data", empty = true, data = false, required=false)
    public byte[] data;

    public final long getSize() { return size; }

    /**
     * Multiplying by 1 leaves the result equal to size.
     */
    private long sizeInBytes() { return 1 * size; }

    /**
     * Reads a UUID from the data bytes through ByteUtils.
     */
    private UUID getGuid() { return ByteUtils.readGuid(data); }

    private String getText() { return BlockReader.getUtf8String(this); }

    public final String getDescription() { return BlockReader.getUtf16String(this); }
    /**
     * The end offset is size plus 4; for a 10-byte block it returns 14.
     */
    public final long getEndOffset() { return size + 4; }
}
