/*
 * Declares the contract of the favorites screen as three nested roles. The Presenter takes
 * lifecycle callbacks and user actions, the View renders what the presenter decides, and the
 * Interactor supplies data and performs side effects. Favorite lists come back as rx Single
 * values, so the presenter subscribes to them instead of blocking. The View only ever receives
 * prepared view models, never raw Favorite objects.
 */
package com.taltatia.zenrorix.favorites;

import android.app.Activity;
import android.os.Bundle;

import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.view.ItemWrapperViewModel;

import java.util.List;

import rx.Single;

public interface Favorites {

    interface Presenter {

        /**
         * The view reference reaches the presenter only through this call, so it has to come
         * before any callback that updates the view.
         */
        void onCreate(Favorites.View view, Bundle savedInstanceState);
        void onCreateView();
        void onViewCreated();
        void onDestroyView();
        void onDestroy();
        void onResume();
        void onPause();

        void onLocationClick(BrochureViewModel item);
        void onFavoriteClicked(long id);
        void onDeleteFavorite(Favorable favorable, Activity activity);
        void onShowOverflow(String showAllCount, Favorable favorable);
        void onOptIn();
    }

    interface View {

        void showFavorites(List<ItemWrapperViewModel> viewModels);
        void showEmptyFavorites();

        void showOptedOutState();
        void showRetailerLocation(long retailerId, String name);
        void showMallLocation(long mallId);

        void showOverflowFavorite(String text, List<BrochureViewModel> items);

        void scrollToQuickFavorite();
    }

    interface Interactor {

        void deleteFavorite(Favorable favorable, Activity activity);

        Single<List<Favorite>> getOrderedFavoriteList();

        Single<List<Favorite>> getCachedOrderedFavoriteList();

        Single<Favorite> getOverflowFavorite(Favorable favorable);

        boolean isOptedOut();

        void optInToTracking();

    }

}
