/*
 * Holds the tags screen state that ScreenTagsView displays: three visibility flags and the search
 * text, with each setter firing a property change that the view reacts to. setData turns a
 * TagGroups result into list rows through TagListBuilder and also builds a flat array of page ids
 * in row order. Tapping a tag row opens ScreenPageActivity with that tag's page id and the array,
 * so the page screen can step through the same pages. The activity creates a new instance on each
 * reload, with its own icon cache and out-of-memory flag.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import unnamed.AccessCallback;
import unnamed.Checks;
import unnamed.LatchFlag;
import unnamed.ListAnimationFacade;
import unnamed.AnimatedListItem;
import unnamed.ObservableModel;
import unnamed.TagGroups;
import unnamed.AnimatedListController;

final class ScreenTagsModel extends ObservableModel {
    private final Context context;
    
    private final TagIconsProvider tagIconsProvider;

    private int progressBarVisibility = View.GONE;
    private int nothingFoundLabelVisibility = View.GONE;
    private int searchLabelVisibility = View.GONE;
    private String query;
    
    private TagGroups data;

    private final AnimatedListController adapter;

    private final TagListBuilder itemsBuilder;
    
    private long[] navigationMap;
    
    public ScreenTagsModel(final Context context, final ListAnimationFacade uiAnimation) {
        Checks.checkNotNull(context, "'context' must be non-null reference");
        Checks.checkNotNull(uiAnimation, "'uiAnimation' must be non-null reference");

        this.context = context;
        
        // Casts the accessed item to TagItem, so it relies on only tag rows reaching this
        // callback. The navigationMap field is read at click time, so the result of the latest
        // setData is sent. The activity's onActivityResult reloads if the page screen returns
        // RESULT_NOTEBOOK_DELETED.
        final AccessCallback<AnimatedListItem> tagItemClickListener = new AccessCallback<AnimatedListItem>() {
            @Override
            public void onAccess(final AnimatedListItem data) {
                final long pageId = ((TagItem) data).getData().getPageId();

                final Intent intent = new Intent(context, ScreenPageActivity.class);
                
                intent.putExtra("com.gallevia.mobilenoter.page_id", pageId);
                intent.putExtra("com.gallevia.mobilenoter.navigation_map", navigationMap);

                ((Activity) context).startActivityForResult(intent, 0);
            }
        };

        tagIconsProvider = new TagIconsProvider(context);
        
        data= new TagGroups();
        
        adapter = new AnimatedListController(uiAnimation, tagItemClickListener);
        
        // One flag shared by every TagItem this builder creates. After the first out-of-memory
        // error, all rows of this model stop requesting icons.
        itemsBuilder = new TagListBuilder(context, tagIconsProvider, new LatchFlag(false));
    }
    
    public ListAdapter getAdapter() {
        return adapter.getAdapter();
    }

    /**
     * The first pass counts tags to size the array, and the second fills it in group order, then
     * tag order, which is the order TagListBuilder lays out rows. Example: group A with tags a1,
     * a2 and group B with b1 give a map of three page ids [a1, a2, b1]. data must be non-null.
     */
    public void setData(final TagGroups data) {
        int pageIndex = 0;
        final int groupsCount = data.getGroupCount();
        
        // determine page id count
        int pageIdCount = 0;
        for (int i = 0; i < groupsCount; ++i)
            pageIdCount+= data.getGroup(i).getTagCount();
        
        // create navigation map
        navigationMap = new long[pageIdCount];
        
        // fill navigation map
        for (int i = 0; i < groupsCount; ++i) {
            final TagGroups.Group group = data.getGroup(i);
            
            final int tagsCount = group.getTagCount();
            for (int j = 0; j < tagsCount; ++j) {
                navigationMap[pageIndex] = group.getTag(j).getPageId();
                
                ++pageIndex;
            }
        }
        
        this.data= data;
        
        adapter.setItems(itemsBuilder.buildItems(data));
    }
    
    private void updateNavigationMap(final TagGroups data) {
        int pageIndex = 0;
        final int groupsCount = data.getGroupCount();
        
        int pageIdCount = 0;
        for (int i = 0; i < groupsCount; ++i)
            pageIdCount+= data.getGroup(i).getTagCount();
        
        navigationMap = new long[pageIdCount];
        
        for (int i = 0; i < groupsCount; ++i) {
            final TagGroups.Group group = data.getGroup(i);
            
            final int tagsCount = group.getTagCount();
            for (int j = 0; j < tagsCount; ++j) {
                navigationMap[pageIndex] = group.getTag(j).getPageId();
                
                ++pageIndex;
            }
        }
    }
    
    public void releaseIcons() {
        tagIconsProvider.recycle();
    }
    
    public AdapterView.OnItemClickListener getItemClickListener() {
        return adapter.getOnItemClickListener();
    }
    
    public int getNothingFoundLabelVisibility() {
        return nothingFoundLabelVisibility;
    }

    public int getProgressBarVisibility() {
        return progressBarVisibility;
    }

    /**
     * PropertyChangeSupport fires only when the old and new values differ, so setting an unchanged
     * visibility leaves the view alone.
     */
    public void setProgressBarVisibility(int progressBarVisibility) {
        int oldValue= this.progressBarVisibility;
        this.progressBarVisibility = progressBarVisibility;
        
        propertyChangeSupport.firePropertyChange("progressBarVisibility", oldValue, progressBarVisibility);
    }

    public void setNothingFoundLabelVisibility(int nothingFoundLabelVisibility) {
        int oldValue= this.nothingFoundLabelVisibility;
        this.nothingFoundLabelVisibility = nothingFoundLabelVisibility;
        
        propertyChangeSupport.firePropertyChange("nothingFoundLabelVisibility", oldValue, nothingFoundLabelVisibility);
    }

    /**
     * Clears the list while a load runs. navigationMap keeps its previous contents until the next
     * setData.
     */
    public void reset() {
        data = new TagGroups();
        adapter.setItems(itemsBuilder.buildItems(data));
    }
    
    public int getSearchLabelVisibility() {
        return searchLabelVisibility;
    }
    
    /**
     * Combines the localized prefix with the last value given to setSearchLabelText.
     */
    public CharSequence getSearchLabelText() {
        return (context.getString(R.string.searching_for_label)) + " " + query;
    }
    
    public void setSearchLabelVisibility(final int searchLabelVisibility) {
        int oldValue= this.searchLabelVisibility;
        this.searchLabelVisibility = searchLabelVisibility;
        
        propertyChangeSupport.firePropertyChange("searchLabelVisibility", oldValue, searchLabelVisibility);
    }
    
    /**
     * Fires under the name "searchLabelText". The view responds by rereading getSearchLabelText
     * rather than using the event value.
     */
    public void setSearchLabelText(final String query) {
        String oldValue= this.query;
        this.query = query;
        
        propertyChangeSupport.firePropertyChange("searchLabelText", oldValue, query);
    }
}
