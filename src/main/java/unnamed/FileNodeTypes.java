package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileNode;

public final class FileNodeTypes {
    /**
     * The FileNodeID, bits 0-9 of the node header.
     */
    public static int typeOf(FileNode node) {
        return node.flags & 0x3FF;
    }
}
