/*
 * Groups three interfaces for the seasonal shelf screen: a view that switches between grid,
 * loading, reload and error states; a presenter driven by lifecycle and refresh callbacks; and an
 * interactor that fetches brochure groups.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import com.taltatia.zenrorix.search.BrochureGroupVM;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;

import java.util.List;

import rx.Observable;

public class SeasonalShelfContract {

    interface View {
        void showGridView();
        void showLoadingView();
        void displayBrochures(List<SearchBrochureViewModel> viewModels);

        void showReloadIndication();

        void showNetworkErrorView();

        void showNoBrochuresErrorView();

        void refreshFavoritesInfo();

        void showDuringBanner();

        void showPreviewBanner();
    }

    public interface Presenter {

        void onCreate(View view);

        void onCreateView();

        void onDestroyView();

        void onStart();

        void onStop();

        void onSwipeRefreshGesture();

        void onReloadButtonClicked();
    }

    public interface Interactor {
        /**
         * Results arrive through an RxJava Observable of BrochureGroupVM for the given promotions
         * value.
         */
        Observable<BrochureGroupVM> performSearch(String xPromotionsValue);
    }
}
