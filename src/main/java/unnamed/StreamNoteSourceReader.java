package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.BlobRefNode;
import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode;
import com.jallarix.OneNoteParser.model.OneStore.DataStorageNode;
import com.jallarix.OneNoteParser.model.OneStore.EncryptableNode;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGuidNode;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk;
import com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot;
import com.jallarix.OneNoteParser.model.OneStore.GuidIntNode;
import com.jallarix.OneNoteParser.model.OneStore.GuidObject;
import com.jallarix.OneNoteParser.model.OneStore.GuidRecordBase;
import com.jallarix.OneNoteParser.model.OneStore.GuidTripleNode;
import com.jallarix.OneNoteParser.model.OneStore.IntGuidNode;
import com.jallarix.OneNoteParser.model.OneStore.IntPairNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectDeclarationBase;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupHeader;
import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupRef;
import com.jallarix.OneNoteParser.model.OneStore.ObjectInfoEntry;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.PlaceholderNode;
import com.jallarix.OneNoteParser.model.OneStore.ReferenceCountNode;
import com.jallarix.OneNoteParser.model.OneStore.ReferenceGuidNode;
import com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * Reads the object spaces of a revision-store file (.one, .onetoc2) as NoteSources: for each
 * object space, the objects of its current revision are built through RecordFactory and filled
 * through NodePropertyLoader, and the roots of the content (1) and metadata (2) roles become the
 * NoteSource's content and metadata. The root object space comes first.
 */
public final class StreamNoteSourceReader {
    private static final int ROLE_CONTENT = 1;
    private static final int ROLE_METADATA = 2;

    private final FileInputStream stream;
    private final ChunkReference rootList;
    private final StoreContext store;

    /** Object space manifest list references, the root object space first. */
    private List<FileNodeListRoot> spaces;
    /** The file data store lists (the embedded files). */
    private List<FileNodeListChunk> chunks;
    private int nextSpace;
    /** The key of the last encrypted revision, kept for the next revisions with the same key. */
    private OneNoteDecryptor decryptor;
    private byte[] decryptorKey;

    /**
     * One revision of an object space: its global id table, its object declarations by object id,
     * its root objects by role.
     */
    private static final class Revision {
        ExtendedGUID id;
        ExtendedGUID dependent;
        HashMap<Integer, UUID> ids = new HashMap<Integer, UUID>();
        LinkedHashMap<ExtendedGUID, AbstractReferenceNode> objects = new LinkedHashMap<ExtendedGUID, AbstractReferenceNode>();
        HashMap<ExtendedGUID, Integer> jcids = new HashMap<ExtendedGUID, Integer>();
        HashMap<Integer, ExtendedGUID> roots = new HashMap<Integer, ExtendedGUID>();
        /**
         * Dirty when the revision is encrypted; then handler is its key, flagged when the password
         * opens it.
         */
        ParseContext context;
    }

    public StreamNoteSourceReader(FileInputStream stream, ChunkReference rootList, StoreContext store) {
        this.stream = stream;
        this.rootList = rootList;
        this.store = store;
    }

    public NoteSource readFirst(ParseContext context) throws Exception {
        readRootList(context);
        nextSpace = 0;
        return readNext(context);
    }

    /**
     * The next object space that has a revision; null after the last one.
     */
    public NoteSource readNext(ParseContext context) throws Exception {
        readRootList(context);
        while (nextSpace < spaces.size()) {
            NoteSource source = readObjectSpace(spaces.get(nextSpace++), context);
            if (source != null)
                return source;
        }
        return null;
    }

    /**
     * The object space with the given id, or null when the file holds none.
     */
    public NoteSource readRoot(ExtendedGUID id, ParseContext context) throws Exception {
        readRootList(context);
        for (FileNodeListRoot space : spaces) {
            if (space.guid != null && space.guid.equals(id))
                return readObjectSpace(space, context);
        }
        return null;
    }

    public List<FileNodeListChunk> listChunks() throws Exception {
        readRootList(null);
        return chunks;
    }

    private void readRootList(ParseContext context) throws Exception {
        if (spaces != null)
            return;
        spaces = new ArrayList<FileNodeListRoot>();
        chunks = new ArrayList<FileNodeListChunk>();
        ExtendedGUID root = null;
        for (FileNode node : readList(rootList, context)) {
            Object child = node.children[0];
            if (FileNodeTypes.typeOf(node) == 0x004)
                root = ((ExtendedGuidNode) child).guid;
            else if (child instanceof FileNodeListRoot)
                spaces.add((FileNodeListRoot) child);
            else if (child instanceof FileNodeListChunk)
                chunks.add((FileNodeListChunk) child);
        }
        for (int i = 0; i < spaces.size(); i++) {
            if (spaces.get(i).guid != null && spaces.get(i).guid.equals(root)) {
                spaces.add(0, spaces.remove(i));
                break;
            }
        }
    }

