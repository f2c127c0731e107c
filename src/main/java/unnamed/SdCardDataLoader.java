/*
 * Synchronizes notebooks read from external storage into the local SQLite database and into a
 * pages directory on external storage. syncFromSdCard handles every notebook, and
 * syncSelectedSections handles only the given stored sections. Both run the same steps in order:
 * index the pages already stored, reset the per-run collections, read the notebook tree, keep
 * pages decrypted by an earlier sync, create the directories and copy the shared assets, read the
 * content of changed pages, and finally delete stale page directories and write the database while
 * holding databaseMonitor. setExtras must be called before a sync to take effect, and
 * getSyncReport reads the locked-section titles that the last sync collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.gallevia.mobilenoter.direct.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

/**
 * Per-run state lives in the instance collections, which each sync method resets with clearState
 * before filling them, so one instance should run one sync at a time.
 */
public final class SdCardDataLoader
{
    private static final String TAG = "FromSdCardDataLoader";
    
    /**
     * Name of the subdirectory of sdRootDir that holds one directory per page, each named by the
     * page's name.
     */
    private static String PAGES_DIR_NAME = "pages";

    /**
     * Both paths are appended to a page name under pagesDir, so the leading slash yields files
     * such as pages/<pageName>/tag_summary.xml.
     */
    private static final String TAG_SUMMARY_PATH = "/tag_summary.xml";
    private static final String SEARCH_CONTENT_PATH = "/search_content.txt";
    /**
     * Asset folder whose Design and JS subfolders prepareDirectories copies into sdRootDir on
     * every sync.
     */
    private static final String PAGES_SHARED_DATA_DIR = "pages_shared_data";
    private final OneNoteExtractor treeBuilder;

    /**
     * Not checked in the constructor; each public sync method checks it before use, and
     * getSyncReport needs it for its message.
     */
    private final Context context;
    private final AssetManager assets;
    /**
     * Supplied by the caller, so database work here can be serialized with any other holder of the
     * same semaphore; every database open in this class happens between acquire and release.
     */
    private final Semaphore databaseMonitor;

    /**
     * Both are null until a sync method sets them, and every file operation below depends on them.
     */
    private File sdRootDir;
    private File pagesDir;

    /**
     * Starts as a NoOpListener, so progress calls never need a null check; setProgressReporter
     * ignores null.
     */
    private NotebookListener progressReporter = new NoOpListener();

    /**
     * Names of the notebooks, section groups plus sections, and pages seen in the current read;
     * syncSection, writeSections and the file cleanup keep only stored rows and directories whose
     * names appear here.
     */
    private final HashSet<String> notebookIds = new HashSet<String>();
    private final HashSet<String> sectionIds = new HashSet<String>();
    private final HashSet<String> pageIds = new HashSet<String>();
    
    /**
     * Nodes in visit order: each section group comes before its sections, and a notebook's own
     * sections come last. saveNodes depends on this order to find parents.
     */
    private final ArrayList<Notebook> notebooks = new ArrayList<Notebook>();
    private final ArrayList<ObjectMetadata> treeNodes = new ArrayList<ObjectMetadata>();
    private final ArrayList<Page2> pages = new ArrayList<Page2>();
    /**
     * Keyed by page name, holding only pages whose content was read successfully in this run;
     * savePages writes content only for pages found here.
     */
    private final HashMap<String, PageSnapshot> pageSnapshots = new HashMap<String, PageSnapshot>();
    /**
     * Summary tags from every page read in this run, saved as tag types by saveTags.
     */
    private final ArrayList<SummaryTag> tags = new ArrayList<SummaryTag>();

    /**
     * Built by setExtras from string extras and null when there are none; it is passed to the
     * extractor, and a non-null getName for a section name means a password was given for that
     * section.
     */
    private OneNoteParser.TocLoader.StoreMap syncSettings = null;
    /**
     * The titles of the sections that this sync was given a password for and that stayed locked.
     */
    private final ArrayList<String> lockedSections = new ArrayList<String>();

    /**
     * Keeps the parts of a LoadedPage that savePages writes, holding the same list objects rather
     * than copies. Summary tags are not kept here because they go into the shared tags list.
     */
    private static final class PageSnapshot
    {
        String searchContent;
        final ArrayList<PageTag> pageTags;
        final ArrayList<Attachment> attachments;
        
        PageSnapshot( final LoadedPage loadedPage )
        {
            this.searchContent = loadedPage.searchContent;
            this.pageTags = loadedPage.pageTags;
            this.attachments = loadedPage.attachments;
        }
    }
    
    /**
     * Result of readPageFiles for one page; the tag lists start empty and TagSummaryParser fills
     * them, then searchContent and attachments are set afterwards.
     */
    private static final class LoadedPage
    {
        final String pageId;
        final ArrayList<SummaryTag> summaryTags = new ArrayList<SummaryTag>();
        final ArrayList<PageTag> pageTags = new ArrayList<PageTag>();
        ArrayList<Attachment> attachments;
        String searchContent;
        
        public LoadedPage(String pageId)
        {
            this.pageId = pageId;
        }
    }
    
    /**
     * Only assets and databaseMonitor are checked here; the extractor is created once per loader.
     */
    public SdCardDataLoader(
            final Context context, 
            final AssetManager assets,
            final Semaphore databaseMonitor)
    {
        Checks.checkNotNull(assets, "'assets' must be non-null reference");
        Checks.checkNotNull(databaseMonitor, "'databaseMonitor' must be non-null reference");
        
        this.context = context;
        this.assets = assets;
        this.databaseMonitor = databaseMonitor;
        
        this.treeBuilder = new OneNoteExtractor();
    }
    
    /**
     * Replaces syncSettings on every call, so passing null or an empty bundle clears settings left
     * from an earlier call.
     */
    public final void setExtras(final Bundle extras)
    {
        if (extras == null || extras.isEmpty())
        {
            this.syncSettings = null;
            return;
        }
        
        final HashMap<String, String> workingCopy = new HashMap<String, String>();
        for (final String key : extras.keySet())
        {
            // getString returns null for values that are not strings, so such keys are dropped.
            // For example, {a:"x", b:5} becomes {a:"x"}.
            final String value = extras.getString(key);
            if (value != null)
            {
                workingCopy.put(key, value);
            }
        }
        
        // A bundle holding only non-string values ends up with no settings, the same as having no
        // extras.
        if (workingCopy.isEmpty())
        {
            this.syncSettings = null;
        }
        else
        {
            this.syncSettings = new OneNoteParser.TocLoader.StoreMap(workingCopy);
        }
    }
    
