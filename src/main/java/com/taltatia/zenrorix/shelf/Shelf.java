/*
 * Defines the three contracts of a presenter, view and interactor split for a brochure shelf
 * screen. The Presenter takes lifecycle callbacks and user actions such as sort buttons, reload
 * and swipe refresh, and drives a View through its show and display methods. The Interactor
 * supplies brochure previews as RxJava streams, fresh or cached for a given sorting, plus an offer
 * banner and a one-shot feature flag.
 */
package com.taltatia.zenrorix.shelf;

import android.util.Pair;

import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.repository.offer_banner.OfferBanner;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.util.List;

import rx.Observable;
import rx.Single;

public class Shelf {

    /**
     * Public so code outside the package can drive it, while View below is package-private and can
     * only be implemented inside this package.
     */
    public interface Presenter {

        /**
         * The only Presenter method that receives a View instance.
         */
        void onCreate(View view);

        void onStart();

        void onStop();

        void onDestroyView();

        /**
         * The sorting arrives from the caller here, so the initial sort order is not chosen by the
         * presenter itself.
         */
        void onCreateView(FilterAndSortingSettings.Sorting sorting);

        void onLeave();

        void onReloadButtonClicked();

        void onVisit();

        void onSortNearbyClicked();

        void onSortPopularClicked();

        void onSortNewClicked();

        void onSwipeRefreshGesture();

        void requestedSortingChanged(FilterAndSortingSettings.Sorting sorting);
    }

    interface View {

        void showLoadingView();

        void showGridView();

        void showNetworkErrorView();

        void showNoBrochuresErrorView();

        void displayBrochures(List<ShelfBrochureViewModel> brochureViewModels);

        void displayOfferBanner(BaseOfferBanner offerBanner);

        /**
         * Overload taking plain string pairs instead of a banner object, so a banner can be shown
         * without building a BaseOfferBanner.
         */
        void displayOfferBanner(List<Pair<String, String>> offerBannerItems);

        void showBrochure(ShelfBrochureViewModel brochureViewModel);

        void closeFabMenu();

        void hideFabMenu();

        void showFabMenu();

        void showReloadIndication();

        void dismissSnackbarIfShown();

        void refreshAdBanner();

        void setShelfWithAds();

        void setShelfWithoutAds();

        void refreshFavoritesInfo();

        void handleFlashMessage();

    }

    public interface Interactor {

        Observable<List<BrochurePreview>> getShelfBrochurePreviews(FilterAndSortingSettings.Sorting sorting);

        /**
         * Same sorting key and list type as the fresh call above, so a caller can switch between
         * network and cached results without converting them.
         */
        Observable<List<BrochurePreview>> getShelfBrochurePreviewsFromCache(FilterAndSortingSettings.Sorting sorting);

        Observable<OfferBanner> getOfferBanner();

        /**
         * A Single emits exactly one value or one error, unlike the Observable methods above.
         */
        Single<SioFeatureResponse> getSioFeatureFlag();
    }

}
