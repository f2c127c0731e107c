/*
 * Binds list items to views, passing true to the item's getView once for the node last marked
 * pending, then clearing the mark so later binds pass false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRecycler implements ItemViewBinder<AnimatedListItem>
{
    private ItemNode<AnimatedListItem> pending = null;
    
    @Override
    public View getView(ItemNode<AnimatedListItem> stream, View view, ViewGroup parent)
    {
        if (stream == pending) {
            pending = null;
            return stream.getItem().getView(view, true);
        } else {
            return stream.getItem().getView(view, false);
        }
    }

    @Override
    public void setPending(ItemNode<AnimatedListItem> stream)
    {
        this.pending = stream;
    }

}
