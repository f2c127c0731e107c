package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A pair of int bounds, start and end.
 */
@Root(strict = false)
@Default
public final class StreamRange {
    /** The start of the range. */
    public int start;
    /** The end of the range. */
    public int end;

    /**
     * Gets the size, in bytes, of the structure on disk.
     *
     * @return The size, in bytes, of the structure on disk.
     */
    private static long getByteSize() {
        // Two 4-byte ints, so 8 bytes whatever values they hold.
        return 8L;
    }
}
