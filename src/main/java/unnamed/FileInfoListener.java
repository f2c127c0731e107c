package unnamed;

/**
 * Told what a FileInfoLoader found: the session it opened, the listed items, or the message of
 * its failure.
 */
public interface FileInfoListener {
    void onResult(SkyDriveClient result);

    void onItems(SkyDriveItem[] items);

    void onMessage(String message);
}
