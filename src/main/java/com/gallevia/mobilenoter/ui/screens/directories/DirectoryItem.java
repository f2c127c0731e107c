/*
 * Adapts a FileItem into a row model for choosing directories: DirectoryItemView reads its title,
 * icon, checked state, child-count text and selector visibility, and puts its click listener on
 * the row's checkbox. Clicks are passed to an optional SelectHandler along with a CancelListener
 * whose event notifies observers that the selected-children count should be shown again.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.view.View;
import android.widget.CheckBox;

import unnamed.CancelListener;
import unnamed.FileItem;
import unnamed.ObservableModel;

final class DirectoryItem extends ObservableModel {

    final FileItem entry;
    final SelectHandler selectHandler;

    public DirectoryItem(final FileItem entry, final SelectHandler selectHandler) {
        this.entry = entry;
        this.selectHandler = selectHandler;
    }

    public final CharSequence getTitle() {
        return entry.getName();
    }

    public final View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (selectHandler != null) {
                    // The clicked view is cast to CheckBox, so this listener may only be attached
                    // to a checkbox; DirectoryItemView puts it on its select button.
                    selectHandler.onSelect(entry, (CheckBox)v, new CancelListener() {
                        @Override
                        public final void onEvent() {
                            // Firing "selectedChildren" makes a listening DirectoryItemView call
                            // getChildCountText again and redisplay it.
                            changeSupport.firePropertyChange("selectedChildren", null, null);
                        }
                    });
                }
            }
        };
    }

    /**
     * Indicates is it allowed to select particular directories
     */
    public final int getSelectorVisibility() {
        return selectHandler == null ? View.GONE : View.VISIBLE;
    }

    public final int getIconResource() {
        return entry.getIconId();
    }

    public final boolean isSelected() {
        return entry.isSelected();
    }

    public final CharSequence getChildCountText() {
        final int selectedChildren = entry.getSelectedChildrenCount();
        // Zero selected children yields an empty string, so nothing is shown; 3 yields "(3)".
        return selectedChildren == 0 ? "" : "(".concat(String.valueOf(selectedChildren)).concat(")");

    }

    public static interface SelectHandler {
        /**
         * Handles selection.
         */
        void onSelect(FileItem entry, CheckBox button, CancelListener cancel);
    }

}
