package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.IntGuidNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationBase;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef;
import com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyId;
import com.jallarix.OneNoteParser.model.OneStore.StoreNode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class NodePropertyLoaderTest {

    private final List<AbstractReferenceNode> declared = new ArrayList<AbstractReferenceNode>();
    private final List<OneNoteNode> nodes = new ArrayList<OneNoteNode>();
    private final Hashtable<ExtendedGUID, HashtableEntry> objects = new Hashtable<ExtendedGUID, HashtableEntry>();

    /** The reader's part: every object declaration with its id and references resolved through its list's id table. */
    private void walk(FileInputStream in, ChunkReference list, StoreContext store) throws Exception {
        HashMap<Integer, UUID> table = new HashMap<Integer, UUID>();
        for (FileNode node : EmbeddedObjectReader.readObjects(in, list, store, null)) {
            StoreNode child = node.children[0];
            if (FileNodeTypes.typeOf(node) == 0x021 || FileNodeTypes.typeOf(node) == 0x022) {
                table = new HashMap<Integer, UUID>();
            } else if (child instanceof IntGuidNode) {
                table.put(((IntGuidNode) child).count, ((IntGuidNode) child).guid);
            } else if (child instanceof AbstractReferenceNode && ((AbstractReferenceNode) child).getProperty() != null) {
                AbstractReferenceNode object = (AbstractReferenceNode) child;
                List<ObjectReference> refs = object.getChildren();
                refs.add(object.getObject());
                for (ObjectReference ref : refs) {
                    ref.guid = new ExtendedGUID(table.get(ref.value >>> 8), ref.value & 0xFF);
                }
                object.guid = object.getObject().guid;
                declared.add(object);
            }
            if (child.hasChildren()) {
                walk(in, child.getReference(), store);
            }
        }
    }

    private static RichTextOeNode text(OutlineNode outline, int i) {
        return (RichTextOeNode) ((OutlineElementNode) outline.childNodes.elements[i]).table.children[0];
    }

    private static int jcid(AbstractReferenceNode object) {
        ObjectGroupRef jcid = object.getProperty();
        return (jcid.count & 0xFFFF) | ((jcid.header.reserved & 0xFFFF) << 16);
    }

    @Test
    public void fillsEveryObjectOfTheSampleSection() throws Exception {
        File file = new File(getClass().getResource("/OneWithFileData.one").toURI());
        try (FileInputStream in = new FileInputStream(file)) {
            FileHeader header = OneStoreReader2.readHeaderBlock(in, null);
            StoreContext store = new StoreContext(header, TransactionLogReader.read(in, header.rootB, header.transactionLogCount));
            ChunkReference root = new ChunkReference();
            root.lower = header.rootC.lower;
            root.upper = header.rootC.upper;
            walk(in, root, store);
        }
        // first every node, then the properties, so references find nodes declared later
        for (AbstractReferenceNode object : declared) {
            OneNoteNode node = RecordFactory.create(jcid(object));
            node.objectId = object.guid;
            nodes.add(node);
            objects.put(object.guid, new HashtableEntry(object, node));
        }
        for (int i = 0; i < declared.size(); i++) {
            AbstractReferenceNode object = declared.get(i);
            NodePropertyLoader.loadProperties(jcid(object), nodes.get(i),
                    object instanceof ObjectDeclarationBase ? ((ObjectDeclarationBase) object).body : null, objects);
        }
        // every object, in each of the file's revisions, gets the node of its type
        assertEquals(52, nodes.size());
        PageContainer manifest = null;
        for (OneNoteNode node : nodes) {
            assertFalse(node instanceof UnknownNode);
            if (node instanceof PageContainer) {
                manifest = (PageContainer) objects.get(node.objectId).element;
            }
        }
        // the page: an empty title, and the date and time outline under it
        PageElement page = (PageElement) manifest.contentChildNodes.elements[0];
        assertEquals("\u0000", page.cachedTitle.title.value);
        OutlineNode[] titleOutlines = page.spans.items[0].childNodes.outlineNodes;
        assertTrue(text(titleOutlines[0], 0).revision.value);
        assertEquals("2019年3月14日\u0000", text(titleOutlines[1], 0).link.value.value);
        assertEquals("17:06", new String(text(titleOutlines[1], 1).note.value.bytes, "US-ASCII"));
        // the page body: the embedded file, with its name, its data reference and its icon picture
        OutlineElementNode element = (OutlineElementNode) ((OutlineNode) page.childNodes.elements[0]).childNodes.elements[0];
        LayoutProperties embedded = (LayoutProperties) element.table.children[0];
        assertEquals("testing.docx\u0000", embedded.embeddedFileName.value.value);
        EmbeddedFileInfo data = embedded.embeddedFileContainer.elements[0];
        assertTrue(data.title.startsWith("<ifndf>{"));
        assertEquals(".docx", data.subtitle);
        assertNotNull(data.allocation);
        assertEquals(".png", embedded.pictureContainer.pictures[0].description);
    }

    private static PropertyId id(PropertyIds name, boolean flag) {
        PropertyId id = new PropertyId();
        id.value = name.getInt() | (flag ? 0x80000000 : 0);
        return id;
    }

    /** The image node's properties from the conflict flag on land in the field of their own name, not one further. */
    @Test
    public void imagePropertiesFillTheirOwnFields() throws Exception {
        ByteArrayBlock url = new ByteArrayBlock();
        url.data = "http://x".getBytes("UTF-16LE");
        url.size = url.data.length;
        ObjectGroupContainer container = new ObjectGroupContainer();
        container.body = new ObjectIdListNode();
        container.body.prIds = new PropertyId[] {id(PropertyIds.IsConflictObjectForRender, true), id(PropertyIds.PictureWidth, false),
                id(PropertyIds.WzHyperlinkUrl, false), id(PropertyIds.OffsetFromParentVert, false), id(PropertyIds.IsBackground, true)};
        container.body.data = new Object[] {null, Float.floatToIntBits(2.5f), url, Float.floatToIntBits(0.5f), null};
        ImageNode image = (ImageNode) RecordFactory.create(0x60011);
        NodePropertyLoader.loadProperties(0x60011, image, container, objects);
        assertTrue(image.crop.value);
        assertEquals(2.5f, image.texture.value, 0f);
        assertEquals("http://x", image.pattern.value.value);
        assertEquals(0.5f, image.overlay.value, 0f);
        assertTrue(image.margin.value);
    }
}
