/*
 * Declares the application-wide injection contract, split into two kinds of methods. The getters
 * hand out shared services such as network access, tracking, settings, location helpers, brochure
 * parsing and card binders. The `void inject` overloads each accept one consumer type: activities,
 * fragments, adapters, services, receivers, loaders, tasks and plain objects from the zenrorix,
 * common and shoppinglist packages. A caller gets the component, for example through
 * `AppComponentProvider.getAppComponent()`, and then either asks for a service or passes itself to
 * the matching `inject` overload. Because `inject` returns nothing, a consumer must make that call
 * before it relies on anything the call supplies.
 */
package com.taltatia.zenrorix.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinder;
import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator;
import com.taltatia.common.location.LocationAdapterDelegate;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.MainApplication;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.app_rating.AppRatingView;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader;
import com.taltatia.zenrorix.brochure_viewer.PageFragment;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipCouponsDialog;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;
import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment;
import com.taltatia.zenrorix.coupon.CouponService;
import com.taltatia.zenrorix.coupon.CouponViewerFragment;
import com.taltatia.zenrorix.coupon.CouponZoomActivity;
import com.taltatia.zenrorix.coupon.CouponsAdapter;
import com.taltatia.zenrorix.coupon.view.CouponFragment;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.debug.DebugInfoAdapter;
import com.taltatia.zenrorix.debug.DebugInfoFragment;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.deeplinks.DeeplinkGeocodeObservableGenerator;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver;
import com.taltatia.zenrorix.gcm.NotificationMapper;
import com.taltatia.zenrorix.gcm.RegistrationIntentService;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService;
import com.taltatia.zenrorix.geofences.UpdateGeofencesTask;
import com.taltatia.zenrorix.geofences.storage.GeofencesProvider;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.login.LoginActivity;
import com.taltatia.zenrorix.login.LoginFragment;
import com.taltatia.zenrorix.login.LoginOnboardingFragment;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.map.ReportNewStoreActivity;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.MallsLoader;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.StoreLoader;
import com.taltatia.zenrorix.network.stores.StoresLoader;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.onboarding.TourUserLocationPreferenceFragment;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchFragment;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter;
import com.taltatia.zenrorix.sio.BrochureActivity;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity;
import com.taltatia.zenrorix.sio.details.SharingReceiver;
import com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageViewHolder;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.GoogleAnalyticsEventHandler;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.tracking.platforms.mam.TrackingSessionManager;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.zenrorix.user_support.HelpFragment;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.zenrorix.brochure_viewer.LastPageFragment;
import com.taltatia.zenrorix.brochure_viewer.PreviewFragment;
import com.taltatia.zenrorix.favorites.FavoriteOptOutDialogCallback;
import com.taltatia.zenrorix.map.MapFragment;
import com.taltatia.zenrorix.map.StoreDetailActivity;
import com.taltatia.zenrorix.map.StoreSearchActivity;
import com.taltatia.zenrorix.map.malls.MallDetailFragment;
import com.taltatia.zenrorix.map.malls.MallGridAdapter;
import com.taltatia.zenrorix.map.malls.MallGridFragment;
import com.taltatia.zenrorix.map.stores_group.StoresSimpleListAdapter;
import com.taltatia.zenrorix.navigation.fragment.BrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.SlidingBrochureFragment;
import com.taltatia.zenrorix.navigation.fragment.StoreDetailFragment;
import com.taltatia.zenrorix.navigation.location.UserLocationActivity;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment;
import com.taltatia.zenrorix.navigation.location.UserLocationGoogleMapHandler;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityC;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityB;
import com.taltatia.zenrorix.sector.FilterAdapter;
import com.taltatia.zenrorix.sector.FilterFragment;
import com.taltatia.zenrorix.tracking.TrackingUrlExtractor;

/**
 * Main app component that provides global dependencies.
 * Is bound to Application lifecycle.
 */
@ApplicationScope
public interface AppComponent {

    /**
     * Get {@link Application} instance.
     *
     * @return application instance
     */
    Application application();

    /**
     * Get application context.
     *
     * @return application context
     */
    Context context();

    /**
     * Get Basic config
     */
    BasicConfigWrapper basicConfigWrapper();

    /**
     * Get {@link FacebookWrapper} instance.
     *
     * @return FacebookWrapper instance
     */
    FacebookWrapper facebookWrapper();

