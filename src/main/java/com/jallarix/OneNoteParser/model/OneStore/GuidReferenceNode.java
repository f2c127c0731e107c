/*
 * Store node that refers to one ExtendedGUID. Its serialized size is that GUID's sizeOf, 20, and
 * the visitor is not consulted.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class GuidReferenceNode extends StoreNode {
    public ExtendedGUID guid;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        long size = 0;
        size += guid.sizeOf();
        return size;
    }

    public GuidReferenceNode() { }

    /**
     * The constructor is private, so only code in this class can build a node with a preset guid.
     */
    private GuidReferenceNode(ExtendedGUID noteRefId) {
        this.guid = noteRefId;
    }
}
