/*
 * Store node that pairs a ChunkReference type with array records; its reference is the type. Its
 * serialized size is whatever the visitor's totalSize reports, because the extra zeroSize term
 * adds nothing.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

import unnamed.ChunkReferences;

@Default
@Root(strict=false)
public final class DataNode extends StoreNode {
    public ChunkReference type;

    public ArrayRecord value;

    @ElementArray(name = "data", entry = "data", empty = true, data = false, required=false)
    public ArrayRecord[] values;

    /**
     * This returns 1 when type equals ChunkReferences.NULL_REF and 0 otherwise, as a long. type
     * must be non-null.
     */
    public final long isDefaultType() {
        return (type.equals(ChunkReferences.NULL_REF)) ? 1 : 0;
    }

    private long zeroSize() {
        return 0;
    }

    @Override
    public final ChunkReference getReference() { return type; }

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        // Example: a visitor totalSize of 40 gives 40 + 0 = 40.
        long size = 0;

        size += visitor.totalSize();
        size += zeroSize();

        return size;
    }
}
