package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tracker of the Google Analytics SDK v1, which no package registry serves. It
 * has only the members the app calls (a(String, Context) starts a session, a(String) tracks a page
 * view, d() dispatches, b() stops the session) and keeps what it is given in memory; it sends
 * nothing anywhere.
 */
public final class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private String accountId;
    private String productName;
    private String productVersion;
    private boolean started;
    private final List<String> hits = new ArrayList<String>();

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void a(String accountId, Context context) {
        this.accountId = accountId;
        started = true;
    }

    public synchronized void a(String pageUrl) {
        hits.add("page " + pageUrl);
    }

    public synchronized void trackEvent(String category, String action, String label, int value) {
        hits.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public synchronized void setProductVersion(String name, String version) {
        productName = name;
        productVersion = version;
    }

    /**
     * Dispatching sends the queued hits; here they stay where they are.
     */
    public synchronized void d() {
    }

    public synchronized void b() {
        started = false;
    }
}
