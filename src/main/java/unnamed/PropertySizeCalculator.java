/*
 * Computes the byte size of a property list node from the types of its property ids. The total is
 * a fixed part plus an amount for each property, chosen by that property's type code. Fixed-width
 * types add 0, 1, 2, 4 or 8. Byte-array values add their size plus 4. The two nested kinds recurse
 * into computeSize, so a tree's size is summed depth-first. The other helpers read the node's
 * count field or return zero.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.PropertyListNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode;

public final class PropertySizeCalculator {
    public static long getHandle(ObjectIdListNode node) {
        return node.count;
    }

    public static long getHandleValue(ObjectIdListNode node) {
        return node.count;
    }

    public static long zero() {
        return 0;
    }

    public static long computeSize(ObjectIdListNode node) {
        // The base is 2 plus 4 per property id. The loop runs over data but indexes prIds with the
        // same i, so prIds must be at least as long as data.
        long size = 2 + node.prIds.length * 4;
        for (int i = 0; i < node.data.length; i++) {
            long itemSize;
            // Worked example: three ids of types 3, 6 and 7, where the type 7 entry is a 10-byte
            // block. The base is 2+12 = 14, the items add 1+8+(10+4) = 23, and the total is 37.
            switch (PropertyTypes.typeOf(node.prIds[i]).getInt()) {
                case 0:
                case 1:
                case 2:
                case 8:
                case 10:
                case 12:
                    itemSize = 0;
                    break;
                case 3:
                    itemSize = 1;
                    break;
                case 4:
                    itemSize = 2;
                    break;
                case 5:
                case 9:
                case 11:
                case 13:
                    itemSize = 4;
                    break;
                case 6:
                    itemSize = 8;
                    break;
                case 7:
                    itemSize = ((ByteArrayBlock) node.data[i]).size + 4;
                    break;
                case 16:
                    // This case costs 4 per property id plus 4, plus the full recursive size of
                    // each contained list.
                    PropertyListNode arrayNode = (PropertyListNode) node.data[i];
                    itemSize = (arrayNode.propertyIds.length * 4) + 4;
                    for (int j = 0; j < arrayNode.lists.length; j++) {
                        itemSize += computeSize(arrayNode.lists[j]);
                    }
                    break;
                case 17:
                    // The nested node's whole size, computed by the same method, is counted as
                    // this item's size.
                    itemSize = computeSize((ObjectIdListNode) node.data[i]);
                    break;
                default:
                    // Unlisted type codes add nothing.
                    itemSize = 0;
                    break;
            }
            size += itemSize;
        }
        return size;
    }

    /**
     * Gives the size of the single property at index i using the same table as the loop in
     * computeSize, so a change to one table needs the same change in the other.
     */
    private static long computeItemSize(ObjectIdListNode node, int i) {
        long itemSize;
        switch (PropertyTypes.typeOf(node.prIds[i]).getInt()) {
            case 0:
            case 1:
            case 2:
            case 8:
            case 10:
            case 12:
                itemSize = 0;
                break;
            case 3:
                itemSize = 1;
                break;
            case 4:
                itemSize = 2;
                break;
            case 5:
            case 9:
            case 11:
            case 13:
                itemSize = 4;
                break;
            case 6:
                itemSize = 8;
                break;
            case 7:
                itemSize = ((ByteArrayBlock) node.data[i]).size + 4;
                break;
            case 16:
                PropertyListNode arrayNode = (PropertyListNode) node.data[i];
                itemSize = (arrayNode.propertyIds.length * 4) + 4;
                for (int j = 0; j < arrayNode.lists.length; j++) {
                    itemSize += computeSize(arrayNode.lists[j]);
                }
                break;
            case 17:
                itemSize = computeSize((ObjectIdListNode) node.data[i]);
                break;
            default:
                itemSize = 0;
                break;
        }
        return itemSize;
    }
}
