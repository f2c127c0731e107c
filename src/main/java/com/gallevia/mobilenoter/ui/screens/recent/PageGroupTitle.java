package com.gallevia.mobilenoter.ui.screens.recent;

import unnamed.BaseAdapter2;

/**
 * Holds a group title for a header holder. It has no setter, so the text is fixed per instance.
 */
final class PageGroupTitle extends BaseAdapter2 {

    private String title;

    public PageGroupTitle(final String title) {
        this.title = title;
    }

    public final CharSequence getTitle() {
        return title;
    }
}
