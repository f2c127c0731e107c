package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * One node of a file node list, with packed flags and child records.
 */
@Root(strict = false)
@Default
public final class FileNode {
    /**
     * Packed flags: bits 10-22 hold the stored id, bits 23-24 the storage type and bits 25-26 the
     * reference type.
     */
    public int flags;

    @ElementArray(entry = "fnd", name = "fnd", required = false, empty = true, data = false)
    public StoreNode[] children;

    public final long getLength() {
        // Constant 1 for every node, independent of flags and children.
        return 1L;
    }

    /**
     * Unused; always 0.
     */
    private long getPadding() {
        return 0;
    }

    /**
     * Returns a copy of the parent context (or a new one if there is none) with the storage and
     * reference types taken from the flags.
     *
     * @return The ParseContext for this FileNode.
     */
    public final ParseContext toAllocation(ParseContext parent) {
        // A null parent starts from a fresh context rather than failing.
        ParseContext allocation = (parent == null) ? new ParseContext() : parent.copy();

        // Two-bit fields give indexes 0 to 3. For example, flags 0x02800000 gives storage index 1
        // and reference type 1.
        int storageIndex = ((this.flags >> 23) & 3);

        int referenceType = ((this.flags >> 25) & 3);

        // Both indexes must be valid for their getByInt lookups.
        allocation.storage = (AllocationType) AllocationType.getByInt(storageIndex);
        allocation.revisionStore = (ReferenceType) ReferenceType.getByInt(referenceType);

        return allocation;
    }

    /**
     * Returns bits 10 to 22 of the flags.
     *
     * @return The stored id.
     */
    public final long getStoredId() {
        // The 13-bit mask limits the id to 0 to 8191; the sign bit never reaches it.
        return (this.flags >> 10) & 0x1FFF;
    }
}
