/*
 * Declaration node with an int count that sizes itself at a fixed 4 bytes, replacing the
 * header-based size it inherits.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class Int32ReferenceNode extends ObjectDeclarationWithRef
{
    public int count;

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        value += 4;

        return value;
    }
    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        // A null header or body is skipped, so a node with neither yields an empty list, and
        // otherwise header references come first.
        if (this.header != null)
        {
            list .addAll(this.header.getChildren());
        }

        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }

        return list;
    }
}
