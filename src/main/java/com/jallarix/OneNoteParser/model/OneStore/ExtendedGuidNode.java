/*
 * Store node wrapping one ExtendedGUID. Its serialized size is the GUID's sizeOf, 20, and the
 * visitor is ignored; guid must be non-null.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public class ExtendedGuidNode extends StoreNode {
    public ExtendedGUID guid;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        long size = 0;
        size += guid.sizeOf();
        return size;
    }
}
