/*
 * Declaration whose object and property group come from an object/property pair; it sizes at a
 * fixed 9 bytes and lists the pair's references followed by the body's.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public abstract class ObjectDataDeclaration extends ObjectDeclarationBase
{
    public ObjectDeclarationPair declaration;

    /**
     * Throws if declaration is null, whereas getChildren tolerates a null declaration.
     */
    @Override
    public final ObjectReference getObject()
    {
        return declaration.object;
    }

    @Override
    public final ObjectGroupRef getProperty()
    {
        return declaration.property;
    }

    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        long value = 0L;

        ObjectGroupRef property = declaration.property;

        // 4 + 4 + 1 = 9 bytes, replacing rather than adding to the base class's chunk-reference
        // size.
        value += (4L + 4L + 1L);

        return value;
    }

    @Override
    public List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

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
