/*
 * Loads a seasonal shelf of brochures by running a keyword search through the interactor and shows
 * the result, or an error state, in the view. The search runs on the io scheduler and its result
 * arrives on the ui scheduler. It restarts when the user location changes, on swipe-to-refresh and
 * on the reload button. While started, it redraws favorites info on every favorite change. The
 * lifecycle order matters: onCreate supplies the view before any other callback, onStart and
 * onStop pair the favorites subscription, and onDestroyView cancels the content and location
 * subscriptions that onCreateView opened.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.BrochureGroupVM;
import com.velmenix.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;

public class SeasonalShelfPresenter implements SeasonalShelfContract.Presenter {

    /**
     * The deprecated Date constructor takes the year as an offset from 1900 and a zero-based
     * month, and reads them in the device's default time zone when the class loads; initBanner
     * compares the current time against this instant.
     */
    private static final Date BLACK_FRIDAY_DATE = new Date(2017 - 1900, 10, 23, 15, 0);

    private final Context context;
    private final FavoriteManager favoriteManager;
    private final LocationHelper locationHelper;
    private final SeasonalShelfContract.Interactor shelfInteractor;
    private final SchedulersProvider schedulersProvider;

    /**
     * Set only in onCreate, and every other callback and subscriber dereferences it, so onCreate
     * must run before them.
     */
    private SeasonalShelfContract.View view;
    /**
     * Replaced on each load; resubscribeToShelfContent cancels the previous one first, so only the
     * latest search can reach the view.
     */
    private Subscription shelfContentSubscription;
    private Subscription locationChangeSubscription;
    private Subscription favoriteChangeSubscription;

    @Inject
    SeasonalShelfPresenter(Context context, FavoriteManager favoriteManager, LocationHelper locationHelper,
                           SeasonalShelfContract.Interactor shelfInteractor, SchedulersProvider schedulersProvider) {
        this.context = context;
        this.favoriteManager = favoriteManager;
        this.locationHelper = locationHelper;
        this.shelfInteractor = shelfInteractor;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void onCreate(SeasonalShelfContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreateView() {
        // The first load starts before the location subscription exists, so that load is not a
        // reaction to a location change; each later location emission cancels and restarts the
        // search, and an error is logged through Hipster and ends that subscription.
        loadShelfContent();
        locationChangeSubscription = locationHelper.getUserLocationChangeObservable()
                .subscribe((UserLocation userLocation) -> resubscribeToShelfContent(),
                        throwable -> Hipster.e(throwable).send());
        initBanner();
    }

    @Override
    public void onStart() {
        // The emitted favorite id is ignored; any change makes the view refresh all favorites
        // info.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable()
                .subscribe((String favoriteId) -> view.refreshFavoritesInfo(),
                        throwable -> Hipster.e(throwable).send());
    }

    @Override
    public void onStop() {
        // Assumes onStart assigned this subscription earlier.
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // These stay null if onCreateView never ran, hence the checks.
        if (shelfContentSubscription != null) {
            shelfContentSubscription.unsubscribe();
        }

        if (locationChangeSubscription != null) {
            locationChangeSubscription.unsubscribe();
        }
    }

    @Override
    public void onSwipeRefreshGesture() {
        // Same reload as onReloadButtonClicked; only the indicator the view shows first differs.
        view.showReloadIndication();
        resubscribeToShelfContent();
    }

    @Override
    public void onReloadButtonClicked() {
        view.showLoadingView();
        resubscribeToShelfContent();
    }

    private void loadShelfContent() {
        // toList().toSingle() gathers every emitted group into one list, so onSuccess fires once
        // with all groups, including an empty list when the search emits nothing.
        shelfContentSubscription = shelfInteractor.performSearch(
                context.getString(R.string.seasonal_shelf_search_keyword))
                .toList()
                .toSingle()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(new SingleSubscriber<List<BrochureGroupVM>>() {

                    @Override
                    public void onSuccess(List<BrochureGroupVM> value) {
                        // An empty result shows the no-brochures view; otherwise only the first
                        // group's brochures are displayed, and any further groups are dropped.
                        if (value.isEmpty()) {
                            view.showNoBrochuresErrorView();
                        } else {
                            view.displayBrochures(value.get(0).getBrochures());
                            view.showGridView();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A missing location is shown as "no brochures", not as a network problem;
                        // any other error shows the network error view.
                        if (error instanceof LocationNotSetException) {
                            SeasonalShelfPresenter.this.view.showNoBrochuresErrorView();
                        } else {
                            SeasonalShelfPresenter.this.view.showNetworkErrorView();
                        }
                        Hipster.e(error);
                    }
                });
    }

    private void initBanner() {
        // compareTo returns at most 0 when now is at or before the fixed instant, so that exact
        // instant still shows the preview banner and anything later shows the during banner. This
        // runs once per onCreateView, so the banner does not switch while the view lives.
        if (Calendar.getInstance().getTime().compareTo(BLACK_FRIDAY_DATE) <= 0) {
            view.showPreviewBanner();
        } else {
            view.showDuringBanner();
        }
    }

    private void resubscribeToShelfContent() {
        // Cancelling first keeps an in-flight older search from overwriting the view after the new
        // one starts.
        if (shelfContentSubscription != null) {
            shelfContentSubscription.unsubscribe();
        }

        loadShelfContent();
    }
}
