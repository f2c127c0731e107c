/*
 * Loads recent pages from the database, sorts them into today, yesterday, this week and last week
 * groups, and hands header and page nodes to an AnimatedListController. navigationMap keeps the
 * shown page ids in display order. It is sent to the page screen when a row is accessed, and it
 * drives the count and empty labels. Until loadPages runs it is empty, so the count reads 0 and
 * the empty label is visible.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import static unnamed.Checks.checkNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AnimatedListItem;
import unnamed.AnimatedListController;
import unnamed.AccessCallback;
import unnamed.ItemNode;
import unnamed.ObservableModel;
import unnamed.SimpleItemNode;
import unnamed.ListAnimationFacade;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.NotebookDao;
import unnamed.Page2;

final class RecentPagesAdapter extends ObservableModel {

    /**
     * One group's localized title and the pages that fell into it, kept in the order the database
     * returned them.
     */
    private final static class PageGroupData {
        String title;
        ArrayList<Page2> pages = new ArrayList<Page2>();
        public PageGroupData(final String title) {
            this.title = title;
        }
    }

    /**
     * Day numbers below are local epoch milliseconds divided by this.
     */
    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
    private static final int recentPagesLimit = 14;

    private final Context context;
    private final AnimatedListController listAdapter;
    private ArrayList<Page2> pages = new ArrayList<Page2>();
    /**
     * Holds array with identifiers of recent pages in order as displayed and
     * filtered.
     */
    private long[] navigationMap = new long[] {};

    public RecentPagesAdapter(
            final Context context,
            final ListAnimationFacade listItemsAnimation) {
        checkNotNull(context, "context is null");
        checkNotNull(listItemsAnimation, "'listItemsAnimation' must be non-null reference");
        final Context localContext = context;
        // The list controller calls this when an item is accessed. The item is cast to
        // PageListItem, so it must be a page row. The page screen is then started for a result
        // with the page id and navigationMap as it stands at that moment.
        final AccessCallback callback = new AccessCallback() {

            @Override
            public final void onAccess(final Object item) {
                openPage((AnimatedListItem) item);
            }

            private void openPage(final AnimatedListItem data) {
                PageListItem listItem = (PageListItem) data;
                Page2 page = listItem.getPage();
                Intent i = new Intent(localContext, ScreenPageActivity.class);
                i.putExtra("com.gallevia.mobilenoter.page_id", page.getId());
                i.putExtra("com.gallevia.mobilenoter.navigation_map", navigationMap);
                ((Activity) context).startActivityForResult(i, 0);
            }
        };
        this.context = context;
        this.listAdapter = new AnimatedListController(listItemsAnimation, callback);
    }

    public final void loadPages() {
        // The database is closed in finally, even when the query or the grouping throws.
        MobileNoterDatabaseHelper dbHelper = new MobileNoterDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            NotebookDao notebook = new NotebookDao(db);
            pages = notebook.getRecentPages(recentPagesLimit);
            buildGroups();
            // Passing null as the old value makes PropertyChangeSupport fire even when the value
            // did not change.
            changeSupport.firePropertyChange("recentPagesCount", null, getPageCountLabel());
            changeSupport.firePropertyChange("noItemsLabelVisibility", null, getNoItemsLabelVisibility());
        } finally {
            db.close();
        }
    }

    private void buildGroups() {
        // A null result empties navigationMap, so the count reads 0 and the empty label shows.
        if (pages == null) {
            navigationMap = new long[] {};
        } else {
            Resources res = context.getResources();
            final PageGroupData today = new PageGroupData(res.getString(R.string.recent_today_group_title));
            final PageGroupData yesterday = new PageGroupData(res.getString(R.string.recent_yesterday_group_title));
            final PageGroupData week = new PageGroupData(res.getString(R.string.recent_this_week_group_title));
            final PageGroupData lastWeek = new PageGroupData(res.getString(R.string.recent_last_week_group_title));

            // Day numbers are counted in local time.
            Calendar calendar = Calendar.getInstance();
            final int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            final int dstOffset = calendar.get(Calendar.DST_OFFSET);
            // The offset is taken once, for the current moment, and added to every page timestamp
            // as well.
            final int offset = zoneOffset + dstOffset;
            long currentDay = (calendar.getTimeInMillis() + offset) / MILLIS_PER_DAY;
            // Moving to the first day of the current week keeps the time of day, and the add below
            // steps one more week back; both results become day numbers the same way.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            long thisWeekStart = (calendar.getTimeInMillis() + offset) / MILLIS_PER_DAY;
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            long lastWeekStart = (calendar.getTimeInMillis() + offset) / MILLIS_PER_DAY;

            for (Page2 page : pages) {
                long pageDay =
                        (page.getCreationDate().getTime() + offset) / MILLIS_PER_DAY;
                // Example: with currentDay 19000, thisWeekStart 18997 and lastWeekStart 18990, day
                // 18999 goes to yesterday, 18997 or 18998 to this week, 18990 to 18996 to last
                // week, and 18989 or earlier is dropped. Yesterday is tested before the week
                // bounds, so on a week's first day the previous day still lands in yesterday.
                if (currentDay == pageDay) {
                    today.pages.add(page);
                } else if (currentDay - 1 == pageDay) {
                    yesterday.pages.add(page);
                } else if (thisWeekStart <= pageDay) {
                    week.pages.add(page);
                } else if (lastWeekStart <= pageDay) {
                    lastWeek.pages.add(page);
                }
            }

            ArrayList<ItemNode<AnimatedListItem>> items =
                    new ArrayList<ItemNode<AnimatedListItem>>();
            PageGroupData[] groups = new PageGroupData[] {
                today, yesterday, week, lastWeek
            };
            int index = 0;
            // The map is sized to the grouped pages only and filled in display order, today first,
            // so dropped pages are neither counted nor reachable by navigation.
            navigationMap = new long[today.pages.size()
                    + yesterday.pages.size() + week.pages.size()
                    + lastWeek.pages.size()];
            for (PageGroupData group : groups) {
                if (!group.pages.isEmpty()) {
                    SimpleItemNode header =
                            new SimpleItemNode(
                                new PageGroupView(context, group.title, group.pages.size()));
                    items.add(header);
                    for (Page2 page : group.pages) {
                        navigationMap[index++] = page.getId();
                        SimpleItemNode content =
                                new SimpleItemNode(new PageListItem(context, page));
                        items.add(content);
                    }
                }
            }
            listAdapter.setItems(items);
        }
    }

    public static int getVisibleCount() {
        return 8;
    }

    public final ListAdapter getAdapter() {
        return listAdapter.getAdapter();
    }

    public final AdapterView.OnItemClickListener getItemClickListener() {
        return listAdapter.getOnItemClickListener();
    }

    /**
     * The label shows while no page falls into a group.
     */
    public final int getNoItemsLabelVisibility() {
        return 0 == navigationMap.length ? View.VISIBLE : View.GONE;
    }

    public final CharSequence getPageCountLabel() {
        // Only grouped pages are counted: a load of 14 pages of which 3 fall into groups reads
        // "3".
        return String.valueOf(navigationMap.length);
    }
}
