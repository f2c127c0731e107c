package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRecycler implements ItemViewBinder<ItemData>
{
    private ListEntry<ItemData> pending = null;
    
    @Override
    public View getView(ListEntry<ItemData> stream, View view, ViewGroup parent)
    {
        if (stream == pending) {
            pending = null;
            return stream.getRenderer().render(view, true);
        } else {
            return stream.getRenderer().render(view, false);
        }
    }

    @Override
    public void setPending(ListEntry<ItemData> stream)
    {
        this.pending = stream;
    }

}
