package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * SkyDriveClient as the content loader's RemoteExplorer. A file is changed when the ETag it was
 * listed with differs from the revision cached at its last download. A folder known only by its
 * path (from the notebook path list) is first found by display names from the account's roots.
 * A missing file or folder becomes RemoteFileNotFoundException; a network failure while listing
 * becomes ExplorerUnavailableException (the loader then uses the cached files); other failures
 * become FileLoadException.
 */
public final class SkyDriveRemoteExplorer implements RemoteExplorer {
    private final SkyDriveClient client;

    public SkyDriveRemoteExplorer(SkyDriveClient client) {
        this.client = client;
    }

    @Override
    public final boolean isChanged(CloudFile file) {
        final SkyDriveEntry item = itemOf(file);
        return null == item.getRevision() || !item.getRevision().equals(item.getEtag());
    }

    /**
     * The revision is the ETag, which the adapter records; the value returned is not used.
     */
    @Override
    public final long download(CloudFile file, File folder) throws FileLoadException, TransferException {
        try {
            client.downloadFile(itemOf(file), folder);
            return 0;
        } catch (NotFoundException e) {
            throw new RemoteFileNotFoundException(file, e);
        } catch (ConnectionException | IOException | HttpStatusException e) {
            throw new FileLoadException(file, e);
        }
    }

    @Override
    public final CloudFile[] list(CloudFile folder, int tag) throws FileLoadException {
        try {
            SkyDriveEntry item = itemOf(folder);
            if (null == item.getDavUrl()) {
                item = find(item);
            }
            final List<SkyDriveEntry> children = client.listChildren(item);
            final CloudFile[] files = new CloudFile[children.size()];
            for (int i = 0; i < files.length; ++i) {
                files[i] = new SkyDriveFileAdapter(children.get(i));
            }
            return files;
        } catch (NotFoundException e) {
            throw new RemoteFileNotFoundException(folder, e);
        } catch (HttpStatusException e) {
            // PROPFIND answers 302 for a folder that is gone.
            throw 302 == e.getStatusCode() ? new RemoteFileNotFoundException(folder, e) : new FileLoadException(folder, e);
        } catch (IOException e) {
            throw new ExplorerUnavailableException(folder, e);
        } catch (ConnectionException | SkyDriveException | AuthenticationException e) {
            throw new FileLoadException(folder, e);
        }
    }

    /**
     * The item at folder's path, walked by display names from the account's roots.
     */
    private SkyDriveEntry find(SkyDriveEntry folder) throws NotFoundException, IOException, HttpStatusException, ConnectionException, SkyDriveException,
            AuthenticationException {
        List<SkyDriveEntry> level = client.loadRootFolders();
        SkyDriveEntry found = null;
        for (String name : folder.getPath().substring(1).split("/")) {
            if (null != found) {
                level = client.listChildren(found);
            }
            found = null;
            for (SkyDriveEntry candidate : level) {
                if (name.equals(candidate.getDisplayName())) {
                    found = candidate;
                }
            }
            if (null == found) {
                throw new NotFoundException(folder);
            }
        }
        return found;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void setListener(ExplorerListener listener) {
    }

    private static SkyDriveEntry itemOf(CloudFile file) {
        if (!(file instanceof SkyDriveFileAdapter)) {
            throw new IllegalArgumentException("file is not an instance of SkyDriveFileAdapter");
        }
        return ((SkyDriveFileAdapter) file).getItem();
    }
}