    /**
     * Get {@link TrackingEventNotifier} instance.
     *
     * @return tracking event notifier
     */
    TrackingEventNotifier trackingEventNotifier();

    /**
     * Get {@link GoogleAnalyticsTracker} instance.
     *
     * @return Google analytics tracker
     */
    GoogleAnalyticsTracker googleAnalyticsTracker();

    /**
     * Get {@link InAppMessagesManager} instance.
     *
     * @return in-app messages manager
     */
    InAppMessagesManager inAppMessagesManager();

    /**
     * Get {@link SettingsStorage} instance.
     *
     * @return settings storage
     */
    SettingsStorage settingsStorage();

    /**
     * Get {@link GoogleAnalyticsManager} instance.
     *
     * @return google analytics manager
     */
    GoogleAnalyticsManager googleAnalyticsManager();

    /**
     * Get {@link AgofManager} instance.
     *
     * @return AGOF manager
     */
    AgofManager agofManager();

    /**
     * Get {@link ViewTrackingManager} instance.
     *
     * @return ViewTrackingManager implementation
     */
    ViewTrackingManager viewTrackingManager();

    /**
     * Get {@link MamTrackingStarter} instance.
     *
     * @return MAM tracking starter
     */
    MamTrackingStarter mamTrackingStarter();

    /**
     * Get {@link UserSettings} instance.
     *
     * @return user settings implementation
     */
    UserSettings userSettings();

    /**
     * Get {@link UrlBuilderFactory} instance.
     *
     * @return url builder factory
     */
    UrlBuilderFactory urlBuilderFactory();

    /**
     * Get instance of {@link InstallationManager} for installation tasks
     *
     * @return installation manager's instance
     */
    InstallationManager installationManager();

    /**
     * Get {@link RestApiManager} instance
     *
     * @return rest api abstraction manager
     */
    RestApiManager restApiManager();

    /**
     * Get instance of {@link NetworkConnector} for wrapping network specific methods in one state instance
     *
     * @return network state wrapper's instance
     */
    NetworkConnector networkConnector();

    /**
     * Get instance of {@link HeaderParams} for getting header params in one place.
     */
    HeaderParams headerParams();

    /**
     * Get {@link ApiClient} instance.
     *
     * @return The {@link ApiClient} instance
     */
    ApiClient apiClient();

    /**
     * Get {@link BrochureViewStatsSettings} instance.
     *
     * @return The {@link BrochureViewStatsSettings} instance
     */
    BrochureViewStatsSettings brochureViewStatsSettings();

    /**
     * Returns the `QuickFavoritesCategoryConfig` to whoever asks. Like the other getters it takes
     * no argument, so callers get a config without handing over an object, unlike the `inject`
     * overloads that follow.
     */
    QuickFavoritesCategoryConfig quickFavoritesCategoryConfig();

    /**
     * Get {@link Zendesk} instance.
     *
     * @return The {@link Zendesk} instance
     */
    Zendesk zendesk();

    /**
     * Get {@link ZenrorixApptimizeProvider} instance.
     *
     * @return The {@link ZenrorixApptimizeProvider} instance
     */
    ZenrorixApptimizeProvider zenrorixApptimizeProvider();

    /**
     * Get {@link BaseUrlProvider} instance.
     */
    BaseUrlProvider apiBaseUrlProvider();

    /**
     * Get {@link LocationHelper} instance.
     */
    LocationHelper locationHelper();

    /**
     * Get {@link CardDistanceBinder} instance.
     */
    CardDistanceBinder cardDistanceBinder();

    /**
     * Get {@link CardLocationInfoBinder} instance.
     */
    CardLocationInfoBinder cardLocationInfoBinder();

    /**
     * Get {@link BrochureParser} instance.
     */
    BrochureParser brochuresParser();

    /**
     * Get {@link CacheManager} instance.
     */
    CacheManager cacheManagerProvider();

    /**
     * Get {@link BrochureCardBinder} instance.
     */
    BrochureCardBinder brochureCardBinder();

    /**
     * Get {@link MultiplePreviewsBrochureCardBinder} instance.
     */
    MultiplePreviewsBrochureCardBinder multiplePreviewsBrochureCardBinder();

    /**
     * Get {@link BrochuresManager} instance.
     */
    BrochuresManager brochuresManager();

