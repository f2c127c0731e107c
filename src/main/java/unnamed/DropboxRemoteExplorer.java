package unnamed;

import java.io.File;

/**
 * DropboxExplorer as the content loader's RemoteExplorer. A missing file or folder becomes
 * RemoteFileNotFoundException; no answer from the server, or a folder unchanged since its cached
 * hash, becomes ExplorerUnavailableException (the loader then uses the cached listing); other
 * Dropbox errors become FileLoadException. When the server cannot be reached, a file counts as
 * unchanged, so its local copy stays.
 */
public final class DropboxRemoteExplorer implements RemoteExplorer {
    private final DropboxExplorer explorer;

    public DropboxRemoteExplorer(DropboxExplorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public final boolean isChanged(CloudFile file) throws FileLoadException {
        try {
            return explorer.hasRemoteChanged(entryOf(file));
        } catch (ServiceUnavailableException e) {
            return false;
        } catch (DropboxException e) {
            throw wrap(file, e);
        }
    }

    @Override
    public final long download(CloudFile file, File folder) throws FileLoadException, TransferException, InterruptedException {
        try {
            return explorer.download(entryOf(file), folder);
        } catch (DownloadException e) {
            throw wrap(file, e);
        }
    }

    @Override
    public final CloudFile[] list(CloudFile folder, int tag) throws FileLoadException {
        try {
            final DropboxEntry[] entries = explorer.listFiles(entryOf(folder), tag);
            final CloudFile[] files = new CloudFile[entries.length];
            for (int i = 0; i < entries.length; ++i) {
                files[i] = new DropboxFileAdapter(entries[i]);
            }
            return files;
        } catch (DropboxException e) {
            throw wrap(folder, e);
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void setListener(ExplorerListener listener) {
    }

    private static DropboxEntry entryOf(CloudFile file) {
        if (!(file instanceof DropboxFileAdapter)) {
            throw new IllegalArgumentException("file is not an instance of DropboxFileAdapter");
        }
        return ((DropboxFileAdapter) file).getEntry();
    }

    private static FileLoadException wrap(CloudFile file, DownloadException e) {
        if (e instanceof DropboxFileNotFoundException) {
            return new RemoteFileNotFoundException(file, e);
        }
        if (e instanceof ListingException) {
            return new ExplorerUnavailableException(file, e);
        }
        return new FileLoadException(file, e);
    }
}
