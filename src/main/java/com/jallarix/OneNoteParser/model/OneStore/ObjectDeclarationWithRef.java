/*
 * Declaration whose object and property group derive from a declaration header: the object is read
 * directly, while the property group is rebuilt on each call from the header's property set. Its
 * size depends on that property set, and its children are the header's references followed by the
 * body's.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import unnamed.PropertySetUtil;

@Default
@Root(strict = false)
public abstract class ObjectDeclarationWithRef extends ObjectDeclarationBase
{
    public DeclarationHeader                       header;

    @Override
    public final ObjectReference getObject()
    {
        return this.header.object;
    }

    /**
     * Builds a new ObjectGroupRef on every call, so changes to the result do not reach the header.
     * The count is the property set's count narrowed to short, e.g. 70000 wraps to 4464, and the
     * chunk header's reserved field is set to 6.
     */
    @Override
    public final ObjectGroupRef getProperty()
    {
        PropertySetHeader propertySetHeader = this.header.propertySet;

        ObjectGroupRef objectGroupRef = new ObjectGroupRef();

        short flaags = (short)PropertySetUtil.getPropertyCount(propertySetHeader);
        objectGroupRef.count = flaags;
        objectGroupRef.header = new ChunkHeader();
        objectGroupRef.header.reserved = 6;

        return objectGroupRef;
    }

    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        PropertySetHeader propertySetHeader = this.header.propertySet;

        // 4 bytes plus the property set's size; PropertySetHeader reports 2 + 4 = 6, giving 10,
        // and a null header throws.
        value += (4 + propertySetHeader.getSize());

        return value;
    }

    @Override
    public List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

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
