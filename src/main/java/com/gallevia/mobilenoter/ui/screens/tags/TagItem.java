/*
 * List row for one page tag. getView reuses or creates a TagItemViewHolder and fills it with a
 * TagItemModel that carries the tag and its icon from the shared TagIconsProvider. If creating an
 * icon runs out of memory, the row uses an empty drawable and sets the out-of-memory flag shared
 * with the other rows. When the context is an Activity, it also shows a dialog whose button and
 * cancel both finish that activity.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.NullDrawable;

import unnamed.Checks;
import unnamed.LatchFlag;
import unnamed.AnimatedListItem;
import unnamed.PageTag;

final class TagItem extends AnimatedListItem {
    private final PageTag data;
    
    private final Context context;
    
    private final TagIconsProvider tagIconsProvider;
    /**
     * Shared with every row built by the same TagListBuilder. Once set, no row asks the provider
     * for an icon again.
     */
    private final LatchFlag ranOutOfMemory;
    
    public TagItem(final PageTag data, final Context context, final TagIconsProvider tagIconsProvider, final LatchFlag ranOutOfMemory) {
        super(1, false);
        
        Checks.checkNotNull(data, "'data' must be non-null reference");
        Checks.checkNotNull(context, "'context' must be non-null reference");
        Checks.checkNotNull(tagIconsProvider, "'tagIconsProvider' must be non-null reference");
        Checks.checkNotNull(ranOutOfMemory, "'ranOutOfMemory' must be non-null reference");
        
        this.ranOutOfMemory = ranOutOfMemory;
        this.tagIconsProvider = tagIconsProvider;
        this.context = context;
        this.data = data;
    }

    public final PageTag getData() {
        return data;
    }

    @Override
    public final boolean isHeader() {
        return false;
    }

    @Override
    public final View getView(final View convertView, final boolean updateView) {
        final TagItemViewHolder viewHolder;
        
        // The list also holds group rows, so a recycled view is reused only when its tag is a
        // tag-item holder.
        if ((convertView == null) || !(convertView.getTag() instanceof TagItemViewHolder)) {
            viewHolder = new TagItemViewHolder(context);
            viewHolder.getView().setTag(viewHolder);
        } else {
            viewHolder = (TagItemViewHolder) convertView.getTag();
        }

        Drawable tagIcon;
        try {
            // if already run out of memory (there is no point to try more), use empty drawable:
            if (ranOutOfMemory.getFlag())
                tagIcon = NullDrawable.instance;
            else
                tagIcon = tagIconsProvider.getIcon(data);
        } catch (OutOfMemoryError e) {
            // use empty icon
            tagIcon = NullDrawable.instance;
            
            // Setting the flag before the dialog sends later getView calls into the empty-icon
            // branch, so they never reach this handler and the dialog appears at most once per
            // flag.
            ranOutOfMemory.setFlag(true);
            
            // Without an Activity context no dialog is shown, and the row just keeps the empty
            // icon.
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                
                builder.setTitle(R.string.screen_tags_oom_dialog_title);
                builder.setMessage(R.string.screen_tags_oom_dialog_message);
                builder.setCancelable(true);
                
                builder.setPositiveButton(R.string.screen_tags_oom_dialog_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        activity.finish();
                    }
                });
                
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        activity.finish();
                    }
                });
                
                final AlertDialog dialog = builder.create();
                
                dialog.setOwnerActivity(activity);
                
                dialog.show();
            }
        }
        
        // A new model is built on each call, combining the tag with whichever icon was chosen
        // above.
        final TagItemModel model = new TagItemModel(data, tagIcon, context);
        
        viewHolder.setModel(model);

        return viewHolder.getView();
    }
}