    /**
     * All nodes of one file node list, without the fragment terminators. The list is read in full
     * before any nested list, because the node reader continues from the stream's position.
     */
    private List<FileNode> readList(ChunkReference ref, ParseContext context) throws Exception {
        List<FileNode> nodes = new ArrayList<FileNode>();
        if (ref == null || ref.equals(ChunkReferences.NULL_REF) || ref.equals(ChunkReferences.EMPTY_REF))
            return nodes;
        OneStoreFileReader reader = new OneStoreFileReader(stream, ref, store);
        FileNode node;
        while ((node = reader.readNext(context)) != null) {
            if (node.children != null && node.children.length > 0 && node.children[0] != null
                    && !(node.children[0] instanceof ChunkTerminatorNode))
                nodes.add(node);
        }
        return nodes;
    }

    private NoteSource readObjectSpace(FileNodeListRoot space, ParseContext context) throws Exception {
        // The object space manifest list names its revision manifest list; the last one is current.
        ChunkReference revisionList = null;
        for (FileNode node : readList(space.header, context)) {
            if (node.children[0] instanceof RevisionListReferenceNode)
                revisionList = ((RevisionListReferenceNode) node.children[0]).reference;
        }
        if (revisionList == null)
            return null;

        HashMap<ExtendedGUID, Revision> revisions = new HashMap<ExtendedGUID, Revision>();
        Revision current = null;
        Revision revision = null;
        boolean defaultContext = false;
        int role = 0;
        for (FileNode node : readList(revisionList, context)) {
            int type = FileNodeTypes.typeOf(node);
            Object child = node.children[0];
            if (child instanceof EncryptableNode) {
                // 0x01B, 0x01E, 0x01F: a revision starts; 0x01F names a context of its own
                // (e.g. the version history), which is not the page itself.
                EncryptableNode start = (EncryptableNode) child;
                revision = new Revision();
                revision.id = start.first;
                revision.dependent = start.second;
                revision.context = context.copy();
                revision.context.dirty = start.isEncrypted();
                defaultContext = !(child instanceof GuidTripleNode) || isEmpty(((GuidTripleNode) child).third);
                role = type == 0x01B ? ((com.jallarix.OneNoteParser.model.OneStore.CompactNode) child).count
                        : ((com.jallarix.OneNoteParser.model.OneStore.EncryptionFlagNode) child).size;
            } else if (child instanceof PlaceholderNode) {
                // 0x01C: the revision ends
                if (revision != null) {
                    revisions.put(revision.id, revision);
                    if (defaultContext && (role == ROLE_CONTENT || current == null))
                        current = revision;
                }
                revision = null;
            } else if (child instanceof GuidRecordBase) {
                // 0x05C, 0x05D: a revision takes the content role afterwards
                GuidRecordBase declaration = (GuidRecordBase) child;
                boolean inDefault = !(child instanceof GuidObject) || isEmpty(((GuidObject) child).extendedGuid);
                if (inDefault && declaration.count == ROLE_CONTENT && revisions.containsKey(declaration.guid))
                    current = revisions.get(declaration.guid);
            } else if (revision != null) {
                readRevisionNode(node, revision, revision.ids, revisions.get(revision.dependent), revision.context);
            }
        }
        if (current == null)
            return null;

        // A revision holds what changed since the revision it depends on: collect the chain, the
        // oldest first, so later declarations replace earlier ones.
        List<Revision> chain = new ArrayList<Revision>();
        for (Revision r = current; r != null && !chain.contains(r); r = revisions.get(r.dependent))
            chain.add(0, r);
        LinkedHashMap<ExtendedGUID, AbstractReferenceNode> objects = new LinkedHashMap<ExtendedGUID, AbstractReferenceNode>();
        HashMap<ExtendedGUID, Integer> jcids = new HashMap<ExtendedGUID, Integer>();
        HashMap<Integer, ExtendedGUID> roots = new HashMap<Integer, ExtendedGUID>();
        for (Revision r : chain) {
            objects.putAll(r.objects);
            jcids.putAll(r.jcids);
            roots.putAll(r.roots);
        }

        // Every object first gets its node, so that references between objects resolve to nodes
        // whatever the order; then the properties are loaded.
        Hashtable<ExtendedGUID, HashtableEntry> elements = new Hashtable<ExtendedGUID, HashtableEntry>();
        for (ExtendedGUID oid : objects.keySet()) {
            Integer jcid = jcids.get(oid);
            if (jcid == null)
                continue;
            OneNoteNode element = RecordFactory.create(jcid.intValue());
            element.objectId = oid;
            elements.put(oid, new HashtableEntry(objects.get(oid), element));
        }
        for (ExtendedGUID oid : objects.keySet()) {
            HashtableEntry entry = elements.get(oid);
            if (entry != null)
                NodePropertyLoader.loadProperties(jcids.get(oid).intValue(), entry.element, bodyOf(entry.node), elements);
        }

        NoteSource source = new NoteSource();
        source.id = space.guid;
        source.content = elementOf(elements, roots.get(ROLE_CONTENT));
        source.metadata = elementOf(elements, roots.get(ROLE_METADATA));
        source.context = current.context;
        return source;
    }