    /**
     * Get {@link FlavorFeatureResolver} instance.
     */
    FlavorFeatureResolver flavorFeatureResolver();

    /**
     * Opens the `inject` overloads, which all share one name and differ only in parameter type.
     * Java picks the overload from the compile-time type at the call site, not the runtime class.
     * A caller whose reference is typed as a supertype with no overload of its own gets a compile
     * error. A subclass of a listed type with no overload of its own resolves to the parent's
     * overload. Adding a consumer therefore means adding an overload for its exact type.
     */
    void inject(BrochureLoader brochureLoader);

    /**
     * This widget-package consumer, the remote views service and the configure activity below each
     * get a separate overload, so each instance is passed on its own.
     */
    void inject(BrochuresWidgetProvider brochuresWidgetProvider);

    void inject(BrochuresRemoteViewsService brochuresRemoteViewsService);

    void inject(AppWidgetConfigureActivity appWidgetConfigureActivity);

    /**
     * The onboarding data type and its loader on the next line are separate types with separate
     * overloads; passing one does not hand the other to the component.
     */
    void inject(SuggestedPublishers suggestedPublishers);

    void inject(SuggestedPublishersLoader suggestedPublishersLoader);

    void inject(HistorySuggestionsAdapter historySuggestionsAdapter);

    /**
     * Lets the application object itself be passed in, while `application()` above returns an
     * `Application` from the same component, so both directions go through this interface.
     */
    void inject(MainApplication mainApplication);

    void inject(StoresLoader storesLoader);

    /**
     * Takes the nested `SuggestionHelper`, reached through the imported `SearchProvider`;
     * `SearchProvider` itself has no overload here, so only helper instances can be passed.
     */
    void inject(SearchProvider.SuggestionHelper suggestionHelper);

    /**
     * The search activity and the search fragment on the next line each need their own call;
     * neither parameter type covers the other.
     */
    void inject(SearchActivity searchActivity);

    void inject(SearchFragment searchFragment);

    void inject(QuickFavoritesListAdapter quickFavoritesListAdapter);

    /**
     * The app-level blocking screen activity is injected here, while the common-package
     * `BlockingInAppMessageDialogFragment` has a separate overload further down.
     */
    void inject(BlockingScreenActivity blockingScreenActivity);

    void inject(FavoritesAdapter favoritesAdapter);

    /**
     * `FavoriteService` is the outer type; its nested `FavoriteReloader` is a distinct parameter
     * type with its own overload further down.
     */
    void inject(FavoriteService favoriteService);

    void inject(SharingReceiver sharingReceiver);

    void inject(FavoriteDatabaseLoader favoriteDatabaseLoader);

    /**
     * Accepts a listener type from the common `ui_common` package, so common-module code can also
     * be passed to this app-level component.
     */
    void inject(FavoriteButtonListener favoriteButtonListener);

    /**
     * The nested `FavoriteInteractor` is passed through its outer-qualified name; `StarButton`
     * itself has no overload here.
     */
    void inject(StarButton.FavoriteInteractor favoriteInteractor);

    /**
     * A type from the network stores package gets an overload just like UI classes do, so plain
     * objects can also be handed to the component.
     */
    void inject(Mall mall);

    void inject(MallsLoader mallsLoader);

    /**
     * Same pattern as the `Mall` overload above for another type from the stores package.
     */
    void inject(ShoppingLocations shoppingLocations);

    /**
     * Another common-package consumer; location-related objects from common also appear at the
     * `LocationUpdateObservableGenerator` and `DeviceLocationUpdateObservableGenerator` overloads.
     */
    void inject(LocationAdapterDelegate locationAdapterDelegate);

    void inject(SearchRecyclerAdapter searchRecyclerAdapter);

    void inject(FavoriteListFragment favoriteListFragment);

    void inject(SeasonalShelfFragment seasonalShelfFragment);

    void inject(SuggestedPublisherListFragment suggestedPublisherListFragment);

    /**
     * Common-package dialog fragment, distinct from the app's `BlockingScreenActivity` overload
     * above.
     */
    void inject(BlockingInAppMessageDialogFragment blockingInAppMessageDialogFragment);

    /**
     * The plain shelf fragment and the quick-favorites variant on the next line are separate
     * overloads; the static type at the call site decides which one runs.
     */
    void inject(ShelfFragment shelfFragment);

    void inject(ShelfFragmentWithQuickFavorites shelfFragmentWithQuickFavorites);

