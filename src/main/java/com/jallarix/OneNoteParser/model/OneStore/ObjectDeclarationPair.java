/*
 * Groups an object reference, a property group and a parent byte node, sized at a fixed 9 bytes.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ObjectDeclarationPair
{
    public ObjectReference  object;
    public ObjectGroupRef   property;
    public ByteNode         parent;

    public final long getSize()
    {
        long value = 0L;
        // Two 4-byte fields plus one byte: 4 + 4 + 1 = 9.
        value += (4 + 4);

        ObjectGroupRef property = this.property;

        value += 1;

        return value;
    }

    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;
        // The object goes first even when null, then the property group's references if that group
        // is present.
        list.add(this.object);
        if (this.property != null)
        {
            list.addAll(this.property.getChildren());
        }
        if (this.parent != null)
        {
            list.addAll(new ArrayList<>());
        }

        return list;
    }
}
