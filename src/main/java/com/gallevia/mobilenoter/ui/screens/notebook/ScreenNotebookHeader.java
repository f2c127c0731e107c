/*
 * A vertical header layout that builds a NotebookHeaderView in its constructor and sets the
 * notebook name and the section and page counts through it. getViews exposes that holder so other
 * code can reach its views directly.
 */
package com.gallevia.mobilenoter.ui.screens.notebook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScreenNotebookHeader extends LinearLayout {
    
    private NotebookHeaderView views;
    
    public ScreenNotebookHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        views = new NotebookHeaderView(context, this, true); 
    }
    
    @SuppressWarnings("unused")
    private TextView getNameView() {
        return views.getNameView();
    }

    public void setName(String name) {
        views.getNameView().setText(name);
    }

    /**
     * Counts arrive already formatted as strings and are shown as given.
     */
    public void setSectionsCount(String count) {
        views.getSectionsCountView().setText(count);
    }

    public void setPagesCount(String count) {
        views.getPagesCountView().setText(count);
    }
    
    public NotebookHeaderView getViews() {
        return views;
    }
}
