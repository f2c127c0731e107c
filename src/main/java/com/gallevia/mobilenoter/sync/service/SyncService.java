package com.gallevia.mobilenoter.sync.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AuthenticationException;
import unnamed.CloudFile;
import unnamed.CollectionUtils;
import unnamed.CredentialStore;
import unnamed.DownloadException;
import unnamed.DropboxCacheOperations;
import unnamed.DropboxExplorer;
import unnamed.DropboxRemoteExplorer;
import unnamed.FileCacheOperations;
import unnamed.HttpStatusException;
import unnamed.LoginException;
import unnamed.Mapper;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NoOpListener;
import unnamed.NotebookListener;
import unnamed.ParseException;
import unnamed.RemoteContentLoader;
import unnamed.RemoteExplorer;
import unnamed.SdCardDataLoader;
import unnamed.SkyDriveCacheOperations;
import unnamed.SkyDriveClient;
import unnamed.SkyDriveException;
import unnamed.SkyDriveRemoteExplorer;
import unnamed.SyncEventHandler;
import unnamed.SyncSettings;

/**
 * The sync service. Screens bind to it (SyncServiceConnection) to learn whether a sync runs, to
 * receive its progress and its start and end, and to cancel it; a start intent runs one sync on
 * the worker thread of IntentService.
 *
 * The sync (onHandleIntent) reports its progress through {@link #progress} and its start and end
 * through eventHandler, and marks {@link #running}; cancel interrupts its thread.
 */
public final class SyncService extends IntentService {
    /** The worker thread's stack size: 0, the platform's default, which the sync runs on. */
    private static final long WORKER_STACK_SIZE = 0L;

    private final SyncBinder binder = new SyncBinder();
    private volatile boolean running = false;
    private volatile boolean cancelled = false;
    private volatile SyncEventHandler eventHandler;
    private volatile NotebookListener listener;
    /**
     * The thread of the running sync, for cancel.
     */
    private volatile Thread worker;
    /**
     * What the sync reports through; passed on to the listener attached last.
     */
    private final ProgressRelay progress = new ProgressRelay();

    public SyncService() {
        super("SyncService", WORKER_STACK_SIZE);
    }

