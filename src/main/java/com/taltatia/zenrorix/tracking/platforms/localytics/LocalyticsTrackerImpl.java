/*
 * Sets up the Localytics SDK through a shared wrapper and forwards the app's tracking calls to it.
 * The constructor does the setup in a fixed order. It restores the persisted opt-out flag and a
 * per-install random figure, sets location, customer id, push registration and session timeout,
 * then fills four handler registries and subscribes each one to the tracking event notifier's
 * observable. App events then flow from that notifier to the registered handlers, which tag
 * through the same wrapper. Before a performance event is tagged, setCustomDimensions recomputes
 * every custom dimension from network state, feature flags, sign-in, permissions, location and a
 * stored JSON response. Settings storage is the shared state: it holds the opt-out flag, the
 * random figure and the SIO response under fixed string keys.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.GooglePlayServicesLocationHelper;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepository;
import com.taltatia.zenrorix.shelf.QuickFavoriteTappedEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.AppNexusBannerShownEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.AppStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.AppStartPerformanceEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ApptimizeWorksEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureLoadPerformanceEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureLoadedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureViewerNextButtonClickedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CardDetailsOffersClippedViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CardDetailsOffersViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CategoriesViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponsOverflowViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.DeepLinkAppStartPerformanceEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.DigitalOffersClippedViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.DigitalOffersViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.DynamicBrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.EnterCardIdManuallyTappedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ExternalCouponClippedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ExternalOfferDetailViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.FavoritesViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.FilterSettingsChangedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.FirebaseExperimentEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.HelpViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoginEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LogoutEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyCardAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyCardDeletedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyCardDetailsViewedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyCardLoginViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyCardUpdatedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.LoyaltyProgramsListViewHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.MapViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.MyLoyaltyCardsListViewHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferBannerShownEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferClippedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferDetailsCreateCardViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferDetailsEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferDetailsLoginViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferLinkoutClickedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferSharedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferTabViewEnterEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OfferUnclippedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OnboardingExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OnboardingFavoriteScreenViewEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OnboardingLocationScreenViewEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OnboardingLoginScreenViewEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.PrintableOffersClippedViewedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ProductFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ProductFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailerFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailerFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailersViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SearchEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SearchResultMoreButtonTappedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SearchTabSelectedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SeasonalShelfShownEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SectorFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SectorFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SettingsViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ShelfBannerClickedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ShelfLoadedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ShelfViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SioOfferClickEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SioSearchEnterEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SortShelfByNearbyClickedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SortShelfByNewClickedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SortShelfByPopularClickedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.UserLocationSetEventHandler;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.AddItemScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ItemDetailScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ItemListScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListAddItemScreenDismissTapEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListCreatedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemAddedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemCheckedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemDeletedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemDetailBrochureTapEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemUncheckedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListQuantityEditedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListViewCreatedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListWelcomeEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.WelcomeScreenHandler;
import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Built by injection. All SDK setup and event subscription happen inside the constructor, so
 * creating the instance is what starts tracking; no separate init call exists.
 */
@ApplicationScope
public class LocalyticsTrackerImpl implements LocalyticsTracker {

    /**
     * 30 * 60 = 1800 seconds, a 30-minute session timeout that the constructor passes to the
     * wrapper once.
     */
    private static final int SESSION_TIMEOUT_IN_SECONDS = 30 * 60; // minutes -> seconds

    private final Application application;
    /**
     * The single wrapper given to every handler in the event, aggregated and screen registries.
     * All tagging, dimensions and profile attributes from this class also go through it, so any
     * wrapper setting made here affects those handlers too.
     */
    private final LocalyticsWrapper localyticsWrapper;
    /**
     * Holds "isLocalyticsOptedOut", "profileAttrRandomFigureStorageKey" and
     * "eligible_sio_response". It is also handed to two aggregated handlers, so they share this
     * store with the keys used here.
     */
    private final SettingsStorage settingsStorage;
    private final UserSettings userSettings;
    /**
     * Not used directly by this class; it is only passed on to the aggregated handlers that take
     * it.
     */
    private final SystemWrapper systemWrapper;
    private final TrackingEventNotifier trackingEventNotifier;
    private final NetworkConfiguration networkConfiguration;
    private final ApptimizeWrapper apptimizeWrapper;
    private final GoogleSignInRepository googleSignInRepository;
    /**
     * Feeds the location-permission and user-location dimensions. It is a different object from
     * the LocationHelper that the constructor uses once for setLocation.
     */
    private final GooglePlayServicesLocationHelper googlePlayServicesLocationHelper;

