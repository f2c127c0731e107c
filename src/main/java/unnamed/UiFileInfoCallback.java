package unnamed;

/**
 * The loader's callback until another is set: does nothing.
 */
public final class UiFileInfoCallback implements ResultListener {
    public UiFileInfoCallback(DropboxFolderLoader loader) {
    }

    @Override
    public final void onResult(DropboxExplorer result) {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onItems(DropboxEntry[] items) {
    }
}
