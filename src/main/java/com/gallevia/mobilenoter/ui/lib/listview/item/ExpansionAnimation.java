package com.gallevia.mobilenoter.ui.lib.listview.item;

/**
 * Progress of an expansion or collapse animation, in pixels.
 */
public interface ExpansionAnimation {

	/**
	 * @return The current value: it grows from 0 in an expansion run and falls to 0 in a collapse run
	 */
	float getValue();

	/**
	 * @return The speed of the value; below 0 in a collapse run
	 */
	float getDirection();

	/**
	 * @return The height of the rows that a collapse run brings in below the expanded row
	 */
	float getOffset();
}