    /**
     * Assigned once in the constructor and then reused on every dimension refresh. It holds either
     * the Play Services version code as text or "Not Installed".
     */
    private String googlePlayServicesVersion;

    /**
     * Several parameters (locationHelper, gcmManager, installationManager and the four registries)
     * are used only during construction and are not stored. Setup order: fields, Play Services
     * lookup, SDK auto-integration and lifecycle callback, location, customer id, random figure,
     * push, timeout, opt-out, then the handler registries last.
     */
    @Inject
    public LocalyticsTrackerImpl(Application application,
                                 LocationHelper locationHelper,
                                 GcmManager gcmManager,
                                 InstallationManager installationManager,
                                 LocalyticsWrapper localyticsWrapper,
                                 SettingsStorage settingsStorage,
                                 UserSettings userSettings,
                                 SystemWrapper systemWrapper,
                                 NetworkConfiguration networkConfiguration,
                                 ApptimizeWrapper apptimizeWrapper,
                                 TrackingEventNotifier trackingEventNotifier,
                                 TrackingHandlerRegistry<LocalyticsEventHandler> localyticsEventHandlerRegistry,
                                 TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> aggregatedLocalyticsEventHandlerRegistry,
                                 TrackingHandlerRegistry<LocalyticsScreenHandler> localyticsScreenHandlerTrackingHandlerRegistry,
                                 TrackingHandlerRegistry<TimedEventHandler> timedEventHandlerTrackingHandlerRegistry,
                                 GoogleSignInRepository googleSignInRepository,
                                 GooglePlayServicesLocationHelper googlePlayServicesLocationHelper) {
        this.application = application;
        this.localyticsWrapper = localyticsWrapper;
        this.settingsStorage = settingsStorage;
        this.userSettings = userSettings;
        this.systemWrapper = systemWrapper;
        this.trackingEventNotifier = trackingEventNotifier;
        this.networkConfiguration = networkConfiguration;
        this.apptimizeWrapper = apptimizeWrapper;
        this.googleSignInRepository = googleSignInRepository;
        this.googlePlayServicesLocationHelper = googlePlayServicesLocationHelper;

        // Runs before any SDK call; it only reads the package manager, so its result does not
        // depend on Localytics setup.
        googlePlayServicesVersion = getGooglePlayServices(application.getApplicationContext());

        // autoIntegrate and registerLifecycleCallback come before every other wrapper call here,
        // so the SDK is attached to the application before location, customer id or attributes are
        // set on it.
        localyticsWrapper.autoIntegrate(application);
        Hipster.i("Initing Localytics...");
        registerLifecycleCallback(application);
        setDebugLogging();
        setLocation(locationHelper);
        // The customer id is the installation id or a session id, whichever the installation
        // manager returns.
        setUserID(installationManager);

        // set up random figure
        generateAndSaveRandomFigureValue();
        setLocalyticsProfileAttributeRandomFigure();
        // Push registration is asynchronous. The constructor returns before the token arrives, and
        // the token is set on the wrapper later, on the main thread.
        initializePushMessaging(gcmManager);

        this.localyticsWrapper.setSessionTimeOutInterval(SESSION_TIMEOUT_IN_SECONDS);
        // Reapplies the choice last saved by optOut or optIn. With nothing saved the default is
        // false, so a fresh install starts opted in.
        this.localyticsWrapper.setOptedOut(settingsStorage.readBooleanValue("isLocalyticsOptedOut", false));

        // Each register method first adds all its handlers and then subscribes the registry to the
        // notifier's event observable. The three registries here are all given the same wrapper
        // instance.
        registerEventHandler(localyticsEventHandlerRegistry);
        registerAggregatedEventHandler(aggregatedLocalyticsEventHandlerRegistry);
        registerScreenHandler(localyticsScreenHandlerTrackingHandlerRegistry);
        // These timed-event handlers receive this tracker itself rather than the wrapper, giving
        // them access to logPerformanceEvent, which refreshes custom dimensions before tagging.
        registerPerformanceMetricsHandler(timedEventHandlerTrackingHandlerRegistry);

        Hipster.i("Localytics initialized.");
    }

