package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.gallevia.mobilenoter.ui.lib.listview.item.ExpansionOverlay;

/**
 * A picture of list rows, taken before the list changes, that the expanded row draws while the
 * rows move.
 */
final class ListSnapshot implements ExpansionOverlay
{
    private final Bitmap bitmap;
    private int content;

    /**
     * @param width the picture's width
     * @param height the picture's height
     */
    ListSnapshot(int width, int height)
    {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the visible rows between two positions, one below the other.
     * @param listView the list
     * @param from the first position
     * @param to the last position
     */
    void capture(ListView listView, int from, int to)
    {
        bitmap.eraseColor(Color.TRANSPARENT);
        content = 0;
        final Canvas canvas = new Canvas(bitmap);
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int last = Math.min(to, listView.getLastVisiblePosition());
        int top = -1;
        for (int position = Math.max(from, firstVisiblePosition); position <= last; position++)
        {
            final View view = listView.getChildAt(position - firstVisiblePosition);
            if (top < 0)
            {
                top = view.getTop();
            }
            final int saveCount = canvas.save();
            canvas.translate(0f, view.getTop() - top);
            view.draw(canvas);
            canvas.restoreToCount(saveCount);
            content = view.getBottom() - top;
        }
    }

    /**
     * Frees the picture.
     */
    void release()
    {
        bitmap.recycle();
    }

    /**
     * @return the height of the captured rows
     */
    int getContent()
    {
        return content;
    }

    @Override
    public int getExpansionHeight()
    {
        return content;
    }

    @Override
    public void drawAt(Canvas canvas, int x, int y)
    {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
