package unnamed;

/**
 * Hears a transfer's progress: its total, the bytes of each read, and a reset when it ends.
 */
public interface TransferProgressListener {
    void reset();

    void onProgress(int bytes);

    void setTotal(long total);
}
