package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;

import java.util.List;

/**
 * A file's header and its committed transaction log, which caps the node count of each list.
 */
public final class StoreContext {
    public FileHeader header;
    public List<TransactionLogFragment> revisions;

    public StoreContext(FileHeader header, List<TransactionLogFragment> revisions) {
        this.header = header;
        this.revisions = revisions;
    }
}
