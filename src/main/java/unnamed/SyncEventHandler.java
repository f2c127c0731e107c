package unnamed;

import android.app.Activity;

/**
 * Handed to the sync service: passes the service's start, failure and end to a screen's listener
 * on the screen's UI thread. A null listener ignores them.
 */
public final class SyncEventHandler extends SyncListener {
    private final SyncListener listener;
    private final Activity activity;

    public SyncEventHandler(SyncListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onSyncStarted() {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (listener != null)
                    listener.onSyncStarted();
            }
        });
    }

    @Override
    public final void onSyncFailed() {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (listener != null)
                    listener.onSyncFailed();
            }
        });
    }

    @Override
    public final void onSyncFinished() {
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (listener != null)
                    listener.onSyncFinished();
            }
        });
    }
}
