/*
 * Wraps a GoogleAnalyticsTracker so that analytics calls cannot pass failures back to the app: the
 * constructor and every public instance method run their library calls inside a try block that
 * swallows any Throwable. On construction it takes the shared tracker from getInstance() and
 * records the store source and app version through setProductVersion. getStoreInfo picks the store
 * by looking up a string resource by name in the app's own package and comparing the hash of its
 * text with a fixed constant. If the resource is absent or the hash differs, the market source is
 * used, and the version name falls back to "unknown" when the package info lookup fails.
 */
package unnamed;

import util.ErrorUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public final class AnalyticsTracker {
    private static String menuCategory = "Menus";
    private static String buttonCategory = "Buttons";
    private static String dialogCategory = "Dialogs";
    private static String taskCategory = "Tasks";

    private static String clickAction = "Click";
    private static String longClickAction = "LongClick";
    private static String selectionAction = "Selection";
    private static String searchAction = "Search";
    private static String contextSearchAction = "ContextSearch";
    private static String syncAction = "Sync";
    private static String cloudSyncAction = "CloudSync";
    private static String cloudSyncResultAction = "CloudSyncResult";

    private static String trackingId = "UA-XXXXXXXX-X";

    /**
     * Store identifiers passed as the first argument of setProductVersion; StoreInfo.isAmazon
     * compares the stored store string against AMAZON_SOURCE.
     */
    private static final String ANDROID_MARKET_SOURCE = "MobileNoterSE.AndroidMarket";
    private static final String AMAZON_SOURCE = "MobileNoterSE.Amazon";

    /**
     * Immutable pair of store source and version name built by getStoreInfo; both fields are set
     * once in the constructor.
     */
    public static final class StoreInfo {
        private final String store;
        private final String versionName;

        public StoreInfo(final String store, final String versionName) {
            this.store = store;
            this.versionName = versionName;
        }

        public final String getStore() {
            return store;
        }

        public final String getVersionName() {
            return versionName;
        }

        public final boolean isAmazon() {
            return AMAZON_SOURCE.equals(store);
        }
    }

    public static StoreInfo getStoreInfo(final Context context) {
        if (context == null) throw new IllegalArgumentException("'context' must be non-null reference");
        final String marker;
        {
            final Resources r = context.getResources();
            // getIdentifier returns 0 when no string resource with that name exists in the
            // package, so marker stays null and the result falls back to ANDROID_MARKET_SOURCE.
            final int identifier = r.getIdentifier("screen_settings_unknown_host_error_message", "string", context.getPackageName());
            marker = identifier == 0 ? null : context.getString(identifier);
        }

        final String versionName;
        {
            String tmpVersion = "unknown";
            try {
                // On NameNotFoundException the assignment never happens, so tmpVersion keeps
                // "unknown" and the stack trace is printed instead of thrown.
                tmpVersion = ErrorUtil.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionName;
            }
            catch (final PackageManager.NameNotFoundException e) {
                System.out.println("failed to retrieve app version info");
                e.printStackTrace();
            }

            versionName = tmpVersion;
        }

        // the Amazon build is recognised by the hash of a localized resource string
        final StoreInfo result;
        // Testing marker for null first means computeHash is only reached when the resource
        // exists.
        if (marker != null && -51138024L == SearchEscaper.computeHash(marker))
            result = new StoreInfo(AMAZON_SOURCE, versionName);
        else result = new StoreInfo(ANDROID_MARKET_SOURCE, versionName);

        return result;
    }

    /**
     * Only called from the constructor, after tracker is assigned. A null tracker throws before
     * getStoreInfo runs, and the constructor's catch swallows that exception; any failure inside
     * the try here is dropped and the product version is simply not set.
     */
    private void reportStoreInfo(final Context context) {
        if (context == null) throw new IllegalArgumentException("'context' must be non-null reference");
        if (tracker == null) throw new IllegalArgumentException("'statisticsTracker' must be non-null reference");

        try {
            final StoreInfo info = getStoreInfo(context);
            tracker.setProductVersion(info.getStore(), info.getVersionName());
        }
        catch (final Throwable ignored) {
        }
    }

    /**
     * Assigned once in the constructor. If getInstance throws, it stays null, and each wrapper
     * call below then throws NullPointerException inside its own try block, which is ignored.
     */
    private com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;

    public AnalyticsTracker(final Context host) {
        if (host == null) throw new IllegalArgumentException("'host' must be non-null reference");
        try {
            tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
            reportStoreInfo(host);
        }
        catch (final Throwable ignored) {
        }
    }

    public final void dispatch() {
        try {
            // Any exception from d() is discarded, so callers never learn whether the call
            // succeeded.
            tracker.d();
        }
        catch (final Throwable ignored) {
        }
    }

    public final void trackActivity(final Activity activity) {
        try {
            // Passes trackingId and the activity to the two-argument a, then passes the activity's
            // fully qualified class name, e.g. unnamed.SomeActivity, to the one-argument a. A null
            // activity makes the second line throw, and that exception is swallowed.
            tracker.a(trackingId, activity);
            tracker.a(activity.getClass().getName());
        }
        catch (final Throwable ignored) {
        }
    }

    public final void trackEvent(final String category, final String action, final String label) {
        try {
            // The numeric value argument is always 0; category, action and label are forwarded
            // exactly as given.
            tracker.trackEvent(category, action, label, 0);
        }
        catch (final Throwable ignored) {
        }
    }

    public final void stopSession() {
        try {
            tracker.b();
        }
        catch (final Throwable ignored) {
        }
    }
}
