/*
 * List entry for a single recent page. It hands out its Page2 for navigation and builds its row by
 * reusing or inflating a PageItemViewHolder.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import static unnamed.Checks.checkNotNull;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import unnamed.AnimatedListItem;
import unnamed.Page2;

final class PageListItem extends AnimatedListItem {

    private final Context context;
    private final Page2 page;

    public PageListItem(final Context context, final Page2 page) {
        super(1, false);

        checkNotNull(context, "'context' must be non-null reference");
        checkNotNull(page, "'dataContext' must be non-null reference");
        this.page = page;
        this.context = context;
    }

    public final Page2 getPage() {
        return page;
    }

    @Override
    public final boolean isHeader() { return false; }

    @Override
    public final View getView(final View view, final boolean animate) {
        PageItemViewHolder holder = null;
        // A recycled row is reused only when its tag is a PageItemViewHolder, so a header row
        // passed in is never reused for a page.
        if (view != null && view.getTag() instanceof PageItemViewHolder) {
            holder = (PageItemViewHolder) view.getTag();
        } else {
            holder = new PageItemViewHolder(context);
            holder.getRoot().setTag(holder);
        }
        // A fresh model is built on every call, using the date format from the user's current
        // settings as returned by android.text.format.DateFormat.
        holder.setModel(
                new PageItemModel(
                    page,
                    DateFormat.getDateFormat(context)));
        return holder.getRoot();
    }
}
