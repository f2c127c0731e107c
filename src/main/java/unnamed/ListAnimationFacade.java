/*
 * Drives an expand or collapse animation for one list item. prepareExpand or prepareCollapse
 * records the item's position and height, captures a snapshot of the rows below it, resets the
 * shared clip, runner and registry state, blocks touch input and posts a start message. As the
 * list then lays out its rows, animateElement is called for each one and attaches it to the shared
 * runner and clip expansion according to where it sits relative to the item. Touch input is
 * unblocked when the registry reports the expansion finished, and release frees the snapshot.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;
import com.gallevia.mobilenoter.ui.lib.listview.item.ClipBoundsExpansion;
import com.gallevia.mobilenoter.ui.lib.listview.item.ExpansionListener;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;

/**
 * Coordinates the animation of expanding and collapsing an item
 * in the {@link ListView}.
 */
public final class ListAnimationFacade
{
    private static final String TAG = "MobileNoterSE.AnimatedListViewAnimationFacade";
    private static final int START_MESSAGE = 0;
    private static final float DURATION_SCALE = 1000f;
    private static final int MAX_ANIMATED_ITEMS = 10; 
    
    final ElementRegistry elementRegistry;   
    final ClipState clipState;
    final ExpansionRunner expansionRunner;
    final ListView listView;
    final Rect clipRect = new Rect();
    private final ClipBoundsExpansion clipExpansion;
    private final TouchInputBlocker touchBlocker;    
    private ListSnapshot animator;
    private int expandedPosition;
    private int itemHeight;
    /**
     * Number of rows in the expanded group below the item, taken from the latest prepare call.
     */
    private int pendingCount;
    /**
     * Vertical gap between the item's bottom and the next row's top, used when collapsing and
     * otherwise 0.
     */
    private int offset;
    private boolean collapsing = true;
    
    private Handler handler = new AnimationHandler(this);
    
    /**
     * Constructor.
     * @param toBeAnimated the {@link ListView} to be animated
     * @param touchInputBlocker used to disable touch input during an animation
     * @throws IllegalArgumentException if either parameter is null 
     */
    public ListAnimationFacade(final ListView toBeAnimated, final TouchInputBlocker touchInputBlocker)
    {
        if (toBeAnimated == null)
        {
            throw new IllegalArgumentException("'toBeAnimated' must be non-null reference");
        }
        if (touchInputBlocker == null)
        {
            throw new IllegalArgumentException("'touchInputBlocker' must be non-null reference");
        }
        
        elementRegistry = new ElementRegistry();
        clipExpansion = new ClipBoundsExpansion();
        clipState = new ClipState();
        expansionRunner = new ExpansionRunner(clipState);
        this.listView = toBeAnimated;
        this.touchBlocker = touchInputBlocker;

        // This listener is the only place touch input is unblocked after startAnimation blocks it.
        elementRegistry.setListener(new ExpansionListener()
        {

            @Override
            public void onExpansionFinished()
            {
                touchInputBlocker.unblock();
            }
            
        });
    }
    
