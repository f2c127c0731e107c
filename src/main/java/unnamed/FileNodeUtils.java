/*
 * Turns a property set's ids and raw data into property values by reading referenced ids from a
 * container's object, object-space and context id streams. Each stream has its own running cursor,
 * and the cursors advance in property order. Nested property sets and arrays of property sets
 * recurse, and the advanced cursors come back in ParseResult so later properties continue where
 * the nested ones stopped. Small helpers also turn header bits into 0/1 flags and compute padding
 * up to an 8-byte boundary.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyListNode;
import com.jallarix.OneNoteParser.model.OneStore.PropertyId;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for object group containers and their property sets.
 */
public final class FileNodeUtils {

    /**
     * Returns 0 when BitFlags.isBit31Set reports true for the header word, otherwise 1.
     */
    public static long leadingFlag(ObjectGroupContainer objectGroupContainer) {
        if (BitFlags.isBit31Set(objectGroupContainer.header.header)) {
            return 0;
        }
        return 1;
    }

    public static long zeroLeading() {
        return 0;
    }

    /**
     * Yields 1 only when the container has at least one object-space id list and
     * BitFlags.isBit30Set holds for the header word.
     */
    public static long trailingFlag(ObjectGroupContainer objectGroupContainer) {
        if (objectGroupContainer.osIds.length > 0
                && BitFlags.isBit30Set(objectGroupContainer.header.header)) {
            return 1;
        }
        return 0;
    }

    public static long zeroTrailing() {
        return 0;
    }

    /**
     * Number of padding bytes needed to bring the container's contents to a multiple of 8.
     */
    public static long alignmentPadding(ObjectGroupContainer objectGroupContainer) {
        // Adds the header size, the first object-space and context id lists (if present) and the
        // body size, then takes the distance to the next multiple of 8. For a total of 13: 13 % 8
        // = 5 and 8 - 5 = 3. For 16 the inner result is 8, and the outer % 8 turns it into 0.
        return (8 - (objectGroupContainer.header.getSize()
                + (objectGroupContainer.osIds.length > 0 ? objectGroupContainer.osIds[0].getSize() : 0)
                + (objectGroupContainer.contextIds.length > 0 ? objectGroupContainer.contextIds[0].getSize() : 0)
                + PropertySizeCalculator.computeSize(objectGroupContainer.body)) % 8) % 8;
    }

