/*
 * Implements a panel with a handle child and a content child, named by required layout attributes,
 * that slides the content in and out along one axis from the top, bottom, left or right.
 * onFinishInflate reorders the two children so the handle sits between the content and the panel's
 * own edge, and starts the content hidden. A click on the handle goes through clickListener to
 * animateTo; when swiping is allowed, touchListener feeds a GestureDetector whose
 * DragGestureListener moves state to ABOUT_TO_ANIMATE, TRACKING or FLYING and records the drag
 * offset. animationRunner then builds a TranslateAnimation from that state, and animationListener
 * returns to READY, hides closed content, swaps the handle background and notifies the listener.
 * dispatchDraw shifts the children by the tracked or hidden offset, using the content size that
 * onLayout caches.
 */
package com.gallevia.mobilenoter.ui.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.ResourceIds;

public class SlidingPanel extends LinearLayout {
    private static final String TAG = "SlidingPanel";
    /**
     * Direction of the current or last transition: true means the content is moving to, or has
     * ended at, its hidden position.
     */
    boolean closing;
    /**
     * Positions as read from the position attribute; TOP and BOTTOM give a vertical layout, and
     * any other value gives a horizontal one.
     */
    private static int POSITION_TOP = 0;
    private static int POSITION_BOTTOM = 1;
    private static int POSITION_LEFT = 2;
    private static int POSITION_RIGHT = 3;
    int panelPosition;
    int orientation;
    boolean allowSwipe;
    int contentWidth;
    int contentHeight;
    /**
     * Drag offset of the children along the panel's axis, applied in dispatchDraw while TRACKING
     * or FLYING, and the starting point of the release animation.
     */
    float trackX;
    float trackY;
    float flingVelocity;
    boolean attachedToFrame;
    PanelState state;
    View handleView;
    View contentView;
    private int handleId;
    private int contentId;
    int animationDuration;
    private float weight;
    Drawable openBackground;
    Drawable closedBackground;
    private OnPanelListener panelListener;
    Interpolator interpolator;

    /**
     * READY is idle; ABOUT_TO_ANIMATE means a transition is set up but not started; TRACKING
     * follows a drag; FLYING follows a fling; ANIMATING lasts until the TranslateAnimation ends.
     */
    enum PanelState {
        ABOUT_TO_ANIMATE, ANIMATING, READY, TRACKING, FLYING;

        private static PanelState fromName(String name) {
            return Enum.valueOf(PanelState.class, name);
        }

        private static PanelState[] allStates() {
            return values().clone();
        }
    }

    public interface OnPanelListener {
        public void onPanelOpened();

        public void onPanelClosed();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // check if touchable
            if (!allowSwipe) {
                return false;
            }
            int action = event.getAction();
            // The detector runs first because its onDown calls toggle(), which sets closing; the
            // check below depends on that value.
            boolean gestureResult = gestureDetector.onTouchEvent(event);
            if (action == MotionEvent.ACTION_DOWN && !closing) {
                // An opening drag starts from the position where the content is hidden
                int size = orientation == LinearLayout.VERTICAL ? contentHeight : contentWidth;
                // While the content is still GONE its cached size is 0, so this offset is 0;
                // onLayout adds the real offset once the content has been laid out.
                int hiddenOffset = panelPosition == POSITION_TOP || panelPosition == POSITION_LEFT ? -size : size;
                if (orientation == LinearLayout.VERTICAL) {
                    gestureListener.setStartOffset(0, hiddenOffset);
                } else {
                    gestureListener.setStartOffset(hiddenOffset, 0);
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && (state == PanelState.ABOUT_TO_ANIMATE || state == PanelState.TRACKING)) {
                // A tap or a released drag finishes with an animation
                post(animationRunner);
                return true;
            }
            return gestureResult;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Only acts when idle, so a click during a drag or an animation is ignored.
            if (state == PanelState.READY) {
                animateTo(!isContentVisible());
            }
        }
    };

