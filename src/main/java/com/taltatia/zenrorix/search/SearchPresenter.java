package com.taltatia.zenrorix.search;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.SearchViewerCreated;
import com.taltatia.zenrorix.tracking.events.SearchViewerPerformSearch;
import com.taltatia.zenrorix.tracking.events.SearchViewerViewError;
import com.taltatia.zenrorix.tracking.events.SearchViewerViewResults;
import com.taltatia.zenrorix.tracking.events.Searched;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

class SearchPresenter implements Search.Presenter {

    private final SearchInteractor interactor;

    private final FavoriteManager favoriteManager;

    private final SearchHistoryManager searchHistoryManager;

    private final TrackingEventNotifier trackingEventNotifier;

    private final SchedulersProvider schedulersProvider;

    private Search.View view;

    /**
     * Holds the search in flight; each performSearch replaces it and cancels the old one first,
     * and onDestroy cancels it too.
     */
    private Subscription brochureGroupVMSubscription;

    private Subscription favoriteUpdateSubscription;

    /**
     * Holds the results received for the current search and is cleared at each performSearch; the
     * completion handler uses its emptiness to choose between the results view and the empty view.
     */
    private List<BrochureGroupVM> cachedSearchResults;

    private GoogleAnalyticsManager googleAnalyticsManager;

    private String query;

    private String queryLocation;

    /**
     * Holds the group type filter; when it is null, every group passes.
     */
    private String showOnlyGroupType;

