package com.gallevia.mobilenoter.sync.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.NotebookListener;
import unnamed.SyncEventHandler;

/**
 * The sync service. Screens bind to it (SyncServiceConnection) to learn whether a sync runs, to
 * receive its progress and its start and end, and to cancel it; a start intent runs one sync on
 * the worker thread of IntentService.
 *
 * The binding side is here. The sync itself (onHandleIntent) is the work of the issue "SD-card
 * sync"; it reports its progress through {@link #progress} and its start and end through
 * eventHandler, marks {@link #running} and stops when cancelled turns true.
 */
public final class SyncService extends IntentService {
    private static final long WORKER_STACK_SIZE = 64000L;

    private final SyncBinder binder = new SyncBinder();
    private volatile boolean running = false;
    private volatile boolean cancelled = false;
    private volatile SyncEventHandler eventHandler;
    private volatile NotebookListener listener;
    /**
     * What the sync reports through; passed on to the listener attached last.
     */
    private final ProgressRelay progress = new ProgressRelay();

    public SyncService() {
        super("SyncService", WORKER_STACK_SIZE);
    }

    /**
     * Hands the bound screens this service.
     */
    public final class SyncBinder extends Binder {
        public final SyncService getService() {
            return SyncService.this;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        // The sync itself comes with the issue "SD-card sync".
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * The screen in front receives the sync's start and end through the handler, and its progress
     * through the listener; each call replaces the previous screen's.
     */
    public final void attach(SyncEventHandler handler, NotebookListener listener) {
        this.eventHandler = handler;
        this.listener = listener;
    }

    /**
     * Asks the running sync to stop at its next check.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Sends the attached listener the last title, subtitle and progress of the sync, so that a
     * screen attached in the middle of a sync shows where it is.
     */
    public final void refresh() {
        progress.replay();
    }

    /**
     * Passes each report on to the attached listener and keeps the last title, subtitle and
     * progress for refresh.
     */
    private final class ProgressRelay implements NotebookListener {
        private String title;
        private String subtitle;
        private int current;
        private int max = -1;

        final void replay() {
            NotebookListener target = listener;
            if (target == null)
                return;
            if (title != null)
                target.onName(title);
            if (subtitle != null)
                target.onBegin(subtitle);
            if (max >= 0)
                target.onSizeChanged(current, max);
        }

        @Override
        public final void onSizeChanged(int cur, int max) {
            this.current = cur;
            this.max = max;
            NotebookListener target = listener;
            if (target != null)
                target.onSizeChanged(cur, max);
        }

        @Override
        public final void onRangeChanged(long min, long max) {
            NotebookListener target = listener;
            if (target != null)
                target.onRangeChanged(min, max);
        }

        @Override
        public final void onName(String name) {
            title = name;
            NotebookListener target = listener;
            if (target != null)
                target.onName(name);
        }

        @Override
        public final void onEntry(String type, String name, int offset, boolean writable) {
            NotebookListener target = listener;
            if (target != null)
                target.onEntry(type, name, offset, writable);
        }

        @Override
        public final void onFlag(boolean flag) {
            NotebookListener target = listener;
            if (target != null)
                target.onFlag(flag);
        }

        @Override
        public final void onBegin(String job) {
            subtitle = job;
            NotebookListener target = listener;
            if (target != null)
                target.onBegin(job);
        }

        @Override
        public final void onEnd() {
            NotebookListener target = listener;
            if (target != null)
                target.onEnd();
        }

        @Override
        public final void onError(String error) {
            NotebookListener target = listener;
            if (target != null)
                target.onError(error);
        }
    }
}