    /**
     * Looks up each id in the database and skips ids with no stored section, so the result may be
     * shorter than the input but keeps its order.
     */
    private ArrayList<Section> loadSections(final ArrayList<String> sectionIds) throws DownloadException
    {
        try
        {
            // The semaphore is held for the whole lookup, and the nested finally blocks close the
            // database before releasing it.
            databaseMonitor.acquire();
            try
            {
                final MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(context);
                final SQLiteDatabase database = helper.getWritableDatabase();
                try
                {
                    final ArrayList<Section> sections = new ArrayList<Section>(sectionIds.size());
                    
                    final NotebookDao notebookDao = new NotebookDao(database);
                    for (final String id : sectionIds)
                    {
                        final Section tempSection = notebookDao.findSection(id);
                        if (tempSection != null)
                        {
                            sections.add(tempSection);
                        }
                    }
                    
                    return sections;
                }
                finally
                {
                    database.close();
                }
            }
            finally
            {
                databaseMonitor.release();
            }
        }
        catch (final InterruptedException e)
        {
            // Only acquire can be interrupted here, and the interruption surfaces as a
            // DownloadException carrying a message resource.
            throw new DownloadException(R.string.sync_sd_interrupted_message);
        }
    }
    
    /**
     * Uses the same locking and closing order as loadSections; the parameter shadows the context
     * field.
     */
    private HashMap<String, Page2> loadExistingPagesIndex(final Context context) throws DownloadException
    {
        try
        {
            databaseMonitor.acquire();
            try
            {
                final MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(context);
                final SQLiteDatabase database = helper.getWritableDatabase();
                try
                {
                    return new NotebookDao(database).loadPagesIndex();
                }
                finally
                {
                    database.close();
                }
            }
            finally
            {
                databaseMonitor.release();
            }
        }
        catch (final InterruptedException e)
        {
            throw new DownloadException(R.string.sync_sd_interrupted_message);
        }
    }
    
    /**
     * Maps page name to stored page across the given sections; if two pages share a name, the
     * later one replaces the earlier.
     */
    private static HashMap<String, Page2> indexPages(final ArrayList<Section> sections) throws DownloadException
    {
        final HashMap<String, Page2> index = new HashMap<String, Page2>();
        for (final Section section : sections)
        {
            final ArrayList<Page2> pages = section.getPages();
            for (final Page2 page : pages)
            {
                index.put(page.getName(), page);
            }
        }
        
        return index;
    }
    
    /**
     * A null value keeps the current reporter.
     */
    public final void setProgressReporter(final NoOpListener value)
    {
        if (value != null)
        {
            this.progressReporter = value;
        }
    }

