/*
 * A shared drawable that draws nothing and ignores alpha and colour filters; the private
 * constructor leaves instance as the only one.
 */
package com.gallevia.mobilenoter.ui.lib.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws nothing.
 */
public final class NullDrawable extends Drawable {
    public static final NullDrawable instance = new NullDrawable();

    private NullDrawable() {
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // TRANSPARENT tells callers that the drawable covers no pixels.
        return PixelFormat.TRANSPARENT;
    }
}
