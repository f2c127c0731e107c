/*
 * Store object with a flags byte. Its size and children come from inherited fields: the object
 * reference, the object group and two property sets.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class PropertyListChunk extends StoreObject {
    public byte flags;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        long size = 0;
        ObjectGroupRef objectGroup = this.objectGroup;

        // A fixed 5 + 4 = 9 bytes comes first; with property sets of sizes 10 and 6, the total is
        // 25. Both property sets must be non-null here.
        size += 5;
        size += 4;
        size += propertySet.getSize();
        size += childPropertySet.getSize();
        return size;
    }

    @Override
    public final List<ObjectReference> getChildren() {
        List<ObjectReference> results = new ArrayList<>();
        // The object reference is added first, even when null; later entries are added only for
        // non-null parts.
        results.add(objectReference);

        if (objectGroup != null) {
            results.addAll(objectGroup.getChildren());
        }
        if (propertySet != null) {
            results.addAll(PropertySet.getChildren());
        }
        if (childPropertySet != null) {
            results.addAll(PropertySet.getChildren());
        }
        return results;
    }
}
