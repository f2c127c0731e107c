package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent overlay that swallows every touch while blocked (during a list animation, or while
 * a panel covers a web view); unblocked, touches pass to the views beneath it.
 */
public final class TouchInputBlocker extends View {
    private boolean blocked = false;

    public TouchInputBlocker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void block() {
        blocked = true;
    }

    public final void unblock() {
        blocked = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return blocked;
    }
}