    /**
     * Full sync over the notebooks found under rootPaths. Stored notebooks, groups, sections and
     * pages missing from the read tree are deleted, and so are page directories not named by any
     * read page.
     */
    public final void syncFromSdCard(final ArrayList<String> rootPaths) throws ParseException
    {
    	Checks.checkNotNull(this.context, "'context' must be non-null reference");

        if (!ListUtils.isSdCardAvailable())
    	{
    		throw new DownloadException(R.string.error_no_sd_card);
    	}
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_building_existing_index));

        // Read before clearState and before any files change, so later change detection compares
        // against the database as it was when the sync began.
        final HashMap<String, Page2> existingPageIndex = this.loadExistingPagesIndex(this.context);

        final File sdCardRoot = Environment.getExternalStorageDirectory();
        // Both directories are recomputed on every sync and must be set before prepareDirectories,
        // the content reads and the file cleanup.
        this.sdRootDir = new File(sdCardRoot, ".mobilenoterSE");
        this.pagesDir = new File(this.sdRootDir, PAGES_DIR_NAME);

        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_preparing_buffers));
        
        this.clearState();

        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_loading_notebooks_structure));

        final NotebookList fileNotebooks = this.loadNotebookTree(rootPaths);
        // Must run after the tree is read because it scans treeNodes, and before content loading
        // so that pages kept from the database are counted in pages and pageIds.
        this.keepDecryptedPages();
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_preparing_sd_card));
        
        // The pages directory has to exist before readPageFiles reads page files from it.
        this.prepareDirectories();
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_loading_content));
        
        this.loadPageContents(existingPageIndex, fileNotebooks);
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_building_data_base));
        
        try
        {
            this.databaseMonitor.acquire();
            try
            {
                final MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(this.context);
                final SQLiteDatabase database = helper.getWritableDatabase();
                
                try
                {
                    // Runs while the semaphore is held but before the database write, and uses
                    // this.pages, which already holds the kept decrypted pages.
                    this.deleteUnlistedPageFiles();
                    
                    this.syncNotebooks(database);
                }
                finally
                {
                    database.close();
                }
            }
            finally
            {
                this.databaseMonitor.release();
            }
        }
        catch (final InterruptedException e)
        {
            throw new DownloadException(R.string.sync_sd_interrupted_message);
        }
    }
    
    /**
     * Sync limited to stored sections: each is read again from its stored description, change
     * detection compares only against its own stored pages, and notebooks and section groups are
     * left untouched.
     */
    public final void syncSelectedSections(final ArrayList<String> sectionIds) throws ParseException
    {
        Checks.checkNotNull(this.context, "'context' must be non-null reference");
        
        if (!ListUtils.isSdCardAvailable())
        {
            throw new DownloadException(R.string.error_no_sd_card);
        }
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_building_existing_index));
        
        // Ids with no stored section are dropped, so those sections are neither read nor written.
        final ArrayList<Section> sections = this.loadSections(sectionIds);
        final HashMap<String, Page2> existingPageIndex = indexPages(sections);
        
        final File sdCardRoot = Environment.getExternalStorageDirectory();
        this.sdRootDir = new File(sdCardRoot, ".mobilenoterSE");
        this.pagesDir = new File(this.sdRootDir, PAGES_DIR_NAME);
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_preparing_buffers));
        
        this.clearState();
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_loading_notebooks_structure));
        
        // Fills only sections and pages; section groups are not read in this path.
        final ArrayList<ObjectMetadata> fileSections = this.buildSectionNodes(sections);
        this.keepDecryptedPages();
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_preparing_sd_card));
        
        this.prepareDirectories();
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_loading_content));
        
        this.loadPageContentsFromSections(existingPageIndex, fileSections);
        
        this.progressReporter.onName(this.context.getString(R.string.sync_sd_progress_building_data_base));
        
        try
        {
            this.databaseMonitor.acquire();
            try
            {
                final MobileNoterDatabaseHelper helper = new MobileNoterDatabaseHelper(this.context);
                final SQLiteDatabase database = helper.getWritableDatabase();
                
                try
                {
                    //delete unlisted page files from SdCard
                    this.deleteStaleSectionFiles(sections);
                    // Writes only sections that already exist in the database, and pages whose
                    // stored section is not among them are logged and skipped.
                    this.writeSections(database, sections);
                    
                }
                finally
                {
                    database.close();
                }
            }
            finally
            {
                this.databaseMonitor.release();
            }
        }
        catch (final InterruptedException e)
        {
            throw new DownloadException(R.string.sync_sd_interrupted_message);
        }
    }
    
    /**
     * syncSettings and the progress reporter are kept, so one setExtras call applies to later
     * syncs too.
     */
    private void clearState()
    {
    	this.notebookIds.clear();
        this.sectionIds.clear();
        this.pageIds.clear();
        this.notebooks.clear();
    	this.treeNodes.clear();
    	this.pages.clear();
    	this.pageSnapshots.clear();
    	this.tags.clear();
    	this.lockedSections.clear();
    }
    
    /**
     * Walks each notebook's section groups depth first, using the list as a stack: it takes the
     * last entry and pushes that entry's child groups. For groups [A, B] where A has child A1, the
     * visit order is B, A, A1, each followed by its sections, and then the notebook's own
     * sections.
     */
    private NotebookList loadNotebookTree(ArrayList<String> rootPaths) throws ParseException
    {
    	final NotebookList fileNotebooks = OneNoteExtractor.readNotebooks(rootPaths, syncSettings);
        
        for(final Notebook lastFileNotebook : fileNotebooks.getNotebooks())
        {
            this.notebooks.add(lastFileNotebook);
            this.notebookIds.add(lastFileNotebook.getName());

            final ArrayList<NotebookNodeBase> sectionGroups = new ArrayList<NotebookNodeBase>(lastFileNotebook.getSectionGroups());
            while(!sectionGroups.isEmpty())
            {
                final NotebookNodeBase node = sectionGroups.get(sectionGroups.size() - 1);
                sectionGroups.remove(sectionGroups.size() - 1);
                sectionGroups.addAll(node.getSectionGroups());
                
                this.treeNodes.add(node);
                this.sectionIds.add(node.getName());

                // Adds the group's sections right after the group, which saveNodes relies on when
                // looking for the nearest earlier parent.
                this.collectSectionGroup(node);
            }
            
            this.collectSectionGroup(lastFileNotebook);
        }
        
        return fileNotebooks;
    }
    
    /**
     * Records every section of the node and every page of those sections, in the shared lists and
     * in the name sets.
     */
    private void collectSectionGroup(final NotebookNodeBase sectionGroup)
    {
        final ArrayList<Section> nodeSections = sectionGroup.getSections();
        for(final Section lastNodeSection : nodeSections)
        {
            this.treeNodes.add(lastNodeSection);
            this.sectionIds.add(lastNodeSection.getName());

            final ArrayList<Page2> sectionPages = lastNodeSection.getPages();
            for(final Page2 lastNodePage : sectionPages)
            {
                this.pages.add(lastNodePage);
                this.pageIds.add(lastNodePage.getName());
            }
        }
    }
    
    /**
     * Reads each stored section again from its description and notebook id. It returns the
     * treeNodes field itself, which here holds only sections.
     */
    private ArrayList<ObjectMetadata> buildSectionNodes(final ArrayList<Section> sections) throws ParseException 
    {
    	for (final Section rawSection : sections)
    	{
    		
    		final Section lastNodeSection = OneNoteExtractor.readSection(rawSection.getDescription(), rawSection.getNotebookId(), syncSettings);
	        this.treeNodes.add(lastNodeSection);

	        final ArrayList<Page2> sectionPages = lastNodeSection.getPages();
	        for(final Page2 lastNodePage : sectionPages)
	        {
	            this.pages.add(lastNodePage);
	            this.pageIds.add(lastNodePage.getName());
	        }
    	}
    	    	
    	return this.treeNodes;
    }

    /**
     * A protected section read without its password (read-only, not deleted) keeps the pages that
     * an earlier sync with the password decrypted (read-only and deleted in the database), until
     * Settings clears them. A section that stays locked although a password came for it goes into
     * the sync report.
     */
    private void keepDecryptedPages() throws DownloadException
    {
        // Sections that are read-only but not deleted in the fresh read are ones still locked on
        // disk.
        final HashMap<String, Section> locked = new HashMap<String, Section>();
        for (final ObjectMetadata node : this.treeNodes)
        {
            if (node instanceof Section && node.isReadOnly() && !node.isDeleted())
            {
                locked.put(node.getName(), (Section) node);
                // A settings entry under the section's name means a password was supplied, yet the
                // section stayed locked, so its title goes into the sync report.
                if (this.syncSettings != null && this.syncSettings.getName(node.getName()) != null)
                {
                    this.lockedSections.add(node.getTitle());
                }
            }
        }
        
        // Only sections found in the database come back, so a locked section with no stored row
        // keeps no pages.
        for (final Section dbSection : this.loadSections(new ArrayList<String>(locked.keySet())))
        {
            // Only stored sections that are both read-only and deleted hold pages decrypted by an
            // earlier sync.
            if (!dbSection.isReadOnly() || !dbSection.isDeleted())
            {
                continue;
            }
            
            final Section section = locked.get(dbSection.getName());
            // Marking the fresh section deleted makes it match its stored state; syncSection then
            // keeps all of that section's stored pages.
            section.setDeleted(true);
            for (final Page2 page : dbSection.getPages())
            {
                // Re-parents each kept page to the fresh section's name so that savePages finds
                // its section, and adds it to pageIds so that file and row cleanup keep it.
                page.setSectionName(section.getName());
                section.addPage(page);
                this.pages.add(page);
                this.pageIds.add(page.getName());
            }
        }
    }
    
    /**
     * Empty when every section given a password opened with it.
     */
    public final String getSyncReport()
    {
        // Titles are joined with ", ", so two titles X and Y fill the message with "X, Y".
        return this.lockedSections.isEmpty() ? ""
            : this.context.getString(R.string.sync_sd_wrong_section_password, TextUtils.join(", ", this.lockedSections));
    }

    /**
     * Reads files only for pages that are new or newer than their stored copy. A page whose read
     * throws IOException is logged and gets no snapshot, so savePages leaves its stored content
     * and date in place.
     */
    private void loadPageContents(final HashMap<String, Page2> existingPagesIndex, final NotebookList fileNotebooks) throws ParseException
    {
    	Checks.checkNotNull(existingPagesIndex, "'existingPagesIndex' must be non-null reference");

        final ArrayList<Page2> changedPages = this.findChangedPages(existingPagesIndex);
        
        this.progressReporter.onBegin(this.context.getString(R.string.sync_sd_progress_loading_binary_content));
        
        // Binary extraction runs once over all notebooks before any page is read.
        OneNoteExtractor.extractBinaries(fileNotebooks);

        final int pageCount = changedPages.size();
        // Progress is reported as (done, total), starting at (0, n) and advancing after each page
        // whether it succeeded or failed.
        this.progressReporter.onSizeChanged(0, pageCount);

        for(int i = 0; i < pageCount; ++i)
        {
            final Page2 page = changedPages.get(i);
            this.progressReporter.onBegin(page.getTitle());
            
            try
            {
                final LoadedPage loadedPage = this.readPageFiles(page);
                final String pageId = loadedPage.pageId;
                this.pageSnapshots.put(pageId, new PageSnapshot(loadedPage));
                this.tags.addAll(loadedPage.summaryTags);
            }
            catch (final IOException e)
            {
                e.printStackTrace();
                Log.d(TAG, "Page " + page.getTitle() + ": failed to read content");
            }
            
            this.progressReporter.onSizeChanged(i + 1, pageCount);
        }
    }
    
    /**
     * Same steps as loadPageContents, except that binary extraction runs over the given section
     * list instead of whole notebooks.
     */
    private void loadPageContentsFromSections(final HashMap<String, Page2> existingPagesIndex, final ArrayList<ObjectMetadata> sdCardSections) throws ParseException
    {
    	Checks.checkNotNull(existingPagesIndex, "'existingPagesIndex' must be non-null reference");
        Checks.checkNotNull(sdCardSections, "'sdCardSections' must be non-null reference");

        final ArrayList<Page2> changedPages = this.findChangedPages(existingPagesIndex);
        
        this.progressReporter.onBegin(this.context.getString(R.string.sync_sd_progress_loading_binary_content));
        
        OneNoteExtractor.extractBinariesFromList(sdCardSections);

        final int pageCount = changedPages.size();
        this.progressReporter.onSizeChanged(0, pageCount);

        for(int i = 0; i < pageCount; ++i)
        {
            final Page2 page = changedPages.get(i);
            
            this.progressReporter.onBegin(page.getTitle());
            
            try
            {
                final LoadedPage loadedPage = this.readPageFiles(page);
                final String pageId = loadedPage.pageId;
                this.pageSnapshots.put(pageId, new PageSnapshot(loadedPage));
                this.tags.addAll(loadedPage.summaryTags);
            }
            catch (final IOException e)
            {
                e.printStackTrace();
                Log.d(TAG, "Page " + page.getTitle() + ": failed to read content");
            }
            
            this.progressReporter.onSizeChanged(i + 1, pageCount);
        }
    }

    /**
     * Deletes the directory of each stored page that is absent from pageIds, then writes the
     * sections.
     */
    private void deleteStaleSectionPagesAndSync(final SQLiteDatabase database, final ArrayList<Section> sections) throws ParseException
    {
        for (final Section section : sections)
        {
            final ArrayList<Page2> pages = section.getPages();
            for (final Page2 rawPage : pages)
            {
                final String rawPageId = rawPage.getName();
                if (!this.pageIds.contains(rawPageId))
                {
                    final File file = new File(this.pagesDir, rawPageId);
                    // File.delete removes only empty directories, so the contents are cleared
                    // first; a failed delete is logged and the sync goes on.
                    ListUtils.deleteContents(file);
                    if (!file.delete())
                    {
                        Log.i("MobileNoter.Sync.SD", "failed to delete " + file);
                    }
                }
            }
        }
        
        this.writeSections(database, sections);
    }
    
    /**
     * The same per-page directory cleanup as above, without the database write.
     */
    private void deleteStaleSectionFiles(final ArrayList<Section> sections)
    {
        for (final Section section : sections)
        {
            final ArrayList<Page2> pages = section.getPages();
            for (final Page2 rawPage : pages)
            {
                final String rawPageId = rawPage.getName();
                if (!this.pageIds.contains(rawPageId))
                {
                    final File file = new File(this.pagesDir, rawPageId);
                    ListUtils.deleteContents(file);
                    if (!file.delete())
                    {
                        Log.i("MobileNoter.Sync.SD", "failed to delete " + file);
                    }
                }
            }
        }
    }

    /**
     * Reconciles only the given stored sections with what was read: stored pages that are still
     * listed are updated, the others are deleted, and the section metadata is copied over.
     */
    private void writeSections(final SQLiteDatabase database, ArrayList<Section> sections) throws ParseException
    {
        final NotebookDao notebookDao = new NotebookDao(database);
        final HashMap<String, Section> dbSections = new HashMap<String, Section>();
        final HashMap<String, Page2> dbPages = new HashMap<String, Page2>();
        
        for (final Section section : sections)
        {
            final ArrayList<Page2> pages = section.getPages();
            for (final Page2 rawPage : pages)
            {
                final String rawPageId = rawPage.getName();
                // Stored pages that are still present go into dbPages, so savePages updates them
                // instead of inserting duplicates.
                if (this.pageIds.contains(rawPageId))
                {
                    dbPages.put(rawPageId, rawPage);
                    Log.i("MobileNoter.Sync.SD", "SurvivedPage  " + rawPage.getTitle());
                }
                else
                {
                    // These deletions run before beginTransaction below.
                    notebookDao.deletePage(rawPage);
                }
            }
            
            dbSections.put(section.getName(), section);
        }
        
        final AttachmentStore attachmentStore = new AttachmentStore(database);
        final TagDataAccess tagDataAccess = new TagDataAccess(database);
        
        database.beginTransaction();
        try
        {
            for (final ObjectMetadata node : this.treeNodes)
            {
                if (!(node instanceof Section)) {
                    continue;
                }
                
                final Section sourceSection = (Section)node;
                
                final Section section = dbSections.get(sourceSection.getName());
                // A read section with no stored counterpart is skipped, so this path never inserts
                // sections.
                if (section == null) {
                	continue;
                }
                
                section.setTitle(sourceSection.getTitle());
                section.setColor(sourceSection.getColor());
                section.setCreationDate(sourceSection.getCreationDate());
                section.setIndex(sourceSection.getIndex());
                section.setName(sourceSection.getName());
                // Every section written here is marked locked, whatever its source value.
                section.setLocked(true);
                section.setFlags(sourceSection.getFlags());
                section.setEncryptionKey(sourceSection.getEncryptionKey());
                section.setDescription(sourceSection.getDescription());

                notebookDao.saveSection(section);
            }
            
            this.saveTags(tagDataAccess);
            
            this.savePages(notebookDao, tagDataAccess, attachmentStore, dbSections, dbPages);
            
            // An interrupted thread leaves the transaction unmarked, so endTransaction rolls back
            // everything written since beginTransaction.
            if (!Thread.currentThread().isInterrupted())
            {
                database.setTransactionSuccessful();
            }
        }
        finally
        {
            database.endTransaction();
        }
    }
    
    /**
     * Deletes every entry under pagesDir whose name matches no read page, then performs the full
     * database sync.
     */
    private void deleteUnusedFilesAndSync(final SQLiteDatabase database) throws ParseException
    {
        final HashSet<String> newPageNames = new HashSet<String>();
        for (final Page2 page : this.pages)
        {
            newPageNames.add(page.getName());
        }

        // listFiles returns null when the directory is missing or cannot be read, in which case
        // nothing is deleted.
        final File[] allPages = this.pagesDir.listFiles();
        if (allPages != null)
        {
            for (File file : allPages)
            {
                if (!newPageNames.contains(file.getName()))
                {
                    ListUtils.deleteContents(file);
                    if (!file.delete())
                    {
                        Log.i("MobileNoter.Sync.SD", "failed to delete " + file);
                    }
                }
            }
        }
        
        this.syncNotebooks(database);
    }

    /**
     * Any entry in pagesDir, whether a file or a directory, is removed when its name matches no
     * page in this.pages, including pages kept from earlier decryption.
     */
    private void deleteUnlistedPageFiles()
    {
        final HashSet<String> listedPageNames = new HashSet<String>();
        for (final Page2 page : this.pages)
        {
            listedPageNames.add(page.getName());
        }

        final File[] allPages = this.pagesDir.listFiles();
        if (allPages != null)
        {
            for (File file : allPages)
            {
                if (!listedPageNames.contains(file.getName()))
                {
                    // The contents are cleared first because File.delete fails on a non-empty
                    // directory; failures are only logged.
                    ListUtils.deleteContents(file);
                    if (!file.delete())
                    {
                        Log.i("MobileNoter.Sync.SD", "failed to delete " + file);
                    }
                }
            }
        }
    }

    /**
     * Works in three phases: it prunes stored rows missing from the read tree in one DAO
     * transaction, re-indexes what is left by name, then upserts notebooks, nodes, tags and pages
     * in a second transaction. The notebook named QuickStartQuide is never pruned.
     */
    private void syncNotebooks(final SQLiteDatabase database) throws ParseException
    {
        final NotebookDao notebookDao = new NotebookDao(database);
        final AttachmentStore attachmentStore = new AttachmentStore(database);
        

        final NotebookList fileNotebooks = notebookDao.getNotebookList();
        
        // Pruning commits on its own, so deletions made here stay even if the later write
        // transaction rolls back.
        notebookDao.beginTransaction();

        try 
        {
        	for(final Notebook lastFileNotebook : fileNotebooks.getNotebooks())
        	{
        		if ( "QuickStartQuide".equals( lastFileNotebook.getName() ) )
        			continue;
        		
        		final Notebook dbNotebook = notebookDao.getNotebook(lastFileNotebook.getId());

        		// A stored notebook whose name is not among the read notebooks is deleted whole,
        		// groups and sections included.
        		if (!this.notebookIds.contains(dbNotebook.getName()))
        		{
        			notebookDao.deleteNotebook(notebookDao.getNotebook(dbNotebook.getId()));
        			continue;
        		}
        		
        		// A stored group whose name was read keeps its sections, each checked by
        		// syncSection; a group whose name was not read is deleted.
        		final ArrayList<NotebookNodeBase> sectionGroups = dbNotebook.getSectionGroups();
        		for(final NotebookNodeBase dbSectionGroup : sectionGroups)
        		{
        			if (this.sectionIds.contains(dbSectionGroup.getName()))
        			{
        				final ArrayList<Section> sections = dbSectionGroup.getSections();
        				for(final Section dbSection : sections)
        				{
        					this.syncSection(notebookDao, dbSection);
        				}
        			}
        			else
        			{
        				notebookDao.deleteSectionGroup(dbSectionGroup);
        			}
        		}
        		
        		final ArrayList<Section> sections = dbNotebook.getSections();
        		for(final Section dbSection : sections)
        		{
        			this.syncSection(notebookDao, dbSection);
        		}
        	}
            
            notebookDao.setTransactionSuccessful();
	            
        }
        finally
        {
        	notebookDao.endTransaction();        	
        }
                
        
        
        // Re-read after pruning so that the indexes below hold only surviving rows.
        final NotebookList dbNotebooks = notebookDao.getNotebookList();
        
        final HashMap<String, Notebook> dbNotebooksIndex = new HashMap<String, Notebook>();
        final HashMap<String, NotebookNodeBase> dbNodesIndex = new HashMap<String, NotebookNodeBase>();
        final HashMap<String, Section> dbSectionsIndex = new HashMap<String, Section>();
        // Starts from the stored page index, and the loops then replace entries by name with the
        // page objects taken from the notebook tree.
        final HashMap<String, Page2> dbPagesIndex = notebookDao.loadPagesIndex();
        
        for(final Notebook lastDbNotebook : dbNotebooks.getNotebooks())
        {
        	final Notebook dbNotebook = notebookDao.getNotebook(lastDbNotebook.getId());
    		dbNotebooksIndex.put(lastDbNotebook.getName(), dbNotebook);
    		
        	final ArrayList<NotebookNodeBase> sectionGroups = dbNotebook.getSectionGroups();
        	for(final NotebookNodeBase dbSectionGroup : sectionGroups)
        	{
        		dbNodesIndex.put(dbSectionGroup.getName(), dbSectionGroup);
        		final ArrayList<Section> sections = dbSectionGroup.getSections();
        		for(final Section dbSection : sections)
        		{
        			dbSectionsIndex.put(dbSection.getName(), dbSection);
        			final ArrayList<Page2> pages = dbSection.getPages();
        			for(final Page2 dbPage : pages)
        			{
        				dbPagesIndex.put(dbPage.getName(), dbPage);
        			}
        		}
        	}
        	
        	final ArrayList<Section> sections = dbNotebook.getSections();
        	for(final Section dbSection : sections)
        	{
    			dbSectionsIndex.put(dbSection.getName(), dbSection);
    			final ArrayList<Page2> pages = dbSection.getPages();
    			for(final Page2 dbPage : pages)
    			{
    				dbPagesIndex.put(dbPage.getName(), dbPage);
    			}
        	}
        	
        }
        
        final TagDataAccess tagDataAccess = new TagDataAccess(database);
        
        database.beginTransaction();
        try
        {
            final HashMap<String, NotebookNodeBase> dbNodes = new HashMap<String, NotebookNodeBase>();
            final HashMap<String, Section> dbSections = new HashMap<String, Section>();
            
            // Called once before any upserts in this transaction.
            notebookDao.prepareSync();
        	
            // Notebooks must be saved first, because saveNodes looks parents up in dbNodes and a
            // node with no parent there is skipped.
            this.saveNotebooks(notebookDao, dbNodes, dbNotebooksIndex);
            
            this.saveNodes(notebookDao, dbNodes, dbSections, dbNodesIndex, dbSectionsIndex);

            this.saveTags(tagDataAccess);
            
            // dbSections holds only sections saved by saveNodes in this run, so pages whose
            // section was skipped are logged and not saved.
            this.savePages(notebookDao, tagDataAccess, attachmentStore, dbSections, dbPagesIndex);
            
            // Commits only if the thread was not interrupted; otherwise endTransaction rolls back
            // the upserts.
            if (!Thread.currentThread().isInterrupted())
            {
                database.setTransactionSuccessful();
            }
        }
        finally
        {
            database.endTransaction();
        }
    }
    
    /**
     * The same pruning as the first phase of syncNotebooks, for a caller that supplies its own
     * DAO.
     */
    private void pruneNotebooks(final NotebookDao notebookDao)
    {
        final NotebookList fileNotebooks = notebookDao.getNotebookList();
        
        notebookDao.beginTransaction();

        try 
        {
        	for(final Notebook lastFileNotebook : fileNotebooks.getNotebooks())
        	{
        		if ( "QuickStartQuide".equals( lastFileNotebook.getName() ) )
        			continue;
        		
        		final Notebook dbNotebook = notebookDao.getNotebook(lastFileNotebook.getId());

        		if (!this.notebookIds.contains(dbNotebook.getName()))
        		{
        			notebookDao.deleteNotebook(notebookDao.getNotebook(dbNotebook.getId()));
        			continue;
        		}
        		
        		final ArrayList<NotebookNodeBase> sectionGroups = dbNotebook.getSectionGroups();
        		for(final NotebookNodeBase dbSectionGroup : sectionGroups)
        		{
        			if (this.sectionIds.contains(dbSectionGroup.getName()))
        			{
        				final ArrayList<Section> sections = dbSectionGroup.getSections();
        				for(final Section dbSection : sections)
        				{
        					this.syncSection(notebookDao, dbSection);
        				}
        			}
        			else
        			{
        				notebookDao.deleteSectionGroup(dbSectionGroup);
        			}
        		}
        		
        		final ArrayList<Section> sections = dbNotebook.getSections();
        		for(final Section dbSection : sections)
        		{
        			this.syncSection(notebookDao, dbSection);
        		}
        	}
            
            notebookDao.setTransactionSuccessful();
	            
        }
        finally
        {
        	notebookDao.endTransaction();        	
        }
    }

    /**
     * Prunes one stored notebook's groups and sections against the names read, as in the notebook
     * loop of syncNotebooks.
     */
    private void syncNotebookContents(final NotebookDao notebookDao, final Notebook dbNotebook)
    {
		final ArrayList<NotebookNodeBase> sectionGroups = dbNotebook.getSectionGroups();
		for(final NotebookNodeBase dbSectionGroup : sectionGroups)
		{
			if (this.sectionIds.contains(dbSectionGroup.getName()))
			{
				final ArrayList<Section> sections = dbSectionGroup.getSections();
				for(final Section dbSection : sections)
				{
					this.syncSection(notebookDao, dbSection);
				}
			}
			else
			{
				notebookDao.deleteSectionGroup(dbSectionGroup);
			}
		}
		
		final ArrayList<Section> sections = dbNotebook.getSections();
		for(final Section dbSection : sections)
		{
			this.syncSection(notebookDao, dbSection);
		}
	}

	/**
	 * Deletes a stored section whose name was not read. Otherwise it deletes the section's stored
	 * pages that were not read, unless the section is both read-only and deleted, in which case
	 * all its pages stay.
	 */
	private void syncSection(final NotebookDao notebookDao, final Section dbSection)
	{
		if (this.sectionIds.contains(dbSection.getName()))
		{
	        if (!dbSection.isReadOnly() || !dbSection.isDeleted())
	        {
	        	final ArrayList<Page2> pages = dbSection.getPages();
	            for (final Page2 dbPage : pages)
	            {
	            	if (!this.pageIds.contains(dbPage.getName()))
	            	{
	            		notebookDao.deletePage(dbPage);
	            	}
	            }
	        }
		}
	    else
	    {
	        notebookDao.deleteSection(dbSection);
	    }
	}

	/**
	 * Updates a stored notebook matched by name or inserts a new one, copying all metadata from
	 * the read notebook.
	 */
	private void saveNotebooks(final NotebookDao notebookDao,
			final HashMap<String, NotebookNodeBase> dbNodes,
			final HashMap<String, Notebook> dbNotebooksIndex) throws ParseException 
	{
		for (final Notebook lastFileNotebook : this.notebooks)
        {
        	Notebook dbNotebook = dbNotebooksIndex.get(lastFileNotebook.getName());
            boolean isNew = false;
            if(dbNotebook == null)
            {
                isNew = true;
                dbNotebook = new Notebook();
            }
            
            dbNotebook.setTitle(lastFileNotebook.getTitle());
            dbNotebook.setColor(lastFileNotebook.getColor());
            dbNotebook.setName(lastFileNotebook.getName());
            dbNotebook.setCreationDate(lastFileNotebook.getCreationDate());
            dbNotebook.setIndex(lastFileNotebook.getIndex());
            dbNotebook.setCount(lastFileNotebook.getCount());
            dbNotebook.setVersion(lastFileNotebook.getVersion());
            dbNotebook.setFlags(lastFileNotebook.getFlags());
            
            if(isNew)
            {
                notebookDao.insertNotebook(dbNotebook);
            }
            else
            {
                notebookDao.updateNotebook(dbNotebook);
            }
            
            // Keyed by notebook name, which saveNodes looks up with a node's getNotebookId, so
            // that id must equal its notebook's name for the node to be placed.
            dbNodes.put(lastFileNotebook.getName(), dbNotebook);
        }
	}
	
	/**
	 * Upserts each section group and section from treeNodes under the parent found by the scan
	 * below. Saved groups go into dbNodes so that later nodes can use them as parents, and saved
	 * sections go into dbSections for savePages.
	 */
	private void saveNodes(final NotebookDao notebookDao,
			final HashMap<String, NotebookNodeBase> dbNodes,
			final HashMap<String, Section> dbSections,
			final HashMap<String, NotebookNodeBase> dbNodesIndex,
			final HashMap<String, Section> dbSectionsIndex) throws ParseException
	{
        for(int i = 0; i < this.treeNodes.size(); ++i)
        {
            final ObjectMetadata lastNode = this.treeNodes.get(i);
            final int nodeRevision = lastNode.getRevision();

            // The parent is the nearest earlier node of the same notebook with a smaller revision
            String parentId = lastNode.getNotebookId();
            // A revision of 0 or less skips the scan, leaving the notebook as parent. For nodes [G
            // rev 1, S rev 2, T rev 2] in one notebook, T passes S because 2 is not less than 2
            // and stops at G; G has no earlier node and falls back to its notebook.
            for (int j = i - 1; j >= 0 && nodeRevision > 0; --j)
            {
                final ObjectMetadata possibleParent = this.treeNodes.get(j);
                if (!parentId.equals(possibleParent.getNotebookId()))
                {
                    break;
                }
                
                if (possibleParent.getRevision() < nodeRevision)
                {
                    parentId = possibleParent.getName();
                    break;
                }
            }
            
            // A parent missing from dbNodes, such as a skipped group, causes this node to be
            // skipped too, and in turn any later node that would use it as parent.
            final NotebookNodeBase parentGroup = dbNodes.get(parentId);
            if (parentGroup == null)
            {
                continue;
            }
            
            if(lastNode instanceof NotebookNodeBase)
            {
                NotebookNodeBase dbGroup = dbNodesIndex.get(lastNode.getName());
                boolean isNew = false;
                if(dbGroup == null)
                {
                    isNew = true;
                    dbGroup = new NotebookNodeBase();
                }

                dbGroup.setTitle(lastNode.getTitle());
                dbGroup.setName(lastNode.getName());
                dbGroup.setCreationDate(lastNode.getCreationDate());
                dbGroup.setIndex(lastNode.getIndex());
                dbGroup.setLocked(true);
                dbGroup.setVersion(lastNode.getVersion());
                dbGroup.setFlags(lastNode.getFlags());

                if(isNew)
                {
                    notebookDao.insertSectionGroup(parentGroup, dbGroup);
                }
                else
                {
                    notebookDao.updateSectionGroup(parentGroup, dbGroup);
                }
                
                dbNodes.put(lastNode.getName(), dbGroup);
            }
            else
            {
                // Stored sections are matched by name, so a renamed title still updates the same
                // row.
                final Section section = dbSectionsIndex.get(lastNode.getName());
                Section dbSection = section;
                boolean isNew = false;
                if(dbSection == null)
                {
                    isNew = true;
                    dbSection = new Section();
                }

                dbSection.setTitle(lastNode.getTitle());
                dbSection.setColor(lastNode.getColor());
                dbSection.setCreationDate(lastNode.getCreationDate());
                dbSection.setIndex(lastNode.getIndex());
                dbSection.setName(lastNode.getName());
                dbSection.setLocked(true);
                dbSection.setVersion(lastNode.getVersion());
                dbSection.setFlags(lastNode.getFlags());
                dbSection.setEncryptionKey(((Section) lastNode).getEncryptionKey());
                dbSection.setDescription(lastNode.getDescription());
					
				if ( isNew )
				{
					notebookDao.insertSection(parentGroup, dbSection);
				}
                else
                {
					notebookDao.updateSection(parentGroup, dbSection);
                }
				
				dbSections.put(lastNode.getName(), dbSection);
            }
        }
	}

	/**
	 * Each summary tag is passed on as read, so a tag type that appears on several pages is passed
	 * once per occurrence.
	 */
	private void saveTags(final TagDataAccess tagDataAccess)
	{
		for(final SummaryTag tag : this.tags)
        {
            tagDataAccess.addTagType(tag);
        }
	}

	/**
	 * Upserts every read page under its saved section and, when a snapshot exists, writes its
	 * search text, tags and attachments. Any Throwable for one page is logged and the loop moves
	 * on, so a single page cannot abort the transaction.
	 */
	private void savePages(final NotebookDao notebookDao,
			final TagDataAccess tagDataAccess,
			final AttachmentStore attachmentStore,
			final HashMap<String, Section> dbSections,
			final HashMap<String, Page2> dbPages)
	{
		for(final Page2 lastPage : this.pages)
        {
        	final String pageId = lastPage.getName();
        	try 
        	{
        		final Page2 dbPage = dbPages.get(lastPage.getName());
                Page2 page = dbPage;
                boolean isNew = false;
                // New pages are inserted with the current time as sync date. A stored page is
                // updated in place, and if its stored creation date is earlier than the read one,
                // its old tags and content are cleared before being rewritten.
                if(page == null)
                {
                    isNew = true;
                    page = new Page2();
                    page.setSyncDate(new Date());
                }
                else if(page.getCreationDate().before(lastPage.getCreationDate()))
                {
                    // A changed page whose content could not be read keeps its stored date and
                    // content, so the next sync reads it again.
                    if (!this.pageSnapshots.containsKey(pageId))
                    {
                        continue;
                    }
                    // Old tags and content are removed only when a snapshot will replace them.
                    tagDataAccess.deleteTagsForPage(page);
                    notebookDao.deletePageContent(page);
                }

                page.setTitle(lastPage.getTitle());
                page.setCreationDate(lastPage.getCreationDate());
                page.setName(lastPage.getName());
                page.setVersion(lastPage.getVersion());
                // The second setName wins, so the saved name, and the directory named in
                // contentUrl below, come from getOriginalName.
                page.setName(lastPage.getOriginalName());
                // The content URL is a file URI pointing at index.html inside that page's
                // directory under pagesDir.
                page.setContentUrl(Uri.fromFile(new File(new File(this.pagesDir, page.getName()), "index.html")).toString());
                page.setFlags(lastPage.getFlags());
                
                // Pages are matched to sections by section name, including the kept decrypted
                // pages re-parented in keepDecryptedPages.
                final Section parentSection = dbSections.get(lastPage.getSectionName());
                if(parentSection == null)
                {
                    Log.i("MobileNoter.Sync.SD", "No section found for page " + lastPage.getTitle());
                    continue;
                }

                if(isNew)
                {
                    notebookDao.insertPage(parentSection, page);
                }
                else
                {
                    notebookDao.updatePage(parentSection, page);
                }
                
                final PageSnapshot snapshot = this.pageSnapshots.get(pageId);
                if (snapshot != null)
                {
                	String searchContent = snapshot.searchContent;
                	// A null search text is stored as an empty string.
                	if (searchContent == null)
                	{
                		searchContent = "";
                	}
                	notebookDao.setSearchContent(page, searchContent);
                	
                	final ArrayList<PageTag> pageTags = snapshot.pageTags;
                	if (pageTags != null)
                	{
                		// Tags are tied to the page's database row id, which exists only after the
                		// insert or update above.
                		final long pageId2 = notebookDao.getRowId(page);
		                for(final PageTag pageTag : pageTags)
		                {
		                	pageTag.setPageId(pageId2);
		                    tagDataAccess.addTag(page, pageTag);
		                }
                	}
                	
                	final ArrayList<Attachment> attachments = snapshot.attachments;
                	if (attachments != null) {
                		for(final Attachment attachment : attachments)
		                {
		                    attachmentStore.addAttachment(page, attachment);
		                }
                	}
                }
			} 
        	catch (final Throwable e) 
			{
				Log.e(TAG, "Error", e);
			}
        }
	}

    /**
     * Creates pagesDir, along with any missing parents, only when it is absent, then copies the
     * shared Design and JS assets into sdRootDir, overwriting nothing beyond what copyAssets
     * itself does.
     */
    private void prepareDirectories() throws ParseException
    {
        if(!this.pagesDir.exists())
        {
            if(!this.pagesDir.mkdirs())
            {
                // A directory that cannot be created stops the sync before any content is read.
                throw new DownloadException("Failed to create directory'" + this.pagesDir + "'");
            }
        }        
        
        try
        {
            ListUtils.copyAssets(this.assets, PAGES_SHARED_DATA_DIR, "/Design", this.sdRootDir);
            ListUtils.copyAssets(this.assets, PAGES_SHARED_DATA_DIR, "/JS", this.sdRootDir);
        }
        catch (final IOException e)
        {
            e.printStackTrace();
            // A copy failure becomes a ParseException, so the sync stops before content is read.
            throw new ParseException("Failed to copy pages shared data to SD card", e);
        }
    }
    
    /**
     * Keeps the order of this.pages, which also sets the order of progress reports.
     */
    private ArrayList<Page2> findChangedPages(final HashMap<String, Page2> existingPagesIndex) throws ParseException 
    {
    	final ArrayList<Page2> updatedPages = new ArrayList<Page2>();
    	
        for(final Page2 lastPage : this.pages)
        {
            if(isPageChanged(existingPagesIndex, lastPage))
            {
                updatedPages.add(lastPage);
            }
        }
       
        return updatedPages;
	}

	/**
	 * Changed means no stored page has this name, or the stored creation date is strictly earlier.
	 * For stored t1 and read t2 with t1 earlier than t2 the page is changed; equal dates mean it
	 * is unchanged.
	 */
	private static boolean isPageChanged(final HashMap<String, Page2> existingPagesIndex,
            final Page2 lastPage) throws ParseException
    {
            final Page2 page = existingPagesIndex.get(lastPage.getName());
            return page == null || page.getCreationDate().before(lastPage.getCreationDate());
    }

    /**
     * readPage runs first, and the page's files under pagesDir/<pageName> are read after it, in
     * this order: search text, tag summary, attachments.
     */
    private LoadedPage readPageFiles(final Page2 page) throws IOException 
    {
        final String pageId = page.getName();
        
        OneNoteExtractor.readPage(page, this.syncSettings);

        final LoadedPage loadedPage = new LoadedPage(pageId);

        loadedPage.searchContent = readSearchContent(this.pagesDir, page);

        final TagSummaryParser tagSummaryParser = new TagSummaryParser();
        final File tagSummaryFile = new File(this.pagesDir, pageId + TAG_SUMMARY_PATH);
        try
        {
            // The parser fills the two lists of loadedPage in place.
            tagSummaryParser.parse(new FileReader(tagSummaryFile), loadedPage.pageTags, loadedPage.summaryTags);
        }
        catch (final FileNotFoundException e)
        {
            // A missing tag summary is logged and leaves both tag lists empty; the page still
            // loads.
            Log.e("TagSummaryProcessor", "Failed to parse tag summary", e);
        }

        loadedPage.attachments = AttachmentsParser.parse(this.pagesDir.getPath() + "/" + pageId);
        
        return loadedPage;
    }

	/**
	 * Returns an empty string when the file is missing. Otherwise every line is lowercased with
	 * the default locale and followed by '\n', so "Hello" and "World" become "hello\nworld\n".
	 */
	private static String readSearchContent(final File pagesDir, final Page2 lastPage) throws IOException 
	{
        final String isearchBoxContentPath = new File(pagesDir, lastPage.getName() + SEARCH_CONTENT_PATH).getPath();
        final File searchContentFile = new File(isearchBoxContentPath);
        if(!searchContentFile.exists())
        {
            return "";
        }
        
        final BufferedReader reader = new BufferedReader(new FileReader(searchContentFile));
        try
        {
            String line;
            final StringBuilder content = new StringBuilder();
            while((line = reader.readLine()) != null)
            {
                content.append(line.toLowerCase()).append('\n');
            }
            return content.toString();
        } 
        finally 
        {
            // Closing in finally releases the file even when a read fails and the IOException
            // propagates.
            reader.close();
        }
	}
}
