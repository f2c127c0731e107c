package unnamed;

import android.content.Context;

/**
 * Prepares the data when the dashboard starts, after the quick start guide is in place: a sync that
 * was killed together with the app leaves its in-progress mark behind, and the mark goes.
 */
public final class DashboardInitializer {
    private final SyncSettings settings;

    public DashboardInitializer(Context context) {
        settings = new SyncSettings(context);
    }

    public final void initialize() {
        if (settings.isSyncInProgress())
            settings.clearSyncProgress();
    }
}
