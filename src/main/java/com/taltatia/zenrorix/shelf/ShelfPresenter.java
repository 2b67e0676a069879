/*
 * Drives the shelf screen of brochures: it picks a sort order, loads brochure previews from cache
 * and network, turns them into view models and tells Shelf.View what to show, along with banners,
 * blocking in-app messages and tracking events. Lifecycle calls set things up in order: onCreate
 * stores the view and fetches the SIO feature flag, onCreateView starts loading (first gathering
 * AppNexus banner keys when that banner flavor is active) and listens for location changes, and
 * onStart and onStop attach and detach the navigation, extras and favorite listeners. The current
 * sorting, the banner key list and the open-first-favorite flag are shared state read by the load
 * pipeline, and a sorting change takes effect only through a resubscribe. Rx work runs on the io
 * scheduler and results are observed on the ui scheduler before they touch the view.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.appnexus.opensdk.SDKSettings;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.rx.SimpleValueObserver;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;
import com.taltatia.zenrorix.tracking.events.AppNexusBannerLoaded;
import com.taltatia.zenrorix.tracking.events.ShelfLoadedFromApi;
import com.taltatia.zenrorix.tracking.events.ShelfLoadedFromCache;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadEnd;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadEndedWithError;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadStart;
import com.taltatia.zenrorix.tracking.events.SortShelfByNearbyClicked;
import com.taltatia.zenrorix.tracking.events.SortShelfByNewClicked;
import com.taltatia.zenrorix.tracking.events.SortShelfByPopularClicked;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.Subscription;
import rx.functions.Func1;

public class ShelfPresenter implements Shelf.Presenter {

    /**
     * Key under which the sort id chosen from the FAB menu is stored; the constructor reads it
     * once to restore the last choice.
     */
    private static final String SETTING_SHELF_SORTING = "settingShelfSorting";
    /**
     * Boolean preference set once the after-onboarding brochure request has been taken, so later
     * extras with the same key are ignored.
     */
    private static final String PREF_SHOW_BROCHURE_AFTER_ONBOARDING_SHOWN = "showBrochureAfterOnboardingShown";
    final TrackingEventNotifier trackingEventNotifier;
    final SchedulersProvider schedulersProvider;
    Shelf.View view;
    /**
     * Set from home extras and cleared by the first brochure list that arrives afterwards, so at
     * most one brochure is opened per request.
     */
    boolean openFirstFavoriteBrochure;

    final FavoriteManager favoriteManager;
    private final Shelf.Interactor shelfInteractor;
    private final LocationHelper locationHelper;
    private final InAppMessagesManager inAppMessagesManager;
    private final Favorites.Interactor favoriteInteractor;
    private final LocalyticsTracker localyticsTracker;
    private final LocationFormatter locationFormatter;
    private final HomeSectionEventBus homeSectionEventBus;
    private final SettingsStorage settingsStorage;
    private final ApptimizeWrapper apptimizeWrapper;
    private final NetworkConfiguration networkConfiguration;
    private final FlavorFeatureResolver flavorFeatureResolver;
    private final ZenrorixApptimizeProvider apptimizeProvider;
    private DeviceUtils deviceUtils;
    /**
     * Key-value pairs handed to the AppNexus banner; null until setOfferBannerKeysAndLoadShelf has
     * delivered its list, and left as it is if that build fails.
     */
    private List<Pair<String, String>> offerBannerKeys;

    private Subscription shelfContentSubscription;
    private Subscription locationChangeSubscription;
    private Subscription navigationEventSubscription;
    private Subscription offerBannerSubscription;
    private Subscription inAppMessagesSubscription;
    private Subscription favoriteChangeSubscription;
    private Subscription extrasUpdatedEventSubscription;
    /**
     * Read when the brochure observable is built, so changing it has no effect on a running load
     * until resubscribeToShelfContent is called.
     */
    private FilterAndSortingSettings.Sorting currentSortingType;

    @Inject
    ShelfPresenter(final Context context,
                   final FavoriteManager favoriteManager,
                   final Favorites.Interactor favoriteInteractor,
                   final Shelf.Interactor shelfInteractor,
                   final TrackingEventNotifier trackingEventNotifier,
                   final SettingsStorage settingsStorage,
                   LocationHelper locationHelper,
                   HomeSectionEventBus homeSectionEventBus,
                   SchedulersProvider schedulersProvider,
                   InAppMessagesManager inAppMessagesManager,
                   ZenrorixApptimizeProvider apptimizeProvider,
                   LocalyticsTracker localyticsTracker,
                   final DeviceUtils deviceUtils,
                   ApptimizeWrapper apptimizeWrapper,
                   final FlavorFeatureResolver flavorFeatureResolver,
                   final NetworkConfiguration networkConfiguration) {
        this.favoriteManager = favoriteManager;
        this.shelfInteractor = shelfInteractor;
        this.trackingEventNotifier = trackingEventNotifier;
        this.locationHelper = locationHelper;
        this.settingsStorage = settingsStorage;
        locationFormatter = new LocationFormatter(context);
        this.homeSectionEventBus = homeSectionEventBus;
        this.schedulersProvider = schedulersProvider;
        this.inAppMessagesManager = inAppMessagesManager;
        this.favoriteInteractor = favoriteInteractor;
        this.deviceUtils = deviceUtils;
        this.localyticsTracker = localyticsTracker;
        this.apptimizeWrapper = apptimizeWrapper;
        this.flavorFeatureResolver = flavorFeatureResolver;
        this.networkConfiguration = networkConfiguration;
        this.apptimizeProvider = apptimizeProvider;

        // A stored value of -1 is treated as no saved choice; the A/B control group then gets
        // POPULAR and everyone else gets the id from the feature_defaultSorting resource.
        int userPreferredSortingTypeId = settingsStorage.readIntValue(SETTING_SHELF_SORTING);
        if (userPreferredSortingTypeId == -1) {
            if (apptimizeProvider.isSortingInControl()) {
                currentSortingType = FilterAndSortingSettings.Sorting.POPULAR;
            } else {
                currentSortingType = FilterAndSortingSettings.Sorting.fromId(context.getResources().getInteger(com.velmenix.android.R.integer.feature_defaultSorting));
            }
        } else {
            currentSortingType = FilterAndSortingSettings.Sorting.fromId(userPreferredSortingTypeId);
        }
    }

    @Override
    public void onCreate(final Shelf.View view) {
        this.view = view;
        // Passing false means the flag result is only stored and tracked; the ads layout and the
        // shelf load are left to onCreateView.
        getSioFeatureFlag(false);
    }

    @Override
    public void onCreateView(FilterAndSortingSettings.Sorting requestedSorting) {
        if (requestedSorting != null) { // if requestedSorting is null then we use last sorting
            currentSortingType = requestedSorting;
        }

        // Chooses the layout with or without ads before any brochures arrive, using the SIO flag
        // state that is current at this point.
        setupAdsView();

        if (flavorFeatureResolver.isAppNexusBanner()) {
            // The AppNexus SDK gets the user's location, when one is known, before the banner keys
            // are built and the shelf load starts.
            UserLocation location = locationHelper.getUserLocation();
            if (location != null) {
                SDKSettings.setLocation(location.toLocation());
            }
            // In this branch the shelf load is started by setOfferBannerKeysAndLoadShelf once its
            // key list terminates, so on success the keys are already stored when the first
            // brochure list configures the banner.
            setOfferBannerKeysAndLoadShelf();
        } else {
            subscribeToShelfContent();
        }

        // Each location change sets the SDK location and refetches the SIO flag with changeAdapter
        // true, which rebuilds the ads layout and reloads the shelf.
        locationChangeSubscription = locationHelper.getUserLocationChangeObservable()
                .subscribe(
                        o -> setupShelfContent(o),
                        throwable -> Hipster.d(throwable)
                );

    }


    @Override
    public void onStart() {
        // Only SHELF section events reach the observer, which maps VISIT and LEAVE to onVisit and
        // onLeave.
        navigationEventSubscription = homeSectionEventBus.getHomeSectionNavigationObservable()
                .filter(event -> event.getSection() == HomeSection.SHELF)
                .subscribe(shelfSectionNavigationEventObserver);
        extrasUpdatedEventSubscription = homeSectionEventBus.getHomeExtrasUpdatedObservable()
                .subscribe(extrasUpdatedEventObserver);
        // A favorite change only refreshes the favorite markers in the view; the brochure list is
        // not reloaded.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(ignored -> view.refreshFavoritesInfo(),
                throwable -> {
                    Hipster.d(throwable);
                });
    }

    @Override
    public void onStop() {
        // These three fields are set only in onStart, so onStop must follow onStart or these calls
        // hit null.
        navigationEventSubscription.unsubscribe();
        extrasUpdatedEventSubscription.unsubscribe();
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover subscriptions that were never started, for example the offer
        // banner one when the AppNexus flavor is used.
        if (shelfContentSubscription != null) shelfContentSubscription.unsubscribe();
        if (locationChangeSubscription != null) locationChangeSubscription.unsubscribe();
        if (inAppMessagesSubscription != null) inAppMessagesSubscription.unsubscribe();
        if (offerBannerSubscription != null) offerBannerSubscription.unsubscribe();
    }

    @Override
    public void onSwipeRefreshGesture() {
        // Refresh keeps the current content visible with a reload indicator, reloads the shelf
        // with the current sorting and re-evaluates the ads layout.
        view.showReloadIndication();
        resubscribeToShelfContent();
        setupAdsView();
    }

    @Override
    public void onReloadButtonClicked() {
        // Unlike a swipe, the reload button swaps in the full loading view and leaves the ads
        // layout as it is.
        view.showLoadingView();
        resubscribeToShelfContent();
    }

    @Override
    public void onSortNearbyClicked() {
        // The three sort handlers share one pattern: set the sorting, persist its id so the
        // constructor restores it next time, reload with an indicator, close the menu and track
        // the click.
        currentSortingType = FilterAndSortingSettings.Sorting.NEARBY;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, FilterAndSortingSettings.Sorting.NEARBY.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();

        trackingEventNotifier.notifyEvent(new SortShelfByNearbyClicked());
    }

    @Override
    public void onSortNewClicked() {
        currentSortingType = FilterAndSortingSettings.Sorting.NEW;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, FilterAndSortingSettings.Sorting.NEW.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();

        trackingEventNotifier.notifyEvent(new SortShelfByNewClicked());
    }

    @Override
    public void onSortPopularClicked() {
        currentSortingType = FilterAndSortingSettings.Sorting.POPULAR;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, FilterAndSortingSettings.Sorting.POPULAR.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();

        trackingEventNotifier.notifyEvent(new SortShelfByPopularClicked());
    }

    @Override
    public void requestedSortingChanged(FilterAndSortingSettings.Sorting requestedSorting) {
        // Null means no sorting was requested, so nothing reloads; a non-null value is applied for
        // this presenter only and is not written to settings, unlike the FAB choices.
        if (requestedSorting != null) {
            currentSortingType = requestedSorting;
            view.showReloadIndication();
            resubscribeToShelfContent();
        }
    }

    @Override
    public void onVisit() {
        // Runs when the shelf section is navigated to; the banner is refreshed on each visit.
        view.showFabMenu();
        view.refreshAdBanner();
    }

    @Override
    public void onLeave() {
        view.dismissSnackbarIfShown();
        view.closeFabMenu();
        view.hideFabMenu();
        // Leaving is tracked as an AppNexus banner event with false, whatever banner flavor is
        // active.
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(false));
    }

    final void subscribeToShelfContent() {
        // This start event is paired with a ShelfViewLoadEnd from brochuresLoadedObserver,
        // carrying the list size, or 0 on error.
        trackingEventNotifier.notifyEvent(new ShelfViewLoadStart());
        // Each emitted list is mapped off the main thread, and on both success and error the
        // banner is configured and in-app messages are checked before the observer updates the
        // view; when the cache and the network both emit, this happens once per list.
        shelfContentSubscription = getBrochurePreviewsObservable()
                .map(new RepositoryBrochureToViewModelFunction(locationFormatter))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnNext(brochures -> {
                    configBannerAccording();

                    checkForInAppMessages();
                })
                .doOnError(throwable -> {
                    configBannerAccording();

                    checkForInAppMessages();
                })
                .subscribe(brochuresLoadedObserver);
    }

    private Observable<List<BrochurePreview>> getBrochurePreviewsObservable() {
        // Cache first; if the cache stream fails, a network request stands in for it. The merge
        // also subscribes a network request at once, so the observer can get several lists, and an
        // error from either merged side ends the whole stream in onError.
        return shelfInteractor.getShelfBrochurePreviewsFromCache(currentSortingType)
                .doOnNext(brochurePreviews -> trackingEventNotifier.notifyEvent(new ShelfLoadedFromCache()))
                .onErrorResumeNext(shelfInteractor.getShelfBrochurePreviews(currentSortingType)
                        .doOnNext(o -> trackingEventNotifier.notifyEvent(new ShelfLoadedFromApi())))
                .mergeWith(shelfInteractor.getShelfBrochurePreviews(currentSortingType)
                        .doOnNext(o -> trackingEventNotifier.notifyEvent(new ShelfLoadedFromApi())));
    }

    private void configBannerAccording() {
        // AppNexus uses the key list built earlier, which may still be null if that build failed;
        // other flavors fetch a separate offer banner each time.
        if (flavorFeatureResolver.isAppNexusBanner()) {
            displayAppNexusBanner(offerBannerKeys);
        } else {
            subscribeToOfferBanner();
        }
    }

    private void subscribeToOfferBanner() {
        // A failed banner fetch is only logged and leaves the shelf as it is.
        offerBannerSubscription = shelfInteractor.getOfferBanner()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        banner -> view.displayOfferBanner(banner),
                        throwable -> Hipster.e(throwable, "Failed loading offer banner")
                );
    }

    final void setupShelfContent(final UserLocation userLocation) {
        // A null location skips the SDK update but still refetches the flag and reloads the shelf.
        if (userLocation != null) {
            Hipster.i("setting location data %s", userLocation.displayString());
            SDKSettings.setLocation(userLocation.toLocation());
        }
        // True makes the flag request rebuild the ads layout and resubscribe to the shelf after it
        // ends, whether it succeeded or failed.
        getSioFeatureFlag(true);
    }

    /**
     * Collects banner targeting keys, stores them, then starts the shelf load. Because toList
     * passes its single list to the subscriber before completing, offerBannerKeys is set before
     * doOnTerminate starts the load; on failure the error is logged and the load still starts.
     */
    private void setOfferBannerKeysAndLoadShelf() {
        // Seven device and experiment keys, appended after the favorite keys, so they always close
        // the final list.
        Observable<Pair<String, String>> bannerKeys = Observable.from(Arrays.asList(
                new Pair<>("kw_deviceType", deviceUtils.isSmartphone() ? "PHONE" : "TABLET"),
                new Pair<>("kw_deviceManufacturer", deviceUtils.getDeviceManufacturer()),
                new Pair<>("kw_deviceModel", deviceUtils.getDeviceModel()),
                new Pair<>("kw_carrierName", deviceUtils.getSimOperatorName()),
                new Pair<>("kw_connectionType", deviceUtils.getConnectionType()),
                new Pair<>("kw_seasonalshelf", (apptimizeProvider.isSeasonalShelfEnabled() ? "1" : "0")),
                new Pair<>("kw_appVersion", deviceUtils.getAppVersion())));

        // Each RETAILER favorite adds two pairs, a name and a publisher id; for example two
        // retailer favorites give four pairs plus the seven device pairs, 11 in all.
        favoriteInteractor.getOrderedFavoriteList()
                .flatMapObservable(favorites -> Observable.from(favorites))
                .filter(favorite -> favorite.getType().equals("RETAILER"))
                .map(favorite -> Arrays.asList(
                        new Pair<>("kw_retailerFavoriteNames", favorite.getSubject()),
                        new Pair<>("kw_publisherFavoriteIds", String.valueOf(favorite.getPublisherId()))))
                .flatMap(keys -> Observable.from(keys))
                .concatWith(bannerKeys)
                .toList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doOnTerminate(() -> subscribeToShelfContent())
                .subscribe(allOfferBannerKeys -> offerBannerKeys = allOfferBannerKeys, throwable -> Hipster.e(throwable));
    }

    private void displayAppNexusBanner(List<Pair<String, String>> offerBanner) {
        // The AppNexus key list is passed to the same view method that shows fetched offer
        // banners.
        view.displayOfferBanner(offerBanner);
    }

    private void checkForInAppMessages() {
        // Only a true result acts; false leaves the shelf untouched and an error is only logged.
        inAppMessagesSubscription = inAppMessagesManager.hasBlockingMessages()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(hasBlockingMessages -> {
                    if (hasBlockingMessages) {
                        view.handleFlashMessage();
                    }
                }, throwable -> Hipster.e(throwable));
    }


    /**
     * If no shelf content subscription instance exists, creates one. Otherwise unsubscribes an existing
     * one and creates a new one.
     */
    private void resubscribeToShelfContent() {
        // Unsubscribing first stops the old load from delivering a list for the previous sorting
        // after the new load starts.
        if (shelfContentSubscription != null) shelfContentSubscription.unsubscribe();
        subscribeToShelfContent();
    }

    private Observer<HomeSectionEventBus.Event> shelfSectionNavigationEventObserver = new SimpleValueObserver<HomeSectionEventBus.Event>() {
        @Override
        public void onNext(HomeSectionEventBus.Event event) {
            // Other event types pass through without action.
            switch (event.getType()) {
                case VISIT:
                    onVisit();
                    break;
                case LEAVE:
                    onLeave();
                    break;
            }
        }
    };

    /**
     * Applies the requested sorting from updated home extras and, only once, remembers whether the
     * first favorited brochure should be opened after onboarding.
     */
    private Observer<Bundle> extrasUpdatedEventObserver = new SimpleValueObserver<Bundle>() {
        @Override
        public void onNext(Bundle extras) {
            // getSerializable returns null when the key is absent, and requestedSortingChanged
            // ignores null.
            if (extras != null) {
                FilterAndSortingSettings.Sorting requestedSorting
                        = (FilterAndSortingSettings.Sorting) extras.getSerializable("extraRequestedSorting");

                requestedSortingChanged(requestedSorting);

                // Only the presence of the key is checked; its value, true or false, is what gets
                // stored in openFirstFavoriteBrochure.
                if (extras.containsKey("extraShowBrochure")
                        && !settingsStorage.readBooleanValue(PREF_SHOW_BROCHURE_AFTER_ONBOARDING_SHOWN)) {
                    openFirstFavoriteBrochure = extras.getBoolean("extraShowBrochure");
                    settingsStorage.saveBooleanValue(PREF_SHOW_BROCHURE_AFTER_ONBOARDING_SHOWN, true);
                }
            }
        }
    };

    /**
     * Receives the brochure picked after onboarding and opens it; completion needs no action.
     */
    Observer<ShelfBrochureViewModel> openFirstFavoriteBrochureObserver = new Observer<ShelfBrochureViewModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e, "After onboarding, first brochure that is favorited could not be opened.");
        }

        @Override
        public void onNext(ShelfBrochureViewModel shelfBrochureViewModel) {
            view.showBrochure(shelfBrochureViewModel);
        }
    };

    private Observer<List<ShelfBrochureViewModel>> brochuresLoadedObserver = new Observer<List<ShelfBrochureViewModel>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An empty list, which the mapping function turns into NoBrochuresFoundException, and
            // a missing location both show the no-brochures view; any other error is treated as a
            // network failure.
            if (e instanceof NoBrochuresFoundException) {
                view.showNoBrochuresErrorView();
            } else if (e instanceof LocationNotSetException) {
                view.showNoBrochuresErrorView();
            } else {
                view.showNetworkErrorView();
            }

            trackingEventNotifier.notifyEvent(new ShelfViewLoadEndedWithError());
            // The error path still ends the load timing that ShelfViewLoadStart began, reporting
            // zero brochures.
            trackingEventNotifier.notifyEvent(new ShelfViewLoadEnd(0));
        }

        @Override
        public void onNext(List<ShelfBrochureViewModel> shelfBrochureViewModels) {
            // Runs for every emitted list, so a later list, such as a network result after the
            // cache, replaces the one shown.
            view.displayBrochures(shelfBrochureViewModels);
            trackingEventNotifier.notifyEvent(new ShelfViewLoadEnd(shelfBrochureViewModels.size()));
            view.showGridView();

            if (openFirstFavoriteBrochure) {
                // Cleared before searching so that a second emission does not open a brochure
                // again.
                openFirstFavoriteBrochure = false;
                if (!shelfBrochureViewModels.isEmpty()) {
                    // Picks the first favorited brochure whose publisher is not MANUFACTURER,
                    // falling back to the first item; for [A manufacturer favorite, B favorite, C]
                    // this opens B, and with no favorites it opens A. The isEmpty guard keeps
                    // get(0) from throwing.
                    Observable.from(shelfBrochureViewModels)
                            .filter(brochure -> findFirstFavoritedBrochure(brochure))
                            .firstOrDefault(shelfBrochureViewModels.get(0))
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.ui())
                            .subscribe(openFirstFavoriteBrochureObserver);
                }
            }
        }

        boolean findFirstFavoritedBrochure(ShelfBrochureViewModel brochure) {
            return favoriteManager.isBrochureInFavorite(brochure.getId())
                    && !brochure.getPublisherType().equals("MANUFACTURER");
        }
    };

    /**
     * Maps repository previews to view models with a formatted distance; an empty input throws, so
     * an empty shelf reaches onError instead of showing an empty grid.
     */
    private static class RepositoryBrochureToViewModelFunction implements Func1<List<BrochurePreview>, List<ShelfBrochureViewModel>> {
        private final LocationFormatter locationFormatter;

        RepositoryBrochureToViewModelFunction(LocationFormatter locationFormatter) {
            this.locationFormatter = locationFormatter;
        }

        @Override
        public List<ShelfBrochureViewModel> call(List<BrochurePreview> brochurePreviews) {
            if (brochurePreviews.isEmpty()) {
                throw new NoBrochuresFoundException();
            }
            List<ShelfBrochureViewModel> viewModels = new ArrayList<>();
            for (BrochurePreview brochurePreview : brochurePreviews) {
                final double minDistance = brochurePreview.minDistance();
                // A NaN minimum distance is shown as "-"; any other value goes through
                // LocationFormatter.
                final String prettyDistance = Double.isNaN(minDistance)
                        ? "-"
                        : locationFormatter.getPrettyDistance(minDistance);
                viewModels.add(new ShelfBrochureViewModel(brochurePreview, prettyDistance));
            }
            return viewModels;
        }
    }

    /**
     * Fetches SIO eligibility, applies it to the shared SioFeature switch and stores the response;
     * changeAdapter decides whether the ads layout and shelf are rebuilt afterwards.
     */
    private void getSioFeatureFlag(boolean changeAdapter) {
        final Single<SioFeatureResponse> single = shelfInteractor.getSioFeatureFlag()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui());

        // Both after-terminate actions run after success or error, so Localytics custom dimensions
        // are set on every call.
        single.doAfterTerminate(localyticsTracker::setCustomDimensions)
                .doAfterTerminate(() -> {
                    if (changeAdapter) {
                        setupAdsView();
                        resubscribeToShelfContent();
                    }
                })
                .subscribe(
                        sioFeatureResponse -> {
                            Boolean eligible = sioFeatureResponse.getEligible();
                            // A null eligible leaves the SIO switch and the stored response as
                            // they were and is only logged.
                            if (eligible != null) {
                                SioFeature.getSioFeature().setEnabled(eligible);
                                settingsStorage.saveStringValue("eligible_sio_response", new Gson().toJson(sioFeatureResponse));
                                // The Apptimize attribute is true when the user is eligible or in
                                // the control group.
                                apptimizeWrapper.setUserAttribute("SIOTestParticipant", String.valueOf(sioFeatureResponse.getEligible() || sioFeatureResponse.getControlGroup()));
                            } else {
                                Hipster.e("SioFeatureResponse.getEligible() is null");
                            }
                        },
                        throwable -> {
                            Hipster.d(throwable).send();
                            // On failure SIO is switched off, the stored response is cleared and
                            // the attribute is set to false, so setupAdsView sees SIO as disabled.
                            SioFeature.getSioFeature().setEnabled(false);
                            settingsStorage.saveStringValue("eligible_sio_response", null);
                            apptimizeWrapper.setUserAttribute("SIOTestParticipant", "false");
                        }

                );

    }

    private void setupAdsView() {
        // && binds tighter than ||, so this reads (connected and SIO on and the in-shelf banner
        // flag on) or suggestion tiles enabled; for example, suggestion tiles alone give the
        // layout with ads even when offline.
        if (networkConfiguration.isConnected()
                && SioFeature.getSioFeature().isEnabled()
                && apptimizeWrapper.isFeatureFlagOn("feature_sio_inshelf_banner")
                || apptimizeProvider.isSuggestionTilesEnabled()) {
            view.setShelfWithAds();
        } else {
            view.setShelfWithoutAds();
        }
    }
}
