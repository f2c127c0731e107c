/*
 * Header whose serialized size is fixed at 12 bytes, matching its three 4-byte int fields.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default
public final class ObjectGroupHeader extends StoreNode {
    public int objectCount;

    public int groupCount;

    public int extra;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor sizeVisitor) {
        return 12L;
    }
}
