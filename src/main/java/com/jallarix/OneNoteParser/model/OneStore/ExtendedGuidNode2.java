/*
 * Store node wrapping one extended GUID whose serialized size is whatever the GUID reports; a null
 * guid makes sizing throw.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ExtendedGuidNode2 extends StoreNode
{
    public ExtendedGUID guid;

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        value += this.guid.sizeOf();

        return value;
    }
}
