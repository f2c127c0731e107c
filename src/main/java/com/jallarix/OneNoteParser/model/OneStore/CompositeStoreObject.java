package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Declaration that adds an int count to its data.
 */
@Root(strict = false)
@Default
public class CompositeStoreObject extends ObjectDataDeclaration {
    public int count;

    @Override
    public long getSerializedSize(StoreNode.SizeVisitor sizeVisitor) {
        long size = 0L;
        // The 4 bytes of the count field, the only part sized here.
        size += 4L;
        return size;
    }

    @Override
    public List<ObjectReference> getChildren() {
        // Declaration references come first, then body references. Duplicates are kept.
        List<ObjectReference> children = new ArrayList<ObjectReference>();

        // A missing declaration or body is skipped, so the result may be empty but never null.
        if (this.declaration != null) {
            children.addAll(this.declaration.getChildren());
        }
        if (this.body != null) {
            children.addAll(this.body.getChildren());
        }

        return children;
    }
}
