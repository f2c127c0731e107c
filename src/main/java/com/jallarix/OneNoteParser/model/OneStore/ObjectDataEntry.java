/*
 * Data declaration with a one-byte type code; its serialized size is 1 byte, replacing the
 * inherited 9.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public class ObjectDataEntry extends ObjectDataDeclaration
{
    public byte typeCode;

    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        value += 1L;

        return value;
    }

    @Override
    public List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        // A null declaration or body contributes nothing, so either may be absent, and otherwise
        // declaration references come before body references.
        if (declaration != null)
        {
            list.addAll(declaration.getChildren());
        }

        if (body != null)
        {
            list.addAll(body.getChildren());
        }

        return list;
    }
}
