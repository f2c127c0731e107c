package unnamed;

import com.gallevia.mobilenoter.ui.screens.dashboard.ScreenDashboardActivity;

/**
 * The home screen, which every screen's title-bar logo opens.
 */
public final class HomeScreen {
    private HomeScreen() {
    }

    public static Class<?> activityClass() {
        return ScreenDashboardActivity.class;
    }
}
