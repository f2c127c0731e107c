/*
 * Renders one group header row of the recent list. It reuses a PageGroupViewHolder found in a
 * recycled row's tag when there is one, and sets the expander arrow's angle from the expanded
 * state.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import static unnamed.Checks.checkNotNull;

import android.content.Context;
import android.view.View;

import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

import unnamed.ExpanderAngles;
import unnamed.ExpandableListItem;

final class PageGroupView extends ExpandableListItem {

    private final Context context;
    private final String groupName;

    public PageGroupView(
            final Context context,
            final String name,
            final int pagesCount) {
        super(pagesCount);
        checkNotNull(context, "'context' must be non-null reference");
        checkNotNull(name, "'name' must be non-null reference");
        this.context = context;
        this.groupName = name;
    }

    @Override
    public final View getView(final View view, final boolean animate) {
        PageGroupViewHolder holder = null;
        // The passed row is reused only when its tag holds a PageGroupViewHolder; any other view,
        // such as a page row, gets a freshly inflated holder instead.
        if (view != null && view.getTag() instanceof PageGroupViewHolder) {
            holder = (PageGroupViewHolder) view.getTag();
        } else {
            holder = new PageGroupViewHolder(context);
            holder.getRoot().setTag(holder);
        }
        
        // A new title model is attached on every call, so setGroup detaches the holder from the
        // one set before.
        holder.setGroup(new PageGroupTitle(groupName));
        final RotationAnimatedImage expander = (RotationAnimatedImage) holder.getExpander();
        // When animating, the arrow first snaps to the opposite state's angle and then rotates to
        // the current state's angle, so a toggle shows a turn; otherwise it jumps straight to the
        // current angle.
        if (animate) {
            expander.setAngle(ExpanderAngles.angleFor(!isExpanded()));
            expander.rotateTo(ExpanderAngles.angleFor(isExpanded()));
        } else {
            expander.setAngle(ExpanderAngles.angleFor(isExpanded()));
        }

        return holder.getRoot();
    }
}
