package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

/**
 * The frame loop of a {@link ListAnimationFacade}: message 0, sent at the start, lets the rows draw
 * outside their bounds, redraws them and comes again after a frame until the animation is over.
 */
final class AnimationHandler extends Handler
{
    private static final int FRAME_DELAY = 16;
    private final ListAnimationFacade facade;

    AnimationHandler(ListAnimationFacade facade)
    {
        super(Looper.getMainLooper());
        this.facade = facade;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 0)
        {
            // Rows draw outside their bounds while they move. Each row is invalidated, since a row
            // redraws its animation only when it draws itself.
            final ListView listView = facade.listView;
            listView.setClipChildren(false);
            for (int i = 0; i < listView.getChildCount(); i++)
            {
                listView.getChildAt(i).invalidate();
            }
            if (!facade.elementRegistry.isIdle())
            {
                sendEmptyMessageDelayed(0, FRAME_DELAY);
            }
        }
    }
}
