package com.gallevia.mobilenoter.ui.lib.widgets;

import android.os.SystemClock;

/**
 * Frame timing of a rotation animation: how many seconds passed since the previous frame.
 */
public final class RotationTimer {
    private static final float MILLIS_PER_SECOND = 1000.0f;

    private long lastTime = SystemClock.uptimeMillis();

    /**
     * Starts counting from now.
     */
    public final void reset() {
        lastTime = SystemClock.uptimeMillis();
    }

    /**
     * Seconds since the previous tick or reset; the next tick counts from now.
     */
    public final float tick() {
        long now = SystemClock.uptimeMillis();
        float elapsed = (now - lastTime) / MILLIS_PER_SECOND;
        lastTime = now;
        return elapsed;
    }
}
