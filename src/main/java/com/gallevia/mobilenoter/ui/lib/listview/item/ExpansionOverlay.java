package com.gallevia.mobilenoter.ui.lib.listview.item;

import android.graphics.Canvas;

/**
 * Picture of the rows that move during an expansion, drawn below the expanded row.
 */
public interface ExpansionOverlay {

	/**
	 * @return The height of the picture, which is the distance the animation runs
	 */
	int getExpansionHeight();

	/**
	 * Draws the picture with its top left corner at the given point
	 */
	void drawAt(Canvas canvas, int x, int y);
}
