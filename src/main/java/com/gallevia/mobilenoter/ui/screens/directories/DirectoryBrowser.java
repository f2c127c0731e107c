package com.gallevia.mobilenoter.ui.screens.directories;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.CancelListener;
import unnamed.Checks;
import unnamed.CredentialStore;
import unnamed.DialogUtils;
import unnamed.DropboxEntry;
import unnamed.DropboxExplorer;
import unnamed.DropboxFolderLoader;
import unnamed.DropboxItem;
import unnamed.FileInfoListener;
import unnamed.FileInfoLoader;
import unnamed.FileItem;
import unnamed.FileItemFactory;
import unnamed.ObservableModel;
import unnamed.ResultListener;
import unnamed.SdCardItem;
import unnamed.SkyDriveClient;
import unnamed.SkyDriveFolder;
import unnamed.SkyDriveItem;

/*
 * Presentation model of the directory selection screen. It allows to hide
 * some specific directories from view.
 */
final class DirectoryBrowser extends ObservableModel {
    /**
     * A static set of paths that must be excluded from the view.
     */
    private static final Set<String> hiddenPaths;

    /**
     * A listener for FLING gesture events on list view. When this listener
     * detects "fling left" gesture on list view it emulates a click on the
     * up button.
     */
    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Swipe thresholds: velocity in pixels per second, as GestureDetector reports it, and
         * distance in pixels. Both must be exceeded.
         */
        private DirectoryBrowser owner = DirectoryBrowser.this;
        private static final float MIN_SWIPE_VELOCITY = 200.f;
        private static final float MIN_SWIPE_DISTANCE = 120.f;

