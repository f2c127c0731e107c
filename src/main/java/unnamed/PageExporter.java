/*
 * Exports one page of a notebook store file into a temporary directory. It parses the header and
 * transaction log, opens the page's root object by its extended GUID, and writes
 * search_content.txt, index.html, tag_summary.xml, page.xml and the page's embedded binaries. One
 * FileInputStream is shared by every reader and by copyBinary, which repositions its channel
 * before each copy, so all of them must finish before the stream is closed at the end of
 * exportPage. A failure while copying one binary is logged or printed and does not stop the
 * export; argument and parse errors propagate to the caller.
 */
package unnamed;

import util.ErrorUtil;

import android.text.TextUtils;

import com.jallarix.OneNoteParser.model.OneNote.API.InsertedFile;
import com.jallarix.OneNoteParser.model.OneNote.API.MediaFile;
import com.jallarix.OneNoteParser.model.OneNote.API.Meta;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedHeaderBlock;
import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedBlockNode;
import com.jallarix.OneNoteParser.model.OneStore.FileHeader;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.FileNodeListChunk;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PageExporter  {
    /**
     * True when assertions are disabled for this class; copyBinary runs its null checks only when
     * this is false.
     */
    private static boolean assertionsDisabled = !PageExporter.class.desiredAssertionStatus();
    private static final Logger LOG = Logger.getLogger("com.gallevia.mobilenoter.sync.sdcard.OneNotePageReader");

    /**
     * Returns false only when no root object is found for pageId. Otherwise it returns true once
     * the page files are written, even if some binaries were skipped or failed to copy.
     * oneNoteCache may be null; every other argument must be non-null.
     */
    public static boolean exportPage(final File oneFile, String pageId, String pageVersion, final File outputDir, File tmpOutputDir, OneNoteParser.TocLoader.StoreMap oneNoteCache) throws Exception {
        // A null argument is reported through ErrorUtil before the IllegalArgumentException is
        // thrown, so it is both logged and seen by the caller.
        if (oneFile == null || tmpOutputDir == null || pageId == null || pageVersion == null || outputDir == null) {
            IllegalArgumentException ex = new IllegalArgumentException();
            ErrorUtil.report(ex);
            throw ex;
        }

        final FileInputStream input = new FileInputStream(oneFile);
        try {
            // Read file header
            FileHeader header;
            header = OneStoreReader2.readHeaderBlock(input, null);

            // Read file node list root
            List<TransactionLogFragment> entries = TransactionLogReader.read(input, header.rootB, header.transactionLogCount);

            // Read file node list with content
            ChunkReference chunks = new ChunkReference();
            chunks.lower = header.rootC.lower;
            chunks.upper = header.rootC.upper;
            StoreContext storeContext = new StoreContext(header, entries);
            StreamNoteSourceReader reader = new StreamNoteSourceReader(input, chunks, storeContext);

            // Obtain revision detail information
            ParseContext parseContext;
            if (oneNoteCache != null)
                parseContext = new ParseContext(oneNoteCache.getName(pageVersion), oneNoteCache.getOptions(pageVersion));
            else
                parseContext = new ParseContext();

            // Get root object context
            NoteSource note;
            // pageId is parsed as an extended GUID. If no root object is found, the method returns
            // false before any output file is created.
            note = reader.readRoot(OneNoteUtils.parseExtendedGuid(pageId), parseContext);
            if (note == null)
                return false;

            // Write search_content.txt and index.html
            PageParser.ParseResult page;
            // search_content.txt is opened before index.html is written, because the text sink
            // below streams each piece of page text into it while the HTML is produced.
            FileOutputStream fos = new FileOutputStream(new File (tmpOutputDir, "search_content.txt"));
            try {
                final Writer searchContentStream = new OutputStreamWriter(fos, "UTF-8");
                try {
                    HtmlOptions options = new HtmlOptions();
                    PageHtmlWriter htmlWriter = new PageHtmlWriter (note, new File(tmpOutputDir, "index.html"), options,true);
                    page = htmlWriter.exportPage("", new PageParser.ParseContext.TextSink() {

                        @Override
                        public final void accept(String content) throws IOException {
                            // Empty pieces are dropped and each non-empty piece gets its own line,
                            // so the pieces 'a', '', 'b' yield the two lines a and b.
                            if (searchContentStream != null && !OneNoteUtils.isEmpty(content)) {
                                searchContentStream.write(content);
                                searchContentStream.write("\n");
                            }
                        }
                    });
                } finally {
                    // close search_content.txt
                    searchContentStream.close();
                }
            } finally {
                // The writer is closed first so its buffered UTF-8 bytes reach fos before fos
                // itself is closed.
                fos.close();
            }

            // The tag summary, page.xml and binaries are written only when parsing produced a page
            // object. Otherwise only the search text and HTML exist, and the method still returns
            // true.
            if (page.getPage() != null) {
                // Write tag_summary.xml
                OneNoteUtils.writeTagSummary(new File(tmpOutputDir,"tag_summary.xml"), page.getTagDefs(), page.getTags());
                // Write page.xml
                File outputFile = new File(tmpOutputDir, "page.xml");
                PrintStream pageMetadata = null;
                try {
                    pageMetadata = new PrintStream(outputFile);
                    pageMetadata.append("<page>");
                    // Only inserted files that carry a Meta named mnpath are listed. Each becomes
                    // an InsertedFile or MediaFile element with its HTML-encoded preferredName and
                    // an mnpath Meta child; firstOrNull ignores any further mnpath entries.
                    for (InsertedFile file : page.getInsertedFiles()) {
                        Iterable<Meta> it =file.Meta;
                        Meta meta = CollectionUtils.firstOrNull(CollectionUtils.filter(it, new Predicate<Meta>() {
                            @Override
                            public boolean test(Meta m) {
                                return "mnpath".equals(m.name);
                            }
                        }) ) ;


                        if(meta != null) {
                            String typ = "InsertedFile";
                            if(file instanceof MediaFile) typ = "MediaFile";
                            pageMetadata.append('<').append(typ).append(" preferredName =\"").append(TextUtils.htmlEncode(file.preferredName)).append("\">");
                            pageMetadata.append("<Meta name=\"mnpath\" content=\"").append(TextUtils.htmlEncode(meta.content)).append("\"/>");
                            pageMetadata.append("</").append(typ).append('>');
                        }
                    }
                    pageMetadata.append("</page>");
                } finally {
                    if (pageMetadata != null)
                        pageMetadata.close();
                }

                // Write document attachments
                HashMap<Object, ExtendedBlockNode> objects = new HashMap<Object, ExtendedBlockNode>();
                // Every chunk the reader listed is scanned node by node. A node whose first child
                // is an ExtendedBlockNode is indexed by that block's guid so embedded files can be
                // looked up below; a later block with the same guid replaces an earlier one.
                for (FileNodeListChunk chunk : reader.listChunks()) {
                    NodeReader fileReader = new OneStoreFileReader(input, chunk.header, storeContext);

                    FileNode startNode;
                    while ((startNode = fileReader.readNext(null)) != null) {
                        if (startNode.children != null && startNode.children.length > 0 && startNode.children[0] instanceof ExtendedBlockNode) {
                            ExtendedBlockNode object = (ExtendedBlockNode) startNode.children[0];
                            objects.put(object.guid, object);
                        }
                    }
                }

                // Only successful copies are recorded here, so a name whose earlier entry was
                // skipped can still be written by a later entry.
                HashMap<String, File> usedNames = new HashMap<String, File>();
                for (PageParser.ParseResult.EmbeddedFile file : page.getEmbeddedFiles()) {
                    String name = file.getPath();
                    // When two embedded files share a target path, the first one copied is kept
                    // and the later one is logged and skipped.
                    if (usedNames.containsKey(name)) {
                        LOG.log(Level.INFO, "[page][binaries] Duplicated target filename '" + name + "' for page '" + pageId + "'");
                        continue;
                    }

                    File dstFile = new File(tmpOutputDir, name);
                    // A name that resolves outside tmpOutputDir, such as ../x, is skipped.
                    if (!isInsideDirectory(tmpOutputDir, dstFile)) {
                        LOG.log(Level.WARNING, "[page][binaries] Target filename '" + name + "' is outside of output directory for page '" + pageId + "'");
                        continue;
                    }
                    // A failed delete is only logged; the copy then opens the file anyway, which
                    // truncates it.
                    if (dstFile.exists() && !dstFile.delete()) {
                        LOG.log(Level.WARNING, "[page][binaries] Failed to delete file: " + dstFile);
                    }

                    UUID guid = file.getGuid();

                    ExtendedBlockNode found = objects.get(guid);
                    if (found == null) {
                        LOG.log(Level.WARNING, "[page][binaries] Embedded file (id=" + guid.toString() + ") not found for target file (path=\"" + dstFile.getPath() + "\")");
                        continue;
                    } else {
                        copyBinary(input, dstFile, found.block, file.getStorage());
                        usedNames.put(name, dstFile);
                    }
                }
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test. An IOException from resolving either path propagates to exportPage.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator matters. With dir /tmp/out the base becomes /tmp/out/, so
        // /tmp/out/a passes, while /tmp/outside/a and /tmp/out/../x (canonical /tmp/x) both fail.
        if (!base.endsWith(File.separator))
            base += File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Writes the block's byte range from input into dstFile. Exceptions are printed, not thrown,
     * so exportPage carries on with the next binary, and a partly written dstFile may remain.
     */
    private static void copyBinary(FileInputStream input, File dstFile, ExtendedHeaderBlock source, ParseContext context) {
        if (!assertionsDisabled && input == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }
        if (!assertionsDisabled && source == null) {
            AssertionError error = new AssertionError();
            ErrorUtil.report(error);
            throw error;
        }

        try {
            FileOutputStream output = new FileOutputStream(dstFile);
            try {
                boolean decryptSource = context != null && context.dirty;
                boolean decryptRequired = context != null && context.hasName && context.flagged;
                // There are three cases. With no context, or one that is not dirty, the raw bytes
                // are copied. When dirty with both hasName and flagged, the bytes are decrypted
                // with context.name. When dirty without both, dstFile is created but left empty.
                if (!decryptSource || decryptRequired) {
                    if (decryptSource) {
                        InputStream is = null;
                        try {
                            input.getChannel().position(source.range.start);
                            is = context.handler.decryptStream(new LimitedInputStream(input, source.range.end), context.name);
                            // decrypted file contains 8-bytes header
                            long size = ByteUtils.readLittleEndianLong(ByteUtils.readBytes(is, 8));
                            byte[] buffer = new byte[4096];

                            // Copies until size bytes are written or the stream ends. With size
                            // 10000 and 4096-byte reads, it writes 4096, 4096 and then 1808 bytes;
                            // size then goes negative and the loop stops, dropping any bytes
                            // beyond the stated size.
                            while (size > 0) {
                                int bytesRead = is.read(buffer);
                                if (bytesRead <= 0)
                                    break;

                                output.write(buffer, 0, (int) Math.min(bytesRead, size));
                                size -= bytesRead;
                            }
                        } catch (OneNoteDecryptor.DecryptionException ex) {
                            // The IOException is caught by the outer handler and only printed, so
                            // a failed decryption leaves dstFile behind without stopping the
                            // export.
                            throw new IOException("Decryption failed");
                        } finally {
                            if (is != null)
                                is.close();
                        }
                    } else {
                        // here we copy file without decrypting
                        input.getChannel().transferTo(source.range.start, source.range.end, output.getChannel());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try { output.close(); } catch (IOException e){
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


}
