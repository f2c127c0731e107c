package unnamed;

/**
 * Prepares the data when the dashboard or the notebook screen starts: a sync that was killed
 * together with the app leaves its in-progress mark behind, and the mark goes.
 */
public final class DatabaseInitializer {
    private final SyncSettings settings;

    public DatabaseInitializer(SyncSettings settings) {
        this.settings = settings;
    }

    public final void initializeDatabase() {
        if (settings.isSyncInProgress())
            settings.clearSyncProgress();
    }
}
