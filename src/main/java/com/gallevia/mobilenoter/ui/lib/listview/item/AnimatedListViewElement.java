package com.gallevia.mobilenoter.ui.lib.listview.item;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gallevia.mobilenoter.ui.lib.listview.item.ClipBoundsExpansion;
import com.gallevia.mobilenoter.ui.lib.listview.item.ExpansionAnimation;

/**
 * List item that animates an expansion by clipping and shifting its content.
 */
public final class AnimatedListViewElement extends LinearLayout {

	/**
	 * Clips the canvas while the animation is drawn
	 */
	private ClipBoundsExpansion clipBoundsExpansion = null;

	/**
	 * Controls the animation on the list view element
	 */
	private ExpansionAnimation animation = null;

	/**
	 * Overlay drawn below the content during an expansion
	 */
	private ExpansionOverlay overlay = null;

	/**
	 * The vertical offset at which the overlay is drawn
	 */
	private int scrollOffset = 0;

	/**
	 * A value representing the maximum expansion of the view
	 */
	private int maxExpansion = 0;

	/**
	 * The listener notified when the expansion has finished
	 */
	private ExpansionListener listener = null;

	/**
	 * Whether drawing is suspended
	 */
	private boolean animating = false;

	/**
	 * See View.View(Context)
	 */
	public AnimatedListViewElement(Context context) {
		super(context);
	}

	/**
	 * See View.View(Context, AttributeSet)
	 */
	public AnimatedListViewElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the animation and maximum expansion used by this view
	 * @param anim The type of animation to run
	 * @param maxExpansion A value representing how much to expand the view
	 */
	public final void setAnimation(ExpansionAnimation anim, int maxExpansion) {
		animation = anim;
		this.maxExpansion = maxExpansion;
	}

	/**
	 * Sets the helper that clips the canvas during the animation
	 * @param bounds The clipping helper
	 */
	public final void setClipBoundsExpansion(ClipBoundsExpansion bounds) {
		clipBoundsExpansion = bounds;
	}

	/**
	 * Suspends the rendering of the view
	 */
	public final void suspendDrawing() {
		animating = true;
	}

	/**
	 * Resumes the rendering of the view
	 */
	public final void resumeDrawing() {
		animating = false;
	}

	/**
	 * While suspended, nothing is drawn at all.
	 */
	@Override
	protected final void dispatchDraw(Canvas canvas) {
		if (!animating) {
			if (animation == null) {
				super.dispatchDraw(canvas);
			} else {
				// The value is clamped to 0 when collapsing and to maxExpansion otherwise.
				float value = animation.getValue();
				if (0.0F > animation.getDirection()) {
					value = Math.max(0.0F, value);
				} else {
					value = Math.min(maxExpansion, value);
				}

				// A clip helper must have been set whenever an animation is set.
				clipBoundsExpansion.prepare();
				if (overlay == null) {
					clipBoundsExpansion.clip(canvas, this);
					// Expanding starts shifted down by the full height. With maxExpansion 200 and
					// value 50, the shift is 150; collapsing shifts up by the value alone.
					canvas.translate(0.0f, -value + ((0.0F < animation
							.getDirection()) ? maxExpansion : 0.0F));
					super.dispatchDraw(canvas);
					clipBoundsExpansion.restore();
				} else {
					super.dispatchDraw(canvas);
					if (!isFinished(value)) {
						clipBoundsExpansion.clip(canvas, this);
						// The overlay moves up as the value grows. With height 100, offsets 0 and
						// value 40, it is drawn at y 60.
						int y = (int) (getHeight() + scrollOffset
								+ animation.getOffset() - value);
						overlay.drawAt(canvas, getLeft(), y);
						clipBoundsExpansion.restore();
					}
				}
				
				// When the end is reached, the overlay and animation are cleared and later draws
				// are plain.
				if (isFinished(value)) {
					overlay = null;
					animation = null;
					if (listener != null)
						listener.onExpansionFinished();
				}

			}
		}
	}

	/**
	 * Clamps a value to the range of the animation's direction
	 * @param value A Value to trim
	 * @return The value in the given range
	 */
	private float clampToRange(float value) {
		float result = 0;
		if (0.0F > animation.getDirection())
			result = Math.max(0.0F, value);
		else
			result = Math.min(maxExpansion, value);
		return result;
	}

	/**
	 * Returns whether the animation has reached its end
	 * @param value The value to check
	 * @return Whether the animation has reached its end
	 */
	private boolean isFinished(float value) {
		// Collapsing ends at 0 or below; expanding ends at maxExpansion or above.
		if (0.0F > animation.getDirection()) {
			if (0.0F < value)
				return false;
		} else if (maxExpansion > value) {
			return false;
		}
		return true;
	}

	/**
	 * A null overlay leaves the state unchanged and starts nothing.
	 */
	public final void startExpansion(ExpansionOverlay overlay, int scrollOffset, ExpansionAnimation animation, ExpansionListener listener) {
		if (overlay != null) {
			this.overlay = overlay;
			this.animation = animation;
			this.listener = listener;
			this.scrollOffset = scrollOffset;
			// The maximum expansion comes from the overlay, replacing any value set by
			// setAnimation.
			this.maxExpansion = overlay.getExpansionHeight();
		}
	}

}
