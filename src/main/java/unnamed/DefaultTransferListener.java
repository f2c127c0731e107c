package unnamed;

/**
 * The explorer's listener until another is set: does nothing.
 */
public final class DefaultTransferListener implements TransferListener {
    public DefaultTransferListener(DropboxExplorer explorer) {
    }

    @Override
    public final void onStart(long length) {
    }

    @Override
    public final void onProgress(int bytes) {
    }

    @Override
    public final void onFinish() {
    }
}
