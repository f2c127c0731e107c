/*
 * Holds the search screen's state: the current hit list, the ids of page hits in list order, the
 * query text and two visibility flags. It exposes that state to SearchView through an adapter, a
 * click listener and property-change events. ScreenSearchActivity calls clearResults before a
 * query and setResults after it, and both notify the adapter, which picks a page row or a group
 * row for each position. Page clicks cast the context to Activity to start ScreenPageActivity for
 * a result, so the context must be an Activity.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.notebook.ScreenNotebookActivity;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ColorIconMapper;
import unnamed.ObservableModel;
import unnamed.PaletteIconMapper;
import unnamed.SearchResult;

final class SearchModel extends ObservableModel {

    /**
     * These are package-private so the click listener and adapter can read them directly. This
     * class replaces results through setResults and clearResults and does not modify the list in
     * place.
     */
    List<SearchResult> results = new ArrayList<SearchResult>();
    /**
     * Ids of the page hits only, in list order, passed to the page screen as the navigation_map
     * extra. Example: results [page 7, section 3, page 9] give {7, 9}.
     */
    long[] resultIds = new long[0];
    String query = "";

    final Context context;

    private final BaseAdapter adapter;

    /**
     * Both flags start as GONE, so a fresh model shows neither the spinner nor the nothing-found
     * label until a task sets them.
     */
    private int progressVisibility = View.GONE;
    private int nothingFoundVisibility = View.GONE;

    private final PaletteIconMapper notebookIcons = new PaletteIconMapper();
    private final ColorIconMapper sectionIcons = new ColorIconMapper();

    public SearchModel(final Context context) {
        this.context = context;
        this.adapter = new ResultAdapter();
    }

    public final ListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * A new listener is built on each call. It looks results up by position in model.results,
     * which is the same list the adapter shows, so positions match.
     */
    public final AdapterView.OnItemClickListener getItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            private final SearchModel model = SearchModel.this;

            public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final SearchResult result = model.results.get(position);
                // Pages are started for a result with request code 0, so a RESULT_DATA_CHANGED
                // reply reaches ScreenSearchActivity.onActivityResult and triggers a reload.
                // Notebooks and sections are started without a result.
                if (result.isPage()) {
                    final Intent intent = new Intent(model.context, ScreenPageActivity.class);
                    intent.putExtra("com.gallevia.mobilenoter.page_id", result.getId());
                    intent.putExtra("com.gallevia.mobilenoter.search_query", model.query);
                    intent.putExtra("com.gallevia.mobilenoter.navigation_map", model.resultIds);
                    ((Activity) model.context).startActivityForResult(intent, 0);
                } else {
                if (result.isNotebook())  {
                    final long notebookId = result.getId();
                    final Intent intent = new Intent(model.context, ScreenNotebookActivity.class);
                    intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebookId);
                    model.context.startActivity(intent);
                } else {
                    final long sectionId = result.getId();
                    final long notebookId = result.getNotebookId();
                    final Intent intent = new Intent(model.context, ScreenNotebookActivity.class);
                    intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebookId);
                    intent.putExtra("com.gallevia.mobilenoter.section_id", sectionId);
                    model.context.startActivity(intent);
                }}

            }

            // Builds the same intent as the notebook branch of onItemClick.
            private void openNotebook(final SearchResult result) {
                final long notebookId = result.getId();
                final Intent intent = new Intent(model.context, ScreenNotebookActivity.class);
                intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebookId);
                model.context.startActivity(intent);
            }

            private void openSection(final SearchResult result) {
                final long sectionId = result.getId();
                final long notebookId = result.getNotebookId();
                final Intent intent = new Intent(model.context, ScreenNotebookActivity.class);
                intent.putExtra("com.gallevia.mobilenoter.notebook_id", notebookId);
                intent.putExtra("com.gallevia.mobilenoter.section_id", sectionId);
                model.context.startActivity(intent);
            }

            private void openPage(final SearchResult result) {
                final Intent intent = new Intent(model.context, ScreenPageActivity.class);
                intent.putExtra("com.gallevia.mobilenoter.page_id", result.getId());
                intent.putExtra("com.gallevia.mobilenoter.search_query", model.query);
                intent.putExtra("com.gallevia.mobilenoter.navigation_map", model.resultIds);
                ((Activity) model.context).startActivityForResult(intent, 0);
            }

        };
    }

    public final int getNothingFoundVisibility() {
        return nothingFoundVisibility;
    }

    public final int getProgressVisibility() {
        return progressVisibility;
    }

    /**
     * A null list clears the results instead. Otherwise the first pass counts pages to size
     * resultIds exactly and the second fills it in list order. Example: [section, page 12,
     * notebook, page 5] counts 2 and gives {12, 5}. The list is kept by reference.
     */
    public final void setResults(final List<SearchResult> results) {
        if (null == results) {
            clearResults();
        } else {
            {
                int resultCount = 0;
                for (final SearchResult item : results) {
                    if (item.isPage()) {
                        resultCount++;
                    }
                }

                resultIds = new long[resultCount];
            }

            {
                int index = 0;
                for (final SearchResult item : results) {
                    if (item.isPage()) {
                        resultIds[index] = item.getId();
                        index++;
                    }
                }
            }

            this.results = results;

            // Only the adapter is notified; no property event fires for results, so the view
            // learns of them through the list alone.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds resultIds with the same two passes as setResults, without replacing results or
     * notifying the adapter.
     */
    private void updateResultIds(final List<SearchResult> results) {
        int resultCount = 0;
        for (final SearchResult item : results) {
            if (item.isPage()) {
                resultCount++;
            }
        }

        resultIds = new long[resultCount];

        int index = 0;
        for (final SearchResult item : results) {
            if (item.isPage()) {
                resultIds[index] = item.getId();
                index++;
            }
        }
    }

    /**
     * An empty list and a zero-length id array keep getCount and the click listener consistent at
     * zero.
     */
    public final void clearResults() {
        this.results = Collections.emptyList();
        this.resultIds = new long[0];
        this.adapter.notifyDataSetChanged();
    }

    public final void setProgressVisibility(final int visibility) {
        final int oldValue = progressVisibility;
        progressVisibility = visibility;
        // This event name must match the one SearchView.propertyChange checks, or the spinner will
        // not update.
        changeSupport.firePropertyChange("progressBarVisibility", oldValue, visibility);
    }

    public final void setNothingFoundVisibility(final int visibility) {
        final int oldValue = nothingFoundVisibility;
        nothingFoundVisibility = visibility;
        // This event name must match the one SearchView.propertyChange checks for the
        // nothing-found label.
        changeSupport.firePropertyChange("nothingFoundLabelVisibility", oldValue, visibility);
    }

    /**
     * The query is only stored here; the click listener passes it to the page screen.
     */
    public final void setQuery(final String query) {
        this.query = query;
    }

    public final int getResultCount() {
        return (null == this.results) ? 0 : this.results.size();
    }

    /**
     * Adapter over model.results. getCount, getItem and getView all read the current list, so
     * every replacement of that list must be followed by notifyDataSetChanged, as setResults and
     * clearResults do.
     */
    private final class ResultAdapter extends BaseAdapter {

        private SearchModel model = SearchModel.this;

        public final int getCount() {
            return model.results.size();
        }

        public final Object getItem(final int position) {
            return model.results.get(position);
        }

        /**
         * The position doubles as the id, so ids are not stable across result sets; clicks look
         * results up by position.
         */
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Type 0 is for pages and 1 for everything else. With getViewTypeCount returning 2, the
         * list hands back only a convertView of the same type.
         */
        public final int getItemViewType(final int position) {
            final int type;
            if (model.results.get(position).isPage()) {
                type = 0;
            } else {
                type = 1;
            }
            return type;
        }

        public final int getViewTypeCount() {
            return 2;
        }

        public final View getView(int position, final View convertView, final ViewGroup parent) {
            final View view;
            final SearchResult item = model.results.get(position);

            if (item.isPage()) {
                view = bindPageView(convertView, item);
            } else {
                view = bindGroupView(convertView, item);
            }

            return view;
        }


        /**
         * Reuses the GroupResultView found in the recycled row's tag, or inflates a new one. A
         * fresh GroupResultModel is built on every bind, and setPresenter drops the listener on
         * the previous one.
         */
        private View bindGroupView(View convertView, final SearchResult result) {
            GroupResultView view = null;
            if (null != convertView) {
                final Object tag = convertView.getTag();
                if (tag instanceof GroupResultView) {
                    view = (GroupResultView) tag;
                }
            }

            if (null == view) {
                view = new GroupResultView(context);
            }

            final GroupResultModel model = new GroupResultModel(result, iconFor(result));
            view.setPresenter(model);
            convertView = view.getRoot();

            return convertView;
        }

        /**
         * Sections take their icon from notebookIcons (the palette mapper) and notebooks take
         * theirs from sectionIcons (the color mapper), both keyed by the result's color. Any other
         * kind gets the generic pages-group drawable.
         */
        private int iconFor(final SearchResult result) {
            final int iconRes;
            if (result.isSection()) {
                iconRes = notebookIcons.getIcon(result.getColor());
            } else {
                if (result.isNotebook()) {
                    iconRes = sectionIcons.getIconResId(result.getColor());
                } else {
                    iconRes = R.drawable.i_pages_group;
                }
            }

            return iconRes;
        }

        /**
         * Uses the same reuse scheme as bindGroupView; the tag type check keeps a group row from
         * being reused as a page row.
         */
        private View bindPageView(View convertView, final SearchResult result) {
            PageResultView view = null;
            if (null != convertView) {
                final Object tag = convertView.getTag();
                if (tag instanceof PageResultView) {
                    view = (PageResultView) tag;
                }
            }

            if (null == view) {
                view = new PageResultView(this.model.context);
            }

            final PageResultModel model = new PageResultModel(result);
            view.setPresenter(model);
            convertView = view.getRoot();

            return convertView;
        }
    }


}
