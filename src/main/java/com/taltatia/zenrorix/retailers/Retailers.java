/*
 * Declares the three roles of the retailers screen. A Presenter receives lifecycle and user
 * events. A View is driven by the presenter to show retailer cards, loading, empty or error
 * states, and to open other screens. An Interactor supplies the brochure list as an RxJava Single.
 */
package com.taltatia.zenrorix.retailers;

import android.app.Activity;

import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochureResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Defines MVP for retailers screen
 */
public interface Retailers {

    interface Presenter {

        void onCardClick(RetailersViewModel retailersViewModel);

        void onCardFavoriteClick(RetailersViewModel retailersViewModel);

        void onCardLocationClicked(RetailersViewModel item);

        void onCreateView();

        /**
         * Receives the view that later calls act on. RetailersGridFragment passes itself here from
         * its own onCreate, before its onCreateView runs.
         */
        void onCreate(View view);

        void onPause();

        void onResume();

        void onDestroyView();

        void onDestroy();

        void onReloadButtonPressed();

        /**
         * Function should be called, when location is available/changed
         */
        void onLocationChanged();

        /**
         * Function should be called when user pull to refresh the list
         */
        void onSwipeToRefresh();
    }

    /**
     * Each show method puts the screen into one visual state, and the other methods open other
     * screens.
     */
    interface View {

        void startBrochuresActivity(String publisherName, ArrayList<BrochureViewModel> brochures);

        void showRetailers(List<RetailersViewModel> retailersViewModels);

        void showLoadingIndication();

        void openMallDetailFragment(long publisherId);

        void notifyUpdate();

        void showNetworkErrorView();

        void showEmptyView();

        void startBrochureViewer(BrochureViewModel brochureViewModel);

        void openBrochureRetailerDetails(long brochureId, String publisherName);

        Activity getActivity();
    }

    interface Interactor {

        /**
         * Emits one list of shelf brochure responses, or one error, for each subscription.
         */
        Single<List<ShelfBrochureResponse>> getBrochures();
    }
}
