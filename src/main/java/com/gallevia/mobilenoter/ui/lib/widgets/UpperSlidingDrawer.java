package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.ResourceIds;

/**
 * A drawer that drops its content (a list) from the top of the screen, above its handle. The
 * handle and content are children named by the drawer_handle and drawer_content attributes; with
 * allowSingleTap (the default) a tap on the handle opens or closes the drawer. It starts closed.
 */
public final class UpperSlidingDrawer extends LinearLayout {
    private final int handleId;
    private final int contentId;
    private final boolean allowSingleTap;
    private View handle;
    private View content;
    private boolean open = false;

    public UpperSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.StyleableAttributes.CustomSlidingDrawer);
        handleId = typedArray.getResourceId(ResourceIds.StyleableAttributes.CustomSlidingDrawer_drawer_handle, 0);
        contentId = typedArray.getResourceId(ResourceIds.StyleableAttributes.CustomSlidingDrawer_drawer_content, 0);
        allowSingleTap = typedArray.getBoolean(ResourceIds.StyleableAttributes.CustomSlidingDrawer_allowSingleTap, true);
        typedArray.recycle();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(handleId);
        content = findViewById(contentId);
        if (allowSingleTap) {
            handle.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    setOpen(!open);
                }
            });
        }
        setOpen(open);
    }

    public final void setOpen(boolean open) {
        this.open = open;
        content.setVisibility(open ? VISIBLE : GONE);
    }

    public final ListView getListView() {
        return (ListView) content;
    }
}
