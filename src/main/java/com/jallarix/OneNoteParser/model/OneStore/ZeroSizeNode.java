/*
 * Store node with no content, whose serialized size is always 0 whatever visitor is passed.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class ZeroSizeNode extends StoreNode {
    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        return 0;
    }
}
