/*
 * Inflates the search screen layout and keeps its spinner, nothing-found label and result list in
 * step with a SearchModel. setModel moves the property-change subscription to the new model and
 * pushes the current visibilities, adapter and click listener into the widgets. After that, events
 * named progressBarVisibility or nothingFoundLabelVisibility refresh only the matching widget.
 * ScreenSearchActivity receives the found-count label and the result list, then styles the list
 * and writes the count itself.
 */
package com.gallevia.mobilenoter.ui.screens.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class SearchView implements PropertyChangeListener {

    private LinearLayout root;

    private TextView nothingFoundLabel;

    private ProgressBar progressBar;

    private ListView resultsList;

    private SearchModel model;

    private ImageView headerIcon;

    private TextView foundCountLabel;

    public SearchView(final Context context) {
        this(context, null, false);
    }

    /**
     * Inflated with no parent; the activity passes getRoot() to setContentView.
     */
    private SearchView(final Context context, final ViewGroup parent, final boolean attachToParent) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.screen_search, null, false);
        root = (LinearLayout) view;
        bindViews();
    }

    private SearchView(final View view) {
        this.root = (LinearLayout) view;
        bindViews();
    }

    public final LinearLayout getRoot() {
        return root;
    }

    private ImageView getHeaderIcon() {
        return headerIcon;
    }

    public final TextView getFoundCountLabel() {
        return foundCountLabel;
    }

    private TextView getNothingFoundLabel() {
        return nothingFoundLabel;
    }

    private void updateNothingFoundVisibility() {
        nothingFoundLabel.setVisibility(this.model.getNothingFoundVisibility());
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private void updateProgressVisibility() {
        progressBar.setVisibility(this.model.getProgressVisibility());
    }

    public final ListView getResultsList() {
        return resultsList;
    }

    private void updateAdapter() {
        this.resultsList.setAdapter(this.model.getAdapter());
    }

    private void updateItemClickListener() {
        this.resultsList.setOnItemClickListener(this.model.getItemClickListener());
    }

    /**
     * The root's tag refers back to this object, and each lookup relies on its id existing in the
     * screen_search layout.
     */
    private void bindViews() {
        root.setTag(this);
        this.headerIcon = (ImageView) root.findViewById(R.id.screen_search_header_icon);
        this.foundCountLabel = (TextView) root.findViewById(R.id.screen_search_found_items_count);
        this.nothingFoundLabel = (TextView) root.findViewById(R.id.nothing_found_label);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        this.resultsList = (ListView) root.findViewById(R.id.search_results_list);
    }

    private void refreshAll() {
        updateNothingFoundVisibility();
        updateProgressVisibility();
        updateAdapter();
        updateItemClickListener();
    }

    /**
     * Calling setModel again, as initModel does after a sync, unsubscribes from the old model so
     * its events no longer touch these widgets. A new adapter and click listener are installed
     * each time because both come from the model. A null model throws.
     */
    public final void setModel(final SearchModel model) {
        if (null != this.model) {
            this.model.removePropertyChangeListener(this);
        }

        this.model = model;
        this.model.addPropertyChangeListener(this);
        updateNothingFoundVisibility();
        updateProgressVisibility();
        updateAdapter();
        updateItemClickListener();
    }

    private SearchModel getModel() {
        return model;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        final String propName = event.getPropertyName();
        if ("progressBarVisibility".equals(propName)) {
            updateProgressVisibility();
        } else if ("nothingFoundLabelVisibility".equals(propName)) {
            updateNothingFoundVisibility();
        } else if ("adapter".equals(propName)) {
            updateAdapter();
        } else if ("resultItemClickListener".equals(propName)) {
            updateItemClickListener();
        }
    }
}