    /**
     * One node of a revision: a global id table entry, an object declaration, an object group
     * (read in place) or a root reference.
     */
    private void readRevisionNode(FileNode node, Revision revision, HashMap<Integer, UUID> ids, Revision dependent, ParseContext context) throws Exception {
        int type = FileNodeTypes.typeOf(node);
        Object child = node.children[0];
        switch (type) {
        case 0x021:
        case 0x022:
            ids.clear();
            break;
        case 0x024:
            ids.put(((IntGuidNode) child).count, ((IntGuidNode) child).guid);
            break;
        case 0x025:
            // an entry taken over from the dependent revision's table
            if (dependent != null)
                ids.put(((IntPairNode) child).end, dependent.ids.get(((IntPairNode) child).begin));
            break;
        case 0x026:
            // a range taken over from the dependent revision's table
            if (dependent != null) {
                ObjectGroupHeader copy = (ObjectGroupHeader) child;
                for (int i = 0; i < copy.groupCount; i++)
                    ids.put(copy.extra + i, dependent.ids.get(copy.objectCount + i));
            }
            break;
        case 0x0B0:
            // An object group has a global id table of its own.
            HashMap<Integer, UUID> groupIds = new HashMap<Integer, UUID>();
            for (FileNode groupNode : readList(((ReferenceGuidNode) child).header, context))
                readRevisionNode(groupNode, revision, groupIds, dependent, context);
            break;
        case 0x07C:
            // The key of an encrypted revision: MS-OFFCRYPTO's EncryptionInfo (8 bytes of version,
            // then the XML key description) before the 8-byte footer. The revision's property sets
            // are decrypted only when the password opens it.
            byte[] key = ((BlobRefNode) child).blob.data;
            if (decryptor == null || !Arrays.equals(key, decryptorKey)) {
                decryptor = new OneNoteDecryptor(EncryptionInfoParser.parseKeyInfo(new ByteArrayInputStream(key, 8, key.length - 16)));
                decryptorKey = key;
            }
            context.handler = decryptor;
            context.flagged = context.hasName && decryptor.checkPassword(context.name);
            break;
        case 0x059:
            revision.roots.put(((ReferenceCountNode) child).count, resolve(((ReferenceCountNode) child).reference, ids));
            break;
        case 0x05A:
            revision.roots.put(((GuidIntNode) child).value, ((GuidIntNode) child).guid);
            break;
        case 0x041:
        case 0x042:
            // a new property set for an object declared before
            AbstractReferenceNode revised = (AbstractReferenceNode) child;
            ObjectReference oid = type == 0x041 ? ((DataStorageNode) child).child : ((ObjectInfoEntry) child).child;
            resolveAll(revised, ids);
            revised.guid = oid.guid;
            if (oid.guid != null)
                revision.objects.put(oid.guid, revised);
            break;
        default:
            if (child instanceof AbstractReferenceNode && ((AbstractReferenceNode) child).getObject() != null) {
                // 0x02D, 0x02E, 0x072, 0x073, 0x0A4, 0x0A5, 0x0C4, 0x0C5: an object declaration
                AbstractReferenceNode declaration = (AbstractReferenceNode) child;
                resolveAll(declaration, ids);
                ExtendedGUID guid = resolve(declaration.getObject(), ids);
                declaration.guid = guid;
                if (guid != null) {
                    ObjectGroupRef jcid = declaration.getProperty();
                    revision.objects.put(guid, declaration);
                    revision.jcids.put(guid, (jcid.count & 0xFFFF) | (jcid.header.reserved & 0xFFFF) << 16);
                }
            }
            break;
        }
    }

    /**
     * Resolves every CompactID of a node (its object and the ids its property set refers to)
     * through the global id table.
     */
    private static void resolveAll(AbstractReferenceNode node, HashMap<Integer, UUID> ids) {
        node.idMap = new HashMap<Integer, UUID>(ids);
        for (ObjectReference ref : node.getChildren())
            resolve(ref, ids);
    }

    /**
     * A CompactID holds n in its low 8 bits and the table index above them.
     */
    private static ExtendedGUID resolve(ObjectReference ref, HashMap<Integer, UUID> ids) {
        if (ref == null)
            return null;
        UUID guid = ids.get(ref.value >>> 8);
        ref.guid = guid == null ? null : new ExtendedGUID(guid, ref.value & 0xFF);
        return ref.guid;
    }

    private static ObjectGroupContainer bodyOf(AbstractReferenceNode node) {
        if (node instanceof ObjectDeclarationBase)
            return ((ObjectDeclarationBase) node).body;
        if (node instanceof DataStorageNode)
            return ((DataStorageNode) node).body;
        if (node instanceof ObjectInfoEntry)
            return ((ObjectInfoEntry) node).body;
        return null;
    }

    private static Object elementOf(Hashtable<ExtendedGUID, HashtableEntry> elements, ExtendedGUID oid) {
        HashtableEntry entry = oid == null ? null : elements.get(oid);
        return entry == null ? null : entry.element;
    }

    private static boolean isEmpty(ExtendedGUID guid) {
        return guid == null || guid.guid == null || guid.get_IsEmpty();
    }
}
