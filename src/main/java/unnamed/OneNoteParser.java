/*
 * Builds an in-memory notebook tree from a directory of OneNote files. parseToc reads the folder's
 * table-of-contents store for the notebook color, then readNotebookNode walks the directory
 * recursively, turning each .one file into a Section via readSection and each subfolder into a
 * nested node. readSection parses the file with TocLoader, whose parse reads the header,
 * transaction log and filtered node stream into a TocResult, and buildSection turns that result
 * into pages. Page and section counts are summed upward from the leaves, and TOC order decides
 * section indices. A StoreMap is passed down unchanged to supply per-section parse options.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractNullRefNode;
import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;
import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.ObjectType;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.StoreNode;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OneNoteParser {

  private static final Logger logger = Logger
      .getLogger("com.gallevia.mobilenoter.sync.sdcard.OneNoteTOCReader");

  /**
   * Supplies ExtendedGUIDs on demand; parseToc uses a counter-based default when the caller passes
   * null.
   */
  public static interface GuidGenerator {
    ExtendedGUID next();
  }

  /**
   * Reads the notebook in the given directory, with its sections, folders and pages.
   */
  public static Notebook parseToc(File path, final GuidGenerator guidGenerator,
                                  final TocLoader.StoreMap storeMap) throws IOException {
    // With no caller generator, each next() returns a GUID whose UUID has zero high bits and the
    // counter as low bits, with n of 0: the first call yields low bits 1, the second 2. The
    // counter lives in this one instance, so each parseToc call starts again at 1.
    final GuidGenerator effGuidGenerator = null != guidGenerator ? guidGenerator
        : new GuidGenerator() {
          private int counter = 1;

          @Override
          public final ExtendedGUID next() {
            final ExtendedGUID ret = new ExtendedGUID();
            ret.guid = new UUID((long) 0, counter);
            ret.n = 0;
            counter++;
            return ret;
          }
        };

    // Black is kept unless the TOC root is a TocEntry carrying a color, so a missing or unreadable
    // TOC leaves the notebook black.
    final RgbColor defaultBookColor = new RgbColor(0, 0, 0);
    RgbColor bookColor = defaultBookColor;
    // read TOC to get the notebook color
    final TocLoader.TocResult toc = findTocFile(path);
    if (null != toc && null != toc.root) {
      final NoteSource nbSource = toc.root;
      if (null != nbSource.content && nbSource.content instanceof TocEntry) {
        final TocEntry nbNode = (TocEntry) nbSource.content;
        if (null != nbNode.color) {
          bookColor = toColor(nbNode.color);
        }
      }
    }

    // build book
    final Notebook bk = new Notebook();
    bk.setColor(bookColor);
    bk.setCreationDate(new Date());
    logger.log(Level.INFO, "");
    // The escaped absolute path becomes the notebook name, which readNotebookNode later hands to
    // every section and folder as its notebook id; an IOException here propagates to the caller.
    final String fullPath = OneNoteUtils.getAbsolutePathOrThrow(path);
    bk.setName(OneNoteUtils.escapeFileName(fullPath));

    // The notebook serves as its own notebook reference; the boolean result is ignored, so a
    // failed read still returns the notebook with whatever was filled in.
    readNotebookNode(path, bk, bk, effGuidGenerator, storeMap);

    return bk;
  }

  /**
   * build the current node in the tree. used for notebooks and folders
   */
  private static boolean readNotebookNode(final File path, final NotebookNodeBase node,
                                          final Notebook notebookRef,
                                          final GuidGenerator guidGenerator,
                                          final TocLoader.StoreMap storeMap) {
    // A null or non-directory path, or a null node or notebook, returns false before anything is
    // set, and the recursive caller then leaves this node out.
    if (null == path || !path.isDirectory()) {
      return false;
    }
    if (null == node || null == notebookRef) {
      return false;
    }
    // Only the early returns give false; once the node is named, the method returns true even when
    // no section or subfolder could be read.
    boolean rv = true;

    // Node setup
    try {
      final String fullPath = OneNoteUtils.getAbsolutePathOrThrow(path);
      node.setName(OneNoteUtils.escapeFileName(fullPath));
      node.setDescription(fullPath);
    } catch (final IOException e2) {
      e2.printStackTrace();
      return false;
    }

    node.setTitle(path.getName());
    // load the folder's TOC file
    final TocLoader.TocResult toc = findTocFile(path);

    // Case-insensitive keys let TOC file names match disk names regardless of case and put
    // sections missing from the TOC in alphabetical order.
    final TreeMap<String /* fileName */, Section> children = new TreeMap<String, Section>(
                                                                                           String.CASE_INSENSITIVE_ORDER);
    File[] files = path.listFiles(new FilenameFilter() {
      @Override
      public final boolean accept(final File dir, final String name) {
        return name.endsWith(".one");
      }
    });
    if (null != files) {
      for (final File s : files) {
        final Section s0 = new Section();
        // Each child gets its parent's revision plus one, so nesting depth shows in the revision
        // number.
        s0.setRevision(node.getRevision() + 1);
        final boolean rv2 = readSection(s, s0, notebookRef.getName(), storeMap);
        // A section that fails to read is neither added nor counted.
        if (rv2) {
          children.put(s.getName(), s0);
          node.setPageCount(node.getPageCount() + s0.getPageCount());
          node.setSectionCount(node.getSectionCount() + 1);
        }
      }
    }

    final TreeMap<String /* folderName */, NotebookNodeBase> children1 = new TreeMap<String, NotebookNodeBase>(
                                                                                              String.CASE_INSENSITIVE_ORDER);
    File[] subPaths = path.listFiles(new FileFilter() {
      @Override
      public boolean accept(final File pathname) {
        return pathname.isDirectory();
      }
    });
    if (null != subPaths) {
      for (final File subPath : subPaths) {
        // skip the recycle bin
        final String subPathName = subPath.getName();
        // The recycle bin folder is skipped whatever its letter case.
        if (!"OneNote_RecycleBin".equalsIgnoreCase(subPathName)) {
          final NotebookNodeBase subFolder = new NotebookNodeBase();
          subFolder.setRevision(node.getRevision() + 1);
          final boolean subRV = readNotebookNode(subPath, subFolder, notebookRef, guidGenerator,
                                                 storeMap);
          // A subfolder that reads successfully gets black color, the current time and the
          // notebook name; its totals, already summed over its own subtree, are then added to this
          // node.
          if (subRV) {
            subFolder.setColor(new RgbColor(0, 0, 0));
            subFolder.setCreationDate(new Date());
            subFolder.setNotebookId(notebookRef.getName());
            children1.put(subPath.getName(), subFolder);

            // sum up statistics
            node.setPageCount(node.getPageCount() + subFolder.getPageCount());
            node.setSectionCount(node.getSectionCount() + subFolder.getSectionCount());
          }
        } // end if (not recycle bin)
      } // end for (all subfolders)
    } // end if(subfolders exist)

    // sections listed in the TOC, in TOC order
    final ArrayList<Section> s = new ArrayList<Section>();
    // Sections named in the TOC are moved out of children into this list in TOC order; whatever
    // stays in children afterwards is a section the TOC does not list.
    if (null != toc && null != toc.root) {
      final NoteSource nbSource = toc.root;
      if (null != nbSource.content && nbSource.content instanceof TocEntry) {
        final TocEntry nbNode = (TocEntry) nbSource.content;

        if (null != nbNode.children && null != nbNode.children.items
            && nbNode.children.items.length > 0) {
          // sort first, then map to notebook refs
          Arrays.sort(nbNode.children.items, new Comparator<TocEntry>() {
            @Override
            public final int compare(final TocEntry o1, final TocEntry o2) {
              // Identical references compare equal at once; otherwise the checks below decide,
              // starting from -1.
              int rv = (o1 == o2) ? 0 : -1;
              if (0 != rv) {
                final boolean missingBoth = ((null == o1 || null == o1.position)
                    && (null == o2 || null == o2.position));
                if ((rv = missingBoth ? 0 : rv) != 0) {
                  final boolean missingEntry1 = (null == o1 || null == o1.position);
                  final boolean missingEntry2 = (null == o2 || null == o2.position);
                  if (missingEntry1) {
                    rv = -1;
                  } else if (missingEntry2) {
                    rv = 1;
                  } else {
                    rv = (o1.position.value > o2.position.value ? 1
                        : (o1.position.value < o2.position.value ? -1 : 0));
                  }
                }
              }
              return rv;
            }
          }); // end sort()
          for (final TocEntry o : nbNode.children.items) {
            if (null != o && null != o.fileName && null != o.fileName.value) {
              final String filename = OneNoteUtils.truncateAtNull(o.fileName.value.value);
              if (null != filename) {
                // Removing rather than getting means a file named twice in the TOC is added only
                // once, and a TOC name with no matching file on disk adds nothing.
                final Section ref = children.remove(filename);
                if (null != ref) {
                  s.add(ref);
                }
              }
            }
          } // for (each TOC entry)
        }
      }
    } // end if (TOC present)

    /* add sections first */
    int i = 0;
    // Indices continue without reset: TOC-ordered sections get 0 to n-1 and the rest follow from n
    // in name order, so with two listed sections and one unlisted, the unlisted one gets index 2.
    for (final Section b : s) {
      b.setIndex(i++);
      node.addSection(b);
    }
    for (final Section b : children.values()) {
      b.setIndex(i++);
      node.addSection(b);
    }
    // Folder indices are a separate sequence starting again at 0, in case-insensitive name order.
    i = 0;
    for (final NotebookNodeBase folder : children1.values()) {
      folder.setIndex(i++);
      node.addFolder(folder);
    }

    return rv;
  }

  private static TocLoader.TocResult findTocFile(final File path) {
    // The second file name is read only when the first is absent or fails to parse.
    TocLoader.TocResult toc = readTocFile(new File(path, "OneNote Table Of Contents.onetoc2"), null);
    if (null == toc) {
      toc = readTocFile(new File(path, "Open Notebook.onetoc2"), null);
    }
    return toc;
  }

  private static TocLoader.TocResult readTocFile(final File tocFile,
                                                 final TocLoader.StoreMap.Entry tocStoreEntry) {
    // Null, missing and directory paths give null, as does any exception while opening or parsing,
    // which is only printed.
    if (null == tocFile || !tocFile.exists() || (true == tocFile.isDirectory())) {
      return null;
    }

    FileInputStream tocStream = null;
    try {
      tocStream = new FileInputStream(tocFile);
      // parse reads every node before it returns, so closing the stream in the finally block
      // afterwards does not cut the read short.
      return (new TocLoader()).parse(tocStream, tocStoreEntry);
    } catch (final FileNotFoundException e) {
      e.printStackTrace();
    } catch (final Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != tocStream) {
          tocStream.close();
        }
      } catch (final IOException e1) {
        e1.printStackTrace();
      }
    }
    return null;
  }

  /**
   * parse a single section, extracting pages and their metadata
   */
  public static boolean readSection(final File path, final Section section,
                                    final String bookID,
                                    final TocLoader.StoreMap storeMap) {
    boolean rv = true;

    // A null section or book id gives false before any field of the section is set.
    if (null == section || null == bookID) {
      return false;
    }

    String fullPath;
    try {
      fullPath = OneNoteUtils.getAbsolutePathOrThrow(path);
    } catch (final IOException e) {
      e.printStackTrace();
      return false;
    }
    // The name has to be set before the store-map lookup below, which uses it as the key.
    section.setName(OneNoteUtils.escapeFileName(fullPath));
    section.setDescription(fullPath);
    section.setNotebookId(bookID);
    final String filename = path.getName();
    // Expects the file name to contain ".one": "Work.one" gives the title "Work", which
    // buildSection may later replace with the title stored in the section.
    section.setTitle(filename.substring(0, filename.lastIndexOf(".one")));
    section.setCreationDate(new Date());
    try {
      TocLoader.StoreMap.Entry tocStoreEntry = null;
      if (null != storeMap) {
        // Without a store map, or without an entry for this section, the file is parsed with a
        // default ParseContext.
        tocStoreEntry = storeMap.getEntry(section.getName());
      }
      final TocLoader.TocResult toc = readTocFile(path, tocStoreEntry);
      // A null TocResult from readTocFile makes toc.root throw, which the catch below turns into
      // false.
      rv = buildSection(toc.root, toc.pages, section);

      // post-process as needed
      if (rv) {
        // The section counts as from the store only when an entry existed and at least one page
        // was found: a protected section that its password opened holds decrypted pages.
        if ((null != tocStoreEntry) && (section.getPageCount() > 0)) {
          section.setDeleted(true);
        }
      }
    } catch (final Exception e) {
      // Any failure while parsing is printed and reported as false, so the caller leaves the
      // section out.
      e.printStackTrace();
      rv = false;
    }

    return rv;
  }

  /**
   * Fills the section from its root node and adds a page for each page node it references.
   */
  private static boolean buildSection(final NoteSource root, final List<NoteSource> pages,
                                      final Section section) {
    boolean rv = false;
    // Any null argument gives false without touching the section.
    if (null == root || null == pages || null == section) {
      return rv;
    }

    // A protected (encrypted) section is read-only and keeps its key.
    if (null != root.context && root.context.dirty) {
      section.setReadOnly(true);
      section.setEncryptionKey(root.context.handler.getKeyInfo().getEncryptedKey().getEncryptedKeyText());
    }
    if (null != root.content && null != root.metadata) {
      if (root.metadata instanceof SectionMetaData && root.content instanceof SectionNode) {
        // Becomes true once the root is a section node with section metadata, even if no page is
        // then found.
        rv = true;
        final SectionNode sectionNode = (SectionNode) root.content;
        final SectionMetaData meta = (SectionMetaData) root.metadata;
        // A title from the section configuration replaces the one taken from the file name.
        if (null != meta.sectionConfig) {
          if (null != meta.sectionConfig.value) {
            section.setTitle(OneNoteUtils.truncateAtNull(meta.sectionConfig.value.value));
          }
        } // end if (section config)
        // Black is the default and is overwritten when the metadata carries a section index color.
        section.setColor(new RgbColor(0, 0, 0));
        if (null != meta.sectionIndex) {
          section.setColor(toColor(meta.sectionIndex));
        }
        // iterate over page list in TOC and read in each page in turn
        if (null != sectionNode.children && null != sectionNode.children.elements
            && sectionNode.children.elements.length > 0) {
          int i = 0;
          // Each element lists page ids, and every id is matched against every parsed node, so an
          // id yields one page per matching page node. The index i runs across all elements,
          // numbering pages in reference order over the whole section.
          for (final GraphSpaceNode outlineListNode : sectionNode.children.elements) {
            if (null == outlineListNode || null == outlineListNode.childNodes
                || null == outlineListNode.childNodes.references
                || !(outlineListNode.childNodes.references.length > 0)) {
              continue;
            }
            for (final ObjectReference childGuid : outlineListNode.childNodes.references) {
              if (null == childGuid || null == childGuid.guid) {
                continue;
              }
              for (final NoteSource child : pages) {
                // Nodes that do not match the id, or lack page metadata and page content, are
                // passed over.
                if (null == child || null == child.id || !child.id.equals(childGuid.guid)
                    || !(child.metadata instanceof PageMetaData)
                    || !(child.content instanceof PageContainer)) {
                  continue;
                }
                final PageMetaData childMeta = (PageMetaData) child.metadata;
                final PageContainer pageNode = (PageContainer) child.content;

                final Page2 p = new Page2();
                if (null != childMeta.author) {
                  if (null != childMeta.author.value) {
                    // The page title comes from the metadata's author field.
                    p.setTitle(OneNoteUtils.truncateAtNull(childMeta.author.value.value));
                  }
                }
                // Joining the anchor form of the node id with the section name gives pages with
                // the same id distinct names in different sections.
                p.setName(OneNoteUtils.toAnchorIdString(child.id) + section.getName());
                p.setDescription(section.getDescription());
                p.setSectionName(section.getName());
                // Creation time comes from the lastModified headline of the first content child;
                // with no content children or no timestamp, the current load time is used instead.
                final Headline headline
                    = null == pageNode.contentChildNodes || null == pageNode.contentChildNodes.elements
                                               || !(pageNode.contentChildNodes.elements.length > 0) ? null
                                                                             : pageNode.contentChildNodes.elements[0].lastModified;
                if (null != headline && null != headline.timestamp) {
                  final Date createTime = OneNoteUtils.toDate(headline.timestamp);
                  p.setCreationDate(createTime);
                } else {
                  p.setCreationDate(new Date());// load time
                }
                // set page level
                p.setDepth((null != childMeta.pageLevel ? childMeta.pageLevel.level > 1 : false) ? 1 : 0);
                p.setIndex(i++);
                section.addPage(p);
              } // end for(each page)
            } // for (each page ID)
          } // end for (each level list)
        } // end if (pages list found)
      } // end if (metadata objects)
    } // end if (parse tree nodes)
    return rv;
  }

  /**
   * Unpacks a packed integer: bits 0-7 go to the first RgbColor argument, bits 8-15 to the second
   * and bits 16-23 to the third, so 0x00123456 gives 0x56, 0x34, 0x12. Higher bits are dropped,
   * and the assertion only fires when assertions are enabled.
   */
  private static RgbColor toColor(final ColorHolder color) {
    assert null != color;
    return new RgbColor(color.value & 0xFF, color.value >> 8 & 0xFF,
        color.value >> 16 & 0xFF);
  }

  /**
   * Loads the node tree of a OneNote store file.
   */
  public static final class TocLoader {
    /**
     * Reference property values that the node filter in parse keeps; reference nodes with any
     * other value are dropped.
     */
    private static final int KEEP_REF_TYPE_48 = 48, KEEP_REF_TYPE_49 = 49, KEEP_REF_TYPE_7 = 7,
        KEEP_REF_TYPE_11 = 11, KEEP_REF_TYPE_55 = 55, KEEP_REF_TYPE_8 = 8, KEEP_REF_TYPE_1 = 1;

    /**
     * Reads the same header, transaction log and root chunk as parse, but returns the raw object
     * nodes from EmbeddedObjectReader instead of NoteSources. Any failure is printed and yields
     * null, and the call also replaces the context field.
     */
    private List<FileNode> readFileNodes(final FileInputStream path) {
      List<FileNode> fileNodes = null;
      try {
        final FileHeader header = OneStoreReader2.readHeaderBlock(path, null);
        new TransactionLogReader();
        final List<TransactionLogFragment> chunkTable
            = TransactionLogReader.read(path, header.rootB, header.transactionLogCount);
        final ChunkReference root = new ChunkReference();
        root.lower = header.rootC.lower;
        root.upper = header.rootC.upper;
        context = new StoreContext(header, chunkTable);
        fileNodes = EmbeddedObjectReader.readObjectsRecursive(path, root, context, null);
      } catch (final FileNotFoundException e) {
        e.printStackTrace();
        fileNodes = null;
      } catch (final IOException e) {
        e.printStackTrace();
        fileNodes = null;
      } catch (final Exception e) {
        e.printStackTrace();
        fileNodes = null;
      }

      return fileNodes;
    }

    /**
     * the root node and all nodes read from a store file
     */
    public static final class TocResult {
      /**
       * A null children list becomes an empty list, so callers can iterate pages without a null
       * check; root itself may still be null.
       */
      public TocResult(final NoteSource root, final List<NoteSource> children) {
        this.root = root;
        this.pages = null == children ? new ArrayList<NoteSource>(0) : children;
      }

      public final NoteSource root;
      /**
       * Holds every node parse read, with the root as its first element.
       */
      public final List<NoteSource> pages;
    }

    /**
     * Replaced by each parse or readFileNodes call, so a TocLoader holds the context of the last
     * file it read.
     */
    private StoreContext context;

    /**
     * Maps a key to a store entry holding a name and parse options.
     */
    public static final class StoreMap {
      public static final class Entry {
        private final String name;
        private final ParseOptions options;

        public Entry(final String name, final ParseOptions options) {
          super();
          this.name = name;
          this.options = options;
        }

        public final String getName() {
          return name;
        }

        public final ParseOptions getOptions() {
          return options;
        }
      }

      private final HashMap<String /* key */, Entry> entries;

      /**
       * A null map gives an empty StoreMap, and every key gets its own default ParseOptions.
       */
      public StoreMap(final HashMap<String, String> entries) {
        // The given map is only read, never kept, so later changes to it do not reach this
        // StoreMap.
        final HashMap<String, String> effLinks = null == entries ? new HashMap<String, String>()
                                                                 : entries;
        this.entries = new HashMap<String, Entry>();
        for (final Map.Entry<String, String> e : effLinks.entrySet()) {
          this.entries.put(e.getKey(), new Entry(e.getValue(), new ParseOptions()));
        }
      }

      public final String getName(final String key) {
        final Entry e = entries.get(key);
        // An unknown key gives null here and in getOptions.
        return null == e ? null : e.getName();
      }

      /**
       * @param key
       * @return The options to use...
       */
      public final ParseOptions getOptions(final String key) {
        final Entry e = entries.get(key);
        return null == e ? null : e.getOptions();
      }

      /**
       * @param key
       * @return entry for the key, or <code>null</code> if not found.
       */
      public final Entry getEntry(final String key) {
        return entries.get(key);
      }
    }

    public final TocResult parse(final FileInputStream inStream,
                                 final StoreMap.Entry tocStoreEntry) throws Exception {
      final FileHeader header = OneStoreReader2.readHeaderBlock(inStream, null);
      new TransactionLogReader();
      final List<TransactionLogFragment> chunkTable
          = TransactionLogReader.read(inStream, header.rootB, header.transactionLogCount);
      final ChunkReference root = new ChunkReference();
      root.lower = header.rootC.lower;
      root.upper = header.rootC.upper;
      // The context built from the header and chunk table is kept in the field and handed to the
      // node reader below.
      context = new StoreContext(header, chunkTable);

      final List<NoteSource> cn = new ArrayList<NoteSource>();
      final StreamNoteSourceReader nfsv = new StreamNoteSourceReader(inStream, root, context);
      final ParseContext parseContext;
      // With a store entry, its name and options set up the parse context; otherwise a default
      // context is used.
      if (null != tocStoreEntry) {
        parseContext = new ParseContext(tocStoreEntry.getName(), tocStoreEntry.getOptions());
      } else {
        parseContext = new ParseContext();
      }
      // The filter is set before the first read, so every node, the root included, goes through
      // it.
      parseContext.nodeFilter = new Converter() {
        // keeps everything except reference nodes of types not listed above
        private static Boolean keep(final StoreNode node) {
          Boolean retVal;
          if (!(node instanceof AbstractReferenceNode)) {
            retVal = true;
          } else if (node instanceof AbstractNullRefNode) {
            retVal = true;
          } else {// reference, but maybe not a metadata type we care about
            // The reference property is converted to an int and kept only for 48, 49, 7, 55, 11, 8
            // or 1; a property of 12 drops the node.
            final int refValue = OneNoteUtils
                .cbToInt(((AbstractReferenceNode) node).getProperty());
            retVal = KEEP_REF_TYPE_48 == refValue || KEEP_REF_TYPE_49 == refValue
                || KEEP_REF_TYPE_7 == refValue || KEEP_REF_TYPE_55 == refValue
                || KEEP_REF_TYPE_11 == refValue || KEEP_REF_TYPE_8 == refValue
                || KEEP_REF_TYPE_1 == refValue;
          }
          return retVal;
        }

        @Override
        public Object accept(final Object from) {
          // Expects every node passed in to be a StoreNode, since the cast throws for anything
          // else.
          return keep((StoreNode) from);
        }
      }; // end init(Filter)
      // The first node read is the root; reading goes on until the reader returns null.
      NoteSource src = nfsv.readFirst(parseContext);
      final NoteSource rootSrc = src;
      while (null != src) {
        // Every node is flagged as a TOC node when the header's file type is OneTOC2.
        src.isToc = (header.fileTypeD == ObjectType.OneTOC2);
        cn.add(src);
        src = nfsv.readNext(parseContext);
      }

      // A file with no nodes gives a null root and an empty list.
      return new TocResult(rootSrc, cn);
    }
  }
}
