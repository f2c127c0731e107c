/*
 * Serialized size of this GUID record is just its extended GUID's size, with no added bytes.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default
public final class GuidObject extends GuidRecordBase {
    public ExtendedGUID extendedGuid;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor sizeVisitor) {
        return 0L + extendedGuid.sizeOf();
    }
}
