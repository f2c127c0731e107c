/*
 * Static helpers that read and set the count field of a transaction log fragment.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

public final class CountHelper {
    public static long getCount(TransactionLogFragment countNode) {
        return countNode.count;
    }

    public static long zero() {
        return 0;
    }

    public static void setCount(ParseContext parseContext, TransactionLogFragment countNode) {
        // The count comes from the context length: subtract 12, then divide by 8. For example,
        // length 36 gives (36-12)/8 = 3, and integer division drops any remainder.
        countNode.count = (parseContext.length - 12L) / 8L;
    }
}
