package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Header holding a single short.
 */
@Root(strict = false)
@Default
public final class ChunkHeader {
    public short reserved;

    /**
     * Gets the size, in bytes, of this type on disk.
     *
     * @return The size, in bytes, of this type on disk.
     */
    public static long getByteSize() {
        // Matches the one short field, which is 2 bytes.
        return 2L;
    }

    /**
     * Creates a list of object references
     *
     * @return The list of object references
     */
    public static List<ObjectReference> createList() {
        // Returns a new mutable list on every call, so callers never share it.
        return new ArrayList<ObjectReference>();
    }
}
