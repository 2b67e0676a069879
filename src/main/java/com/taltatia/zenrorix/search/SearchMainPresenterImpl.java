/*
 * Drives the search screen: performSearch runs the interactor's search on an IO thread, and a
 * shared observer collects each brochure group on the main thread into a cache while drawing it,
 * then picks the results, empty or error view. Clicks go to the view's navigation, the favorite
 * manager or the interactor. Two modes exist, group overview and one group's full brochure list,
 * and back navigation leaves the list by redrawing the cache. onCreate must run before anything
 * else, since it sets the view and the cache.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.events.SearchResultMoreButtonTapped;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SearchMainPresenterImpl implements SearchMainPresenter {

    private final SearchInteractorImpl mInteractor;
    private final FavoriteManager mFavoriteManager;
    private final SearchHistoryManager mSearchHistoryManager;
    private final TrackingEventNotifier mTrackingEventNotifier;

    private GoogleAnalyticsManager mGoogleAnalyticsManager;
    private Subscription mFavoriteUpdateSubscription;
    private SearchMainView mView;
    private Subscription mBrochureGroupVMSubscription;

    private int mGridColumns;
    private String mQuery;
    private String mQueryLocation;

    /**
     * Every group of the current search in arrival order; cleared at each new search and redrawn
     * when going back from the brochure list.
     */
    private List<BrochureGroupVM> mCachedSearchResults;

    @PresentationMode
    private int mPresentationMode = MODE_GROUPS;

    private String mShowOnlyGroupType;

    private Observer<BrochureGroupVM> mBrochureGroupVMObserver = new Observer<BrochureGroupVM>() {
        @Override
        public void onCompleted() {
            // Checks the cache, which holds all arrived groups, including ones the type filter
            // kept off screen.
            if (mCachedSearchResults.size() > 0) {
                mView.showResultsView();
            } else {
                mView.showEmptyView();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            mView.showErrorView();
        }

        @Override
        public void onNext(BrochureGroupVM brochureGroupVM) {
            mCachedSearchResults.add(brochureGroupVM);

            // Without a group filter each group is drawn capped at the grid column count; with
            // one, only the matching group's brochures are drawn, comparing against the filter
            // upper-cased in English, e.g. retailer matches RETAILER.
            if (mShowOnlyGroupType == null) {
                mView.displayGroupResultWithItemLimit(brochureGroupVM, mGridColumns);
            } else {
                if (brochureGroupVM.getType().equals(mShowOnlyGroupType.toUpperCase(Locale.ENGLISH))) {
                    mView.displayBrochures(brochureGroupVM.getBrochures());
                }
            }
        }
    };

    @interface PresentationMode {}

    private static final int MODE_BROCHURES = 0;
    private static final int MODE_GROUPS = 1;

    SearchMainPresenterImpl(SearchInteractorImpl interactor, FavoriteManager favoriteManager,
                            SearchHistoryManager searchHistoryManager,
                            GoogleAnalyticsManager googleAnalyticsManager,
                            TrackingEventNotifier trackingEventNotifier) {
        mInteractor = interactor;
        mFavoriteManager = favoriteManager;
        mSearchHistoryManager = searchHistoryManager;
        mGoogleAnalyticsManager = googleAnalyticsManager;
        mTrackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void onCreate(SearchMainView view, int gridColumns) {
        mView = view;
        mCachedSearchResults = new ArrayList<>(5);
        mGridColumns = gridColumns;

        // Any favorite change emitted by the manager refreshes the favorite indicators on screen;
        // errors and completion are ignored, and onDestroy releases this subscription.
        mFavoriteUpdateSubscription = mFavoriteManager.getFavoriteChangeObservable()
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(String action) {
                        mView.updateViewFavoriteIndicators();
                    }
                });

        mGoogleAnalyticsManager.logScreenIfNecessary("SearchScreen", 12);
    }

    @Override
    public void onDestroy() {
        // The search subscription is still null if no search was ever started.
        cancelPreviousSearchSubscription();
        mFavoriteUpdateSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
        mView.updateIndications();
    }

    @Override
    public void onPause() {}

    @Override
    public void performSearch(String query, String queryLocation, String resultGroupToShow) {
        // Cancels any running search first so its late groups cannot land in the cache cleared
        // below.
        cancelPreviousSearchSubscription();
        mQuery = query;
        mQueryLocation = queryLocation;
        mShowOnlyGroupType = resultGroupToShow;
        if (queryLocation != null) {
            mView.showQueryAndLocationInToolbar(query, queryLocation);
        } else {
            mView.showQueryInToolbar(query);
        }

        mCachedSearchResults.clear();
        // Subscribes the shared observer; the search work runs on the IO scheduler and each result
        // is handed to the observer on the Android main thread.
        mBrochureGroupVMSubscription = mInteractor
                .performSearch(mQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBrochureGroupVMObserver);
        // When performSearch is called on the main thread, these view updates run before any group
        // is delivered, because main-thread delivery is posted for later.
        mView.clearItems();
        mSearchHistoryManager.putQuery(query);
        mView.showLoadingView();
        mView.collapseSearchActionView();
        trackSearchEvent();
    }

    @Override
    public void onBrochureFavoriteClicked(BrochureVM brochureVM) {
        mFavoriteManager.privacyAwareToggleFavorite("Search", brochureVM, mView.getActivity());
    }

    @Override
    public void onBrochureLocationClicked(BrochureVM brochureVM) {
        // Malls open mall details by publisher id; retailers and manufacturers open retailer
        // details by brochure id and publisher name; other types do nothing. The checks need
        // addPublisherInfo to have run.
        if (brochureVM.isMallBrochure()) {
            mView.showBrochureMallDetails(brochureVM.getPublisherId());
        } else if (brochureVM.isRetailerBrochure() || brochureVM.isManufacturerBrochure()) {
            mView.showBrochureRetailerDetails(brochureVM.getId(), brochureVM.getPublisherName());
        }
    }

    @Override
    public void onBrochureClicked(BrochureVM brochureVM) {
        mView.launchActivityToShowBrochure(brochureVM.getId(), brochureVM.getPageWithResult(),
                mQuery, brochureVM.getGroupType(), brochureVM.getGroupLabel());
    }

    @Override
    public void onMoreBrochuresClicked(BrochureGroupVM brochureGroupVM) {
        // Switches to brochure list mode, which navigateBack undoes.
        mPresentationMode = MODE_BROCHURES;
        mView.clearItems();
        mView.displayBrochures(brochureGroupVM.getBrochures());
        mTrackingEventNotifier.notifyEvent(new SearchResultMoreButtonTapped());
    }

    @Override
    public void navigateUp() {
        mView.handleUpNavigation();
    }

    @Override
    public void navigateBack() {
        // In the brochure list, back returns to the group overview from the cache without a new
        // search; in the overview, back is left to the view.
        if (mPresentationMode == MODE_BROCHURES) {
            mPresentationMode = MODE_GROUPS;
            mView.clearItems();
            for (BrochureGroupVM groupVM : mCachedSearchResults) {
                mView.displayGroupResultWithItemLimit(groupVM, mGridColumns);
            }
        } else {
            mView.handleBackNavigation();
        }
    }

    @Override
    public void onAddGroupFavoriteClicked(BrochureGroupVM brochureGroupVM) {
        mFavoriteManager.privacyAwareToggleFavorite("Search", brochureGroupVM, mView.getActivity());
    }

    @Override
    public void onOptedInForFavorites() {
        mInteractor.optInToUseFavorites();
    }

    @Override
    public void onReloadButtonClicked() {
        // Reruns the last query, location and group filter; the subscription is dereferenced
        // directly, so a search must have been started before.
        mBrochureGroupVMSubscription.unsubscribe();
        performSearch(mQuery, mQueryLocation, mShowOnlyGroupType);
    }

    private void trackSearchEvent() {
        GoogleAnalyticsEvent searchScreenEvent = new GoogleAnalyticsEvent();
        searchScreenEvent.setCategory("Search");
        // The raw query text is sent as the event action under the Search category.
        searchScreenEvent.setAction(mQuery);

        mGoogleAnalyticsManager.trackEvent(searchScreenEvent);
    }

    private void cancelPreviousSearchSubscription() {
        // Skips the call when no search was started or the last one already ended.
        if (mBrochureGroupVMSubscription != null && !mBrochureGroupVMSubscription.isUnsubscribed()) {
            mBrochureGroupVMSubscription.unsubscribe();
        }
    }

}
