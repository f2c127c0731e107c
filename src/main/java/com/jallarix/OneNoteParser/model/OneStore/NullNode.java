/*
 * Store node with no payload whose serialized size is zero for any visitor.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class NullNode extends StoreNode
{
    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        return 0L;
    }
}