        /**
         * distX is positive when the finger moves left. Example: down at x=400 and up at x=250
         * gives distX=150, which passes the 120 threshold. The speed must also exceed 200 px/s,
         * and vertical travel must not be larger than horizontal travel; a tie counts as
         * horizontal.
         */
        @Override
        public final boolean onFling(final MotionEvent e1,
                final MotionEvent e2, final float velocityX,
                final float velocityY) {
            final float distX = e1.getX() - e2.getX();
            final float distY = e1.getY() - e2.getY();

            if (!(Math.abs(distY) > Math.abs(distX))
                    && distX > MIN_SWIPE_DISTANCE
                    && Math.abs(velocityX) > MIN_SWIPE_VELOCITY) {
                // Moved from right to left
                owner.navigateUp();
            }

            // Returning false leaves the fling unconsumed whether or not it navigated.
            return false;
        }

    }

    /**
     * A class that implements data model for DirectoryBrowser class.
     */
    private final class DirectoryAdapter extends BaseAdapter {
        private DirectoryBrowser owner = DirectoryBrowser.this;

        @Override
        public final int getCount() {
            return owner.entries == null ? 0 : owner.entries.size();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final Object getItem(int position) {
            return owner.entries.get(position);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            final DirectoryItemView view;

            // A recycled row carries its DirectoryItemView in the tag. Any other convertView is
            // ignored and a new item view is built.
            if (convertView != null && convertView.getTag() instanceof DirectoryItemView) {
                view = (DirectoryItemView) convertView.getTag();
            } else {
                view = new DirectoryItemView(owner.context);
            }

            final FileItem info = owner.entries.get(position);
            // Only selectable directories get the check-box handler; files and unselectable
            // entries get null.
            view.setItem(new DirectoryItem(info, (info.isDirectory()
                    && !info.isUnselectable() ? owner.checkBoxCallback : null)));

            if (owner.isTopLevel()) {
                // Children of a selected directory cannot be selected separately.
                view.getSelectButton().setVisibility(View.GONE);
            }

            return view.getRootView();
        }
    }

    /**
     * A callback for check-box buttons on file name labels.
     *
     */
    private final class CheckBoxCallback implements DirectoryItem.SelectHandler {
        private DirectoryBrowser owner() {
            return DirectoryBrowser.this;
        }

        /**
         * Selecting a folder that already has selected descendants asks for confirmation, because
         * accepting replaces those descendant selections with the folder itself. Deselecting, or
         * selecting a folder with no selected descendants, toggles at once. cancelListener.onEvent()
         * is called on every outcome.
         */
        @Override
        public final void onSelect(final FileItem item,
                final CheckBox checkBox, final CancelListener cancelListener) {
            if (item.getSelectedChildrenCount() > 0 && !item.isSelected()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                builder.setMessage(R.string.screen_directories_confirmation_dialog_message);
                builder.setTitle(R.string.screen_directories_confirmation_dialog_title);
                final CheckBoxCallback callback = this;
                // Back, an outside tap and the Cancel button all revert the check box and leave
                // selectedPaths untouched.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public final void onCancel(final DialogInterface dialog) {
                        checkBox.setChecked(false);
                        cancelListener.onEvent();
                        DialogUtils.dismiss(dialog);
                    }
                });
                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public final void onClick(
                                    final DialogInterface dialog,
                                    final int whichButton) {
                                checkBox.setChecked(false);
                                cancelListener.onEvent();
                                DialogUtils.dismiss(dialog);
                            }
                        });
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public final void onClick(
                                    final DialogInterface dialog,
                                    final int whichButton) {
                                final String path = item.getDisplayPath();
                                Iterator<String> it = callback.owner()
                                        .selectedPaths.iterator();
                                // Drops every selected path under the folder (its path and "/"). The
                                // toggle below then adds the folder, and the child count is reset
                                // to match.
                                while (it.hasNext()) {
                                    final String current = it.next();

                                    if (current.startsWith(path + "/")) {
                                        it.remove();
                                    }
                                }

                                item.setSelectedChildCount(0);
                                callback.toggleSelection(item);
                                cancelListener.onEvent();
                                DialogUtils.dismiss(dialog);
                            }
                        });
                builder.create().show();
            } else {
                toggleSelection(item);
                cancelListener.onEvent();
            }
        }

        /**
         * Changes selection state.
         *
         * @param item
         *            A meta-information for a file.
         */
        private void toggleSelection(final FileItem item) {
            Checks.checkNotNull(item, "'fileInfo' must be non-null reference");
            final String path = item.getDisplayPath();
            // remove() returning false means the path was not selected, so it is added. The single
            // lookup decides the new state.
            if (!owner().selectedPaths.remove(path)) {
                owner().selectedPaths.add(path);
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * An informational class that represents saved scroll position.
     *
     */
    private static final class ScrollPosition {
        /**
         * info is the directory that was left. position and offset are the first visible index and
         * that row's pixel top, as setSelectionFromTop takes them.
         */
        private final FileItem info;
        private final int position;
        private final int offset;

        ScrollPosition(final FileItem info, final int position,
                final int offset) {
            this.info = info;
            this.position = position;
            this.offset = offset;
        }

        public final FileItem getInfo() {
            return this.info;
        }

        public final int getPosition() {
            return this.position;
        }

        public final int getOffset() {
            return this.offset;
        }
    }

    /**
     * A comparator for file metadata.
     *
     */
    private static final class FileComparator implements
            Comparator<FileItem> {
        public final int compare(final FileItem object1, final FileItem object2) {
            return compareEntries(object1, object2);
        }

        private static int compareEntries(final FileItem object1,
                final FileItem object2) {
            // Ordering is type order ascending, then directories before files, then name by
            // case-sensitive String.compareTo. Example: with equal type order, folder "b" sorts
            // before file "a", and "Z" sorts before "a".
            if (object1.getTypeOrder() != object2.getTypeOrder()) {
                return object1.getTypeOrder() - object2.getTypeOrder();
            } else if (object1.isDirectory() && !object2.isDirectory()) {
                return -1;
            } else if (!object1.isDirectory() && object2.isDirectory()) {
                return 1;
            } else {
                return (object1.getName().compareTo(object2.getName()));
            }
        }
    }

    /**
     * An event listener that reacts on Load operation callback events.
     *
     */
    private final class LoaderCallbacks implements FileInfoListener, ResultListener {
        private DirectoryBrowser owner = DirectoryBrowser.this;

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onResult(final DropboxExplorer result) {
            // Keeps the session a loader reports so later loaders are built with it.
            owner.dropboxSession = result;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onResult(final SkyDriveClient result) {
            owner.skydriveSession = result;
        }

        /**
         * Lists currentInfo, the folder the loader filled. navigateTo cancels loaders on every
         * folder change, so this is still the folder that started the load.
         */
        private void onLoadFinished() {
            Log.i("ScreenDirectoriesSelection", "loading successfully finished");
            owner.populateList(owner.currentInfo);
            owner.showProgress(View.GONE);
        }

        /**
         * The task reference is cleared first so cancelTasks does not cancel a finished loader.
         * The cast assumes the current folder is the Dropbox folder that started it.
         */
        public void onItems(final DropboxEntry[] items) {
            owner.dropboxTask = null;
            ((DropboxItem) owner.currentInfo).setChildren(items);
            onLoadFinished();
        }

        public void onItems(final SkyDriveItem[] items) {
            owner.skydriveTask = null;
            ((SkyDriveFolder) owner.currentInfo).setChildren(items);
            onLoadFinished();
        }

        /**
         * On failure the message is shown as a toast and also kept behind the error indicator,
         * whose click listener opens it in a dialog.
         */
        public void onMessage(final String message) {
            final Toast toast = Toast.makeText(owner.context, message,
                    Toast.LENGTH_LONG);
            toast.show();
            owner.skydriveTask = null;
            owner.showProgress(View.GONE);
            owner.showError(message);
        }
    }

    static {
        // Built once at class load. The app's own folder on external storage is left out of every
        // listing, matched by full path in populateList.
        hiddenPaths = new HashSet<String>();

        final File sdCard = Environment.getExternalStorageDirectory();
        final File system = new File(sdCard, ".mobilenoterSE");
        hiddenPaths.add(system.getPath());
    }

    private final HashSet<String> selectedPaths = new HashSet<String>();
    private final ArrayList<FileItem> entries = new ArrayList<FileItem>();
    private final DirectoryAdapter adapter = new DirectoryAdapter();
    private final DirectoryItem.SelectHandler checkBoxCallback = new CheckBoxCallback();
    private final FileComparator comparator = new FileComparator();
    private final ArrayList<ScrollPosition> positionStack = new ArrayList<ScrollPosition>();
    private final DirectoryListView holder;

    private int errorVisibility = View.GONE;
    private int progressVisibility = View.GONE;
    private DropboxFolderLoader dropboxTask;
    private FileInfoLoader skydriveTask;
    private CredentialStore cloudAccounts;
    private DropboxExplorer dropboxSession;
    private SkyDriveClient skydriveSession;
    private final GestureDetector gestureDetector;
    private final Context context;
    private final File rootFile;
    private final FileItem rootInfo;
    private final String rootPath;
    private FileItem currentInfo;
    private ListView listView;
    private View upButton;
    private String errorMessage = null;
    private FileItemFactory fileSystemFactory;

    /**
     * context, fileSystemFactory and holder must be non-null. initialPath may be null, which means
     * the external storage root.
     */
    public DirectoryBrowser(final Context context, final String initialPath,
            final FileItemFactory fileSystemFactory,
            final DirectoryListView holder) {
        if (context == null) {
            throw new IllegalArgumentException(
                    "'context' must be non-null reference");
        } else if (fileSystemFactory == null) {
            throw new IllegalArgumentException(
                    "'factory' must be non-null reference");
        } else if (holder == null) {
            throw new IllegalArgumentException(
                    "'holder' must be non-null reference");
        }

        this.holder = holder;
        this.context = context;
        this.fileSystemFactory = fileSystemFactory;
        gestureDetector = new GestureDetector(context, new FlingListener());
        rootFile = Environment.getExternalStorageDirectory();
        rootInfo = new SdCardItem(rootFile);
        cloudAccounts = new CredentialStore(context);

        // rootPath is the parent of the storage directory. Example: "/mnt/sdcard" gives "/mnt",
        // while "/sdcard" has its only separator at index 0 and gives "".
        final int separator = rootFile.getPath().lastIndexOf(
                File.separatorChar);
        if (separator > 0) {
            rootPath = rootFile.getPath().substring(0, separator);
        } else {
            rootPath = "";
        }

        if (initialPath == null) {
            currentInfo = toFileInfo(rootFile);
        } else {
            final File initialFile = new File(initialPath);
            currentInfo = toFileInfo(initialFile);

            // Pre-fills the navigation stack with one entry per ancestor, nearest first, stopping
            // before "/", each at scroll 0,0. This gives navigateUp an entry to pop for each
            // level. Example: "/mnt/sdcard/notes" pushes "/mnt/sdcard" then "/mnt".
            File parent = initialFile.getParentFile();
            while (parent != null
                    && !File.separator.equals(parent.getPath())) {
                positionStack.add(new ScrollPosition(
                        toFileInfo(parent), 0, 0));
                parent = parent.getParentFile();
            }
        }

        // currentInfo is assigned before this call because setCurrentInfo reads its previous path.
        // No scroll position is saved: setListView has not been called yet, and saving would
        // throw.
        navigateTo(currentInfo, false, true);

        // Navigation still happens; the toast only tells the user the folder is unavailable.
        if (!currentInfo.isListable()) {
            Toast.makeText(context, currentInfo.getErrorMessageId(),
                    Toast.LENGTH_LONG).show();
        }
    }

    public final void release() {
        cancelTasks();

        if (skydriveSession != null) {
            skydriveSession.close();
            skydriveSession = null;
        }
    }

    private void cancelTasks() {
        if (dropboxTask != null) {
            dropboxTask.cancel(true);
            dropboxTask = null;
        }

        if (skydriveTask != null) {
            skydriveTask.cancel(true);
            skydriveTask = null;
        }
    }

    /**
     * Appends links to cloud storages (Dropbox and SkyDrive) into top-level
     * directory (assuming that provided meta-information is root directory).
     * A link is added only for a service that has stored credentials.
     *
     * @param fileInfo
     *            A file meta-information to append cloud links.
     */
    private void applyCloudLinks(final FileItem fileInfo) {
        // Existing links are cleared only when at least one service has credentials. With none,
        // whatever links fileInfo already holds stay.
        if (fileInfo == null) {
            throw new IllegalArgumentException(
                    "'fileInfo' must be non-null reference");
        }

        final boolean hasDropbox = cloudAccounts
                .hasCredentials(CredentialStore.CloudService.DROPBOX);
        final boolean hasSkydrive = cloudAccounts
                .hasCredentials(CredentialStore.CloudService.SKYDRIVE);

        if (hasDropbox || hasSkydrive) {
            fileInfo.getCloudLinks().clear();

            if (hasDropbox) {
                final DropboxItem dropboxRoot = new DropboxItem(
                        DropboxEntry.ROOT, fileInfo);
                // The Dropbox root gets its selection flags from selectedPaths like any listed
                // entry.
                fileInfo.getCloudLinks().add(markSelection(dropboxRoot));
            }

            if (hasSkydrive) {
                fileInfo.getCloudLinks().add(SkyDriveFolder.create(fileInfo));
            }
        }
    }

    /**
     * Reloads the contents of the current folder.
     */
    public final void reload() {
        populateList(currentInfo);
    }

    public final boolean isReadable() {
        return currentInfo.exists();
    }

    /**
     * Retrieves data model that provides an access to the file entries in the
     * directory.
     *
     * @return Reference to the list adapter that contains file system entries
     *         in the directory.
     */
    public final ListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Retrieves event listener that is executed when an item in the directory
     * list is clicked.
     *
     * @return Reference to a callback class.
     */
    public final AdapterView.OnItemClickListener getItemClickListener() {
        // Only directories react to clicks. The current scroll position is saved, so setListView
        // must have been called first.
        return new AdapterView.OnItemClickListener() {
            public final void onItemClick(final AdapterView<?> adapter,
                    final View view, final int position, final long id) {
                final FileItem info = entries.get(position);

                if (info.isDirectory()) {
                    navigateTo(info, true, true);
                }
            }
        };
    }

    /**
     * Provides a logic of root directory detection. Root directory is defined
     * here by an virtual mounting point that was set when instance of this
     * listener was initialized.
     *
     * @param info Meta-information object.
     *
     * @return true if mount points points are match; otherwise - false.
     */
    private boolean isRootDirectory(final FileItem info) {
        // The root is matched by File.equals against the storage directory, which compares paths.
        return info != null && rootFile.equals(info.getSource());
    }

    /**
     * Changes current directory to parent one. Does nothing for the root
     * directory or when there is no parent; shows a message when the parent
     * is not mounted. After changing directory, current scroll position will
     * be changed to the referenced by the navigation data.
     */
    public final void navigateUp() {
        if (!isRootDirectory(currentInfo)) {
            final FileItem parent = currentInfo.getParent();

            if (parent != null) {
                if (parent.isMounted() || isRootDirectory(parent)) {
                    // Navigation runs before the scroll restore because the saved index is checked
                    // against the new list's count. Each level entered pushed one ScrollPosition,
                    // so one is popped here.
                    navigateTo(parent, false, false);

                    if (listView == null) {
                        throw new IllegalStateException(
                                "directoryList was not provided");
                    }

                    final int index = positionStack.size() - 1;
                    final ScrollPosition position = positionStack.get(index);
                    positionStack.remove(index);
                    // The folder may now have fewer entries than when it was left. An out-of-range
                    // index leaves the list where it is.
                    if (position.getPosition() < listView.getAdapter()
                            .getCount()) {
                        listView.setSelectionFromTop(position.getPosition(),
                                position.getOffset());
                    }
                } else {
                    final Toast toast = Toast.makeText(context,
                            parent.getEmptyMessageId(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }

    /**
     * Updates the label "sub-elements are selected" for a given file.
     *
     * @param file File to mark.
     *
     * @return Reference to {@code file}.
     */
    private FileItem markSelection(final FileItem file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        int childCount = 0;
        final String path = file.getDisplayPath();

        final boolean isSelected = selectedPaths.contains(path);
        final Iterator<String> iterator = selectedPaths.iterator();

        while (iterator.hasNext()) {
            final String current = iterator.next();
            // Counts selected paths under this path (the path and "/"). Example: with {"/a", "/a/b",
            // "/a/c", "/a2"} and path "/a", the item is selected and has 2 selected children.
            if (current.startsWith(path + "/") && current.length() > path.length()) {
                childCount++;
            }
        }

        file.setSelected(isSelected);
        file.setSelectedChildCount(childCount);
        return file;
    }

    private SdCardItem toFileInfo(final File file) {
        Checks.checkNotNull(file, "'file' must be non-null reference");
        // The cast holds because markSelection returns its argument.
        return (SdCardItem) markSelection(new SdCardItem(file));
    }

    /**
     * Changes current directory to specified one. An optional scroll position
     * stores into saved scroll position stack.
     *
     * @param dest Destination directory.
     * @param saveScrollPosition if set to {@code true}, then the current
     * position will be saved.
     * @param restartWorkers if set to {@code true}, then loading of a cloud
     * folder's contents will be started.
     */
    private void navigateTo(final FileItem dest, final boolean saveScrollPosition,
                            final boolean restartWorkers) {
        // Loaders are cancelled before currentInfo changes, because their callbacks write children
        // into whatever currentInfo is.
        cancelTasks();

        if (saveScrollPosition) {
            if (listView == null) {
                throw new IllegalStateException(
                        "directoryList was not provided");
            }

            // Saved before the list is repopulated, while it still shows the folder being left.
            // offset is negative when the first row is partly scrolled off.
            final int position = listView.getFirstVisiblePosition();
            final View firstView = listView.getChildAt(0);
            final int offset = firstView == null ? 0 : firstView.getTop();
            positionStack.add(new ScrollPosition(currentInfo, position, offset));
        }

        // Cloud links are attached only at the storage root.
        if (isRootDirectory(dest)) {
            this.applyCloudLinks(dest);
        }

        // populateList works on dest. setCurrentInfo then fires "currentDirPath" with the old and
        // new paths.
        populateList(dest);
        setCurrentInfo(dest);
        if (upButton != null) {
            if (isRootDirectory(currentInfo)) {
                upButton.setEnabled(false);
            } else {
                upButton.setEnabled(true);
            }
        }

        // Every navigation hides progress and the error indicator. Progress is shown again below
        // only when a cloud loader starts.
        showProgress(View.GONE);
        final int previous = errorVisibility;
        errorVisibility = View.GONE;
        changeSupport.firePropertyChange("errorIndicatorVisibility", previous, errorVisibility);

        // Local folders are already listed synchronously by populateList above. Dropbox and
        // SkyDrive folders are filled by a background loader that calls back into LoaderCallbacks.
        if (restartWorkers) {
            if (currentInfo instanceof DropboxItem) {
                if (!(currentInfo.getSource() instanceof DropboxEntry)) {
                    throw new IllegalStateException(
                            "current directory is no a Dropbox folder");
                }

                final DropboxEntry entry = (DropboxEntry) currentInfo.getSource();
                final FileItem parent = currentInfo.getParent();
                // The parent entry is null for a Dropbox folder whose parent is not itself a
                // Dropbox item.
                final DropboxEntry parentEntry = (parent instanceof DropboxItem)
                        ? (DropboxEntry) parent.getSource() : null;
                // dropboxSession is null until a loader reports one through
                // LoaderCallbacks.onResult, and it is passed as it stands; skydriveSession below
                // behaves the same way.
                dropboxTask = new DropboxFolderLoader(context,
                        this.dropboxSession, parentEntry);
                dropboxTask.setCallback(new LoaderCallbacks());
                dropboxTask.execute(entry);
                showProgress(View.VISIBLE);
            } else if (currentInfo instanceof SkyDriveFolder) {
                if (!(currentInfo.getSource() instanceof SkyDriveItem)) {
                    throw new IllegalStateException(
                            "current directory is no a Skydrive folder");
                }

                final SkyDriveItem entry = (SkyDriveItem) currentInfo.getSource();
                skydriveTask = new FileInfoLoader(context,
                        skydriveSession);
                skydriveTask.setListener(new LoaderCallbacks());
                skydriveTask.execute(entry);
                showProgress(View.VISIBLE);
            }
        }
    }

    /**
     * The message is kept for the dialog opened from the error indicator.
     */
    private void showError(final String message) {
        final int previous = errorVisibility;
        errorVisibility = View.VISIBLE;
        errorMessage = message;
        changeSupport.firePropertyChange("errorIndicatorVisibility", previous, errorVisibility);
    }

    @SuppressWarnings("unused")
	private void hideError() {
        final int previous = errorVisibility;
        errorVisibility = View.GONE;
        changeSupport.firePropertyChange("errorIndicatorVisibility", previous, errorVisibility);
    }

    /**
     * Fires "progressIndicatorVisibility" before starting or stopping the holder's indicator. Any
     * value other than VISIBLE stops it.
     */
    private void showProgress(final int value) {
        final int previous = progressVisibility;
        progressVisibility = value;
        changeSupport.firePropertyChange("progressIndicatorVisibility", previous,
                progressVisibility);

        if (progressVisibility == View.VISIBLE) {
            holder.getProgressIndicator().spin();
        } else {
            holder.getProgressIndicator().stop();
        }
    }

    public final int getProgressVisibility() {
        return progressVisibility;
    }

    public final int getErrorVisibility() {
        return errorVisibility;
    }

    /**
     * Shows the last message stored by showError. The dialog can be dismissed with Back.
     */
    public final View.OnClickListener getErrorClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(errorMessage).setTitle(R.string.sync_progress_dialog_report_title)
                .setCancelable(true).create().show();
            }
        };
    }

    /**
     * Starts the same SkyDrive load as navigateTo, but without showing the progress indicator.
     */
    private void loadSkydrive() {
        if (!(currentInfo.getSource() instanceof SkyDriveItem)) {
            throw new IllegalStateException(
                    "current directory is no a Skydrive folder");
        }

        final SkyDriveItem entry = (SkyDriveItem) currentInfo.getSource();
        skydriveTask = new FileInfoLoader(context, skydriveSession);
        skydriveTask.setListener(new LoaderCallbacks());
        skydriveTask.execute(entry);
    }

    /**
     * Starts the same Dropbox load as navigateTo, but without showing the progress indicator.
     */
    private void loadDropbox() {
        if (!(currentInfo.getSource() instanceof DropboxEntry)) {
            throw new IllegalStateException(
                    "current directory is no a Dropbox folder");
        }

        final DropboxEntry entry = (DropboxEntry) currentInfo.getSource();
        final FileItem parent = currentInfo.getParent();
        final DropboxEntry parentEntry = (parent instanceof DropboxItem)
                ? (DropboxEntry) parent.getSource() : null;
        dropboxTask = new DropboxFolderLoader(context,
                this.dropboxSession, parentEntry);
        dropboxTask.setCallback(new LoaderCallbacks());
        dropboxTask.execute(entry);
    }

    /**
     * Generates entries for specified file meta-information object.
     *
     * @param fileInfo meta-information
     */
    private void populateList(final FileItem fileInfo) {
        // Entries are cleared first, so a folder whose listChildren returns null shows as empty.
        // Children are sorted before hidden paths are filtered out. Filtering uses getPath, while
        // selection uses getDisplayPath.
        entries.clear();
        final FileItem[] children = fileInfo.listChildren();

        if (children != null) {
            Arrays.sort(children, comparator);

            for (final FileItem current : children) {
                if (!hiddenPaths.contains(current.getPath())) {
                    entries.add(markSelection(current));
                }
            }
        }

        adapter.notifyDataSetInvalidated();
    }

    /**
     * Saves current scroll position for popping up to stack.
     */
    @SuppressWarnings("unused")
	private void saveScrollPosition() {
        // This is the same saving step as in navigateTo, but without the listView null check.
        final int savePosition = listView.getFirstVisiblePosition();
        final View firstView = listView.getChildAt(0);
        final int saveOffset = firstView == null ? 0 : firstView.getTop();
        final ScrollPosition position = new ScrollPosition(
                currentInfo, savePosition, saveOffset);
        positionStack.add(position);
    }

    /**
     * Recomputes the selection state and the count of selected children for
     * each entry in the file list.
     */
    @SuppressWarnings("unused")
	private void refreshSelectionState() {
        // Applies the same selected flag and child count (paths under it) as markSelection to every
        // listed entry.
        for (final FileItem item : entries) {
            final String path = item.getDisplayPath();
            final boolean isSelected = selectedPaths.contains(path);
            item.setSelected(isSelected);
            int childCount = 0;

            final Iterator<String> iterator = selectedPaths.iterator();

            while (iterator.hasNext()) {
                final String current = iterator.next();
                if (current.startsWith(path + "/")
                        && current.length() > path.length()) {
                    childCount++;
                }
            }

            item.setSelectedChildCount(childCount);
        }
    }

    /**
     * Makes the given meta-information the current directory and notifies
     * listeners about the path change.
     *
     * @param fileInfo New current directory.
     */
    private void setCurrentInfo(final FileItem fileInfo) {
        // currentInfo must already be non-null. The event carries the old and new getPath values.
        String previousPath = currentInfo.getPath();
        currentInfo = markSelection(fileInfo);
        changeSupport.firePropertyChange("currentDirPath", previousPath, fileInfo.getPath());
    }

    /**
     * Retrieves current directory.
     *
     * @return the absolute path to the current directory.
     */
    public final String getCurrentPath() {
        String result;
        // Relative paths are resolved against the storage root, and one trailing separator is
        // removed. Example: root "/mnt/sdcard" and "notes/" give "/mnt/sdcard/notes".
        if (currentInfo.isRelative()) {
            result = rootFile.getPath() + File.separatorChar
                    + currentInfo.getPath();

            // Remove trailing slash.
            if (File.separatorChar == result.charAt(result.length() - 1)) {
                result = result.substring(0, result.length() - 1);
            }
        } else {
            result = currentInfo.getPath();
        }

        return result;
    }

    public final String getRootPath() {
        return rootPath;
    }

    public final View.OnClickListener getUpClickListener() {
        return new View.OnClickListener() {
            public final void onClick(final View view) {
                navigateUp();
            }
        };
    }

    /**
     * Returns touch listener that handles touch events for path view and
     * automatically navigates up when fling left.
     *
     * @return Touch listener for path view component.
     */
    public final View.OnTouchListener getTouchListener() {
        return new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent event) {
                // Feeds every touch to the fling detector and returns whatever the detector
                // returns.
                return gestureDetector.onTouchEvent(event);
            }
        };
    }

    /**
     * Replaces currently selected paths.
     *
     * @param paths
     *            New selected paths.
     */
    public final void setSelectedPaths(final String[] paths) {
        // paths replace the selection entirely, and duplicates collapse in the set. Listed entries
        // get both flags. The current folder and the stacked ancestors get only the selected flag,
        // which isTopLevel reads.
        selectedPaths.clear();
        Collections.addAll(selectedPaths, paths);

        for (final FileItem item : entries) {
            final String path = item.getDisplayPath();
            final boolean isSelected = selectedPaths.contains(path);
            item.setSelected(isSelected);
            int childCount = 0;

            final Iterator<String> iterator = selectedPaths.iterator();

            while (iterator.hasNext()) {
                final String current = iterator.next();
                if (current.startsWith(path + "/")
                        && current.length() > path.length()) {
                    childCount++;
                }
            }

            item.setSelectedChildCount(childCount);
        }

        adapter.notifyDataSetChanged();

        if (currentInfo != null) {
            currentInfo.setSelected(selectedPaths
                    .contains(currentInfo.getDisplayPath()));
        }

        for (final ScrollPosition position : positionStack) {
            final FileItem item = position.getInfo();
            item.setSelected(selectedPaths.contains(item.getDisplayPath()));
        }
    }

    public final String[] getSelectedPaths() {
        // Returns a new array whose order follows the HashSet and is unspecified.
        return selectedPaths.toArray(new String[selectedPaths.size()]);
    }

    /**
     * Sets directory list view for saving and restoring scroll positions
     * during browsing on the file system. It is not set by default, and to
     * prevent runtime exception it must be set explicitly by calling this
     * method.
     *
     * @param listView
     *            Directory list content view component that can be
     *            rendered.
     */
    public final void setListView(final ListView listView) {
        this.listView = listView;
    }

    public final void setUpButton(final View button) {
        upButton = button;
        // The root has no parent to go to, so the button is disabled there. navigateTo applies the
        // same rule on each navigation.
        if (upButton != null) {
            if (isRootDirectory(currentInfo)) {
                upButton.setEnabled(false);
            } else {
                upButton.setEnabled(true);
            }
        }
    }

    /**
     * Checks whether the current directory or any directory on the navigation
     * stack is selected.
     */
    private boolean isTopLevel() {
        // True when the current folder or any folder on the navigation stack is selected. getView
        // then hides the per-item select buttons.
        if (currentInfo.isSelected()) {
            return true;
        } else {
            for (final ScrollPosition entry : positionStack) {
                if (entry.getInfo().isSelected()) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean checkAvailable(final FileItem fsAvailabilityOrigin) {
        if (fsAvailabilityOrigin == null) {
            throw new IllegalArgumentException(
                    "'fsAvailabilityOrigin' must be non-null reference");
        }

        // Shows the empty message as a short toast when the origin is not mounted, and returns the
        // mount state.
        final boolean result = fsAvailabilityOrigin.isMounted();

        if (!result) {
            final Toast toast = Toast.makeText(context,
                    fsAvailabilityOrigin.getEmptyMessageId(),
                    Toast.LENGTH_SHORT);
            toast.show();
        }

        return result;
    }

    public final PathBar.OnPathSelectedListener getPathBarListener() {
        return new PathBar.OnPathSelectedListener() {
            public final void onPathSelected(final String path) {
                String destPath = path;
                // On local storage the bar reports absolute paths, while currentInfo paths are
                // relative to the storage root.
                if (currentInfo.isRelative()) {
                    // Navigating to the SD card root itself.
                    if (rootFile.getPath().equalsIgnoreCase(path)) {
                        // Jumping to the root restores the position at the bottom of the stack and
                        // empties the stack, since the root has no ancestors to return to.
                        if (!checkAvailable(rootInfo)) {
                            return;
                        }

                        navigateTo(rootInfo, false, false);
                        final ScrollPosition position = positionStack.size() > 0 ? positionStack
                                .get(0) : null;
                        restoreScrollPosition(position);
                        positionStack.clear();
                        return;
                    } else {
                        // Cut real sd card path.
                        destPath = destPath.substring(rootFile.getPath()
                                .length() + 1);
                        if (destPath.indexOf(currentInfo.getSeparatorChar()) < 0) {
                            destPath += currentInfo.getSeparatorChar();
                        }
                    }
                } else if (!destPath.startsWith(currentInfo.getRootPath())) {
                    // Cloud paths outside the current service's root are ignored.
                    return;
                }

                // Nothing happens for the current folder itself, or when its storage is not
                // mounted.
                if (currentInfo.getPath().equals(destPath)
                        || !checkAvailable(currentInfo)) {
                    return;
                }

                // The last position popped is the one saved when leaving the destination, and that
                // one is restored. Example: going from "notes/a/b/" to "notes/" scans "a/b/" and
                // pops 2. Other targets restore nothing and leave the stack as is.
                ScrollPosition position = null;
                final String currPath = currentInfo.getPath();
                final char separator = currentInfo.getSeparatorChar();
                if (currPath.startsWith(destPath)) {
                    // Use position from navigation stack if selected path is
                    // on the upper level.
                    for (int i = destPath.length(); i < currPath.length(); i++) {
                        if (separator == currPath.charAt(i)) {
                            // Pop one saved position per directory level
                            // that is left.
                            final int index = positionStack.size() - 1;
                            position = positionStack.get(index);
                            positionStack.remove(index);
                        }
                    }
                }

                // The destination item is built by the factory chosen for that path.
                navigateTo((FileItem) fileSystemFactory.forPath(destPath).resolve(destPath,
                        currentInfo), false, false);
                restoreScrollPosition(position);
            }
        };
    }

    /**
     * Restores scroll position of specified saved position. If a saved position
     * is not null and still within the list, the list is scrolled to it.
     *
     * @param position Position to restore.
     */
    private void restoreScrollPosition(final ScrollPosition position) {
        // Requires setListView to have been called.
        if (position != null && position.getPosition() < listView.getAdapter().getCount()) {
            listView.setSelectionFromTop(position.getPosition(),
                    position.getOffset());
        }
    }
}
