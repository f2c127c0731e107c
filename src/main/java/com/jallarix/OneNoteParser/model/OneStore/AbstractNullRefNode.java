/*
 * Base for reference nodes that carry no target: subclasses inherit a serialized size of zero and
 * an empty child list. Final overrides fix both the referenced object and the property group to
 * null.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public abstract class AbstractNullRefNode extends AbstractReferenceNode
{
    @Override
    public long getSerializedSize(SizeVisitor visitor)
    {
        return 0L;
    }

    @Override
    public List<ObjectReference> getChildren()
    {
        return new ArrayList<>();
    }

    @Override
    public final ObjectReference getObject()
    {
        return null;
    }

    @Override
    public final ObjectGroupRef getProperty()
    {
        return null;
    }
}
