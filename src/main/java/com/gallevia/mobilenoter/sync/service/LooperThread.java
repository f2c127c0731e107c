/*
 * Runs an Android message loop on its own thread and lets other threads block in getLooper until
 * that loop's Looper exists.
 */
package com.gallevia.mobilenoter.sync.service;

import android.os.Looper;

public final class LooperThread extends Thread {

    private Looper looper;

    public LooperThread(String name, long timeout) {
        // The fourth Thread argument is the requested stack size, not a time limit.
        super(null, null, name, timeout);
    }

    private static void doNothing() {
    }

    @Override
    public final void run() {
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        Looper.loop();
    }

    public final Looper getLooper() {
        Looper result = null;
        if (isAlive()) {
            synchronized (this) {
                // Rechecking isAlive ends the wait if the thread died first; interrupts are
                // ignored and the wait resumes.
                while (isAlive() && (looper == null)) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            result = looper;
        }
        return result;
    }
}
