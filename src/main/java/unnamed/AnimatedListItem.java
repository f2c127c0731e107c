package unnamed;

import android.view.View;

/**
 * A row of an animated list: a header with the count of rows below it that it shows or hides, or a
 * plain row.
 */
public abstract class AnimatedListItem
{
    private final int childCount;
    private boolean expanded;

    /**
     * @param childCount the rows that belong to this one
     * @param expanded whether they show
     */
    protected AnimatedListItem(int childCount, boolean expanded)
    {
        this.childCount = childCount;
        this.expanded = expanded;
    }

    /**
     * @param view a view to reuse, or null
     * @param animate whether the row was just toggled and shows the change animated
     * @return the row's view, an AnimatedListViewElement
     */
    public abstract View getView(View view, boolean animate);

    /**
     * @return whether a click shows or hides the rows below instead of reaching the callback
     */
    public abstract boolean isHeader();

    public final int getChildCount()
    {
        return childCount;
    }

    public final boolean isExpanded()
    {
        return expanded;
    }

    final void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
}