    @Inject
    SearchPresenter(SearchInteractor interactor, FavoriteManager favoriteManager, SearchHistoryManager searchHistoryManager, GoogleAnalyticsManager googleAnalyticsManager, TrackingEventNotifier trackingEventNotifier, SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.favoriteManager = favoriteManager;
        this.searchHistoryManager = searchHistoryManager;
        this.googleAnalyticsManager = googleAnalyticsManager;
        this.trackingEventNotifier = trackingEventNotifier;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void onCreate(Search.View view, int gridColumns) {
        this.view = view;
        cachedSearchResults = new ArrayList<>(5);
        // Any favorite change refreshes the favorite indicators; an error is only logged, and
        // under the Observable contract it ends this subscription.
        favoriteUpdateSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(ignored -> view.updateViewFavoriteIndicators(), error -> Hipster.e(error, "Could not load favorites"));
        googleAnalyticsManager.logScreenIfNecessary("SearchScreen", 12);

        trackingEventNotifier.notifyEvent(new SearchViewerCreated());
    }

    @Override
    public void onDestroy() {
        cancelPreviousSearchSubscription();
        // Assumes onCreate ran, since this field is set only there.
        favoriteUpdateSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
        view.updateIndications();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void performSearch(String query, String queryLocation, String resultGroupToShow) {
        performSearch(query, queryLocation, resultGroupToShow, true);
    }

    @Override
    public void performSearch(String query, String queryLocation, String resultGroupToShow, boolean saveHistory) {
        // Cancelling first stops results of an older query from reaching the view and mixing into
        // the list cleared below.
        cancelPreviousSearchSubscription();
        this.query = query;
        this.queryLocation = queryLocation;
        this.showOnlyGroupType = resultGroupToShow;
        cachedSearchResults.clear();

        trackingEventNotifier.notifyEvent(new SearchViewerPerformSearch(query));

        // Upstream work runs on io, and filter plus the subscriber run on ui, so
        // cachedSearchResults and the view are touched on the ui thread.
        brochureGroupVMSubscription = interactor.performSearch(this.query)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .filter(brochureGroupVM -> {
                    // The field is read at emission time and compared ignoring case. For example,
                    // with showOnlyGroupType "shop", a group of type "SHOP" passes and one of type
                    // "mall" is dropped.
                    if (showOnlyGroupType != null)
                        return brochureGroupVM.getType().equalsIgnoreCase(showOnlyGroupType);
                    return true;
                })
                .subscribe(brochureGroupVM -> {
                    cachedSearchResults.add(brochureGroupVM);
                    view.displayBrochures(brochureGroupVM);
                    trackingEventNotifier.notifyEvent(new SearchViewerViewResults(brochureGroupVM.getBrochures().size()));
                },
                        error -> {
                            Hipster.e(error, "Could not search for brochures");
                            view.showErrorView();
                            trackingEventNotifier.notifyEvent(new SearchViewerViewError());
                        }, () -> {
                            // Completion with nothing collected, including when the filter dropped
                            // every group, shows the empty view and reports zero results.
                            if (!cachedSearchResults.isEmpty()) {
                                view.showResultsView();
                            } else {
                                view.showEmptyView();
                                trackingEventNotifier.notifyEvent(new SearchViewerViewResults(0));
                            }
                        });
        view.clearItems();

        // History skips null and empty queries, and callers can opt out with saveHistory false;
        // the three-argument overload passes true.
        if (saveHistory && this.query != null && !this.query.isEmpty()) {
            searchHistoryManager.putQuery(this.query);
        }

        view.showLoadingView();
        trackSearchEvent(query);
    }

    @Override
    public void navigateUp() {
        view.handleUpNavigation();
    }

    @Override
    public void onBrochureFavoriteClicked(SearchBrochureViewModel searchBrochureViewModel) {
        favoriteManager.privacyAwareToggleFavorite("Search", searchBrochureViewModel, view.getActivity());
    }

    @Override
    public void onBrochureLocationClicked(SearchBrochureViewModel searchBrochureViewModel) {
        // Mall brochures open mall details by publisher id, and retailer or manufacturer brochures
        // open retailer details by brochure id and publisher name; any other kind does nothing.
        if (searchBrochureViewModel.isMallBrochure()) {
            view.showBrochureMallDetails(searchBrochureViewModel.getPublisherId());
        } else if (searchBrochureViewModel.isRetailerBrochure() || searchBrochureViewModel.isManufacturerBrochure()) {
            view.showBrochureRetailerDetails(searchBrochureViewModel.getId(), searchBrochureViewModel.getPublisherName());
        }
    }

    @Override
    public void onBrochureClicked(SearchBrochureViewModel searchBrochureViewModel) {
        // Passes the query from the last performSearch along with the brochure's page and group
        // data.
        view.launchActivityToShowBrochure(searchBrochureViewModel.getId(), searchBrochureViewModel.getPageCount(), searchBrochureViewModel.getPageWithResult(), query, searchBrochureViewModel.getGroupType(), searchBrochureViewModel.getGroupLabel(), searchBrochureViewModel.isDynamicBrochure());
    }

    @Override
    public void onAddGroupFavoriteClicked(BrochureGroupVM brochureGroupVM) {
        favoriteManager.privacyAwareToggleFavorite("Search", brochureGroupVM, view.getActivity());
    }

    @Override
    public void onOptedInForFavorites() {
        interactor.optInToUseFavorites();
    }

    @Override
    public void onReloadButtonClicked() {
        brochureGroupVMSubscription.unsubscribe();
        // Repeats the last search with its stored query, location and filter, and saves it to
        // history again through the three-argument overload.
        performSearch(query,queryLocation,showOnlyGroupType);
    }

    private void trackSearchEvent(String searchTerm) {
        final GoogleAnalyticsEvent searchScreenEvent = new GoogleAnalyticsEvent();
        searchScreenEvent.setCategory("Search");
        // The action comes from the query field, which performSearch sets just before calling
        // here, so it equals searchTerm.
        searchScreenEvent.setAction(query);
        googleAnalyticsManager.trackEvent(searchScreenEvent);
        trackingEventNotifier.notifyEvent(new Searched(searchTerm));
    }

    /**
     * Cancels the previous search subscription
     */
    private void cancelPreviousSearchSubscription() {
        // The field is null before the first search, and a subscription that has already finished
        // or been cancelled is left as it is.
        if (brochureGroupVMSubscription != null && !brochureGroupVMSubscription.isUnsubscribed()) {
            brochureGroupVMSubscription.unsubscribe();
        }
    }
}
