package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of an entry; the pending entry is drawn animated once.
 * @param <T> the row type
 */
public interface ItemViewBinder<T>
{
    View getView(ItemNode<T> node, View view, ViewGroup parent);

    void setPending(ItemNode<T> node);
}
