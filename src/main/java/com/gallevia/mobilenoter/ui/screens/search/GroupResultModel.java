/*
 * Wraps one search result that the adapter shows as a group row (a notebook or a section) and
 * pairs its title and path with an icon resource chosen by the caller. GroupResultView reads these
 * getters when the model is set as its presenter, and the constructor rejects a null result.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import unnamed.Checks;
import unnamed.ObservableModel;
import unnamed.SearchResult;

final class GroupResultModel extends ObservableModel {

    private final SearchResult searchResult;

    /**
     * Drawable resource id supplied by the adapter's iconFor; it is stored as given and not
     * checked.
     */
    private final int iconRes;

    public GroupResultModel(final SearchResult searchResult, final int iconRes) {
        Checks.checkNotNull(searchResult, "searchResult is null");
        this.searchResult = searchResult;
        this.iconRes = iconRes;
    }

    public final CharSequence getPath() {
        return this.searchResult.getPath();
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final CharSequence getTitle() {
        return this.searchResult.getTitle();
    }

    // The path is shown for every kind of group result.
    public final int getPathVisibility() {
        this.searchResult.isNotebook();
        return 0;
    }

}