    /**
     * Prepares to animate the opening of an {@link AnimatedListViewElement}.
     * @param itemView the {@code AnimatedListViewElement}'s view
     * @param itemPosition the position in the {@code ListView}
     * @param expandedItemCount the number of items in all expanded items
     */
    public void prepareExpand(View itemView, int itemPosition, int expandedItemCount)
    {
        try
        {
            if (itemView == null)
            {
                throw new IllegalArgumentException("'itemView' must be non-null references");
            }
            if (itemPosition < 0)
            {
                throw new IllegalArgumentException("'itemPosition' must non-negative");
            }
            
            collapsing = false;
            // Must run before capture, because startAnimation creates the snapshot on first use.
            startAnimation(itemView, itemPosition, 1);
            this.pendingCount = expandedItemCount;                      
            animator.capture(listView, itemPosition + 1, itemPosition + expandedItemCount);
            final int firstVisiblePosition = this.listView.getFirstVisiblePosition();
            // This is a child index relative to the first visible row, not an adapter position.
            final int lastVisiblePosition = this.listView.getLastVisiblePosition() - firstVisiblePosition;
            
            // With first visible 10, last visible 18 and itemPosition 12, i runs from 3 to 8,
            // which covers positions 13 to 18.
            for (int i = (itemPosition + 1) - firstVisiblePosition; i <= lastVisiblePosition; i++)
            {
                final View view = listView.getChildAt(i);
                clipExpansion.addBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            
            offset = 0;
        }
        catch (OutOfMemoryError oome)
        {
            Log.w(TAG, "out of memory while trying to prepare animation");
        }
    }

    /**
     * Prepares to animate the closing of an {@link AnimatedListViewElement}.
     * @param itemView the {@code AnimatedListViewElement}'s view
     * @param itemPosition the position in the {@code ListView}
     * @param expandedItemCount the number of items in all expanded items
     */
    public void prepareCollapse(View itemView, int itemPosition, int expandedItemCount)
    {
        try
        {
            if (itemView == null)
            {
                throw new IllegalArgumentException("'itemView' must be non-null references");
            }
            if (itemPosition < 0)
            {
                throw new IllegalArgumentException("'itemPosition' must non-negative");
            }
            
            collapsing = true;
            startAnimation(itemView, itemPosition, -1);
            this.pendingCount = expandedItemCount;
            // Captures every row from the one below the item to the last visible row, whatever the
            // group size.
            animator.capture(listView, itemPosition + 1, this.listView.getLastVisiblePosition());
            
            
            if ((itemPosition + 1) <= this.listView.getLastVisiblePosition()) {
            	View view = 
            			this.listView.getChildAt((itemPosition + 1) -
                        this.listView.getFirstVisiblePosition());
            	// With the item's bottom at 300 and the next row's top at 304, offset is 4. A next
            	// row that is not visible gives 0.
            	offset = view.getTop() - itemView.getBottom();
            } else {
            	offset = 0;
            }
        }
        catch (OutOfMemoryError oome)
        {
            Log.w(TAG, "out of memory while trying to prepare animation");
        }
    }
    
    private void startAnimation(View itemView, int itemPosition, int multiplier)
    {
        expandedPosition = itemPosition;
        itemHeight = itemView.getHeight();

        if (animator == null)
        {
            // The snapshot is made one item height taller than the list, and it is reused until
            // release sets it to null.
            animator = new ListSnapshot(listView.getWidth(), listView.getHeight() +
                                                              itemHeight);
        }
        
        // A multiplier of 1 for expand and -1 for collapse starts the runner at +1000 or -1000.
        expansionRunner.start(multiplier * DURATION_SCALE, 0f);
        clipExpansion.reset();
        clipState.reset();
        elementRegistry.reset();
        touchBlocker.block();
        
        // The clip spans the list's width, from the item's top down to the list's bottom.
        clipRect.set(listView.getLeft(), itemView.getTop(), listView.getRight(), 
                     listView.getBottom());
        handler.sendEmptyMessage(START_MESSAGE);
    }

    /**
     * Prepares an {@link AnimatedListViewElement} to be animated.
     * @param item the item to add animation info to
     * @param itemPosition the item's position in the {@link ListView}
     */
    public void animateElement(AnimatedListViewElement item, int itemPosition)
    {
        // Does nothing when the registry is idle.
        if (elementRegistry.isIdle())
            return;

        if (expandedPosition == itemPosition)
        {
            item.setClipBoundsExpansion(clipExpansion);
            item.startExpansion(animator, offset, expansionRunner, elementRegistry);
         
            // Only while expanding is the item itself tracked as an expanding element.
            if (!collapsing)
            {
                clipExpansion.addExpandingElement(item);
            }
        }
        else if (isInAnimatedRange(itemPosition))
        {
            item.setClipBoundsExpansion(clipExpansion);
            item.setAnimation(expansionRunner, animator.getContent());
            clipExpansion.addElement(item);
            
            if (collapsing)
            { 
                // Each group row bound while collapsing adds one item height to the runner's
                // offset.
                expansionRunner.addOffset(itemHeight);
            }
        }
        else if ((itemPosition - expandedPosition) > pendingCount)
        { 
            // When expanding with a non-negative pendingCount, every later row already matches
            // isInAnimatedRange, so this branch expects a collapse.
            if (!collapsing)
           {
               throw new IllegalStateException(
                         "something went wrong in expand/collapse animation framework");  
            }
            
            item.suspendDrawing();
            elementRegistry.register(item);
            clipExpansion.addElement(item);
        }
    }
    
    private boolean isInAnimatedRange(int itemPosition)
    {
        // With expandedPosition 5 and pendingCount 3, a collapse animates rows 6 to 8, while an
        // expand animates every row after 5.
        return (itemPosition > expandedPosition && (itemPosition - expandedPosition) <= pendingCount) ||
               (!collapsing && itemPosition > expandedPosition);
    }
    
    /**
     * Releases resources acquired by this instance.
     */
    public void release()
    {
        if (animator != null)
        {
            // Calling release again is harmless, and the next prepare call builds a new snapshot.
            animator.release();
            animator = null;
        }
        
    }
}