    void inject(OfferSearchFragment offerSearchFragment);

    /**
     * Starts a run of tracking consumers; event handler, Kraken tracker, receiver, session manager
     * and MAM service types each take their own overload.
     */
    void inject(GoogleAnalyticsEventHandler googleAnalyticsEventHandler);

    /**
     * The parameter is named `krakenV3Tracker` but the declared type is `KrakenV3TrackerImpl`, so
     * a reference typed as anything other than this class will not match.
     */
    void inject(KrakenV3TrackerImpl krakenV3Tracker);

    void inject(InstallationTrackingReceiver  installationTrackingReceiver);

    void inject(TrackingSessionManager trackingSessionManager);

    void inject(ViewerActivity viewerActivity);

    /**
     * The MAM service is injected here, and its nested `MamUrlBuilder` has a separate overload on
     * the next line.
     */
    void inject(MamTrackingService mamTrackingService);

    /**
     * Code holding a `MamUrlBuilder` must call this overload; passing the enclosing service does
     * not reach a builder instance through this signature.
     */
    void inject(MamTrackingService.MamUrlBuilder mamUrlBuilder);

    void inject(ScannerActivity scannerActivity);

    void inject(HeadlessLoginGoogleActivity headlessLoginGoogleActivity);

    /**
     * Starts the external-offer screens; the activity and each of its header, list, login,
     * new-card and loyalty-program fragments are listed individually.
     */
    void inject(ExternalOfferDetailsActivity externalOfferDetailsActivity);

    void inject(ExternalOfferHeaderFragment externalOfferHeaderFragment);

    void inject(ExternalOffersListFragment externalOffersListFragment);

    void inject(ExternalOfferLoginFragment externalOfferLoginFragment);

    /**
     * Loyalty-card activities and fragments follow, each as its own overload, including add,
     * enter-details, edit and custom-card variants further down.
     */
    void inject(LoyaltyCardsActivity loyaltyCardsActivity);

    void inject(LoyaltyCardsLoginActivity loyaltyCardsLoginActivity);

    void inject(LoyaltyCardsLoginActivityFragment loyaltyCardsLoginActivityFragment);

    /**
     * `BasicConfig` is a consumer here, while callers wanting the config read it through
     * `basicConfigWrapper()`; no getter in this interface returns `BasicConfig` itself.
     */
    void inject(BasicConfig basicConfig);

    /**
     * `UrlBuilder` is likewise only a consumer; callers obtain builders through
     * `urlBuilderFactory()` rather than from a getter that returns `UrlBuilder`.
     */
    void inject(UrlBuilder urlBuilder);

    /**
     * A listener from the abtest package; the provider `zenrorixApptimizeProvider()` is handed out
     * by a getter, whereas this listener is passed in.
     */
    void inject(ApptimizeRunningExperimentsListener apptimizeRunningExperimentsListener);

    void inject(MyCardsFragment myCardsFragment);

    void inject(ExternalOffersByRetailerListFragment externalOffersByRetailerListFragment);

    void inject(MyCardActivity myCardActivity);

    void inject(ExternalOfferNewCardFragment externalOfferNewCardFragment);

    void inject(ExternalOfferLoyaltyProgramsFragment externalOfferLoyaltyProgramsFragment);

    void inject(AddCardActivity addCardActivity);

    /**
     * The normal and custom card variants, here and for editing at the edit overloads, are
     * separate types, so each fragment must call the overload for its own class.
     */
    void inject(EnterNewCardDetailsFragment enterNewCardDetailsFragment);

    void inject(EditMyCardFragment editMyCardFragment);

    void inject(ChooseNewLoyaltyProgramFragment chooseNewLoyaltyProgramFragment);

    void inject(EditMyCustomCardFragment editMyCustomCardFragment);

    void inject(EnterNewCustomCardDetailsFragment enterNewCustomCardDetailsFragment);

    /**
     * The common-package `BrochuresLoader` (plural) differs from the brochure-viewer
     * `BrochureLoader` (singular) at the first overload; the two are easy to confuse but are
     * unrelated parameter types.
     */
    void inject(BrochuresLoader brochuresLoader);

    void inject(BrochuresGridRecyclerViewAdapter brochuresGridRecyclerViewAdapter);

    void inject(ResultBrochuresFragment resultBrochuresFragment);

    void inject(CategoryGridFragment categoryGridFragment);

