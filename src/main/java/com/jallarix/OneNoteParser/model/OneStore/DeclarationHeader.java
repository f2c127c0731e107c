/*
 * Gathers the object ids that a declaration refers to, starting with its own id.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * The declared object's id and its property set header.
 */
@Default
@Root(strict = false)
public final class DeclarationHeader
{
    public ObjectReference   object;
    public PropertySetHeader propertySet;

    /**
     * Builds a new list on each call. The object comes first, even when it is null, followed by
     * the property set's ids in their order. Without a property set the list holds only the
     * object.
     */
    public final List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();
        list.add(this.object);

        if (this.propertySet != null)
        {
            list.addAll(this.propertySet.getChildren());
        }

        return list;
    }
}
