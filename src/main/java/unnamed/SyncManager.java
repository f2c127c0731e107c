package unnamed;

import com.gallevia.mobilenoter.ui.screens.dashboard.ScreenDashboardActivity;

/**
 * The home screen, which every screen's title-bar logo opens.
 */
public final class SyncManager {
    private SyncManager() {
    }

    public static Class<?> getInstance() {
        return ScreenDashboardActivity.class;
    }
}
