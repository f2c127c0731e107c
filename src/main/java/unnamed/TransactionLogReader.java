package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a file's transaction log.
 */
public final class TransactionLogReader {

    /**
     * Follows the log fragments from ref until count transactions are complete (an entry whose
     * start is 1 ends one), and cuts the last fragment's count to the committed entries.
     */
    public static List<TransactionLogFragment> read(FileInputStream fis, FileChunkReference ref, int count) throws IOException {
        final List<TransactionLogFragment> fragments = new ArrayList<TransactionLogFragment>();
        final FileChannel channel = fis.getChannel();
        FileChunkReference next = ref;
        int transactions = 0;

        while (transactions < count) {
            // A fragment must lie in the file: a log that leaves it belongs to a truncated file
            // or to a file of another format.
            if (next.lower < 0 || next.upper < 12 || next.lower + next.upper > channel.size()) {
                throw new IOException("Not a complete revision-store file: the transaction log ends after "
                        + transactions + " of " + count + " transactions, at a fragment of " + next.upper
                        + " bytes at offset " + next.lower + " in a file of " + channel.size() + " bytes");
            }
            channel.position(next.lower);
            final ParseContext context = new ParseContext();
            context.length = next.upper;
            final TransactionLogFragment fragment = OneStoreReader2.readTransactionLogFragment(fis, context);
            fragments.add(fragment);

            for (int i = 0; i < fragment.count && transactions < count; i++) {
                if (fragment.entries[i].start == 1 && ++transactions == count) {
                    fragment.count = i + 1;
                }
            }
            next = fragment.next;
        }

        return fragments;
    }
}
