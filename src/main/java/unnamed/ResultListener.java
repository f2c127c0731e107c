/*
 * Callbacks for an explorer result, a text message, or an array of entries.
 */
package unnamed;

public interface ResultListener {
    void onResult(DropboxExplorer result);

    void onMessage(String message);

    void onItems(DropboxEntry[] items);
}