    @Override
    public void setLocation(LocationHelper locationHelper) {
        UserLocation userLocation = locationHelper.getUserLocation();

        if (userLocation != null) {
            localyticsWrapper.setLocation(userLocation.toLocation());
        }
    }

    @Override
    public void optOut() {
        localyticsWrapper.setOptedOut(true);
        settingsStorage.saveBooleanValue("isLocalyticsOptedOut", true);
    }

    @Override
    public void optIn() {
        localyticsWrapper.setOptedOut(false);
        settingsStorage.saveBooleanValue("isLocalyticsOptedOut", false);
    }

    @Override
    public void setPushDisabled(boolean pushDisabled) {
        localyticsWrapper.setPushDisabled(pushDisabled);
    }

    @Override
    public void handleTestMode(Intent intent) {
        localyticsWrapper.handleTestMode(intent);
    }


    @Override
    public void handlePushNotificationOpened(Intent deepLinkingIntent) {
        localyticsWrapper.handlePushNotificationOpened(deepLinkingIntent);
    }

    @Override
    public void logPerformanceEvent(PerformanceEvent performanceEvent) {
        setCustomDimensions();
        this.localyticsWrapper.tagEvent(performanceEvent.getName(),
                ((LocalyticsPerformanceEvent)performanceEvent).getAttributes());
    }

