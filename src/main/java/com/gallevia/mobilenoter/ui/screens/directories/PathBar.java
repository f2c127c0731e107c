/*
 * Shows a path as a horizontal row of breadcrumb buttons, one per segment, scrolled to its deepest
 * end. setPath splits the path on File.separatorChar and adds a PathElement whose BreadcrumbItem
 * holds the segment label, the full path up to that segment and the current listener. Any segment
 * whose full path is a prefix of invisiblePathPrefix is left out, so a mount root can be hidden
 * from the crumbs. Because the listener is copied into each BreadcrumbItem when the segment is
 * built, setOnPathSelectedListener must be called before setPath for the buttons to report clicks.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.io.File;

public final class PathBar extends HorizontalScrollView {
    private String invisiblePathPrefix;
    private String path;
    /**
     * The only child of the scroll view; all segment buttons are added to it in path order.
     */
    private LinearLayout pathContainer;
    private OnPathSelectedListener pathSelectedListener;

    public interface OnPathSelectedListener {
        void onPathSelected(String path);
    }

    public PathBar(final Context context) {
        this(context, null);
    }

    public PathBar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        invisiblePathPrefix = "";
        pathContainer = new LinearLayout(context);
        pathContainer.setOrientation(LinearLayout.HORIZONTAL);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(pathContainer, frameLayoutLayoutParams);
    }

    public final void setOnPathSelectedListener(final OnPathSelectedListener pathSelectedListener) {
        this.pathSelectedListener = pathSelectedListener;
    }

    /**
     * A null argument leaves the current prefix unchanged. Existing buttons under the new prefix
     * are set to GONE rather than removed, and buttons hidden earlier are not shown again if the
     * prefix gets shorter.
     */
    public final void setInvisiblePathPrefix(final String invisiblePathPrefix) {
        if (invisiblePathPrefix != null) {
            this.invisiblePathPrefix = invisiblePathPrefix;
            for (int i = 0; i < this.pathContainer.getChildCount(); ++i) {
                if (pathContainer.getChildAt(i).getTag() instanceof PathElement) {
                    final PathElement pathElement = (PathElement) this.pathContainer.getChildAt(i).getTag();
                    if (this.invisiblePathPrefix.startsWith(pathElement.getModel().getPath())) {
                        pathElement.getButton().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies the current invisible prefix to the buttons already built, using the same GONE rule
     * as setInvisiblePathPrefix.
     */
    private void hideInvisibleSegments() {
        for (int i = 0; i < this.pathContainer.getChildCount(); ++i) {
            if (this.pathContainer.getChildAt(i).getTag() instanceof PathElement) {
                final PathElement pathElement = (PathElement) this.pathContainer.getChildAt(i).getTag();
                if (this.invisiblePathPrefix.startsWith(pathElement.getModel().getPath())) {
                    pathElement.getButton().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Trace for path "/mnt/sdcard/Notes" with invisible prefix "/mnt/sdcard": the separator at 0
     * gives an empty label and is skipped; the one at 4 gives label "/mnt" for "/mnt" and the one
     * at 11 gives "/sdcard" for "/mnt/sdcard", both hidden by the prefix; the tail "/Notes"
     * becomes the only button, targeting the full path. Labels keep their leading separator, and a
     * null path throws NullPointerException.
     */
    public final void setPath(final String path) {
        this.path = path;
        this.pathContainer.removeAllViews();
        final Context context = this.getContext();
        int previous = 0;
        int current = this.path.indexOf(File.separatorChar);
        // One segment per separator; prefixes covered by the invisible prefix are skipped
        while (-1 != current) {
            final String prefix = path.substring(previous, current);
            if (prefix.length() > 0) {
                final String substring2 = path.substring(0, current);
                if (!this.invisiblePathPrefix.startsWith(substring2)) {
                    this.addSegment(context, substring2, prefix);
                }
            }
            previous = current;
            current = path.indexOf(File.separatorChar, current + 1);
        }
        final String tail = path.substring(previous);
        // The last segment is added without the invisible-prefix check, so the full path always
        // gets a button unless the path ends with nothing after its last separator.
        if (tail.length() > 0) {
            this.addSegment(context, path, tail);
        }
    }

    /**
     * Rebuilds the buttons from the stored path without changing it; setPath must have run first,
     * since path starts out null.
     */
    private void rebuildSegments() {
        this.pathContainer.removeAllViews();
        final Context context = this.getContext();
        int previous = 0;
        int current = this.path.indexOf(File.separatorChar);
        while (-1 != current) {
            final String prefix = path.substring(previous, current);
            if (prefix.length() > 0) {
                final String substring2 = path.substring(0, current);
                if (!invisiblePathPrefix.startsWith(substring2)) {
                    this.addSegment(context, substring2, prefix);
                }
            }

            previous = current;
            current = path.indexOf(File.separatorChar, current + 1);
        }
        final String tail = path.substring(previous);
        if (tail.length() > 0) {
            this.addSegment(context, path, tail);
        }
    }

    /**
     * path is where a click on this button leads and text is its label; each button gets a new
     * PathElement and BreadcrumbItem.
     */
    private void addSegment(final Context context, final String path, final String text) {
        final PathElement breadcrumb = new PathElement(context);
        breadcrumb.setModel(new BreadcrumbItem(text, path, pathSelectedListener));
        this.pathContainer.addView(breadcrumb.getButton());
    }

    @Override
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keep the deepest path segment in view
        this.fullScroll(66);
    }
}
