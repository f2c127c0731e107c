package unnamed;

/**
 * What a screen does when a sync starts, fails or finishes. Each method does nothing unless
 * overridden; they are called on the UI thread.
 */
public abstract class SyncListener {
    public void onSyncStarted() {
    }

    public void onSyncFailed() {
    }

    public void onSyncFinished() {
    }
}
