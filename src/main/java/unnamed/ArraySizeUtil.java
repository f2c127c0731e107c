/*
 * Computes a context ID array's size as four bytes per entry plus four more, so three entries give
 * 16.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ContextIdArray;

public final class ArraySizeUtil {

    public static long getSize(final ContextIdArray array) {
        return array.entries.length * 4 + 4;
    }
}
