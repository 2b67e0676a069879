/*
 * Drives a favorites screen. It chooses between an opted-out state and a list of favorites, turns
 * the interactor's favorites into a flat list of header and brochure rows, and reports lifecycle
 * and loading outcomes as tracking events. Lifecycle calls must arrive in the order onCreate,
 * onCreateView, onViewCreated: the view and saved state are stored first, and the subscription
 * container must exist before any load subscribes into it. Loading runs on the io scheduler and
 * rendering on the ui scheduler. A local broadcast received while the view exists reloads the
 * list, and onDestroyView cancels all subscriptions and unregisters that receiver.
 */
package com.taltatia.zenrorix.favorites.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteResult;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.favorites.view.FavoriteHeaderViewModel;
import com.taltatia.zenrorix.favorites.view.ItemWrapperViewModel;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.BrochureTapped;
import com.taltatia.zenrorix.tracking.events.FavoritesViewCreated;
import com.taltatia.zenrorix.tracking.events.FavoritesViewExit;
import com.taltatia.zenrorix.tracking.events.FavoritesViewItemsBinded;
import com.taltatia.zenrorix.tracking.events.FavoritesViewItemsFetched;
import com.taltatia.zenrorix.tracking.events.FavoritesViewItemsNotFetched;
import com.taltatia.zenrorix.tracking.events.FavoritesViewShown;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public class FavoritesPresenter implements Favorites.Presenter {

    /**
     * Name of the remote feature flag that, when on, keeps only those brochures whose publisher
     * matches the subject of a retailer favorite.
     */
    private static final String FEATURE_FLAG_HIDE_MANUFACTURER_BROCHURES_IN_RETAILER_FAVORITES = "hide_manufacturer_brochures_in_retailer_favorites";

    private Favorites.View view;
    private final Favorites.Interactor interactor;
    private final SettingsStorage settingsStorage;
    private final Context context;
    private final BroadcastReceiver messageReceiver;
    /**
     * Recreated in every onCreateView and unsubscribed in onDestroyView, so it holds only the
     * current view's subscriptions. An unsubscribed CompositeSubscription immediately unsubscribes
     * anything added to it later, which is why each view needs a new one.
     */
    private CompositeSubscription subscriptions;
    private final TrackingEventNotifier trackingEventNotifier;
    /**
     * Only its nullness is used: null selects a fresh favorites load, and non-null selects the
     * cached list.
     */
    private Bundle savedInstanceState;
    private final SchedulersProvider schedulersProvider;
    private final ApptimizeWrapper apptimizeWrapper;
    private final HomeSectionEventBus homeSectionEventBus;

    @Inject
    public FavoritesPresenter(
            Favorites.Interactor interactor,
            SettingsStorage settingsStorage,
            Context context,
            TrackingEventNotifier trackingEventNotifier,
            SchedulersProvider schedulersProvider,
            ApptimizeWrapper apptimizeWrapper,
            HomeSectionEventBus homeSectionEventBus) {
        this.interactor = interactor;
        this.settingsStorage = settingsStorage;
        this.context = context;
        // The receiver holds a reference to this presenter so that it can reach the view and
        // showFavorites when a sync broadcast arrives.
        this.messageReceiver = new FavoritesBroadcastReceiver(interactor, this);
        this.trackingEventNotifier = trackingEventNotifier;
        this.schedulersProvider = schedulersProvider;
        this.homeSectionEventBus = homeSectionEventBus;
        this.apptimizeWrapper = apptimizeWrapper;
    }

    @Override
    public void onCreate(Favorites.View view, final Bundle savedInstanceState) {
        this.view = view;
        this.savedInstanceState = savedInstanceState;

        // Records that the favorites screen was visited; it is written on every onCreate and the
        // value is always true.
        settingsStorage.saveBooleanValue("visitedFavoriteScreen", true);

        //TRACKING
        trackingEventNotifier.notifyEvent(new FavoritesViewCreated());
    }

    @Override
    public void onCreateView() {
        // Must run before onViewCreated and before any broadcast, because showFavorites and the
        // tracking subscription both add to this container.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onViewCreated() {
        // Opted-out users see only the opt-out state and no favorites load starts, but the
        // receiver and navigation tracking are still set up below.
        if (interactor.isOptedOut()) {
            view.showOptedOutState();
        } else {
            // A null bundle means a fresh screen, so favorites are loaded anew; after recreation
            // the interactor's cached list is shown instead.
            if (savedInstanceState == null) {
                showFavorites(interactor.getOrderedFavoriteList());
            } else {
                showFavorites(interactor.getCachedOrderedFavoriteList());
            }
        }

        // Each finished sync re-renders the list while this view exists; this registration is
        // paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));

        initViewTrackingSubscription();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
        // Cancels pending loads and the navigation subscription, so no callback reaches a
        // destroyed view.
        subscriptions.unsubscribe();
        // unregister BroadcastReceiver to prevent a leak
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onOptIn() {
        interactor.optInToTracking();
        // After opting in, favorites are loaded fresh rather than from the cache, which replaces
        // the opted-out state.
        showFavorites(interactor.getOrderedFavoriteList());
    }

    @Override
    public void onShowOverflow(String title, Favorable favorable) {
        // Asks the interactor for the full favorite behind a header and shows all of its filtered
        // brochures under the given title.
        showOverflowFavorite(title, interactor.getOverflowFavorite(favorable));
    }

    @Override
    public void onDeleteFavorite(Favorable favorable, Activity activity) {
        interactor.deleteFavorite(favorable, activity);
    }

    @Override
    public void onLocationClick(BrochureViewModel brochureViewModel) {

        // show location of mall or retailer based on the publisher type
        if (brochureViewModel.getPublisherType().equals("MALL")) {
            // mall
            view.showMallLocation(brochureViewModel.getPublisherId());
        } else {
            // retailer
            view.showRetailerLocation(brochureViewModel.getId(), brochureViewModel.getPublisherName());
        }
    }

    @Override
    public void onFavoriteClicked(long brochureId) {
        trackingEventNotifier.notifyEvent(new BrochureTapped(brochureId));
    }

    /**
     * Returns the brochures to show for one favorite. Only retailer favorites are filtered, with
     * the type compared ignoring case, and only while the flag is on; every other case returns the
     * favorite's result list unchanged.
     */
    List<FavoriteResult> filterFavorites(Favorite favorite) {
        if (apptimizeWrapper.isFeatureFlagOn(FEATURE_FLAG_HIDE_MANUFACTURER_BROCHURES_IN_RETAILER_FAVORITES)) {
            if ("RETAILER".equalsIgnoreCase(favorite.getType())) {
                return filterManufacturerBrochures(favorite.getSubject(), favorite.getResultItems());
            }
        }

        return favorite.getResultItems();
    }

    /**
     * Keeps, in their original order, the brochures whose publisher name equals the subject after
     * trimming and ignoring case. For example, subject " Corner Shop " keeps "corner shop" and
     * drops "Corner Shop Brands". An empty input gives an empty list.
     */
    List<FavoriteResult> filterManufacturerBrochures(String subject, List<FavoriteResult> favoriteBrochures) {
        List<FavoriteResult> results = new ArrayList<>();

        //compare publisher name with retailer name on building up the favorite list
        for (FavoriteResult favoriteResult : favoriteBrochures) {
            if(favoriteResult.getPublisherName().trim().equalsIgnoreCase(subject.trim())) {
                results.add(favoriteResult);
            }
        }

        return results;
    }

    /**
     * Loads the favorites, reports how many brochures were fetched, and converts them into rows
     * off the main thread. It then renders the list or the empty state on the ui scheduler. The
     * subscription is kept in subscriptions so that onDestroyView can cancel it.
     */
    private void showFavorites(Single<List<Favorite>> favoritesObservable) {
        subscriptions.add(favoritesObservable
                .toObservable()
                // tracking
                .flatMap(favorites -> {
                    // Counts brochures before filtering. Two favorites with 4 and 2 results report
                    // 6 even if the flag later hides some; a null or empty list reports 0.
                    int sizeSum = 0;
                    if (favorites != null && !favorites.isEmpty()) {
                        for (Favorite fav : favorites) {
                            sizeSum += fav.getResultItems().size();
                        }
                    }
                    trackingEventNotifier.notifyEvent(new FavoritesViewItemsFetched(sizeSum));
                    return Observable.just(favorites);
                })
                // convert
                .map(favorites -> convertToFavoritesListViewModel(favorites))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(favorites -> {
                    // An empty row list, for example from having no favorites, shows the empty
                    // state; the bound event is sent in both cases.
                    if (favorites != null && !favorites.isEmpty()) {
                        view.showFavorites(favorites);
                    } else {
                        view.showEmptyFavorites();
                    }

                    trackingEventNotifier.notifyEvent(new FavoritesViewItemsBinded());
                }, throwable -> {
                    // A failure in loading or conversion also falls back to the empty state, and
                    // sends a not-fetched event instead of the bound event.
                    view.showEmptyFavorites();
                    trackingEventNotifier.notifyEvent(new FavoritesViewItemsNotFetched());
                }));
    }

    private void showOverflowFavorite(String title, Single<Favorite> favoriteSingle) {
        // Unlike showFavorites, filtering and conversion run in the ui callback. Errors are
        // dropped, so a failed load leaves the screen unchanged.
        subscriptions.add(favoriteSingle
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(favorite -> {
                    // The overflow list shows every filtered brochure, not just one row's worth as
                    // the main list does.
                    List<FavoriteResult> favoriteResults = filterFavorites(favorite);

                    ArrayList<BrochureViewModel> favoriteBrochures = new ArrayList<>(favoriteResults.size());

                    for (FavoriteResult favoriteResult : favoriteResults) {
                        favoriteBrochures.add(convertToBrochureViewModel(favorite, favoriteResult));
                    }

                    view.showOverflowFavorite(title, favoriteBrochures);
                }, throwable -> {
                    // errors are ignored
                }));
    }

    private void initViewTrackingSubscription() {
        // Navigation events are observed on the ui scheduler and narrowed to the favorites
        // section, so entering and leaving this section send the shown and exit events.
        subscriptions.add(homeSectionEventBus.getHomeSectionNavigationObservable()
                .observeOn(schedulersProvider.ui())
                .filter(event -> (event.getSection() == HomeSection.FAVORITES))
                .subscribe(event -> {
                    if (event.getType() == HomeSectionEventBus.Type.LEAVE) {
                        trackingEventNotifier.notifyEvent(new FavoritesViewExit());
                    } else if (event.getType() == HomeSectionEventBus.Type.VISIT) {
                        trackingEventNotifier.notifyEvent(new FavoritesViewShown());
                        // Each visit also scrolls the view to its quick-favorite position.
                        view.scrollToQuickFavorite();
                    }
                }, throwable -> {
                    Hipster.e(throwable);
                })
        );
    }


    /**
     * Flattens favorites into rows: for each favorite, one header row followed by at most one grid
     * row of brochures. With 3 columns and 5 filtered brochures, 3 brochure rows are added and the
     * header flags that more exist. With 2 brochures, 2 rows are added and the flag is false.
     */
    final List<ItemWrapperViewModel> convertToFavoritesListViewModel(List<Favorite> favorites) {

        List<ItemWrapperViewModel> viewModel = new ArrayList<>();
        // The column count comes from resources, so it can vary with the device configuration.
        int columns = context.getResources().getInteger(R.integer.grid_columns);

        for (Favorite favorite : favorites) {

            List<FavoriteResult> filteredBrochures = filterFavorites(favorite);

            // filtering may leave fewer brochures than there are columns
            int itemsToShow = Math.min(filteredBrochures.size(), columns);

            // The header receives the filtered count, so brochures hidden by the flag do not count
            // toward the "more" flag.
            FavoriteHeaderViewModel favoriteHeaderViewModel = convertToFavoriteHeaderViewModel(favorite, filteredBrochures.size(), columns);

            ItemWrapperViewModel header = ItemWrapperViewModel.fromHeader(favoriteHeaderViewModel);
            viewModel.add(header);

            for (int i = 0; i < itemsToShow; i++) {
                FavoriteResult favoriteResult = filteredBrochures.get(i);
                BrochureViewModel favoriteBrochureViewModel = convertToBrochureViewModel(favorite, favoriteResult);
                viewModel.add(ItemWrapperViewModel.fromFavorite(favoriteBrochureViewModel));
            }
        }

        return viewModel;
    }

    /**
     * Maps one result into a brochure model. The third argument is fixed at -1 and the publisher
     * type is a fixed descriptive string. The page is passed twice, and locality and coordinates
     * come from the favorite rather than the result. Dates use the shared date format, and a
     * brochure is marked dynamic when its type equals "DYNAMIC" ignoring case.
     */
    private BrochureViewModel convertToBrochureViewModel(Favorite favorite, FavoriteResult favoriteResult) {
        return new BrochureViewModel(
                favoriteResult.getBrochureId(),
                favoriteResult.getPage(),
                -1L,
                favoriteResult.getPublisherName(),
                "unknown publisher type - could be multiple",
                favoriteResult.getBrochurePreviewImage(),
                DateHelper.dateInFormat().format(favoriteResult.getPublishedDate()),
                DateHelper.dateInFormat().format(favoriteResult.getValidFrom()),
                DateHelper.dateInFormat().format(favoriteResult.getValidUntil()),
                favorite.getLocality(),
                favorite.getLat(),
                favorite.getLng(),
                favoriteResult.getPage(),
                Collections.emptyList(),
                favoriteResult.isHideValidity(),
                favoriteResult.hasCoupons(),
                favoriteResult.getBrochureType().equalsIgnoreCase("DYNAMIC"));
    }

    /**
     * The second argument is true only when more brochures exist than fit in one row, for example
     * 4 available with 3 columns.
     */
    private FavoriteHeaderViewModel convertToFavoriteHeaderViewModel(Favorite favorite, int itemsAvailable, int columns) {
        return new FavoriteHeaderViewModel(
                favorite.getSubject(),
                itemsAvailable > columns,
                favorite.getType(), favorite.getValue());
    }

    /**
     * BroadcastReceiver for showing the UI on every synchronisation of favorites.
     */
    private static class FavoritesBroadcastReceiver extends BroadcastReceiver {

        private final Favorites.Interactor interactor;
        private final FavoritesPresenter presenter;

        public FavoritesBroadcastReceiver(Favorites.Interactor interactor, FavoritesPresenter presenter) {
            this.interactor = interactor;
            this.presenter = presenter;
        }

        /**
         * Runs on each received sync broadcast. It rechecks opt-out, so a user who opted out in
         * the meantime sees that state instead of a reload.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (interactor.isOptedOut()) {
                presenter.view.showOptedOutState();
            } else {
                presenter.showFavorites(interactor.getOrderedFavoriteList());
            }
        }
    }

}