    /**
     * The parameter is named `offerShelfSumGridRecyclerViewAdapter`, but only the declared type
     * `OfferShelfGridRecyclerViewAdapter` matters for overload selection.
     */
    void inject(OfferShelfGridRecyclerViewAdapter offerShelfSumGridRecyclerViewAdapter);

    void inject(CouponLandingBrochuresFragment couponLandingBrochuresFragment);

    /**
     * Push-related consumers start here: notification mapper, registration service and listener
     * service, with the Localytics receiver further down.
     */
    void inject(NotificationMapper notificationMapper);

    void inject(RegistrationIntentService registrationIntentService);

    void inject(WatcherGcmListenerService watcherGcmListenerService);

    void inject(SearchRetailerActivity searchRetailerActivity);

    void inject(SuggestedPublisherListAdapter suggestedPublisherListAdapter);

    /**
     * The base tour activity; the A/B tour variants near the end have their own overloads, so each
     * variant is matched by its exact class.
     */
    void inject(TourActivity tourActivity);

    void inject(TourUserLocationPreferenceFragment tourUserLocationPreferenceFragment);

    /**
     * A common-package card view is a consumer here, while the card binders `brochureCardBinder()`
     * and `multiplePreviewsBrochureCardBinder()` are handed out by getters.
     */
    void inject(BrochureSimpleCardView brochureSimpleCardView);

    /**
     * Takes the nested `CardBinder` of `GenericEmptyFragment`; the fragment itself has a separate
     * overload further down.
     */
    void inject(GenericEmptyFragment.CardBinder cardBinder);

    /**
     * Geofence task, update service and storage provider each have their own overload, as do the
     * transition handler and notification generator further down.
     */
    void inject(UpdateGeofencesTask updateGeofencesTask);

    void inject(GeofenceUpdateService geofenceUpdateService);

    void inject(GeofencesProvider geofencesProvider);

    void inject(ClipAllCouponHandler clipAllCouponHandler);

    void inject(LoginOnboardingFragment loginOnboardingFragment);

    void inject(MyCardFragment myCardFragment);

    void inject(PagesOverviewFragment pagesOverviewFragment);

    void inject(BrochureActivity brochureActivity);

    void inject(OfferDetailsActivity offerDetailsActivity);

    /**
     * Starts the coupon consumers: service, adapter, fragment and activity; viewer, overflow and
     * zoom screens appear further down.
     */
    void inject(CouponService couponService);

    void inject(CouponsAdapter couponsAdapter);

    void inject(CouponFragment couponFragment);

    void inject(CouponsActivity couponsActivity);

    /**
     * The home activity, its pager adapter and its in-app message handler are separate overloads,
     * so each must be passed on its own.
     */
    void inject(HomeActivity homeActivity);

    void inject(HomeSectionsPagerAdapter homeSectionsPagerAdapter);

    void inject(InAppMessageDialogHandler inAppMessageDialogHandler);

    void inject(DynamicBrochureViewerFragment dynamicBrochureViewerFragment);

    void inject(CreateClippingActivity createClippingActivity);

    void inject(RetailersGridAdapter retailersGridAdapter);

    void inject(RetailersGridFragment retailersGridFragment);

    /**
     * This is com.taltatia.zenrorix.brochures.BrochuresActivity, resolved through the import. A second
     * class with the same simple name is injected further down by its full name.
     */
    void inject(BrochuresActivity brochuresActivity);

    /**
     * The splash activity in the root zenrorix package has its own overload, next to the imported
     * `MainApplication` overload above.
     */
    void inject(SplashActivity splashActivity);

    /**
     * This is the framed `SimilarBrochuresLastPageViewHolder` resolved by import. The frameless
     * class with the same simple name is written out in full further down, because Java rejects
     * two single-type imports that share a simple name.
     */
    void inject(SimilarBrochuresLastPageViewHolder viewHolder);

    void inject(FavoriteBrochureResultLists favoriteBrochureResultLists);

    /**
     * Only the nested `NotificationGeneratorTask` is listed;
     * `DebugNotificationGeneratorDialogFragment` itself has no overload in this interface.
     */
    void inject(DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask task);

    void inject(DebugInfoAdapter debugInfoAdapter);

    void inject(SeasonalShelfAdapter seasonalShelfAdapter);

    void inject(PageFragment pageFragment);

