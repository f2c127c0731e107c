/*
 * Abstract store node that carries an object reference, its object group, two property sets and
 * the parse context it was read with.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default
public abstract class StoreObject extends AbstractReferenceNode {
    public ObjectReference objectReference;

    public ObjectGroupRef objectGroup;

    public PropertySet propertySet;

    public PropertySet childPropertySet;

    public ParseContext allocation;

    @Override
    public final ObjectReference getObject() {
        return this.objectReference;
    }

    @Override
    public final ObjectGroupRef getProperty() {
        return this.objectGroup;
    }

    /**
     * Defaults to no bytes and no child references; subclasses may override both.
     */
    @Override
    public long getSerializedSize(StoreNode.SizeVisitor sizeVisitor) {
        return 0L;
    }

    @Override
    public List<ObjectReference> getChildren() {
        return new ArrayList<ObjectReference>();
    }

}