    Runnable animationRunner = new Runnable() {
        public void run() {
            boolean vertical = orientation == LinearLayout.VERTICAL;
            int size = vertical ? contentHeight : contentWidth;
            // Offset at which the content is fully hidden, on the side the panel sits at
            int hiddenOffset = panelPosition == POSITION_TOP || panelPosition == POSITION_LEFT ? -size : size;
            float start;
            if (state == PanelState.FLYING) {
                start = vertical ? trackY : trackX;
                // A fling towards the hidden side closes the panel
                closing = flingVelocity * hiddenOffset > 0;
            } else if (state == PanelState.TRACKING) {
                start = vertical ? trackY : trackX;
                // A drag released past half the content size closes; for example, with size 200
                // and trackY 120 the content slides from 120 to 200 and hides.
                closing = Math.abs(start) > size / 2f;
            } else {
                // A tap or a programmatic toggle has no drag offset, so the content slides across
                // its full size.
                start = closing ? 0 : hiddenOffset;
            }
            float end = closing ? hiddenOffset : 0;
            TranslateAnimation anim;
            if (vertical) {
                anim = new TranslateAnimation(0, 0, start, end);
            } else {
                anim = new TranslateAnimation(start, end, 0, 0);
            }
            anim.setDuration(animationDuration);
            if (interpolator != null) {
                anim.setInterpolator(interpolator);
            }
            anim.setAnimationListener(animationListener);
            // Leaving TRACKING or FLYING here stops dispatchDraw from adding its own translation
            // on top of the animation's.
            state = PanelState.ANIMATING;
            startAnimation(anim);
        }
    };

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
            state = PanelState.ANIMATING;
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            state = PanelState.READY;
            if (closing) {
                // The content is hidden only after the animation, so it stays visible while it
                // slides out.
                contentView.setVisibility(View.GONE);
            }
            updateBackground();
            if (panelListener != null) {
                if (closing) {
                    panelListener.onPanelClosed();
                } else {
                    panelListener.onPanelOpened();
                }
            }
        }
    };

    GestureDetector gestureDetector;
    DragGestureListener gestureListener;

    final class DragGestureListener implements GestureDetector.OnGestureListener {
        private SlidingPanel panel;
        float accumulatedY;
        float accumulatedX;

        public DragGestureListener() {
            this.panel = SlidingPanel.this;
        }

        /**
         * Lets an opening drag count from the hidden position rather than from zero.
         */
        public final void setStartOffset(int startX, int startY) {
            accumulatedX = startX;
            accumulatedY = startY;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // The offsets are zeroed before toggle(); touchListener then sets the hidden start
            // offset if the panel is opening.
            accumulatedY = accumulatedX = 0;
            panel.toggle();
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, final float vX,
                                     final float vY) {
            panel.state = PanelState.FLYING;
            // Only the velocity along the panel's axis is kept; animationRunner compares its sign
            // with the hidden side.
            panel.flingVelocity = panel.orientation == LinearLayout.VERTICAL ? vY : vX;
            panel.post(panel.animationRunner);
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, final float X, final float Y) {
            panel.state = PanelState.TRACKING;
            float dX, dY;
            if (panel.orientation == LinearLayout.VERTICAL) {
                accumulatedY -= Y;
                if (panel.panelPosition == POSITION_TOP) {
                    dX = 0;
                    // The offset stays between hidden (-contentHeight) and fully shown (0); bottom
                    // and right panels use 0 up to the content size instead.
                    dY = clamp(accumulatedY, -panel.contentHeight, 0);
                } else {
                    dX = 0;
                    dY = clamp(accumulatedY, 0, panel.contentHeight);
                }
            } else {
                accumulatedX -= X;
                if (panel.panelPosition == POSITION_LEFT) {
                    dX = clamp(accumulatedX, -panel.contentWidth, 0);
                    dY = 0;
                } else {
                    dX = clamp(accumulatedX, 0, panel.contentWidth);
                    dY = 0;
                }
            }
            // Redraws only when the clamped offset actually changes.
            if (dX != panel.trackX || dY != panel.trackY) {
                panel.trackX = dX;
                panel.trackY = dY;
                panel.invalidate();
            }
            return true;
        }

        @Override
        public final void onShowPress(MotionEvent e) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent vp = getParent();
        if (vp != null && vp instanceof FrameLayout) {
            attachedToFrame = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int handleWidth = 0;
        int handleHeight = 0;
        // Only applies while the content is shown; contentView must already be set by
        // onFinishInflate.
        if ((weight > 0) && (contentView.getVisibility() == View.VISIBLE)) {
            // If we have a content Size to Check against
            View parent = (View) getParent();
            if (parent != null) {
                // Determine the Size of the Handle
                if (orientation == LinearLayout.VERTICAL) {
                    // Handle size from the last layout, which is 0 before the first layout.
                    handleHeight = handleView.getHeight();

                    // Determine the Size for the content View
                    int parentHeight = parent.getHeight();
                    // For example, a parent height of 1000 with weight 0.5 measures the panel at
                    // exactly 500 along its axis.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (parentHeight * weight),
                            MeasureSpec.EXACTLY);
                } else {
                    handleWidth = handleView.getWidth();

                    // Determine the Size for the content View
                    int parentWidth = parent.getWidth();
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) (parentWidth * weight), MeasureSpec.EXACTLY);
                }
            }
        }
        // Always have Super Called
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The final size adds the handle's size along the axis to the measured size; on the other
        // axis the added value is 0.
        setMeasuredDimension(handleWidth + getMeasuredWidth(), handleHeight + getMeasuredHeight());

    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.StyleableAttributes.SlidingPanel);

        // Attribute defaults: 750 ms animation and position 1 (bottom).
        animationDuration = typedArray.getInteger(0, 750);
        panelPosition = typedArray.getInteger(1, 1);

        allowSwipe = typedArray.getBoolean(4, false);
        weight = typedArray.getFraction(5, 1, 1, 0);
        // Fractions outside 0 to 1 are replaced by 0, which turns weighted sizing off.
        if (weight < 0 || weight > 1) {
            weight = 0;
            Log.w(TAG, typedArray.getPositionDescription() + ": weight must be > 0 and <= 1");
        }

        openBackground = typedArray.getDrawable(6);
        closedBackground = typedArray.getDrawable(7);

        IllegalArgumentException iae = null;
        handleId = typedArray.getResourceId(2, 0);
        if (handleId == 0) {
            iae = new IllegalArgumentException(typedArray.getPositionDescription() +
                    ": The handle attribute is required and must refer to a valid child.");
        }

        contentId = typedArray.getResourceId(3, 0);

        if (contentId == 0) {
            // If both ids are missing, this later message replaces the handle message.
            iae = new IllegalArgumentException(typedArray.getPositionDescription() +
                    ": The content attribute is required and must refer to a valid child.");
        }
        // The TypedArray is recycled before any throw.
        typedArray.recycle();

        if (iae != null) {
            throw iae;
        }

        orientation = (panelPosition == POSITION_TOP || panelPosition == POSITION_BOTTOM) ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL;
        setOrientation(orientation);

        state = PanelState.READY;

        gestureListener = new DragGestureListener();
        gestureDetector = new GestureDetector(gestureListener);
        // Without long press, holding the handle still lets a drag follow.
        gestureDetector.setIsLongpressEnabled(false);
        setBaselineAligned(false);
    }

    public void setOnPanelListener(OnPanelListener onPanelListener) {
        panelListener = onPanelListener;
    }

    private View getHandleView() {
        return handleView;
    }

    private View getContentView() {
        return contentView;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    private boolean animateTo(boolean show, boolean value) {
        // Delegates to the single-argument form; value does not affect the result.
        return animateTo(show);
    }

    /**
     * Starts showing or hiding the content, if the panel is idle and the content is not already in that state.
     */
    private boolean animateTo(boolean show) {
        boolean wasAnimated = false;
        // Acts only when idle and when show differs from the current visibility. For example, show
        // true with the content GONE gives true XOR false, so the panel opens.
        if (state == PanelState.READY && show ^ contentView.getVisibility() == View.VISIBLE) {
            closing = !show;
            state = PanelState.ABOUT_TO_ANIMATE;
            if (closing == false) {
                // The content is made visible before the runner so it is laid out and can be drawn
                // at the hidden offset.
                contentView.setVisibility(View.VISIBLE);
            }
            post(animationRunner);
            wasAnimated = true;
        }
        return wasAnimated;
    }

    private boolean isContentVisible() {
        return contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handleView = findViewById(handleId);
        if (handleView == null) {
            throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id."
                    + getResources().getResourceEntryName(handleId) + "'");
        }
        handleView.setOnTouchListener(touchListener);
        handleView.setOnClickListener(clickListener);

        contentView = findViewById(contentId);
        if (contentView == null) {
            throw new RuntimeException("Your Panel must have a child View whose id attribute is 'R.id."
                    + getResources().getResourceEntryName(contentId) + "'");
        }
        // Removing and re-adding puts the content first for TOP and LEFT panels, so the handle is
        // always on the inner side.
        removeView(handleView);
        removeView(contentView);
        if (panelPosition != POSITION_TOP && panelPosition != POSITION_LEFT) {
            addView(handleView);
            addView(contentView);
        } else {
            addView(contentView);
            addView(handleView);
        }

        if (closedBackground != null) {
            handleView.setBackgroundDrawable(closedBackground);
        }

        // A clickable view consumes its touches, so taps on open content are not passed on to
        // views behind it.
        contentView.setClickable(true);
        // Every panel starts closed.
        contentView.setVisibility(View.GONE);

        if (weight > 0) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                // Lets the content fill the size that onMeasure derives from the weight.
                params.height = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.FILL_PARENT;
            }
            contentView.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The size before this layout, used to detect the first layout of content that was GONE.
        int oldSize = orientation == LinearLayout.VERTICAL ? contentHeight : contentWidth;
        contentWidth = contentView.getWidth();
        contentHeight = contentView.getHeight();
        int size = orientation == LinearLayout.VERTICAL ? contentHeight : contentWidth;
        // An opening drag that began while the content had no size is moved to the hidden
        // position once the size is known.
        if (oldSize == 0 && size > 0 && !closing
                && (state == PanelState.ABOUT_TO_ANIMATE || state == PanelState.TRACKING)) {
            int hiddenOffset = panelPosition == POSITION_TOP || panelPosition == POSITION_LEFT ? -size : size;
            if (orientation == LinearLayout.VERTICAL) {
                gestureListener.accumulatedY += hiddenOffset;
                trackY = clamp(gestureListener.accumulatedY, Math.min(0, hiddenOffset), Math.max(0, hiddenOffset));
            } else {
                gestureListener.accumulatedX += hiddenOffset;
                trackX = clamp(gestureListener.accumulatedX, Math.min(0, hiddenOffset), Math.max(0, hiddenOffset));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before an opening animation starts, the children are drawn at the hidden offset, so the
        // newly visible content does not appear in place for a frame.
        if (state == PanelState.ABOUT_TO_ANIMATE && !closing) {
            int dx = orientation == LinearLayout.VERTICAL ? contentHeight : contentWidth;
            if (panelPosition == POSITION_LEFT || panelPosition == POSITION_TOP) {
                dx = -dx;
            }
            if (orientation == LinearLayout.VERTICAL) {
                canvas.translate(0, dx);
            } else {
                canvas.translate(dx, 0);
            }
        }
        if (state == PanelState.TRACKING || state == PanelState.FLYING) {
            canvas.translate(trackX, trackY);
        }
        super.dispatchDraw(canvas);
    }



    /**
     * Keeps n within min and max; the min bound is applied first, so the result is max whenever
     * min exceeds max.
     */
    private static float clamp(float n, int min, int max) {
        return Math.min(Math.max(n, min), max);
    }

    /**
     * Only prepares the transition from READY and returns whether it did; it posts nothing, so
     * animationRunner must be posted separately, as touchListener does on release.
     */
    public final boolean toggle() {
        boolean wasToggled = false;
        if (state == PanelState.READY) {
            state = PanelState.ABOUT_TO_ANIMATE;
            closing = (contentView.getVisibility() == View.VISIBLE);
            if (closing == false) {
                contentView.setVisibility(View.VISIBLE);
            }
            wasToggled = true;
        }
        return wasToggled;
    }


    private void updateBackground() {
        // Runs when an animation ends, so the handle background matches the final state; with no
        // drawable set for that state, the current background stays.
        if (closing && closedBackground != null) {
            handleView.setBackgroundDrawable(closedBackground);
        } else if (!closing && openBackground != null) {
            handleView.setBackgroundDrawable(openBackground);
        }
    }
}