    /**
     * Shopping-list types come from the `com.taltatia.shoppinglist` package rather than zenrorix,
     * yet they are injected through this same component, as are the detail fragment and adapters
     * further down.
     */
    void inject(ShoppinglistItemListFragment shoppinglistItemListFragment);

    void inject(SimilarBrochuresFragment similarBrochuresFragment);

    void inject(ShoppingListMainActivity shoppingListMainActivity);

    /**
     * The deeplink dispatcher activity is one of several deeplink consumers; the two observable
     * generators and the intent handler have their own overloads further down.
     */
    void inject(DeeplinkDispatcherActivity deeplinkDispatcherActivity);

    void inject(DynamicBrochureViewerActivity dynamicBrochureViewerActivity);

    void inject(GeofenceTransitionHandler geofenceTransitionHandler);

    /**
     * A common-package generator. If both this overload and the
     * `DeviceLocationUpdateObservableGenerator` overload accept an argument, Java chooses the most
     * specific declared parameter type at compile time.
     */
    void inject(LocationUpdateObservableGenerator locationUpdateObservableGenerator);

    void inject(CouponViewerFragment couponViewerFragment);

    void inject(OverlayLinkHandler overlayLinkHandler);

    void inject(DebugInfoFragment debugInfoFragment);

    void inject(LocalyticsGCMBroadcastReceiver localyticsGCMBroadcastReceiver);

    void inject(StoreLoader storeLoader);

    void inject(GeofenceNotificationGenerator geofenceNotificationGenerator);

    void inject(SectorDownloadObservableGenerator sectorDownloadObservableGenerator);

    void inject(TourWithLoginActivity tourWithLoginActivity);

    void inject(LoginFragment loginFragment);

    void inject(LoginActivity loginActivity);

    /**
     * Two overlay fragments share the parameter name `fragment`; only their types,
     * `ProductOverlayFragment` and `ProductOverlayHelpFragment`, distinguish them.
     */
    void inject(ProductOverlayFragment fragment);

    void inject(ProductOverlayHelpFragment fragment);

    void inject(LocationActivity locationActivity);

    /**
     * Read together with the `LocationUpdateObservableGenerator` overload: the call site's static
     * type selects between them, so casting a reference changes which method runs.
     */
    void inject(DeviceLocationUpdateObservableGenerator deviceLocationUpdateObservableGenerator);

    void inject(CouponOverflowFragment couponOverflowFragment);

    /**
     * The deeplink location generator and the geocode generator on the next line are separate
     * types, each passed on its own.
     */
    void inject(DeeplinkLocationObservableGenerator deeplinkLocationObservableGenerator);

    void inject(DeeplinkGeocodeObservableGenerator deeplinkGeocodeObservableGenerator);

    void inject(DeeplinkIntentHandler deeplinkIntentHandler);

    void inject(DebugInfoActivity debugInfoActivity);

    void inject(RequestRetailerSuggestionsAdapter requestRetailerSuggestionsAdapter);

    void inject(ClipCouponsDialog clipCouponsDialog);

    /**
     * A utility-named type from the brochure viewer still takes an instance, so the caller needs
     * an object rather than static access to use it.
     */
    void inject(PdfUtils pdfUtils);

    void inject(ShoppinglistItemDetailRecyclerAdapter adapter);

    void inject(SettingsActivity settingsActivity);

    void inject(SettingsFragment settingsFragment);

    void inject(CategoryAdapter categoryAdapter);

    /**
     * The video activity's parameter is named `activity`; the name has no effect, the
     * `VideoActivity` type picks this overload.
     */
    void inject(VideoActivity activity);

    void inject(StoresAdapter storesAdapter);

    void inject(SideNavigationFragment sideNavigationFragment);

    /**
     * The nested reloader of `FavoriteService`; a reloader instance must come here, since the
     * outer service's overload takes a different type.
     */
    void inject(FavoriteService.FavoriteReloader favoriteReloader);

    void inject(StoreFinderActivity storeFinderActivity);

    void inject(CouponZoomActivity couponZoomActivity);

    void inject(StoreFinderFragment storeFinderFragment);

    void inject(WebActivity webActivity);

    /**
     * The fully qualified name selects `com.taltatia.zenrorix.navigation.BrochuresActivity` rather
     * than the imported `com.taltatia.zenrorix.brochures.BrochuresActivity`. Writing just
     * `BrochuresActivity` here would bind to the imported class instead.
     */
    void inject(com.taltatia.zenrorix.navigation.BrochuresActivity brochuresActivity);

