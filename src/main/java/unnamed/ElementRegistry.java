package unnamed;

import java.util.ArrayList;

import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;
import com.gallevia.mobilenoter.ui.lib.listview.item.ExpansionListener;

/**
 * The rows whose drawing is suspended during an animation. When the expanded row reports the end,
 * it resumes them, goes idle and tells its listener.
 */
final class ElementRegistry implements ExpansionListener
{
    private final ArrayList<AnimatedListViewElement> elements = new ArrayList<AnimatedListViewElement>();
    private ExpansionListener listener;
    private boolean idle = true;

    void setListener(ExpansionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Starts an animation: no longer idle, no rows yet.
     */
    void reset()
    {
        elements.clear();
        idle = false;
    }

    /**
     * @return whether no animation runs
     */
    boolean isIdle()
    {
        return idle;
    }

    void register(AnimatedListViewElement element)
    {
        elements.add(element);
    }

    @Override
    public void onExpansionFinished()
    {
        for (AnimatedListViewElement element : elements)
        {
            element.resumeDrawing();
            element.invalidate();
        }
        elements.clear();
        idle = true;
        if (listener != null)
        {
            listener.onExpansionFinished();
        }
    }
}
