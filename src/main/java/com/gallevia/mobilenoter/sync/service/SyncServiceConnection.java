package com.gallevia.mobilenoter.sync.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.CancelListener;

/**
 * Keeps a reference to the bound SyncService
 */
public final class SyncServiceConnection implements ServiceConnection {

    /**
     * Told once the service is bound.
     */
    private CancelListener listener;
    private SyncService service = null;

    public final void setListener(CancelListener cancelListener) {
        this.listener = cancelListener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Assumes the binder is the SyncBinder of a SyncService in this process.
        this.service = ((SyncService.SyncBinder) service).getService();
        // The listener runs only after the service reference is set, so getService is ready inside
        // onEvent.
        if (listener != null)
            listener.onEvent();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // After the service disconnects, getService returns null until it reconnects.
        this.service = null;
    }

    public final SyncService getService() {
        return this.service;
    }
}
