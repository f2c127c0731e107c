package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;

/**
 * Shows a flat list of headers, each followed by its rows, in a ListView. A header click hides or
 * shows its rows with the facade's animation; a click on another row goes to the callback.
 */
public final class AnimatedListController
{
    private final ListAnimationFacade animation;
    private final AccessCallback<AnimatedListItem> callback;
    private final ItemViewBinder<AnimatedListItem> binder = new ViewRecycler();
    private ArrayList<ItemNode<AnimatedListItem>> items = new ArrayList<ItemNode<AnimatedListItem>>();
    private final ArrayList<ItemNode<AnimatedListItem>> visibleItems = new ArrayList<ItemNode<AnimatedListItem>>();

    private final BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return visibleItems.get(position).getItem();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final View view = binder.getView(visibleItems.get(position), convertView, parent);
            animation.animateElement((AnimatedListViewElement) view, position);
            return view;
        }
    };

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            final ItemNode<AnimatedListItem> node = visibleItems.get(position);
            final AnimatedListItem item = node.getItem();
            if (!item.isHeader())
            {
                callback.onAccess(item);
                return;
            }
            // Opening a header takes the facade's collapse run, which brings the rows in below it
            // and pushes the rest down; closing takes its expand run, which takes them away and
            // pulls the rest up.
            if (item.isExpanded())
            {
                animation.prepareExpand(view, position, item.getChildCount());
            }
            else
            {
                animation.prepareCollapse(view, position, item.getChildCount());
            }
            item.setExpanded(!item.isExpanded());
            binder.setPending(node);
            refresh();
        }
    };

    public AnimatedListController(ListAnimationFacade animation, AccessCallback<AnimatedListItem> callback)
    {
        this.animation = animation;
        this.callback = callback;
    }

    /**
     * @param items headers, each followed by its rows
     */
    public void setItems(ArrayList<ItemNode<AnimatedListItem>> items)
    {
        this.items = items;
        refresh();
    }

    private void refresh()
    {
        visibleItems.clear();
        boolean hidden = false;
        for (ItemNode<AnimatedListItem> node : items)
        {
            if (node.getItem().isHeader())
            {
                hidden = !node.getItem().isExpanded();
                visibleItems.add(node);
            }
            else if (!hidden)
            {
                visibleItems.add(node);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public ListAdapter getAdapter()
    {
        return adapter;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener()
    {
        return onItemClickListener;
    }
}
