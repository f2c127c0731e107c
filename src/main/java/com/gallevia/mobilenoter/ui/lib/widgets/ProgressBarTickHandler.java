package com.gallevia.mobilenoter.ui.lib.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws a BetterProgressBar every 70 ms while it has a positive maximum, so its stripes scroll.
 */
final class ProgressBarTickHandler implements Handler.Callback {
    private static final long REDRAW_DELAY_MS = 70;

    private final BetterProgressBar bar;

    ProgressBarTickHandler(BetterProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // With no maximum the ticks stop; setSecondaryMaxValue starts them again.
        if (bar.maxValue > 0) {
            bar.invalidate();
            bar.handler.sendEmptyMessageDelayed(0, REDRAW_DELAY_MS);
        }
        return true;
    }
}
