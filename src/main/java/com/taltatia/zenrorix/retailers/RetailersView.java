/*
 * Callbacks the retailers presenter uses to drive the screen: the loading, error, empty and list
 * states, opening detail screens and viewers, redrawing after favorite changes, and providing the
 * Activity used for favorite toggles.
 */
package com.taltatia.zenrorix.retailers;

import android.app.Activity;

import com.taltatia.zenrorix.brochures.BrochureViewModel;

import java.util.ArrayList;
import java.util.List;

public interface RetailersView {
    void openMallDetailFragment(long publisherId);

    void openBrochureRetailerDetails(long brochureId, String publisherName);

    void showNetworkErrorView();

    void showRetailers(List<RetailersViewModel> retailers);

    void showEmptyView();

    void showLoadingIndication();

    void startBrochureViewer(long brochureId);

    /**
     * The presenter passes the retailer's brochure list straight through and uses the publisher
     * name as the title.
     */
    void startBrochuresActivity(String title, ArrayList<BrochureViewModel> brochures);

    void notifyUpdate();

    Activity getActivity();
}