    @Override
    public void setCustomDimensions() {
        NetworkConfiguration.Type networkType = this.networkConfiguration.getType();
        // Only mobile connections get a finer label. For example, Mobile with a known type sends
        // that type's user-friendly name, and Mobile with a null type falls back to OTHER's
        // user-friendly name.
        if (networkType == NetworkConfiguration.Type.Mobile) {
            NetworkConfiguration.MobileNetworkType mobileNetworkType = this.networkConfiguration.getMobileNetworkType();
            if (mobileNetworkType != null) {
                this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.NETWORK, mobileNetworkType.getUserFriendlyName());
            }
            else{
                this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.NETWORK, NetworkConfiguration.MobileNetworkType.OTHER.getUserFriendlyName());
            }
        }
        else {
            // Any non-mobile type is sent as the Java enum constant's name() text, so renaming a
            // constant changes the reported value.
            this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.NETWORK, networkType.name());
        }

        /// Set the apptimize works flag
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.APPTIMIZE_WORKS,
                String.format("%b", this.apptimizeWrapper.isFeatureFlagOn("apptimize_works")));
        // Reports whether Firebase Performance collection is enabled, as "true" or "false", for
        // the current FirebasePerformance instance.
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.FIREBASE_PERFORMANCE, String.valueOf(FirebasePerformance.getInstance().isPerformanceCollectionEnabled()));
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.GOOGLE_PLAY_SERVICES_VERSION, googlePlayServicesVersion);
        // If no figure was ever stored this sends "-1" and logs an error through
        // getRandomFigureValue. The constructor normally stores a figure before any call.
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.RANDOM_FIGURE, String.valueOf(getRandomFigureValue()));
        // The next five values come from helper methods that query their sources on each call:
        // sign-in e-mail, location permission, notification state, last user location and the
        // stored SIO JSON.
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.LOGIN, getCustomDimensionLoginValue());
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.LOCATION_PERMISSION, getCustomDimensionLocationPermissionValue());
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.PUSH_PERMISSION, getCustomDimensionPushPermissionValue());
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.USER_LOCATION, getCustomDimensionUserLocationValue());
        this.localyticsWrapper.setCustomDimension(LocalyticsCustomDimension.SIO_AB_TEST, getSioFeatureCustomDimension());
    }

    @Override
    public void tagPushReceivedEvent(Bundle extras) {
        localyticsWrapper.tagPushReceivedEvent(extras);
    }

    @Override
    public void setLoggingEnabled(boolean enabled) {
        localyticsWrapper.setLoggingEnabled(enabled);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        localyticsWrapper.onNewIntent(activity, intent);
    }

    /**
     * Every handler in this registry takes only the shared wrapper. The handlers come from several
     * packages (zenrorix event_handlers, shelf and shoppinglist) but share one registry kind.
     */
    private void registerEventHandler(TrackingHandlerRegistry<LocalyticsEventHandler> localyticsEventRegistry) {
        localyticsEventRegistry.registerHandler(new MapViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CategoriesViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShelfViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SettingsViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new RetailersViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CouponsOverflowViewCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CouponAddedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CouponRemovedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new RetailerFavoriteAddedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new RetailerFavoriteRemovedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ProductFavoriteAddedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ProductFavoriteRemovedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SectorFavoriteAddedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SectorFavoriteRemovedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new FilterSettingsChangedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new QuickFavoriteTappedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new UserLocationSetEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListAddItemScreenDismissTapEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListCreatedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListItemDetailBrochureTapEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListItemUncheckedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListQuantityEditedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShoppingListWelcomeEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SearchResultMoreButtonTappedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SortShelfByNearbyClickedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SortShelfByNewClickedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SortShelfByPopularClickedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new BrochureTappedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new BrochureLoadedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShelfLoadedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ShelfBannerClickedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LoginEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LogoutEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OnboardingLocationScreenViewEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OnboardingFavoriteScreenViewEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OnboardingLoginScreenViewEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LoyaltyCardDetailsViewedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LoyaltyProgramsListViewHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new MyLoyaltyCardsListViewHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LoyaltyCardDeletedHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new LoyaltyCardLoginViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferDetailsCreateCardViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferDetailsLoginViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new HelpViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new PrintableOffersClippedViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new DigitalOffersViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CardDetailsOffersViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ExternalCouponClippedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new CardDetailsOffersClippedViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new DigitalOffersClippedViewedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new ApptimizeWorksEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SeasonalShelfShownEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new BrochureViewerNextButtonClickedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferTabViewEnterEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new FirebaseExperimentEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferLinkoutClickedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferClippedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferUnclippedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new OfferSharedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SioSearchEnterEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SearchTabSelectedEventHandler(localyticsWrapper));
        localyticsEventRegistry.registerHandler(new SioOfferClickEventHandler(localyticsWrapper));

        // Subscribing is the final step, after the last registration.
        localyticsEventRegistry.subscribeTo(trackingEventNotifier.getEventObservable());
    }

    /**
     * Unlike the simple event handlers, some of these also take settingsStorage or systemWrapper.
     * For example, AppStartEventHandler and OnboardingExitEventHandler share the settings store
     * used by this class.
     */
    private void registerAggregatedEventHandler(TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> aggregatedEventRegistry) {
        aggregatedEventRegistry.registerHandler(new AppStartEventHandler(localyticsWrapper, settingsStorage, systemWrapper));
        aggregatedEventRegistry.registerHandler(new OnboardingExitEventHandler(localyticsWrapper, settingsStorage));
        aggregatedEventRegistry.registerHandler(new BrochureExitEventHandler(localyticsWrapper, systemWrapper));
        aggregatedEventRegistry.registerHandler(new ShoppingListItemAddedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new ShoppingListItemCheckedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new ShoppingListItemDeletedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new OfferBannerShownEventHandler(localyticsWrapper, systemWrapper));
        aggregatedEventRegistry.registerHandler(new AppNexusBannerShownEventHandler(localyticsWrapper, systemWrapper));
        aggregatedEventRegistry.registerHandler(new ShoppingListViewCreatedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new DynamicBrochureExitEventHandler(localyticsWrapper, systemWrapper));
        aggregatedEventRegistry.registerHandler(new LoyaltyCardAddedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new LoyaltyCardUpdatedHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new EnterCardIdManuallyTappedHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new ExternalOfferDetailViewedEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new FavoritesViewCreatedEventHandler(localyticsWrapper, systemWrapper));
        aggregatedEventRegistry.registerHandler(new SearchEventHandler(localyticsWrapper));
        aggregatedEventRegistry.registerHandler(new OfferDetailsEventHandler(localyticsWrapper));

        // Subscribes to the notifier's event observable, like the other registries, so one event
        // can reach handlers in more than one registry.
        aggregatedEventRegistry.subscribeTo(trackingEventNotifier.getEventObservable());
    }

    /**
     * Screen handlers from the shopping-list package. They are registered and subscribed in the
     * same pattern as the event registries.
     */
    private void registerScreenHandler(TrackingHandlerRegistry<LocalyticsScreenHandler> screenHandlerRegistry) {
        screenHandlerRegistry.registerHandler(new AddItemScreenHandler(localyticsWrapper));
        screenHandlerRegistry.registerHandler(new ItemDetailScreenHandler(localyticsWrapper));
        screenHandlerRegistry.registerHandler(new ItemListScreenHandler(localyticsWrapper));
        screenHandlerRegistry.registerHandler(new WelcomeScreenHandler(localyticsWrapper));

        screenHandlerRegistry.subscribeTo(trackingEventNotifier.getEventObservable());
    }

    /**
     * Handlers are built with this tracker, so they depend on the tracker already being usable
     * when they are constructed; here they are created after all other setup in the constructor
     * has run.
     */
    private void registerPerformanceMetricsHandler(TrackingHandlerRegistry<TimedEventHandler> timedEventRegistry) {
        timedEventRegistry.registerHandler(new BrochureLoadPerformanceEventHandler(this));
        timedEventRegistry.registerHandler(new AppStartPerformanceEventHandler(this));
        timedEventRegistry.registerHandler(new DeepLinkAppStartPerformanceEventHandler(this));

        timedEventRegistry.subscribeTo(trackingEventNotifier.getEventObservable());
    }

    private void setUserID(InstallationManager installationManager) {
        // The id comes from the installation manager, which returns either an installation id or a
        // session id.
        localyticsWrapper.setCustomerId(installationManager.getInstallationOrSessionId());
    }

    private void setDebugLogging() {
    }

    private void registerLifecycleCallback(Application application) {
        // Wraps the wrapper's lifecycle registration for the given application; it is called once,
        // from the constructor.
        localyticsWrapper.registerLifecycleCallback(application);
    }

    private void initializePushMessaging(GcmManager gcmManager) {
        // Read before registration. The token is requested whatever this flag says; the flag only
        // decides whether push is disabled afterwards.
        boolean areLocalyticsPushMessagesEnabled = userSettings.readBooleanValue("crm_activated");
        registerForPushMessages(gcmManager);
        // Inverted: "crm_activated" true means push is enabled, so setPushDisabled receives false.
        localyticsWrapper.setPushDisabled(!areLocalyticsPushMessagesEnabled);
    }

    private void registerForPushMessages(GcmManager gcmManager) {
        // The token is fetched on the io scheduler and delivered on the main thread, so
        // setPushRegistrationId runs on the main thread. The returned subscription is not kept, so
        // nothing here cancels it.
        gcmManager.getGcmTokenAsyncrhonous()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure is only logged. No registration id is set, and nothing here
                        // retries.
                        Hipster.e(throwable, "Failed getting GCM token for Localytics!");
                    }

                    @Override
                    public void onNext(String token) {
                        // The token is forwarded to the wrapper as its push registration id each
                        // time onNext delivers one.
                        localyticsWrapper.setPushRegistrationId(token);
                    }
                });
    }

    private void setLocalyticsProfileAttributeRandomFigure() {
        // Sent as an int profile attribute. The same stored value also goes out as the
        // RANDOM_FIGURE custom dimension, so the two always match while the storage key is
        // unchanged.
        localyticsWrapper.setProfileAttribute("randomFigure",
                getRandomFigureValue());
    }

    private int generateRandomFigureValue() {
        // nextInt(10) returns 0 to 9, and adding 1 gives 1 to 10. For example, a draw of 0 is
        // stored as 1 and a draw of 9 as 10.
        return new Random().nextInt(10) + 1;
    }

    private void saveRandomFigure(int value) {
        // Uses the same key that generateAndSaveRandomFigureValue checks and getRandomFigureValue
        // reads.
        settingsStorage.saveIntValue("profileAttrRandomFigureStorageKey", value);
    }

    private void generateAndSaveRandomFigureValue() {
        // Only the first run without the key stores a value, so the figure stays fixed across
        // launches until the storage entry is removed.
        if (!settingsStorage.contains("profileAttrRandomFigureStorageKey")) {
            saveRandomFigure(generateRandomFigureValue());
        }
    }

    private int getRandomFigureValue() {
        // Reads the stored figure. The check below depends on readIntValue returning -1 when the
        // key is missing.
        int randomFigure = settingsStorage.readIntValue("profileAttrRandomFigureStorageKey");
        // -1 means no value has been stored yet
        if (randomFigure == -1) {
            Hipster.e("RandomFigure accessed before it is generated.");
        }
        // Returns -1 unchanged after logging, so callers still send it as the attribute or
        // dimension.
        return randomFigure;
    }

    private String getCustomDimensionLoginValue() {
        // Any non-null e-mail from the Google sign-in repository counts as logged in ("Google"); a
        // null e-mail gives "Logged Out".
        return (googleSignInRepository.getUserEmail() != null) ?
                "Google" : "Logged Out";
    }

    private String getCustomDimensionLocationPermissionValue() {
        // Asks the location helper whether location permission is granted and maps the answer to
        // "Yes" or "No".
        return googlePlayServicesLocationHelper.isLocationPermissionGranted() ?
                "Yes" : "No";
    }

    private String getCustomDimensionPushPermissionValue() {
        // Uses NotificationManagerCompat's app-wide notification check, so per-channel settings do
        // not affect this value.
        return NotificationManagerCompat.from(application).areNotificationsEnabled() ?
                "Yes" : "No";
    }

    private String getCustomDimensionUserLocationValue() {
        // This location comes from the Play Services helper, not from the LocationHelper passed to
        // setLocation.
        UserLocation userLocation = googlePlayServicesLocationHelper.getUserLocation();

        // Locale.US forces a dot as the decimal separator, so the comma can only separate the two
        // numbers. For example, latitude 52.52 and longitude 13.405 give "52.520000,13.405000",
        // since %f prints six decimals.
        return userLocation == null ? "Unknown"
                : String.format(Locale.US, "%f,%f", userLocation.getLatitude(), userLocation.getLongitude());
    }

    private String getSioFeatureCustomDimension() {
        // This is the JSON string stored under "eligible_sio_response", parsed fresh on each
        // dimension refresh.
        String sioFeatureResponseJson = settingsStorage
                .readStringValue("eligible_sio_response");
        // When the stored string is null, Gson's fromJson returns null, which the next step maps
        // to an empty dimension.
        SioFeatureResponse response = new Gson().fromJson(sioFeatureResponseJson, SioFeatureResponse.class);

        // Mapping: eligible true and control false gives "SIO_Participant"; eligible false and
        // control true gives "SIO_Control"; both true, both false or no response gives "".
        return response == null ? ""
                : response.getEligible() && !response.getControlGroup() ? "SIO_Participant"
                : !response.getEligible() && response.getControlGroup() ? "SIO_Control" : "";
    }

    /**
     * Static and called once from the constructor. It looks up the "com.google.android.gms"
     * package with no flags and returns its versionCode as a decimal string, for example a code of
     * 12345 becomes "12345".
     */
    private static String getGooglePlayServices(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Hipster.e(e, "Google Play Services not installed");
            return "Not Installed";
        }
    }
}
