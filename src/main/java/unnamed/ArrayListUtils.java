/*
 * Static ArrayList helpers: one boxes a long array into a new list, the other finds an element by
 * reference rather than by equals.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListUtils {
    private ArrayListUtils() {
    }

    /**
     * A null array gives null, not an empty list, while an empty array gives an empty list.
     */
    public static ArrayList<Long> toLongList(long[] longArray) {
        ArrayList<Long> longList = null;
        if(longArray != null) {
            longList = new ArrayList<>();

            for(long anI : longArray) {
                longList.add(Long.valueOf(anI));
            }
        }

        return longList;
    }

    /**
     * Compares with ==, so an equal but distinct object is not found and -1 comes back; a null
     * list throws on size().
     */
    public static <T> int indexOfIdentity(ArrayList<T> arrayList, T o) {
        for(int i = 0; i < arrayList.size(); ++i) {
            if(o == arrayList.get(i)) {
                return i;
            }
        }

        return -1;
    }
}