    /**
     * Hands the bound screens this service.
     */
    public final class SyncBinder extends Binder {
        public final SyncService getService() {
            return SyncService.this;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Syncs the folders of SyncSettings.getNotebookPaths() into the database and the page folders,
     * or, when the intent carries protected sections (key to password) and no need to resync,
     * only those sections again.
     */
    @Override
    protected final void onHandleIntent(Intent intent) {
        SyncSettings settings = new SyncSettings(this);
        worker = Thread.currentThread();
        cancelled = false;
        running = true;
        settings.setSyncInProgress();
        SyncEventHandler handler = eventHandler;
        if (handler != null)
            handler.onSyncStarted();
        progress.onFlag(true);
        boolean finished = false;
        try {
            ArrayList<String> localRoots = new ArrayList<String>();
            ArrayList<String> skyDrivePaths = new ArrayList<String>();
            ArrayList<String> dropboxPaths = new ArrayList<String>();
            for (String path : settings.getNotebookPaths()) {
                // Cloud folders load into a local mirror, whose folders then join localRoots
                // (loadSkyDrive, loadDropbox, below).
                if (path.startsWith("@skydrive")) {
                    skyDrivePaths.add(path.substring("@skydrive".length()));
                    continue;
                }
                if (path.startsWith("@dropbox")) {
                    dropboxPaths.add(path.substring("@dropbox".length()));
                    continue;
                }
                localRoots.add(path);
            }

            SdCardDataLoader loader = new SdCardDataLoader(this, getAssets(), MobileNoterDatabaseHelper.getSemaphore());
            Bundle sections = intent.getBundleExtra("com.gallevia.mobilenoter.section.protected");
            loader.setExtras(sections);
            loader.setProgressReporter(new NoOpListener() {
                @Override
                public void onSizeChanged(int cur, int max) {
                    progress.onSizeChanged(cur, max);
                }

                @Override
                public void onName(String name) {
                    progress.onName(name);
                }

                @Override
                public void onBegin(String job) {
                    progress.onBegin(job);
                }
            });
            int count;
            String cloudReport = "";
            if (sections != null && !intent.getBooleanExtra("com.gallevia.mobilenoter.section.protected.need_resync", false)) {
                ArrayList<String> sectionIds = new ArrayList<String>(sections.keySet());
                loader.syncSelectedSections(sectionIds);
                count = sectionIds.size();
            } else {
                ArrayList<String> mirrorRoots = new ArrayList<String>();
                if (!skyDrivePaths.isEmpty())
                    cloudReport = loadSkyDrive(skyDrivePaths, mirrorRoots);
                if (!dropboxPaths.isEmpty())
                    cloudReport = (cloudReport + "\n\n" + loadDropbox(dropboxPaths, mirrorRoots)).trim();
                // A mirrored folder that did not load (not on the server, no space) is not
                // there, and its failure is in cloudReport; the sync goes on without it.
                for (String root : mirrorRoots)
                    if (new File(root).isDirectory())
                        localRoots.add(root);
                loader.syncFromSdCard(localRoots);
                count = localRoots.size();
            }
            // A cancel late in the sync leaves the loader's last transaction uncommitted without
            // an error.
            if (cancelled)
                throw new DownloadException(R.string.sync_sd_interrupted_message);
            finished = true;
            progress.onFlag(false);
            progress.onEntry((cloudReport + "\n\n" + loader.getSyncReport()).trim(), "", count, true);
        } catch (DownloadException e) {
            progress.onFlag(false);
            progress.onError(e.getUserMessage(this));
        } catch (ParseException e) {
            progress.onFlag(false);
            progress.onError(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            progress.onFlag(false);
            // Reported with the text for an unknown error.
            progress.onEnd();
        } finally {
            worker = null;
            // Clears an interrupt from cancel, so the next intent starts clean.
            Thread.interrupted();
            running = false;
            settings.clearSyncProgress();
        }
        handler = eventHandler;
        if (handler != null) {
            if (finished)
                handler.onSyncFinished();
            else
                handler.onSyncFailed();
        }
    }

    /**
     * Downloads the SkyDrive folders (paths below "@skydrive") into the mirror
     * .mobilenoterSE/skydrive (loadCloud). Returns what went wrong, for the sync report; when
     * SkyDrive cannot be reached, the mirror syncs as it stands.
     */
    private String loadSkyDrive(ArrayList<String> paths, ArrayList<String> mirrorRoots) throws DownloadException {
        File mirror = mirror("skydrive", paths, mirrorRoots);
        progress.onName(getString(R.string.sync_skydrive_connecting_to));
        CredentialStore credentials = new CredentialStore(this);
        SkyDriveClient client;
        try {
            client = new SkyDriveClient(credentials.getLogin(CredentialStore.CloudService.SKYDRIVE),
                    credentials.getPassword(CredentialStore.CloudService.SKYDRIVE), false);
        } catch (AuthenticationException e) {
            return getString(R.string.screen_directories_skydrive_authorization_error);
        } catch (IOException | HttpStatusException | XmlPullParserException | SkyDriveException | LoginException e) {
            return getString(R.string.sync_error_skydrive_unexpected_io) + ": " + e.getMessage();
        }
        try {
            client.setExtensions(".one", ".onetoc2", ".onetoc");
            client.setLoadListener(new FreeSpaceChecker());
            return loadCloud(new SkyDriveRemoteExplorer(client), new SkyDriveCacheOperations(), mirror, paths);
        } finally {
            client.close();
        }
    }

    /**
     * Downloads the Dropbox folders (paths below "@dropbox") into the mirror
     * .mobilenoterSE/dropbox (loadCloud). Returns what went wrong, for the sync report; a failed
     * login (DropboxException) fails the sync with its message.
     */
    private String loadDropbox(ArrayList<String> paths, ArrayList<String> mirrorRoots) throws DownloadException {
        progress.onName(getString(R.string.sync_dropbox_connecting_to));
        CredentialStore credentials = new CredentialStore(this);
        DropboxExplorer explorer = new DropboxExplorer(this, credentials.getLogin(CredentialStore.CloudService.DROPBOX),
                credentials.getPassword(CredentialStore.CloudService.DROPBOX));
        explorer.setDownloadHandler(new FreeSpaceChecker());
        return loadCloud(new DropboxRemoteExplorer(explorer), new DropboxCacheOperations(), mirror("dropbox", paths, mirrorRoots), paths);
    }

    /**
     * The mirror .mobilenoterSE/&lt;service&gt; on external storage; the mirrored folders of paths
     * go to mirrorRoots, to sync like SD-card folders.
     */
    private static File mirror(String service, ArrayList<String> paths, ArrayList<String> mirrorRoots) {
        File mirror = new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE/" + service);
        for (String path : paths)
            mirrorRoots.add(new File(mirror, path).getPath());
        return mirror;
    }

    /**
     * Loads the remote folders into the mirror, where only changed files are loaded again.
     * Returns the loader's errors and the names of the files that failed to load (FileNameMapper),
     * for the sync report.
     */
    private String loadCloud(RemoteExplorer explorer, FileCacheOperations cacheOperations, File mirror, ArrayList<String> paths) throws DownloadException {
        RemoteContentLoader loader = new RemoteContentLoader(explorer, cacheOperations, this);
        try {
            loader.load(mirror, paths);
        } catch (InterruptedException e) {
            throw new DownloadException(R.string.sync_sd_interrupted_message);
        }
        SyncSession session = new SyncSession();
        session.nameResolver = new NameResolver() {
            // The id is the file as the notebook path list names it ("@dropbox/Notes/a.one").
            @Override
            public String resolve(String id) {
                return id;
            }
        };
        StringBuilder report = new StringBuilder(loader.getErrors());
        for (Object name : CollectionUtils.map(loader.getFailedFiles(), new FileNameMapper(this, session)))
            report.append('\n').append(name);
        return report.toString().trim();
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * The screen in front receives the sync's start and end through the handler, and its progress
     * through the listener; each call replaces the previous screen's.
     */
    public final void attach(SyncEventHandler handler, NotebookListener listener) {
        this.eventHandler = handler;
        this.listener = listener;
    }

    /**
     * Stops the running sync: its thread is interrupted, so it fails at its next wait for the
     * database or leaves its last transaction uncommitted.
     */
    public final void cancel() {
        cancelled = true;
        Thread thread = worker;
        if (thread != null)
            thread.interrupt();
    }

    /**
     * Sends the attached listener the last title, subtitle and progress of the sync, so that a
     * screen attached in the middle of a sync shows where it is.
     */
    public final void refresh() {
        progress.replay();
    }

    /**
     * One cloud sync (loadCloud): nameResolver gives the names of the files that failed to load,
     * for the report (FileNameMapper).
     */
    static final class SyncSession {
        NameResolver nameResolver;
    }

    interface NameResolver {
        String resolve(String id);
    }

    /**
     * Maps a cloud file to the name that the session resolver gives for its id.
     */
    private static final class FileNameMapper implements Mapper {
        private SyncService service;
        private SyncService.SyncSession session;

        FileNameMapper(SyncService service, SyncService.SyncSession session) {
            this.service = service;
            this.session = session;
        }

        @Override
        public final Object convert(Object input) {
            // Input must be a CloudFile, or the cast throws.
            CloudFile file = (CloudFile) input;
            return lookupName(file);
        }

        private String lookupName(CloudFile file) {
            return session.nameResolver.resolve(file.getId());
        }
    }

    /**
     * Passes each report on to the attached listener and keeps the last title, subtitle and
     * progress for refresh.
     */
    private final class ProgressRelay implements NotebookListener {
        private volatile String title;
        private volatile String subtitle;
        private int current;
        private int max = -1;

        final void replay() {
            NotebookListener target = listener;
            if (target == null)
                return;
            String title = this.title;
            String subtitle = this.subtitle;
            int current;
            int max;
            synchronized (this) {
                current = this.current;
                max = this.max;
            }
            if (title != null)
                target.onName(title);
            if (subtitle != null)
                target.onBegin(subtitle);
            if (max >= 0)
                target.onSizeChanged(current, max);
        }

        @Override
        public final void onSizeChanged(int cur, int max) {
            synchronized (this) {
                this.current = cur;
                this.max = max;
            }
            NotebookListener target = listener;
            if (target != null)
                target.onSizeChanged(cur, max);
        }

        @Override
        public final void onRangeChanged(long min, long max) {
            NotebookListener target = listener;
            if (target != null)
                target.onRangeChanged(min, max);
        }

        @Override
        public final void onName(String name) {
            title = name;
            NotebookListener target = listener;
            if (target != null)
                target.onName(name);
        }

        @Override
        public final void onEntry(String type, String name, int offset, boolean writable) {
            NotebookListener target = listener;
            if (target != null)
                target.onEntry(type, name, offset, writable);
        }

        @Override
        public final void onFlag(boolean flag) {
            NotebookListener target = listener;
            if (target != null)
                target.onFlag(flag);
        }

        @Override
        public final void onBegin(String job) {
            subtitle = job;
            NotebookListener target = listener;
            if (target != null)
                target.onBegin(job);
        }

        @Override
        public final void onEnd() {
            NotebookListener target = listener;
            if (target != null)
                target.onEnd();
        }

        @Override
        public final void onError(String error) {
            NotebookListener target = listener;
            if (target != null)
                target.onError(error);
        }
    }
}
