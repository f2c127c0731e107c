package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.DataNode;

public final class ValueMatchFlag {
    /**
     * Returns 1 only when type is the nil chunk reference; a null type throws.
     */
    public static long matchFlag(DataNode dataNode) {
        return dataNode.type.equals(ChunkReferences.NULL_REF) ? 1 : 0;
    }

    public static long zero() {
        return 0;
    }
}
