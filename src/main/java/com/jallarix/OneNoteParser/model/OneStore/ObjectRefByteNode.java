/*
 * Declaration node with one flag byte, sized at a fixed 1 byte instead of the header-based size it
 * inherits.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ObjectRefByteNode extends ObjectDeclarationWithRef
{
    public byte                flag;

    @Override
    public final long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0;

        value += 1L;

        return value;
    }

    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        // A missing header or body is skipped, so a node with neither has no children, and
        // otherwise header references come first.
        if (this.header != null)
        {
            list.addAll(this.header.getChildren());
        }

        if (this.body != null)
        {
            list.addAll(this.body.getChildren());
        }

        return list;
    }
}