    void inject(ReportWrongDataFragment reportWrongDataFragment);

    void inject(ReportNewStoreActivity reportNewStoreActivity);

    void inject(CouponOverflowActivity couponOverflowActivity);

    void inject(HelpActivity helpActivity);

    void inject(HelpFragment helpFragment);

    /**
     * The favorites result-list loader pairs with the `FavoriteBrochureResultLists` overload
     * above; each type is passed separately.
     */
    void inject(FavoriteBrochureResultListsLoader favoriteBrochureResultListsLoader);

    void inject(LastPageLoader lastPageLoader);

    void inject(ShoppinglistItemDetailFragment shoppinglistItemDetailFragment);

    /**
     * The outer `GenericEmptyFragment`; its nested `CardBinder` is handled by the earlier
     * overload, and neither call covers the other.
     */
    void inject(GenericEmptyFragment genericEmptyFragment);

    void inject(SlidingPanelController slidingPanelController);

    void inject(NotificationSettingsActivity notificationSettingsActivity);

    void inject(ClippingLoaderTask clippingLoaderTask);

    void inject(AppRatingView appRatingView);

    /**
     * The frameless view holder, written in full because the framed class with the same simple
     * name already owns the import.
     */
    void inject(com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder similarBrochuresLastPageViewHolder);

    void inject(ShoppinglistItemListAdapter shoppinglistItemListAdapter);

    void inject(NotificationSettingsFragment notificationSettingsFragment);

    /**
     * Last-page and preview fragments from the brochure viewer; `LastPageLoader` above is a
     * separate type with its own overload.
     */
    void inject(LastPageFragment lastPageFragment);

    void inject(PreviewFragment previewFragment);

    /**
     * A dialog callback from the favorites package is injected like any other object, so callbacks
     * can use component-supplied services once passed in.
     */
    void inject(FavoriteOptOutDialogCallback favoriteOptOutDialogCallback);

    /**
     * Starts the map and store screens: map fragment, store detail and search activities, mall
     * screens and the store list adapter.
     */
    void inject(MapFragment mapFragment);

    void inject(StoreDetailActivity storeDetailActivity);

    void inject(StoreSearchActivity storeSearchActivity);

    void inject(MallDetailFragment mallDetailFragment);

    /**
     * `MallTask` is nested in `MallDetailFragment`; the fragment and its task each need their own
     * call.
     */
    void inject(MallDetailFragment.MallTask mallTask);

    void inject(MallGridAdapter mallGridAdapter);

    void inject(MallGridFragment mallGridFragment);

    void inject(StoresSimpleListAdapter storesSimpleListAdapter);

    void inject(BrochuresFragment brochuresFragment);

    void inject(SlidingBrochureFragment slidingBrochureFragment);

    void inject(StoreDetailFragment storeDetailFragment);

    void inject(UserLocationActivity userLocationActivity);

    void inject(UserLocationFragment userLocationFragment);

    /**
     * `LocationSuggestTask` is nested in `UserLocationFragment`, which has its own overload just
     * above; the task is injected separately.
     */
    void inject(UserLocationFragment.LocationSuggestTask locationSuggestTask);

    void inject(UserLocationGoogleMapHandler userLocationGoogleMapHandler);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    /**
     * First of five A/B tour activity variants; each has its own overload, so the most specific
     * type is chosen for each variant at the call site.
     */
    void inject(MergeSlidesTourActivityA mergeSlidesTourActivityA);

    void inject(MergeSlidesTourActivityB mergeSlidesTourActivityB);

    void inject(MergeSlidesTourActivityC mergeSlidesTourActivityC);

    void inject(SkipButtonTourActivityA skipButtonTourActivityA);

    void inject(SkipButtonTourActivityB skipButtonTourActivityB);

    /**
     * The sector filter adapter and the filter fragment on the next line are separate overloads;
     * the sector download generator has its own overload above.
     */
    void inject(FilterAdapter filterAdapter);

    void inject(FilterFragment filterFragment);

    /**
     * Last overload; a new consumer type is added by declaring another `inject` method with its
     * exact parameter type, keeping simple-name clashes fully qualified as shown above.
     */
    void inject(TrackingUrlExtractor trackingUrlExtractor);

}
