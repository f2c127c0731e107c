package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.DataNode;

public final class ValueMatchFlag {
    /**
     * Returns 1 only when type equals DEFAULT_TYPE; a null type throws.
     */
    public static long matchFlag(DataNode dataNode) {
        return dataNode.type.equals(TypeConstants.DEFAULT_TYPE) ? 1 : 0;
    }

    public static long zero() {
        return 0;
    }
}
