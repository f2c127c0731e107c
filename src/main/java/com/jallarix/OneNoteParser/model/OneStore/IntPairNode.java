/*
 * Store node holding a begin and an end int, sized at a fixed 8 bytes for the two 4-byte ints.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class IntPairNode extends StoreNode
{
    public int begin;
    public int end;

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        return 8L;
    }
}
