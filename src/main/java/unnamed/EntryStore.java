package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Store of StoredEntry items with add, list, purge by date and clear.
 */
public interface EntryStore {
    List<StoredEntry> getEntries();

    void addEntry(StoredEntry entry);

    boolean purge(Date date);

    void clear();
}
