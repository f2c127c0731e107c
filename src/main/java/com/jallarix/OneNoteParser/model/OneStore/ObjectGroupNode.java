/*
 * Store object with an int flags field, sized at a fixed 8 + 4 bytes plus the sizes of its
 * property set and child property set. It lists its object reference followed by the group's and
 * the property sets' references.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class ObjectGroupNode extends StoreObject
{
    public int flags;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor)
    {
        ObjectGroupRef group = this.objectGroup;

        long value = 8L;

        value += 4L;
        // A null property set or child property set makes this throw, while getChildren skips
        // them.
        value += propertySet.getSize();
        value += childPropertySet.getSize();

        return value;
    }

    @Override
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>() ;
        // Added even when null.
        list.add(objectReference);

        if (objectGroup != null)
        {
            list.addAll(objectGroup.getChildren());
        }

        if (propertySet != null)
        {
            list.addAll(PropertySet.getChildren());
        }

        if (childPropertySet != null)
        {
            list.addAll(PropertySet.getChildren());
        }

        return list;
    }
}
