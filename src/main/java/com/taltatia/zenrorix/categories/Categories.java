package com.taltatia.zenrorix.categories;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Contract for the categories screen. The view renders, the presenter reacts to lifecycle and
 * clicks, and the interactor loads data and handles favorites.
 */
public interface Categories {

    /**
     * In the shown implementation, getCategories fails with an error instead of sending a request
     * when no user location is known.
     */
    interface Interactor {
        /**
         * Toggle favorite state for a favorable (retailer or brochure).
         * User is notified if OptOut for tracking is necessary.
         *
         * @param loadPresenter The presenter for showing user message
         * @param favorable     The favorable (retailer or brochure)
         * @param activity      The calling activity
         */
        void toggleFavorite(LoadPresenter loadPresenter, Favorable favorable, Activity activity);

        /**
         * gets favorable categories data
         *
         * @return categories data
         */
        Single<CategoriesApiResponse> getCategories();

        /**
         * Set the opt out flag to false
         */
        void optInTracking();

        /**
         * Used when a favorite toggle is blocked by the tracking opt-out. CategoriesPresenter
         * implements this together with Presenter and forwards the message to the view.
         */
        interface LoadPresenter {
            /**
             * Show opted out message because the user has opted out of tracking.
             * Needs the {@link Favorable} in case the opt-out is enabled and we need to re-trigger again the favorite click action
             *
             * @param favorable The favorable representing the event which has triggered the favorite action
             */
            void showOptedOutMessage(Favorable favorable);
        }
    }

    interface View {
        /**
         * Show categories
         *
         * @param categories List of categories
         */
        void showCategories(List<CategoriesViewModel> categories);

        /**
         * Show empty view
         */
        void showEmptyView();

        /**
         * Notify UI about changes
         */
        void notifyUpdate();

        /**
         * Show a Mall location
         *
         * @param publisherId The Mall publisher id
         */
        void showMallLocation(long publisherId);

        /**
         * Show a Retailer location
         *
         * @param brochureId    The Retailer brochure id
         * @param publisherName The Retailer brochure publisher name
         */
        void showRetailerLocation(long brochureId, String publisherName);

        /**
         * Show an overflow brochures in a bottom sheet
         *
         * @param categoryName Category name
         * @param brochures    List of overflow brochures
         */
        void showOverflowBrochures(String categoryName, ArrayList<BrochureViewModel> brochures);

        /**
         * Handed to the interactor on every favorite click, so it must be available whenever such
         * a click can happen.
         */
        Activity getActivity();

        /**
         * Shows the opted-out dialog in case the message was not shown yet.
         * The view is notified as well with the {@link Favorable} so that it can re-trigger the favorite action
         *
         * @param favorable The favorable used to re-trigger the event
         */
        void showOptedOutMessage(Favorable favorable);
    }

    /**
     * onCreate must run before onCreateView and onResume, because it stores the view and creates
     * the broadcast receiver. onCreateView must run before any refresh, reload or location change,
     * because each load adds to the subscription set created there.
     */
    interface Presenter {

        /**
         * Called after view creation.
         *
         * @param categoriesView Instance of Categories's View for presenter to call back
         */
        void onCreate(View categoriesView, Bundle savedInstanceState);

        /**
         * Called after Activity/Fragment's onCreateView;
         */
        void onCreateView();

        /**
         * Called within Activity/Fragment's onResume method.
         */
        void onResume();

        /**
         * Called within Activity/Fragment's onPause method.
         */
        void onPause();

        /**
         * Called with Activity/Fragment's onDestroyView method.
         */
        void onDestroyView();

        /**
         * Called with Activity/Fragment's onDestroy method.
         */
        void onDestroy();

        /**
         * Called on favorite button clicked.
         *
         * @param favorable The favorable
         */
        void onFavoriteButtonClicked(Favorable favorable);

        /**
         * Call on Retailer location icon clicked.
         *
         * @param brochure The brochure of the Retailer
         */
        void onCardLocationClicked(CategoryBrochureViewModel brochure);

        /**
         * Called when the data should be fetched again because swipe to refresh
         */
        void onSwipeToRefresh();

        /**
         * Called when the data should be fetched again because user clicked on the reload button.
         */
        void onReloadClicked();

        /**
         * Called when location changed
         *
         * @param location The user location
         */
        void onLocationChanged(UserLocation location);

        /**
         * Called on category more clicked.
         *
         * @param category The category
         */
        void onCategoryMoreClicked(@NonNull CategoryHeaderViewModel category);

        /**
         * Track the opt in event and re-trigger the action that was clicked.
         * Needs the {@link Favorable} to re-trigger the event that was clicked.
         *
         * @param favorable The favorable to be used to re-trigger the action that was clicked.
         */
        void onOptInClicked(Favorable favorable);
    }
}