    /**
     * Builds the property values of a property set, taking referenced ids from the
     * container's id streams starting at the given indices.
     */
    public static ParseResult buildPropertyValues(
            ObjectGroupContainer o,
            ObjectIdListNode idList,
            int objectIndex,
            int objectSpaceIndex,
            int contextIndex) {

        List<PropertyValue> result = new ArrayList<>();
        // With no id list, an empty array is returned and all three cursors are handed back
        // unchanged.
        if (idList == null || idList.prIds == null) {
            return new ParseResult(result.toArray(new PropertyValue[0]), objectIndex, objectSpaceIndex, contextIndex);
        }

        // Stops at the shorter of the id and data arrays, so extra entries in either are ignored.
        for (int propertyIndex = 0; propertyIndex < idList.prIds.length && propertyIndex < idList.data.length; propertyIndex++) {
            PropertyId id  = idList.prIds[propertyIndex];
            PropertyType type = PropertyTypes.typeOf(id);

            Object   val  = idList.data[propertyIndex];
            ObjectReference[] vals = null;

            // The order matters: each case consumes ids from the shared cursors, so processing
            // properties out of order would attach the wrong references.
            switch (type) {
            case ObjectID:
                vals = new ObjectReference[1];
                vals[0] = o.header.entries[objectIndex];
                objectIndex++;
                break;
            case ArrayOfObjectIDs:
                // For array types, val holds the id count. With objectIndex 2 and val 3, entries
                // 2, 3 and 4 are copied and the cursor moves to 5.
                vals = copyIds(o.header.entries, objectIndex, (int) val);
                objectIndex += (int) val;
                break;
            case ObjectSpaceID:
                vals = new ObjectReference[1];
                vals[0] = o.osIds[0].entries[objectSpaceIndex];
                objectSpaceIndex++;
                break;
            case ArrayOfObjectSpaceIDs:
                vals = copyIds(o.osIds[0].entries, objectSpaceIndex, (int) val);
                objectSpaceIndex += (int) val;
                break;
            case ContextID:
                vals = new ObjectReference[1];
                vals[0] = o.contextIds[0].entries[contextIndex];
                contextIndex++;
                break;
            case ArrayOfContextIDs:
                vals = copyIds(o.contextIds[0].entries, contextIndex, (int) val);
                contextIndex += (int) val;
                break;
            case ArrayOfPropertyValues:
                // Each list is parsed in turn with the current cursors, and the returned cursors
                // feed the next list, so ids are consumed sequentially across all elements. The
                // raw node in val is replaced by the built child values.
                PropertyListNode avpvalues = (PropertyListNode) val;
                PropertyValue[] rslt = new PropertyValue[avpvalues.lists.length];
                for(int k = 0; k < avpvalues.lists.length; k++) {
                    ParseResult ret = buildPropertyValues(o,
                    	avpvalues.lists[k],
                            objectIndex, objectSpaceIndex, contextIndex);

                    // update indices to keep track of where to pick up ids
                    objectIndex = ret.objectIndex;
                    objectSpaceIndex = ret.objectSpaceIndex;
                    contextIndex = ret.contextIndex;

                    PropertyValue child = new PropertyValue();
                    // Every child takes the list node's first property id, whatever k is.
                    child.id = avpvalues.propertyIds[0];
                    child.value = ret.values;
                    rslt[k] = child;
                }
                val = rslt;
                break;
            case PropertySet:
                // val holds a nested id list here, and the recursion both builds its values and
                // advances the cursors.
                ParseResult ret = buildPropertyValues(o,
                                (ObjectIdListNode) val, objectIndex, objectSpaceIndex, contextIndex);

                // update indices to keep track of where to pick up ids
                objectIndex = ret.objectIndex;
                objectSpaceIndex = ret.objectSpaceIndex;
                contextIndex = ret.contextIndex;
                val = ret.values;
               break;
            // Other types keep the raw data as the value and carry no references.
            default:
            }

            PropertyValue pv = new PropertyValue();
            pv.id = id;
            pv.value = val;
            pv.references = vals;
            result.add(pv);
        }

        return new ParseResult(result.toArray(new PropertyValue[0]), objectIndex, objectSpaceIndex, contextIndex);
    }

    private static ObjectReference[] copyIds(ObjectReference[] ids, int from, int count) {
        // The test is written as from > length - count rather than from + count > length. With 5
        // ids, from 3 and count 3, 3 > 2 triggers the exception.
        if (count < 0 || from < 0 || from > ids.length - count) {
            throw new IndexOutOfBoundsException(
                    "Id count " + count + " at " + from + " exceeds " + ids.length + " ids");
        }
        ObjectReference[] copy = new ObjectReference[count];
        System.arraycopy(ids, from, copy, 0, count);
        return copy;
    }

    /**
     * Property values built from a property set, with the id indices to continue from.
     */
    public final static class ParseResult {
        public PropertyValue[] values;
        /**
         * Positions of the next unread id in each stream, for the caller to continue from.
         */
        public int        objectIndex;
        public int        objectSpaceIndex;
        public int        contextIndex;

        public ParseResult(PropertyValue[] values, int objectIndex, int objectSpaceIndex,
                           int contextIndex) {
            this.values = values;
            this.objectIndex = objectIndex;
            this.objectSpaceIndex = objectSpaceIndex;
            this.contextIndex = contextIndex;
        }
    }
}
