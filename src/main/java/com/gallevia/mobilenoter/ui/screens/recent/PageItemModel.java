/*
 * Adapts a page for a list row, exposing its title and its creation date formatted with the
 * supplied DateFormat.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import static unnamed.Checks.checkNotNull;

import java.text.DateFormat;
import java.util.Date;

import unnamed.ObservableModel;
import unnamed.Page2;

final class PageItemModel extends ObservableModel {

    private final Page2 page;
    private final DateFormat dateFormat;

    public PageItemModel(final Page2 page, final DateFormat dateFormat) {
        checkNotNull(page, "page is null");
        checkNotNull(dateFormat, "dateFormat is null");
        this.page = page;
        this.dateFormat = dateFormat;
    }

    public final CharSequence getPageName() {
        return page.getTitle();
    }

    public final CharSequence getDateText() {
        // The date is formatted anew on each call with the format given at construction; both page
        // and format were checked non-null there.
        Date pageDate = page.getCreationDate();
        return dateFormat.format(pageDate);
    }
}
