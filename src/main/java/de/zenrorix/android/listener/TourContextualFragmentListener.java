/*
 * Callbacks that block or allow leaving a tour and report visibility changes.
 */
package de.zenrorix.android.listener;

public interface TourContextualFragmentListener {

	void disallowExit();
	
	void allowExit();

	void onVisibilityChanged(boolean isVisible);
}
