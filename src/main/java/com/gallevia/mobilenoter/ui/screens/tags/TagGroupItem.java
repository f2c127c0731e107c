/*
 * List row for a tag group header. It reports the group's tag count as its child count, builds or
 * reuses a TagGroupViewHolder, fills it with the group's title, and turns the expander arrow to
 * match the expanded state.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.view.View;

import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

import unnamed.Checks;
import unnamed.ExpanderAngles;
import unnamed.ExpandableListItem;
import unnamed.TagGroups;

final class TagGroupItem extends ExpandableListItem {
    private final Context context;
    
    private final TagGroups.Group group;

    /**
     * group must be non-null, because it is dereferenced for the child count before any check
     * runs.
     */
    public TagGroupItem(final TagGroups.Group group, final Context context) {
        super(group.getTagCount());
        
        Checks.checkNotNull(context, "'context' must be non-null reference");
        
        this.group = group;
        this.context = context;
    }

    @Override
    public final View getView(final View convertView, final boolean updateView) {
        final TagGroupViewHolder viewHolder;
        
        // The list mixes group rows and tag rows, so a recycled view is reused only when its tag
        // is a group holder.
        if ((convertView == null) || !(convertView.getTag() instanceof TagGroupViewHolder)) {
            viewHolder = new TagGroupViewHolder(context);
            viewHolder.getView().setTag(viewHolder);
        } else {
            viewHolder = (TagGroupViewHolder) convertView.getTag();
        }
        
        final TagGroupModel model = new TagGroupModel(group);
        
        viewHolder.setGroup(model);
        
        final RotationAnimatedImage image = (RotationAnimatedImage) viewHolder.getExpanderIndicator();
        
        // On an update, the arrow is first set to the opposite state's angle and then rotated to
        // the current one, which animates the toggle. Otherwise it snaps straight to the current
        // angle.
        if (updateView) {
            image.setAngle(ExpanderAngles.angleFor(!isExpanded()));
            image.rotateTo(ExpanderAngles.angleFor(isExpanded()));
        } else {
            image.setAngle(ExpanderAngles.angleFor(isExpanded()));
        }

        return viewHolder.getView();
    }
}
