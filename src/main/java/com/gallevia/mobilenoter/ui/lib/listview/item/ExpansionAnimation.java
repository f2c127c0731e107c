package com.gallevia.mobilenoter.ui.lib.listview.item;

/**
 * Progress of an expansion or collapse animation, in pixels.
 */
public interface ExpansionAnimation {

	/**
	 * @return The current value: it grows from 0 while expanding and falls to 0 while collapsing
	 */
	float getValue();

	/**
	 * @return The speed of the value; below 0 while collapsing
	 */
	float getDirection();

	/**
	 * @return The height of the rows that close, added below the expanded row while collapsing
	 */
	float getOffset();
}
