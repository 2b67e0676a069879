/*
 * Drives a shelf screen that shows brochure previews, a strip of quick favorites and an offer
 * banner, reacting to lifecycle calls, user sorting choices, location changes and event-bus
 * messages. The constructor picks the starting sort order, and onCreate stores the view and
 * fetches a feature flag that decides whether the shelf layout carries ads. onCreateView then
 * builds keyword pairs for the AppNexus banner from favorites and device data before the first
 * shelf load. Each shelf load maps repository previews to view models on the io scheduler, then
 * configures the banner and checks for blocking in-app messages on the ui thread. The view must be
 * set in onCreate before any other callback, because every path writes to it.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.appnexus.opensdk.SDKSettings;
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
import com.taltatia.zenrorix.banner.AppnexusBanner;
import com.taltatia.zenrorix.banner.BaseOfferBanner;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.FavoriteResult;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.navigation.home.HomeSection;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteBrochureViewModel;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteViewModel;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.rx.SimpleValueObserver;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings.Sorting;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;
import com.taltatia.zenrorix.tracking.events.AppNexusBannerLoaded;
import com.taltatia.zenrorix.tracking.events.ShelfViewLoadEnd;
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

public class ShelfPresenterWithQuickFavorites implements ShelfWithFavorites.Presenter {
    /**
     * Settings key under which the user's chosen sort order is stored as an integer id; the
     * constructor reads it and the sort-click handlers write it.
     */
    private static final String SETTING_SHELF_SORTING = "settingShelfSorting";
    /**
     * Chooses between the AppNexus banner, whose keywords are built before the shelf loads, and
     * the interactor-provided offer banner, which is fetched after each shelf load.
     */
    private boolean isAppNexusBanner = true;

    private final Shelf.Interactor shelfInteractor;
    private final TrackingEventNotifier trackingEventNotifier;
    private final LocationHelper locationHelper;
    private final SettingsStorage settingsStorage;
    private final LocationFormatter locationFormatter;
    private final HomeSectionEventBus homeSectionEventBus;
    private final SchedulersProvider schedulersProvider;
    private final InAppMessagesManager inAppMessagesManager;
    private final FavoriteManager favoriteManager;
    private final Favorites.Interactor favoritesInteractor;
    private final DeviceUtils deviceUtils;
    private final LocalyticsTracker localyticsTracker;
    private final ApptimizeWrapper apptimizeWrapper;

    private ShelfWithFavorites.View view;

    private Subscription shelfContentSubscription;
    private Subscription locationChangeSubscription;
    private Subscription inAppMessagesSubscription;
    private Subscription offerBannerSubscription;
    private Subscription showFavoriteSubscription;
    private Subscription navigationEventSubscription;
    private Subscription extrasUpdatedEventSubscription;
    private Subscription favoriteChangeSubscription;

    /**
     * Sort order passed to the interactor on every shelf load; it is replaced by sort clicks,
     * requested sortings and the value given to onCreateView.
     */
    private Sorting currentSortingType;
    /**
     * Banner created in onCreateView; it must exist before setOfferBannerKeysAndLoadShelf delivers
     * its keys and before configBannerAccording displays it.
     */
    private BaseOfferBanner offerBanner;

    /**
     * Receives the result of each shelf load and reports ShelfViewLoadEnd, which pairs with the
     * ShelfViewLoadStart sent when the load begins.
     */
    private Observer<List<ShelfBrochureViewModel>> brochuresLoadedObserver =
            new Observer<List<ShelfBrochureViewModel>>() {
                @Override
                public void onCompleted() {
                    Hipster.d("Completed loading brochures.");
                }

                @Override
                public void onError(Throwable e) {
                    // An empty repository result reaches this branch as NoBrochuresFoundException
                    // from RepositoryBrochureToViewModelFunction, so it shows the no-brochures
                    // view rather than the network error view; a missing location is handled the
                    // same way.
                    if (e instanceof NoBrochuresFoundException) {
                        view.showNoBrochuresErrorView();
                    } else if (e instanceof LocationNotSetException) {
                        view.showNoBrochuresErrorView();
                    } else {
                        view.showNetworkErrorView();
                    }

                    // A failed load reports zero brochures, so every ShelfViewLoadStart still gets
                    // a matching end event.
                    trackingEventNotifier.notifyEvent(new ShelfViewLoadEnd(0));
                }

                @Override
                public void onNext(List<ShelfBrochureViewModel> shelfBrochureViewModels) {
                    view.displayBrochures(shelfBrochureViewModels);
                    trackingEventNotifier.notifyEvent(new ShelfViewLoadEnd(shelfBrochureViewModels.size()));
                    view.showGridView();
                }
            };

    /**
     * The emitted topic string is ignored; any favorite change reloads the quick favorites strip
     * and refreshes the favorite marks on the shelf brochures.
     */
    private Observer<String> favoriteChangeObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
            Hipster.d("Completed observing favorite changes.");
        }

        @Override
        public void onError(Throwable e) {
            Hipster.e(e);
        }

        @Override
        public void onNext(String topic) {
            refreshQuickFavorites();
            view.refreshBrochuresFavoritesInfo();
        }
    };

    /**
     * Only events for the shelf section reach this observer, because onStart filters the
     * navigation stream by HomeSection.SHELF.
     */
    private Observer<HomeSectionEventBus.Event> shelfSectionNavigationEventObserver =
            new SimpleValueObserver<HomeSectionEventBus.Event>() {

                @Override
                public void onNext(HomeSectionEventBus.Event event) {
                    switch (event.getType()) {
                        case VISIT:
                            onVisit();
                            break;
                        case LEAVE:
                            onLeave();
                            break;
                        default:
                            Hipster.e("Home section event type not found.");
                            break;
                    }
                }
            };


    private Observer<Bundle> extrasUpdatedEventObserver =
            new SimpleValueObserver<Bundle>() {
                @Override
                public void onNext(Bundle extras) {
                    // A null bundle, or one without the sorting extra, yields null, which
                    // requestedSortingChanged ignores, so the current sort order stays.
                    Sorting requestedSorting = null;
                    if (extras != null) {
                        requestedSorting = (Sorting) extras.getSerializable("extraRequestedSorting");
                    }
                    requestedSortingChanged(requestedSorting);

                }
            };

    @Inject
    ShelfPresenterWithQuickFavorites(final Context context,
                                     FavoriteManager favoriteManager,
                                     Shelf.Interactor shelfInteractor,
                                     TrackingEventNotifier trackingEventNotifier,
                                     SettingsStorage settingsStorage,
                                     LocationHelper locationHelper,
                                     HomeSectionEventBus homeSectionEventBus,
                                     SchedulersProvider schedulersProvider,
                                     InAppMessagesManager inAppMessagesManager,
                                     FavoritesInteractor favoritesInteractor,
                                     ZenrorixApptimizeProvider naviappApptimizeProvider,
                                     DeviceUtils deviceUtils,
                                     LocalyticsTracker localyticsTracker,
                                     ApptimizeWrapper apptimizeWrapper) {
        this.favoriteManager = favoriteManager;
        this.shelfInteractor = shelfInteractor;
        this.trackingEventNotifier = trackingEventNotifier;
        this.locationHelper = locationHelper;
        this.settingsStorage = settingsStorage;
        this.locationFormatter = new LocationFormatter(context);
        this.homeSectionEventBus = homeSectionEventBus;
        this.schedulersProvider = schedulersProvider;
        this.inAppMessagesManager = inAppMessagesManager;
        this.favoritesInteractor = favoritesInteractor;
        this.deviceUtils = deviceUtils;
        this.localyticsTracker = localyticsTracker;
        this.apptimizeWrapper = apptimizeWrapper;

        // A stored value of -1 is treated as "no saved preference"; in that case the A/B control
        // group gets POPULAR and everyone else gets the default from the integer resource.
        final int userPreferredSortingTypeId = this.settingsStorage.readIntValue(SETTING_SHELF_SORTING);
        if (userPreferredSortingTypeId == -1) {
            if (naviappApptimizeProvider.isSortingInControl()) {
                currentSortingType = Sorting.POPULAR;
            } else {
                int shelfDefaultSortingTypeId = context.getResources().getInteger
                        (com.velmenix.android.R.integer.feature_defaultSorting);
                currentSortingType = Sorting.fromId(shelfDefaultSortingTypeId);
            }
        } else {
            currentSortingType = Sorting.fromId(userPreferredSortingTypeId);
        }
    }

    @Override
    public void onCreate(final ShelfWithFavorites.View view) {
        this.view = view;
        // Passing false only updates the feature state and tracking; it does not reload the shelf,
        // because no shelf content exists yet.
        getSioFeatureFlag(false);
    }

    @Override
    public void onCreateView(Sorting requestedSorting) {
        // A requested sorting overrides the current order for this view only; unlike the
        // sort-click handlers it is not saved to settings.
        if (requestedSorting != null) {
            currentSortingType = requestedSorting;
        }

        // The layout choice reflects the feature state at this moment; a later flag response with
        // changeAdapter set repeats this choice.
        setupAdsView();

        if (isAppNexusBanner) {
            offerBanner = new AppnexusBanner();
            UserLocation location = locationHelper.getUserLocation();
            if (location != null) {
                // Setting the location on the AppNexus SDK before the banner keys are built lets
                // ad requests carry the user's position.
                SDKSettings.setLocation(location.toLocation());
            }
            setOfferBannerKeysAndLoadShelf();
        } else {
            subscribeToShelfContent();
        }

        // Each location change runs setupShelfContent, which fetches the feature flag again and,
        // once it finishes, re-chooses the ad layout and reloads the shelf.
        locationChangeSubscription = locationHelper
                .getUserLocationChangeObservable()
                .subscribe(
                        location -> setupShelfContent(location),
                        throwable -> Hipster.d(throwable)
                );
    }

    @Override
    public void onResume() {
        // Favorites are reloaded on every resume, so changes made on other screens appear when the
        // user returns.
        refreshQuickFavorites();
    }

    @Override
    public void onStart() {
        // The three subscriptions made here are released in onStop without null checks, so onStart
        // must run before onStop.
        navigationEventSubscription = homeSectionEventBus.getHomeSectionNavigationObservable()
                .filter(event -> event.getSection() == HomeSection.SHELF)
                .subscribe(shelfSectionNavigationEventObserver);

        extrasUpdatedEventSubscription = homeSectionEventBus.getHomeExtrasUpdatedObservable()
                .subscribe(extrasUpdatedEventObserver);

        favoriteChangeSubscription = favoriteManager
                .getFavoriteChangeObservable()
                .subscribe(favoriteChangeObserver);
    }

    @Override
    public void onStop() {
        navigationEventSubscription.unsubscribe();
        extrasUpdatedEventSubscription.unsubscribe();
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        // This is unsubscribed without a null check, so onDestroyView expects onStart to have run
        // at least once.
        favoriteChangeSubscription.unsubscribe();

        if (shelfContentSubscription != null) {
            shelfContentSubscription.unsubscribe();
        }
        if (locationChangeSubscription != null) {
            locationChangeSubscription.unsubscribe();
        }

        if (inAppMessagesSubscription != null) {
            inAppMessagesSubscription.unsubscribe();
        }

        if (offerBannerSubscription != null) {
            offerBannerSubscription.unsubscribe();
        }

        if (showFavoriteSubscription != null) {
            showFavoriteSubscription.unsubscribe();
        }
    }

    @Override
    public void onSwipeRefreshGesture() {
        // Swipe refresh keeps the current grid and shows a reload indicator, while the reload
        // button switches to the full loading view; both restart the load.
        view.showReloadIndication();
        resubscribeToShelfContent();
    }

    @Override
    public void onReloadButtonClicked() {
        view.showLoadingView();
        resubscribeToShelfContent();
    }

    @Override
    public void onSortNearbyClicked() {
        // The chosen order is saved, so the constructor restores it on the next launch; NEW and
        // POPULAR below follow the same steps.
        currentSortingType = Sorting.NEARBY;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, Sorting.NEARBY.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();
        trackingEventNotifier.notifyEvent(new SortShelfByNearbyClicked());
    }

    @Override
    public void onSortNewClicked() {
        currentSortingType = Sorting.NEW;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, Sorting.NEW.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();
        trackingEventNotifier.notifyEvent(new SortShelfByNewClicked());
    }

    @Override
    public void onSortPopularClicked() {
        currentSortingType = Sorting.POPULAR;
        settingsStorage.saveIntValue(SETTING_SHELF_SORTING, Sorting.POPULAR.id);
        view.showReloadIndication();
        resubscribeToShelfContent();
        view.closeFabMenu();
        trackingEventNotifier.notifyEvent(new SortShelfByPopularClicked());
    }

    @Override
    public void requestedSortingChanged(Sorting requestedSorting) {
        // A null request is ignored; a non-null one reloads the shelf without saving the order to
        // settings.
        if (requestedSorting != null) {
            currentSortingType = requestedSorting;
            view.showReloadIndication();
            resubscribeToShelfContent();
        }
    }

    @Override
    public void onVisit() {
        view.showFabMenu();
        view.refreshAdBanner();
    }

    @Override
    public void onLeave() {
        view.dismissSnackbarIfShown();
        view.closeFabMenu();
        view.hideFabMenu();
        // Leaving the shelf reports the banner as not loaded.
        trackingEventNotifier.notifyEvent(new AppNexusBannerLoaded(false));
    }

    private void subscribeToShelfContent() {
        // Each call replaces shelfContentSubscription without unsubscribing the old one, so
        // reloads go through resubscribeToShelfContent to drop a stale load first.
        trackingEventNotifier.notifyEvent(new ShelfViewLoadStart());
        shelfContentSubscription =
                shelfInteractor.getShelfBrochurePreviews(currentSortingType)
                        .map(new RepositoryBrochureToViewModelFunction(locationFormatter))
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .doOnNext(brochures -> {
                            // Banner setup and the in-app message check run on the ui thread after
                            // each result, on success or failure alike, and before the observer
                            // displays the brochures.
                            configBannerAccording();
                            checkForInAppMessages();
                        })
                        .doOnError(throwable -> {
                            configBannerAccording();
                            checkForInAppMessages();
                        })
                        .subscribe(brochuresLoadedObserver);
    }

    private void refreshQuickFavorites() {
        // Opted-out users never trigger a favorites query; the strip is simply hidden.
        if (favoritesInteractor.isOptedOut()) {
            view.hideFavorites();
        } else {
            subscribeToFavoriteContent(favoritesInteractor.getOrderedFavoriteList());
        }
    }

    private void configBannerAccording() {
        if (isAppNexusBanner) {
            displayAdBanner(offerBanner);
        } else {
            subscribeToOfferBanner();
        }
    }

    private void subscribeToOfferBanner() {
        offerBannerSubscription = shelfInteractor
                .getOfferBanner()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(banner -> {
                    view.displayOfferBanner(banner);
                }, throwable -> {
                    Hipster.e(throwable, "Failed loading offer banner");
                });
    }

    /**
     * A null location still re-fetches the feature flag and reloads the shelf; it only skips
     * updating the SDK location.
     */
    final void setupShelfContent(UserLocation location) {
        if (location != null) {
            Hipster.i(String.format("setting location data %s", location.displayString()));
            SDKSettings.setLocation(location.toLocation());
        }
        getSioFeatureFlag(true);
    }

    private void setOfferBannerKeysAndLoadShelf() {
        // Six device keyword pairs sent with the banner request; the phone or tablet value comes
        // from the device check.
        Observable<Pair<String, String>> bannerKeys =
                Observable.from(Arrays.asList(
                        new Pair<>("kw_deviceType", deviceUtils.isSmartphone() ? "PHONE" : "TABLET"),
                        new Pair<>("kw_deviceManufacturer", deviceUtils.getDeviceManufacturer()),
                        new Pair<>("kw_deviceModel", deviceUtils.getDeviceModel()),
                        new Pair<>("kw_carrierName", deviceUtils.getSimOperatorName()),
                        new Pair<>("kw_connectionType", deviceUtils.getConnectionType()),
                        new Pair<>("kw_appVersion", deviceUtils.getAppVersion())));

        // Each favorite adds two pairs, a name and a publisher id, and the favorite pairs come
        // before the device pairs; for example, two favorites give 4 + 6 = 10 keys. toList emits
        // the combined list once both sources complete.
        favoritesInteractor.getOrderedFavoriteList()
                .flatMapObservable(Observable::from)
                .map(favorite ->
                        Arrays.asList(
                                new Pair<>("kw_retailerFavoriteNames", favorite.getSubject()),
                                new Pair<>("kw_retailerFavoriteIds", String.valueOf(favorite.getPublisherId()))
                        )).flatMap(Observable::from)
                .concatWith(bannerKeys)
                .toList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        allOfferBannerKeys -> {
                            offerBanner.setOfferBannerKeys(allOfferBannerKeys);
                            // Load shelf content after creating the combined list.
                            subscribeToShelfContent();
                        },
                        error -> {
                            // On failure the banner keeps whatever keys it had, and the shelf
                            // still loads.
                            Hipster.e(error);
                            // If there is an error loading the favorites, still display the shelf
                            // content.
                            subscribeToShelfContent();
                        }
                );
    }

    private void displayAdBanner(BaseOfferBanner offerBanner) {
        view.displayOfferBanner(offerBanner);
    }

    private void checkForInAppMessages() {
        // Each call overwrites the previous subscription reference; a true result hands off to the
        // view's flash-message handling, and errors are only logged.
        inAppMessagesSubscription = inAppMessagesManager
                .hasBlockingMessages()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(hasBlockingMessages -> {
                            if (hasBlockingMessages) {
                                view.handleFlashMessage();
                            }
                        },
                        throwable -> {
                            Hipster.e(throwable);
                        });
    }

    private void resubscribeToShelfContent() {
        // Dropping the running load first keeps a slower result for an older sort order from
        // reaching the observer after the new one.
        if (shelfContentSubscription != null) {
            shelfContentSubscription.unsubscribe();
        }
        subscribeToShelfContent();
    }

    private void subscribeToFavoriteContent(Single<List<Favorite>> favoritesObservable) {
        // Favorites are converted one by one on the computation scheduler and then sorted into a
        // single list by the view model's natural ordering; an empty favorites list still emits
        // one empty list.
        showFavoriteSubscription =
                favoritesObservable.toObservable()
                        .flatMap(favorites -> Observable.from(favorites))
                        .map(favorite -> {
                            return convertToQuickFavoriteViewModel(favorite);
                        })
                        .toSortedList()
                        .subscribeOn(schedulersProvider.computation())
                        .observeOn(schedulersProvider.ui())
                        .subscribe(favoriteViewModels -> {
                            // An empty list shows the empty-favorites state, while any error in
                            // loading or converting hides the strip entirely.
                            if (favoriteViewModels == null || favoriteViewModels.isEmpty()) {
                                view.showEmptyFavorites();
                            } else {
                                view.showQuickFavorites(favoriteViewModels);
                            }
                        }, throwable -> view.hideFavorites());
    }

    /**
     * The brochure preview is filled only when the favorite has exactly one result; with zero or,
     * say, three results it stays null, and hasBrochure is true only when at least one result
     * exists.
     */
    final QuickFavoriteViewModel convertToQuickFavoriteViewModel(Favorite favorite) {
        List<FavoriteResult> resultItems = favorite.getResultItems();
        QuickFavoriteBrochureViewModel brochureViewModel = null;

        if (resultItems.size() == 1) {
            brochureViewModel = convertToQuickFavoriteBrochureViewModel(resultItems.get(0));
        }

        return QuickFavoriteViewModel.builder()
                .name(favorite.getSubject())
                .hasUnreadBrochures(hasUnreadBrochures(resultItems))
                .hasBrochure(!resultItems.isEmpty())
                .favoriteType(favorite.getType())
                .retailerLogoUrl(TextUtils.isEmpty(favorite.getRetailerHighResLogoUrl())
                                ? favorite.getRetailerLogoUrl()
                                : favorite.getRetailerHighResLogoUrl()
                )
                .brochureViewModel(brochureViewModel)
                .sectorId(favorite.getType().equals("SECTOR")
                        ? Integer.valueOf(favorite.getValue())
                        : 0
                )
                .lng(favorite.getLng())
                .lat(favorite.getLat())
                .build();
    }

    private QuickFavoriteBrochureViewModel convertToQuickFavoriteBrochureViewModel(FavoriteResult favoriteResult) {
        return QuickFavoriteBrochureViewModel.builder()
                .isDynamic(favoriteResult.getBrochureType().equalsIgnoreCase("DYNAMIC"))
                .page(favoriteResult.getPage())
                .brochureId(favoriteResult.getBrochureId())
                .previewImage(favoriteResult.getBrochurePreviewImage())
                .build();
    }

    /**
     * Stops at the first unread result; an empty list gives false.
     */
    private boolean hasUnreadBrochures(List<FavoriteResult> resultItems) {
        boolean hasUnreadBrochures = false;

        for (FavoriteResult result : resultItems) {
            if (!result.isRead()) {
                hasUnreadBrochures = true;
                break;
            }
        }

        return hasUnreadBrochures;
    }

    /**
     * A static class holds only the formatter and no reference to the presenter, so the mapping
     * running on the io scheduler needs no presenter state.
     */
    private static class RepositoryBrochureToViewModelFunction
            implements Func1<List<BrochurePreview>, List<ShelfBrochureViewModel>> {
        private final LocationFormatter locationFormatter;

        RepositoryBrochureToViewModelFunction(LocationFormatter locationFormatter) {
            this.locationFormatter = locationFormatter;
        }

        @Override
        public List<ShelfBrochureViewModel> call(List<BrochurePreview> brochurePreviews) {
            // Throwing here sends the error down the Rx chain, so an empty shelf reaches
            // brochuresLoadedObserver.onError and shows the no-brochures view.
            if (brochurePreviews.isEmpty()) {
                throw new NoBrochuresFoundException();
            }

            List<ShelfBrochureViewModel> viewModels = new ArrayList<>();
            for (BrochurePreview brochurePreview : brochurePreviews) {
                final double minDistance = brochurePreview.minDistance();
                final String prettyDistance;
                // A NaN distance, meaning no distance is known, is shown as "-" instead of being
                // formatted; the view models keep the repository order.
                if (Double.isNaN(minDistance)) {
                    prettyDistance = "-";
                } else {
                    prettyDistance = locationFormatter.getPrettyDistance(minDistance);
                }
                viewModels.add(new ShelfBrochureViewModel(brochurePreview, prettyDistance));
            }

            return viewModels;
        }
    }

    private void getSioFeatureFlag(boolean changeAdapter) {
        // subscribeOn uses the io scheduler and observeOn the ui scheduler, so the callbacks and
        // the doAfterTerminate actions run on the ui thread.
        Single<SioFeatureResponse> single =
                shelfInteractor
                .getSioFeatureFlag()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui());
        // Both actions run after either success or error, so the tracker's custom dimensions and
        // the optional reload always see the feature state already updated by the callbacks below.
        single.doAfterTerminate(localyticsTracker::setCustomDimensions)
                .doAfterTerminate(() -> {
                    // With changeAdapter set, the ad layout is chosen again from the new flag and
                    // the shelf is reloaded; onCreate passes false, and location changes pass
                    // true.
                    if (changeAdapter) {
                        setupAdsView();
                        resubscribeToShelfContent();
                    }
                })
                .subscribe(
                sioFeatureResponse -> {
                    SioFeature.getSioFeature().setEnabled(sioFeatureResponse.getEligible());
                    settingsStorage.saveStringValue("eligible_sio_response", new Gson().toJson(sioFeatureResponse));
                    // The attribute is "true" when the user is eligible or in the control group;
                    // for example, eligible false with control group true still gives "true".
                    apptimizeWrapper.setUserAttribute("SIOTestParticipant", String.valueOf((sioFeatureResponse.getEligible() || sioFeatureResponse.getControlGroup())));

                }, throwable -> {
                    Hipster.d(throwable).send();
                    // On failure the feature is disabled, the stored response is cleared and the
                    // user is marked as not taking part, so a later setupAdsView picks the layout
                    // without ads.
                    SioFeature.getSioFeature().setEnabled(false);
                    settingsStorage.saveStringValue("eligible_sio_response", null);
                    apptimizeWrapper.setUserAttribute("SIOTestParticipant", "false");
                }
        );
    }

    private void setupAdsView() {
        // Ads appear only when the SIO feature is enabled and the in-shelf banner flag is on; if
        // either is false, the layout has no ads.
        if (SioFeature.getSioFeature().isEnabled() && apptimizeWrapper.isFeatureFlagOn("feature_sio_inshelf_banner")) {
            view.setShelfWithAds();
        } else {
            view.setShelfWithoutAds();
        }
    }
}
