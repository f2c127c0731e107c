/*
 * Reads a file header block, then the transaction log it points to, and builds a StoreContext from
 * both. It then walks stored objects starting from a copy of the header's rootC reference. parse
 * collects the results into an array and lets every exception propagate. parseStream returns a
 * list and turns any exception into null.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;

public final class OneNoteFileReader {

    /**
     * Replaced on every parse call, so it always reflects the most recently read stream.
     */
    private StoreContext store;

    /**
     * Catches Exception after the narrower types, so any failure, including a runtime one, prints
     * a stack trace and yields null rather than an exception.
     */
    private List<FileNode> parseStream(FileInputStream stream) {
        List<FileNode> result;
        try {
            FileHeader fileHeader2 = OneStoreReader2.readHeaderBlock(stream, null);
            new TransactionLogReader();

            // Needs rootB and transactionLogCount from the header, so the header must be read
            // first.
            List<TransactionLogFragment> transactions = TransactionLogReader.read(stream, fileHeader2.rootB, fileHeader2.transactionLogCount);
            // The reference is a new object copied field by field from rootC, so later changes to
            // ref leave the header's rootC untouched.
            ChunkReference ref = new ChunkReference();
            ref.lower = fileHeader2.rootC.lower;
            ref.upper = fileHeader2.rootC.upper;
            this.store = new StoreContext(fileHeader2, transactions);
            result = EmbeddedObjectReader.readObjectsRecursive(stream, ref, this.store, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Same setup as parseStream, but exceptions propagate to the caller.
     */
    public final NoteSource[] parse(FileInputStream in) throws Exception {
        FileHeader fileHeader2 = OneStoreReader2.readHeaderBlock(in, null);
        new TransactionLogReader();

        List<TransactionLogFragment> transactions = TransactionLogReader.read(in, fileHeader2.rootB, fileHeader2.transactionLogCount);
        ChunkReference ref = new ChunkReference();
        ref.lower = fileHeader2.rootC.lower;
        ref.upper = fileHeader2.rootC.upper;
        this.store = new StoreContext(fileHeader2, transactions);
        StreamNoteSourceReader reader = new StreamNoteSourceReader(in, ref, this.store);
        List list = new ArrayList();

        // readFirst starts the walk and readNext continues it until null. If the first read gives
        // null, the result is an empty array rather than null.
        NoteSource n = reader.readFirst(null);
        while (n != null) {
            list.add(n);
            n = reader.readNext(null);
        }

        return (NoteSource[]) list.toArray(new NoteSource[0]);
    }

    private static void doNothing() {
    }
}
