/*
 * Callbacks that report the start and end of loading, and a clicked brochure with its source.
 */
package de.zenrorix.android.listener;

import de.zenrorix.android.models.Brochure;

public interface OnFragmentResultListener {
	
	void onLoadingStarted();

	void onLoadingFinished();

	void onBrochureClicked(Brochure brochure, String source);
	
}
