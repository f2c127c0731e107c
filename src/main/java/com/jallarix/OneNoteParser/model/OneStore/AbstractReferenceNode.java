/*
 * Abstract store node that pairs an extended GUID and an integer-to-UUID map with accessors for a
 * referenced object and property group, which each subclass supplies. By default it reports a
 * serialized size of zero and no children.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public abstract class AbstractReferenceNode extends StoreNode
{
    public ExtendedGUID        guid;
    public HashMap<Integer, UUID>         idMap;

    public abstract ObjectReference  getObject();
    public abstract ObjectGroupRef   getProperty();

    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        return 0L;
    }

    public List<ObjectReference> getChildren()
    {
        List<ObjectReference> list = new ArrayList<>();

        return list;
    }
}
