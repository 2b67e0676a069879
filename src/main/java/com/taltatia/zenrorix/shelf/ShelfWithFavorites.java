/*
 * Declares the contracts for a brochure shelf screen that also shows favorites. A Presenter
 * receives a View in onCreate and responds to lifecycle calls, refresh gestures and sort choices.
 * An Interactor exposes RxJava 1 Observables of brochure previews and offer banners. The View
 * accepts loading, error, brochure and favorite states.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteViewModel;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;

import java.util.List;

import rx.Observable;

public class ShelfWithFavorites {

    /**
     * Package-private, so only classes in this package can implement or name it. Public
     * Presenter.onCreate still exposes it in its signature.
     */
    interface View {

        void showFabMenu();

        void hideFabMenu();

        void closeFabMenu();

        void hideFavorites();

        void showGridView();

        void showQuickFavorites(List<QuickFavoriteViewModel> favoritesViewModel);

        void showEmptyFavorites();

        void setShelfWithAds();

        void setShelfWithoutAds();

        void displayOfferBanner(BaseOfferBanner bannerViewModel);

        void refreshAdBanner();

        void showLoadingView();

        void showReloadIndication();

        void displayBrochures(List<ShelfBrochureViewModel> shelfBrochureViewModels);

        void refreshBrochuresFavoritesInfo();

        void showNetworkErrorView();

        void showNoBrochuresErrorView();

        void dismissSnackbarIfShown();

        void handleFlashMessage();

    }

    public interface Interactor {

        /**
         * The requested sort order is passed per call, so a new sorting needs a new subscription
         * to fetch a reordered list.
         */
        Observable<List<BrochurePreview>> getShelfBrochurePreviews(FilterAndSortingSettings.Sorting sorting);

        Observable<BaseOfferBanner> getOfferBanner();

    }

    public interface Presenter {

        void onCreate(final View view);

        /**
         * Receives the sorting that applies when the view is built. Later changes arrive through
         * requestedSortingChanged or the three sort click callbacks.
         */
        void onCreateView(final FilterAndSortingSettings.Sorting currentSorting);

        void onStart();

        void onResume();

        void onVisit();

        void onSwipeRefreshGesture();

        void onReloadButtonClicked();

        void onStop();

        void onLeave();

        void onDestroyView();

        void requestedSortingChanged(FilterAndSortingSettings.Sorting newSorting);

        void onSortNewClicked();

        void onSortNearbyClicked();

        void onSortPopularClicked();

    }

}
