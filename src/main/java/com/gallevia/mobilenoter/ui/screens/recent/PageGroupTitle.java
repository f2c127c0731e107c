/*
 * Holds one recent-pages group header's title text as an observable model that PageGroupViewHolder
 * reads.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import unnamed.ObservableModel;

final class PageGroupTitle extends ObservableModel {

    private String title;

    public PageGroupTitle(final String title) {
        this.title = title;
    }

    public final CharSequence getTitle() {
        return title;
    }
}
