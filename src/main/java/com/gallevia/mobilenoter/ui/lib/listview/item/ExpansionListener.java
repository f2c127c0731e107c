package com.gallevia.mobilenoter.ui.lib.listview.item;

/**
 * Told when an expansion or collapse animation of a list row has reached its end.
 */
public interface ExpansionListener {

	/**
	 * Called once, from the draw that reaches the end of the animation.
	 */
	void onExpansionFinished();
}
