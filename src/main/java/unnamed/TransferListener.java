package unnamed;

/**
 * Progress of one upload or download.
 */
public interface TransferListener {
    void onStart(long length);

    void onProgress(int bytes);

    void onFinish();
}
