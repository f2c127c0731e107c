/*
 * Wraps one page search result so that PageResultView can read its title and path. Unlike the
 * group model it carries no icon, and the constructor rejects a null result.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import unnamed.Checks;
import unnamed.ObservableModel;
import unnamed.SearchResult;

final class PageResultModel extends ObservableModel {

    private final SearchResult searchResult;

    public PageResultModel(final SearchResult searchResult) {
        Checks.checkNotNull(searchResult, "searchResult is null");
        this.searchResult = searchResult;
    }

    public final CharSequence getTitle() {
        return this.searchResult.getTitle();
    }

    public final CharSequence getPath() {
        return this.searchResult.getPath();
    }

}
