/*
 * Inflates the tags screen layout, keeps references to its child widgets, and mirrors a
 * ScreenTagsModel into them. setModel moves the listener registration from the old model to the
 * new one and pulls every property once. After that, each property change event updates only the
 * widget its name refers to. The activity reads the list, touch blocker and count label directly
 * through the public getters.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class ScreenTagsView implements PropertyChangeListener {
    private FrameLayout root;
    
    private TextView nothingFoundLabel;
    private ProgressBar progressBar;
    private ImageView headerIcon;
    private TextView tagsCountLabel;
    private TextView searchLabel;
    private ListView tagList;
    
    private TouchInputBlocker touchInputBlocker;
    
    private ScreenTagsModel model;
    
    public ScreenTagsView(final Context context) {
        // inflate the root view from 'screen_tags.xml'
        this(context, null, false);
    }
    
    private ScreenTagsView(final Context context, final ViewGroup root, final boolean attachToRoot) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        
        // The layout's root must be a FrameLayout, or the cast throws ClassCastException.
        this.root = (FrameLayout) inflater.inflate(R.layout.screen_tags, null, attachToRoot);
        
        bindViews();
    }

    private ScreenTagsView(final View root) {
        this.root = (FrameLayout) root;
        
        bindViews();
    }

    public FrameLayout getRoot() {
        return root;
    }
    
    private TextView getNothingFoundLabel() {
        return nothingFoundLabel;
    }

    private void updateNothingFoundLabel() {
        nothingFoundLabel.setVisibility(model.getNothingFoundLabelVisibility());
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private void updateProgressBar() {
        progressBar.setVisibility(model.getProgressBarVisibility());
    }
    
    private ImageView getHeaderIcon() {
        return headerIcon;
    }
    
    public TextView getTagsCountLabel() {
        return tagsCountLabel;
    }
    
    private TextView getSearchLabel() {
        return searchLabel;
    }
    
    private void updateSearchLabelVisibility() {
        searchLabel.setVisibility(model.getSearchLabelVisibility());
    }
    
    private void updateSearchLabelText() {
        searchLabel.setText(model.getSearchLabelText());
    }
    
    public ListView getTagList() {
        return tagList;
    }
    
    private void updateAdapter() {
        tagList.setAdapter(model.getAdapter());
    }
    
    private void updateItemClickListener() {
        tagList.setOnItemClickListener(model.getItemClickListener());
    }
    
    public TouchInputBlocker getTouchInputBlocker() {
        return touchInputBlocker;
    }

    private void bindViews() {
        // Stores this object on the root view so it can be retrieved from the inflated layout.
        root.setTag(this);
        
        // find the child views in the inflated layout:
        nothingFoundLabel = (TextView) root.findViewById(R.id.nothing_found_label);
        // Each id must exist in the inflated layout with the matching widget class. A missing id
        // leaves its field null, and the later update call on it fails.
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        headerIcon = (ImageView) root.findViewById(R.id.screen_tags_header_icon);
        tagsCountLabel = (TextView) root.findViewById(R.id.screen_tags_tags_count);
        searchLabel = (TextView) root.findViewById(R.id.search_label);
        tagList = (ListView) root.findViewById(R.id.tag_list);
        touchInputBlocker = (TouchInputBlocker) root.findViewById(R.id.tags_list_touch_input_blocker);
    }

    /**
     * Needed after a model swap, because change events only report values that change, so the new
     * model's initial state would never arrive otherwise. Every update method requires a model to
     * be set.
     */
    private void refresh() {
        updateNothingFoundLabel();
        updateProgressBar();
        updateSearchLabelVisibility();
        updateSearchLabelText();
        updateAdapter();
        updateItemClickListener();
    }
    
    /**
     * The model must be non-null. Detaching from the old model stops its events from changing the
     * widgets.
     */
    public void setModel(final ScreenTagsModel model) {
        if (this.model != null)
            this.model.removePropertyChangeListener(this);
        
        this.model = model;
        
        this.model.addPropertyChangeListener(this);

        refresh();
    }
    
    private ScreenTagsModel getModel() {
        return model;
    }

    /**
     * Names must match the strings ScreenTagsModel passes to firePropertyChange. Unrecognized
     * names are ignored.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();
        
        if ("searchLabelVisibility".equals(propertyName)) {
            updateSearchLabelVisibility();
        } else if ("progressBarVisibility".equals(propertyName)) {
            updateProgressBar();
        } else if ("nothingFoundLabelVisibility".equals(propertyName)) {
            updateNothingFoundLabel();
        } else if ("searchLabelText".equals(propertyName)) {
            updateSearchLabelText();
        } else if ("adapter".equals(propertyName)) {
            updateAdapter();
        } else if ("itemClickListener".equals(propertyName)) {
            updateItemClickListener();
        }
    }
}
