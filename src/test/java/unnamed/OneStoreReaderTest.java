/*
 * Reads sample revision-store files from the test resources with the program's low-level readers
 * and checks what they find. read takes the header, then the transaction log it points to, and
 * walk then descends depth first from the root file node list. Along the way it fills the ids
 * histogram and the nodes list, which the tests inspect afterwards. Both collections are instance
 * fields, and JUnit creates a new instance per test, so each test starts with them empty. A
 * truncated file and a file in another layout must each end in an IOException with a known message
 * prefix.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.DataObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode;
import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationBase;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectType;
import com.jallarix.OneNoteParser.model.OneStore.StoreNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OneStoreReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Maps node type id to count; a TreeMap keeps keys ascending, so histogram prints them in
     * order.
     */
    private final Map<Integer, Integer> ids = new TreeMap<Integer, Integer>();
    /**
     * Holds the first child of every node seen, in the order walk visits them.
     */
    private final List<StoreNode> nodes = new ArrayList<StoreNode>();

    private static File sample(String name) throws Exception {
        return new File(OneStoreReaderTest.class.getResource("/" + name).toURI());
    }

    /** Reads header and log, then every file node list below the root list. */
    private FileHeader read(FileInputStream in) throws Exception {
        FileHeader header = OneStoreReader2.readHeaderBlock(in, null);
        // Combines the header with the transaction log, read at rootB with as many entries as the
        // header's transactionLogCount.
        StoreContext store = new StoreContext(header,
                TransactionLogReader.read(in, header.rootB, header.transactionLogCount));
        // The header's root reference is copied field by field into a ChunkReference, so walk can
        // take it like any child reference.
        ChunkReference root = new ChunkReference();
        root.lower = header.rootC.lower;
        root.upper = header.rootC.upper;
        walk(in, root, store);
        return header;
    }

    /**
     * Depth first: each node's type is counted and its first child recorded, and a child with
     * children of its own is walked before the next sibling, all on the one shared stream.
     */
    private void walk(FileInputStream in, ChunkReference list, StoreContext store) throws Exception {
        for (FileNode node : EmbeddedObjectReader.readObjects(in, list, store, null)) {
            ids.merge(FileNodeTypes.typeOf(node), 1, Integer::sum);
            nodes.add(node.children[0]);
            if (node.children[0].hasChildren()) {
                walk(in, node.children[0].getReference(), store);
            }
        }
    }

    /**
     * Prints a three-digit uppercase hex key and its count, space separated; type 4 seen once
     * gives 004:1, and trim drops the trailing space.
     */
    private String histogram() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : ids.entrySet()) {
            text.append(String.format("%03X:%d ", e.getKey(), e.getValue()));
        }
        return text.toString().trim();
    }

    @Test
    public void readsSectionWithPropertySetsAndEmbeddedFiles() throws Exception {
        File file = sample("OneWithFileData.one");
        try (FileInputStream in = new FileInputStream(file)) {
            FileHeader header = read(in);
            assertEquals(19, header.transactionLogCount);
            assertEquals(ObjectType.One, header.fileTypeD);
            assertEquals("004:1 008:2 00C:2 010:2 014:2 01C:4 01E:3 01F:1 022:4 024:8 028:4 05A:10 072:2"
                    + " 084:4 08C:8 090:1 094:2 0A4:37 0B0:4 0B4:4 0B8:4 0C4:13 0FF:1", histogram());

            int sets = 0, properties = 0;
            List<byte[]> files = new ArrayList<byte[]>();
            for (StoreNode node : nodes) {
                // Only declarations and data object references carry a property-set body; other
                // nodes add nothing to sets or properties.
                ObjectGroupContainer body = node instanceof ObjectDeclarationBase ? ((ObjectDeclarationBase) node).body
                        : node instanceof DataObjectReference ? ((DataObjectReference) node).body : null;
                if (body != null) {
                    sets++;
                    properties += body.getEntries().length;
                }
                if (node instanceof ExtendedBlockNode) {
                    // The stream is moved to range.start and range.end bytes are read, so end
                    // serves as a length here.
                    LongRange range = ((ExtendedBlockNode) node).block.range;
                    in.getChannel().position(range.start);
                    files.add(ByteUtils.readBytes(in, (int) range.end));
                }
            }
            assertEquals(50, sets);
            assertEquals(425, properties);
            assertEquals(2, files.size());
            assertEquals(14660, files.get(0).length);
            // The first file starts with the ZIP signature, the second with the PNG one.
            assertArrayEquals(new byte[] {'P', 'K', 3, 4}, Arrays.copyOf(files.get(0), 4));
            assertEquals(718, files.get(1).length);
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(files.get(1), 4));
        }
    }

    @Test
    public void readsNotebookToc() throws Exception {
        File file = sample("Open Notebook.onetoc2");
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(ObjectType.OneTOC2, read(in).fileTypeD);
            assertEquals("004:1 008:1 00C:1", histogram());
        }
    }

    /**
     * The timeout turns a reader that loops on bad input into a failure instead of a hang.
     */
    @Test(timeout = 10000)
    public void truncatedOrForeignFileEndsInError() throws Exception {
        File cut = tmp.newFile("cut.one");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            // Keeps only the first 20000 bytes of the sample, cutting it off partway through.
            out.write(Files.readAllBytes(sample("OneWithFileData.one").toPath()), 0, 20000);
        }
        assertReadFails(cut, "Unexpected end of file");
        // A section in the newer (FSSHTTPB) layout has no transaction log where the header points.
        assertReadFails(sample("Untitled Section.one"), "Not a complete revision-store file");
    }

    /**
     * fail throws AssertionError, which is not an IOException, so a read that succeeds escapes the
     * catch and fails the test. The actual message is also passed as the assertion text.
     */
    private void assertReadFails(File file, String message) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            read(in);
            fail("read " + file);
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
