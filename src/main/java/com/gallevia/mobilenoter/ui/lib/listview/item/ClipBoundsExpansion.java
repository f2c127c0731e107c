package com.gallevia.mobilenoter.ui.lib.listview.item;

import java.util.ArrayList;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The area below the expanded row in which the animated rows draw. Rows drawn shifted and the
 * overlay drawn below the expanded row leave their own bounds (the list does not clip its children
 * during an animation), and this area clips them instead.
 */
public final class ClipBoundsExpansion {

	/**
	 * Bounds added by addBounds, in the list's coordinates
	 */
	private final Rect bounds = new Rect();

	/**
	 * The area computed by prepare, in the list's coordinates
	 */
	private final Rect area = new Rect();

	/**
	 * The rows that move, in their current place
	 */
	private final ArrayList<View> elements = new ArrayList<View>();

	/**
	 * The row that expands; the area starts below it
	 */
	private View expandingElement = null;

	/**
	 * The canvas clipped by clip and its state before
	 */
	private Canvas canvas = null;
	private int saveCount = 0;

	/**
	 * Forgets all bounds and rows
	 */
	public void reset() {
		bounds.setEmpty();
		elements.clear();
		expandingElement = null;
	}

	/**
	 * Adds a rectangle, in the list's coordinates, to the area
	 */
	public void addBounds(int left, int top, int right, int bottom) {
		bounds.union(left, top, right, bottom);
	}

	/**
	 * Adds the bounds of a moving row to the area
	 */
	public void addElement(AnimatedListViewElement element) {
		elements.add(element);
	}

	/**
	 * Sets the row that expands
	 */
	public void addExpandingElement(AnimatedListViewElement element) {
		expandingElement = element;
		elements.add(element);
	}

	/**
	 * Computes the area from the rows' current bounds down to the bottom of the list
	 */
	public void prepare() {
		area.set(bounds);
		for (View element : elements) {
			if (element != expandingElement) {
				area.union(element.getLeft(), element.getTop(), element.getRight(), element.getBottom());
			}
			if (element.getParent() instanceof View) {
				area.bottom = Math.max(area.bottom, ((View) element.getParent()).getHeight());
			}
		}
		if (expandingElement != null && area.top < expandingElement.getBottom()) {
			area.top = expandingElement.getBottom();
		}
	}

	/**
	 * Saves the canvas and clips it to the area
	 * @param canvas The canvas of the view being drawn
	 * @param view The view being drawn, a child of the list
	 */
	public void clip(Canvas canvas, View view) {
		this.canvas = canvas;
		saveCount = canvas.save();
		canvas.clipRect(area.left - view.getLeft(), area.top - view.getTop(),
				area.right - view.getLeft(), area.bottom - view.getTop());
	}

	/**
	 * Restores the canvas clipped by clip
	 */
	public void restore() {
		canvas.restoreToCount(saveCount);
		canvas = null;
	}
}
