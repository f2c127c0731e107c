package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that shows a page's title in the lists.
 */
public final class PageName extends TextView {
    public PageName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
