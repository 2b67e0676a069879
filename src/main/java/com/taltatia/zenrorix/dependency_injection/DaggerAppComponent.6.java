package com.taltatia.zenrorix.dependency_injection;
import com.taltatia.common.network.ApiClientImpl;
import com.taltatia.common.network.ApiClientImpl_Factory;
import com.taltatia.common.network.NetworkModule_ProvidesApiClientFactory;
import com.taltatia.common.restapi.RestApiManager_Factory;
import com.taltatia.common.tracking.TrackingModule_ProvidesFacebookWrapperFactory;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl_Factory;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl_Factory;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl_Factory;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.BitmapLoaderUtil;
import com.taltatia.zenrorix.brochure_viewer.BitmapLoaderUtil_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochurePageFragmentPresenter;
import com.taltatia.zenrorix.brochure_viewer.BrochurePageFragmentPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory;
import com.taltatia.zenrorix.brochure_viewer.PageFragment;
import com.taltatia.zenrorix.brochure_viewer.PageFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloaderImpl;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloaderImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponService;
import com.taltatia.zenrorix.coupon.CouponService_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponStorage;
import com.taltatia.zenrorix.coupon.CouponViewerFragment;
import com.taltatia.zenrorix.coupon.CouponViewerFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponZoomActivity;
import com.taltatia.zenrorix.coupon.CouponZoomActivity_MembersInjector;
import com.taltatia.zenrorix.debug.DebugInfoAdapter;
import com.taltatia.zenrorix.debug.DebugInfoAdapter_Factory;
import com.taltatia.zenrorix.debug.DebugInfoFragment;
import com.taltatia.zenrorix.debug.DebugInfoFragment_MembersInjector;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DbcIntentGenerator;
import com.taltatia.zenrorix.deeplinks.DbcIntentGeneratorImpl;
import com.taltatia.zenrorix.deeplinks.DbcIntentGeneratorImpl_Factory;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule_ProvideDbcIntentGeneratorFactory;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule_ProvideLinkHandlerFactory;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.deeplinks.LinkHandlerImpl;
import com.taltatia.zenrorix.deeplinks.LinkHandlerImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.FavoriteService_MembersInjector;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.gcm.RegistrationIntentService_MembersInjector;
import com.taltatia.zenrorix.geofences.GeofenceControllerImpl;
import com.taltatia.zenrorix.geofences.GeofenceControllerImpl_Factory;
import com.taltatia.zenrorix.geofences.GeofenceMamTrackerImpl;
import com.taltatia.zenrorix.geofences.GeofenceMamTrackerImpl_Factory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceControllerFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceHandlerFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesTimeSpamFilterFactory;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator_Factory;
import com.taltatia.zenrorix.geofences.GeofenceNotifier;
import com.taltatia.zenrorix.geofences.GeofenceNotifier_Factory;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler_MembersInjector;
import com.taltatia.zenrorix.geofences.ResourcesTimeSpamFilter_Factory;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity_MembersInjector;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenPresenter;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenPresenter_Factory;
import com.taltatia.zenrorix.map.ReportWrongDataFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.WebActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.base.BasePresenter_Factory;
import com.taltatia.zenrorix.navigation.base.BaseUiModule_ProvidesSeasonalShelfInteractorFactory;
import com.taltatia.zenrorix.navigation.base.BaseUiModule_ProvidesShelfInteractorFactory;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeModule_ProvideHomeSectionEventBusFactory;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBusImpl;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBusImpl_Factory;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider_Factory;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler_MembersInjector;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.Mall_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader_MembersInjector;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter_MembersInjector;
import com.taltatia.zenrorix.search.SearchActivity_MembersInjector;
import com.taltatia.zenrorix.search.SearchApiModule_ProvidesSearchManagerFactory;
import com.taltatia.zenrorix.search.SearchBasePresenter_Factory;
import com.taltatia.zenrorix.search.SearchHistoryManager_Factory;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter_MembersInjector;
import com.taltatia.zenrorix.search.SearchRepositoryImpl_Factory;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter_Factory;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSearchMainPresenterFactory;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment_MembersInjector;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor_Factory;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter_Factory;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator_MembersInjector;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity_MembersInjector;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites_MembersInjector;
import com.taltatia.zenrorix.shelf.ShelfFragment_MembersInjector;
import com.taltatia.zenrorix.shelf.ShelfInteractor_Factory;
import com.taltatia.zenrorix.shelf.ShelfPresenterWithQuickFavorites_Factory;
import com.taltatia.zenrorix.shelf.ShelfPresenter_Factory;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.OptOutHandlerImpl;
import com.taltatia.zenrorix.tracking.OptOutHandlerImpl_Factory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAdjustManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesOptOutHanderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesSurveyManagerFactory;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.user_location.Location;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_location.LocationActivity_MembersInjector;
import com.taltatia.zenrorix.user_location.LocationInteractor;
import com.taltatia.zenrorix.user_location.LocationInteractor_Factory;
import com.taltatia.zenrorix.user_location.LocationModule_ProvideLocationInteractorFactory;
import com.taltatia.zenrorix.user_location.LocationModule_ProvideLocationPresenterFactory;
import com.taltatia.zenrorix.user_location.LocationPresenter;
import com.taltatia.zenrorix.user_location.LocationPresenter_Factory;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity_MembersInjector;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesShoppingListManagerFactory;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger component for the app. It holds one Provider or MembersInjector field per binding and
 * assigns them in initialize3. Fields named after an Impl class hold the implementation binding.
 * The matching provide/provides field holds the interface binding that consumers take, often a
 * cached wrapper around the Impl one.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AdjustEventRegisterer> adjustEventRegistererProvider;

  private Provider<AdjustTrackerImpl> adjustTrackerImplProvider;

  private Provider<ApiClientImpl> apiClientImplProvider;

  private MembersInjector<AppWidgetConfigureActivity> appWidgetConfigureActivityMembersInjector;

  private Provider<BasePresenter> basePresenterProvider;

  private Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider;

  private MembersInjector<BlockingScreenActivity> blockingScreenActivityMembersInjector;

  private Provider<BlockingScreenPresenter> blockingScreenPresenterProvider;

  private Provider<BrochurePageFragmentPresenter> brochurePageFragmentPresenterProvider;

  private MembersInjector<CouponLandingBrochuresFragment>
      couponLandingBrochuresFragmentMembersInjector;

  private Provider<CouponManager> couponManagerProvider;

  private MembersInjector<CouponService> couponServiceMembersInjector;

  private Provider<CouponStorage> couponStorageProvider;

  private MembersInjector<CouponViewerFragment> couponViewerFragmentMembersInjector;

  private MembersInjector<CouponZoomActivity> couponZoomActivityMembersInjector;

  private Provider<DbcIntentGeneratorImpl> dbcIntentGeneratorImplProvider;

  private Provider<DebugInfoAdapter> debugInfoAdapterProvider;

  private MembersInjector<DebugInfoFragment> debugInfoFragmentMembersInjector;

  private MembersInjector<DeeplinkDispatcherActivity> deeplinkDispatcherActivityMembersInjector;

  private MembersInjector<DeeplinkIntentHandler> deeplinkIntentHandlerMembersInjector;

  private Provider<FacebookWrapperImpl> facebookWrapperImplProvider;

  private MembersInjector<FavoriteService> favoriteServiceMembersInjector;

  private Provider<FavoritesInteractor> favoritesInteractorProvider;

  private Provider<GeofenceControllerImpl> geofenceControllerImplProvider;

  private Provider<GeofenceMamTrackerImpl> geofenceMamTrackerImplProvider;

  private Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider;

  private Provider<GeofenceNotifier> geofenceNotifierProvider;

  private Provider<GeofenceRepository> geofenceRepositoryProvider;

  private MembersInjector<GeofenceTransitionHandler> geofenceTransitionHandlerMembersInjector;

  private MembersInjector<HistorySuggestionsAdapter> historySuggestionsAdapterMembersInjector;

  private Provider<HomeSectionEventBusImpl> homeSectionEventBusImplProvider;

  private Provider<HomeSectionsProvider> homeSectionsProvider;

  private MembersInjector<InAppMessageDialogHandler> inAppMessageDialogHandlerMembersInjector;

  private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private Provider<LinkHandlerImpl> linkHandlerImplProvider;

  private Provider<LocalyticsInAppMessageQueueImpl> localyticsInAppMessageQueueImplProvider;

  private MembersInjector<LocationActivity> locationActivityMembersInjector;

  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private MembersInjector<Mall> mallMembersInjector;

  private MembersInjector<DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask>
      notificationGeneratorTaskMembersInjector;

  private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityMembersInjector;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

  private Provider<OptOutHandlerImpl> optOutHandlerImplProvider;

  private MembersInjector<OverlayLinkHandler> overlayLinkHandlerMembersInjector;

  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  private Provider<ProductOverlayDownloaderImpl> productOverlayDownloaderImplProvider;

  private MembersInjector<ProductOverlayFragment> productOverlayFragmentMembersInjector;

  private MembersInjector<ProductOverlayHelpFragment> productOverlayHelpFragmentMembersInjector;

  /**
   * This is the interface-typed binding that DeeplinkIntentHandler is injected with.
   * dbcIntentGeneratorImplProvider only feeds the module method behind it.
   */
  private Provider<DbcIntentGenerator> provideDbcIntentGeneratorProvider;

  private Provider<Favorites.Interactor> provideFavoriteInteractorProvider;

  private Provider<HomeSectionEventBus> provideHomeSectionEventBusProvider;

  private Provider<LinkHandler> provideLinkHandlerProvider;

  private Provider<Location.Interactor> provideLocationInteractorProvider;

  private Provider<Location.Presenter> provideLocationPresenterProvider;

  private Provider<PublisherApi> providePublisherApiProvider;

  private Provider<SioFeatureApi> provideSioFeatureApiProvider;

  private Provider<AdjustTracker> providesAdjustManagerProvider;

  /**
   * Read by the activity injectors and OptOutHandlerImpl but never assigned in initialize3, so it
   * must already be set before that method runs.
   */
  private Provider<AgofManager> providesAgofManagerProvider;

  // Wires the shelf, search, tracking, geofence, coupon, deeplink and activity injectors.
  private void initialize3(final Builder builder) {

    // Nothing here builds an app object. Each create() or DoubleCheck.provider() call only stores
    // provider references, and instances are made later on get(). What matters is order. Java
    // passes the current value of a field, so a provider field that is still null when handed to a
    // later create() stays null inside that factory, even if the field is assigned afterwards.
    // Every field read below must therefore be set earlier in this method or before initialize3
    // runs. That includes zenrorixApptimizeProvider, providesContextProvider, couponManagerProvider
    // and the other providers this method reads but never assigns.
    this.sioFeatureApiImplProvider =
        SioFeatureApiImpl_Factory.create(
            providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    // DoubleCheck makes the API one cached instance for the life of the component: the first get()
    // builds it under a lock, and later calls return the same object. The raw (Provider) cast lets
    // a Provider of the impl type be stored as a Provider of the SioFeatureApi interface. Generics
    // are erased, so the cast itself checks nothing at runtime.
    this.provideSioFeatureApiProvider =
        DoubleCheck.provider((Provider) sioFeatureApiImplProvider);

    // Must come after provideSioFeatureApiProvider, which it captures.
    this.shelfInteractorProvider =
        ShelfInteractor_Factory.create(
            providesLocationHelperProvider,
            providesBrochuresRepositoryProvider,
            providesOfferBannerRepositoryProvider,
            provideSioFeatureApiProvider);

    // No DoubleCheck here, so nothing is cached at this level and each get() goes through the
    // module method again. The same builder.baseUiModule instance also provides the seasonal shelf
    // interactor below.
    this.providesShelfInteractorProvider =
        BaseUiModule_ProvidesShelfInteractorFactory.create(
            builder.baseUiModule, shelfInteractorProvider);

    // Cached, so every consumer sees one HomeSectionsProvider, and the event bus below is built
    // around that same object.
    this.homeSectionsProvider =
        DoubleCheck.provider(
            (Provider)
                HomeSectionsProvider_Factory.create(
                    providesContextProvider, zenrorixApptimizeProvider));

    this.homeSectionEventBusImplProvider =
        DoubleCheck.provider(
            (Provider) HomeSectionEventBusImpl_Factory.create(homeSectionsProvider));

    // Wrapped twice. The impl is cached by homeSectionEventBusImplProvider and the module's result
    // is cached again here, so the module method runs at most once per component. ShelfPresenter
    // and ShelfPresenterWithQuickFavorites both take this provider and so share one bus.
    this.provideHomeSectionEventBusProvider =
        DoubleCheck.provider(
            (Provider)
                HomeModule_ProvideHomeSectionEventBusFactory.create(
                    builder.homeModule, homeSectionEventBusImplProvider));

    // Not wrapped in DoubleCheck, so this level adds no caching between shelf fragment injections.
    // It takes the Favorites.Interactor binding (provideFavoriteInteractorProvider). The
    // quick-favorites presenter below takes favoritesInteractorProvider instead. Arguments are
    // positional and follow the factory's create() signature.
    this.shelfPresenterProvider =
        ShelfPresenter_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            provideFavoriteInteractorProvider,
            providesShelfInteractorProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            provideHomeSectionEventBusProvider,
            SchedulersProvider_Factory.create(),
            providesInAppMessagesManagerProvider,
            zenrorixApptimizeProvider,
            providesLocalyticsTrackerProvider,
            providesDeviceUtilsProvider,
            providesApptimizeWrapperProvider,
            providesFlavorFeatureResolverProvider,
            providesNetworkConfigurationProvider);

    this.localyticsInAppMessageQueueImplProvider =
        LocalyticsInAppMessageQueueImpl_Factory.create(providesLocalyticsWrapperProvider);

    // Assigned before linkHandlerImplProvider, basePresenterProvider and
    // deeplinkIntentHandlerMembersInjector. All three capture it and so share one queue.
    this.providesLocalyticsInAppMessageQueueProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory.create(
                    builder.trackingModule, localyticsInAppMessageQueueImplProvider));

    // Needs the cached Localytics queue from just above.
    this.linkHandlerImplProvider =
        LinkHandlerImpl_Factory.create(
            providesLocalyticsInAppMessageQueueProvider,
            providesLoginRepositoryProvider,
            providesContextProvider);

    // One cached LinkHandler is handed to the shelf, seasonal shelf and quick-favorites fragment
    // injectors.
    this.provideLinkHandlerProvider =
        DoubleCheck.provider(
            (Provider)
                DeeplinkingModule_ProvideLinkHandlerFactory.create(
                    builder.deeplinkingModule, linkHandlerImplProvider));

    // A members injector fills fields of an instance created elsewhere; it does not create the
    // fragment. Each provider's get() runs at injection time, so shelfPresenterProvider supplies
    // its presenter then.
    this.shelfFragmentMembersInjector =
        ShelfFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesInAppMessagesManagerProvider,
            providesTrackingEventNotifierProvider,
            shelfPresenterProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider,
            zenrorixApptimizeProvider);

    // Cached, so the search manager below wraps one repository.
    this.searchRepositoryImplProvider =
        DoubleCheck.provider(
            (Provider)
                SearchRepositoryImpl_Factory.create(
                    providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider));

    this.providesSearchManagerProvider =
        DoubleCheck.provider(
            (Provider)
                SearchApiModule_ProvidesSearchManagerFactory.create(
                    builder.searchApiModule, searchRepositoryImplProvider));

    // Takes the base URL first and the HTTP client builder second. The SioFeatureApi,
    // StoreBrochuresApi and PublisherApi factories take them in the other order; each follows its
    // own create() signature.
    this.restApiManagerProvider =
        DoubleCheck.provider(
            (Provider)
                RestApiManager_Factory.create(
                    providesApiBaseUrlProvider, providesHttpClientBuilderProvider));

    this.searchResultToBrochureGroupVMConverterProvider =
        SearchResultToBrochureGroupVMConverter_Factory.create(
            restApiManagerProvider, providesLocationHelperProvider);

    this.seasonalShelfInteractorProvider =
        SeasonalShelfInteractor_Factory.create(
            providesSearchManagerProvider, searchResultToBrochureGroupVMConverterProvider);

    // Uses the same builder.baseUiModule as the shelf interactor and is not cached.
    this.providesSeasonalShelfInteractorProvider =
        BaseUiModule_ProvidesSeasonalShelfInteractorFactory.create(
            builder.baseUiModule, seasonalShelfInteractorProvider);

    // Must follow providesSeasonalShelfInteractorProvider, which depends on the cached search
    // manager and the converter above.
    this.seasonalShelfPresenterProvider =
        SeasonalShelfPresenter_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            providesLocationHelperProvider,
            providesSeasonalShelfInteractorProvider,
            SchedulersProvider_Factory.create());

    this.seasonalShelfFragmentMembersInjector =
        SeasonalShelfFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesTrackingEventNotifierProvider,
            seasonalShelfPresenterProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider);

    this.shelfPresenterWithQuickFavoritesProvider =
        ShelfPresenterWithQuickFavorites_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            providesShelfInteractorProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            provideHomeSectionEventBusProvider,
            SchedulersProvider_Factory.create(),
            providesInAppMessagesManagerProvider,
            favoritesInteractorProvider,
            zenrorixApptimizeProvider,
            providesDeviceUtilsProvider,
            providesLocalyticsTrackerProvider,
            providesApptimizeWrapperProvider);

    this.shelfFragmentWithQuickFavoritesMembersInjector =
        ShelfFragmentWithQuickFavorites_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesInAppMessagesManagerProvider,
            providesTrackingEventNotifierProvider,
            shelfPresenterWithQuickFavoritesProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider);

    this.surveyManagerImplProvider =
        SurveyManagerImpl_Factory.create(providesSettingsStorageProvider);

    // Assigned before basePresenterProvider, which captures it.
    this.providesSurveyManagerProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesSurveyManagerFactory.create(
                    builder.trackingModule, surveyManagerImplProvider));

    this.adjustTrackerImplProvider =
        DoubleCheck.provider(
            (Provider)
                AdjustTrackerImpl_Factory.create(
                    providesContextProvider,
                    providesSettingsStorageProvider,
                    providesInstallationManagerProvider,
                    providesFlavorFeatureResolverProvider));

    // Assigned before adjustEventRegistererProvider and optOutHandlerImplProvider. Both capture
    // this cached AdjustTracker and share it.
    this.providesAdjustManagerProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesAdjustManagerFactory.create(
                    builder.trackingModule, adjustTrackerImplProvider));

    // Cached and built on the cached AdjustTracker above, so every BasePresenter gets the same
    // registerer.
    this.adjustEventRegistererProvider =
        DoubleCheck.provider(
            (Provider)
                AdjustEventRegisterer_Factory.create(
                    providesAdjustManagerProvider,
                    providesEventAndScreenRegistryforGoogleAnalyticsProvider,
                    providesTrackingEventNotifierProvider,
                    providesSettingsStorageProvider,
                    providesSystemWrapperProvider));

    this.facebookWrapperImplProvider =
        DoubleCheck.provider((Provider) FacebookWrapperImpl_Factory.create());

    // Comes from builder.trackingModule2, whose factory lives in com.taltatia.common.tracking. The
    // survey, Adjust, opt-out and Localytics queue bindings use builder.trackingModule with
    // factories from com.taltatia.zenrorix.tracking.
    this.providesFacebookWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesFacebookWrapperFactory.create(
                    builder.trackingModule2, facebookWrapperImplProvider));

    // Needs the survey manager, Adjust event registerer, Facebook wrapper and Localytics queue
    // assigned above. Not cached. It is the first argument of every activity injector below.
    this.basePresenterProvider =
        BasePresenter_Factory.create(
            providesContextProvider,
            providesRatingDialogManagerProvider,
            providesSurveyManagerProvider,
            adjustEventRegistererProvider,
            providesTrackingEventNotifierProvider,
            providesLocalyticsTrackerProvider,
            providesLocationHelperProvider,
            providesFacebookWrapperProvider,
            providesSettingsStorageProvider,
            providesMamTrackingStarterProvider,
            providesLocalyticsInAppMessageQueueProvider);

    this.locationInteractorProvider =
        LocationInteractor_Factory.create(
            providesSettingsStorageProvider, providesLocationHelperProvider);

    // builder.locationModule2 serves both the interactor and the presenter binding, and neither is
    // cached.
    this.provideLocationInteractorProvider =
        LocationModule_ProvideLocationInteractorFactory.create(
            builder.locationModule2, locationInteractorProvider);

    // SchedulersProvider_Factory.create() is called at each use rather than stored in a field.
    // Each call site captures whatever that call returns.
    this.locationPresenterProvider =
        LocationPresenter_Factory.create(
            providesContextProvider,
            provideLocationInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);

    this.provideLocationPresenterProvider =
        LocationModule_ProvideLocationPresenterFactory.create(
            builder.locationModule2, locationPresenterProvider);

    // The first eight arguments, from basePresenterProvider through zenrorixApptimizeProvider,
    // appear in the same order in the other activity injectors below. Screen-specific providers
    // follow them.
    this.locationActivityMembersInjector =
        LocationActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            provideLocationPresenterProvider,
            providesPilgrimProvider);

    this.inAppMessageDialogHandlerMembersInjector =
        InAppMessageDialogHandler_MembersInjector.create(
            providesSettingsStorageProvider,
            providesInAppMessagesManagerProvider,
            SchedulersProvider_Factory.create());

    this.resultBrochuresFragmentMembersInjector =
        ResultBrochuresFragment_MembersInjector.create(
            statefulNotificationGeneratorProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesTrackingEventNotifierProvider,
            zenrorixApptimizeProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            providesDeviceUtilsProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider);

    this.sectorDownloadObservableGeneratorMembersInjector =
        SectorDownloadObservableGenerator_MembersInjector.create(
            providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider);

    this.searchRecyclerAdapterMembersInjector =
        SearchRecyclerAdapter_MembersInjector.create(
            providesBrochureCardBinderProvider,
            providesCardFavoriteBinderProvider,
            providesCardLocationInfoBinderProvider,
            providesLocationHelperProvider,
            zenrorixApptimizeProvider);

    // Cached, so every HistorySuggestionsAdapter injection gets the same SearchHistoryManager.
    this.searchHistoryManagerProvider =
        DoubleCheck.provider((Provider) SearchHistoryManager_Factory.create(providesContextProvider));

    this.historySuggestionsAdapterMembersInjector =
        HistorySuggestionsAdapter_MembersInjector.create(searchHistoryManagerProvider);

    this.suggestedPublishersLoaderMembersInjector =
        SuggestedPublishersLoader_MembersInjector.create(providesUrlBuilderFactoryProvider);

    this.suggestedPublisherListFragmentMembersInjector =
        SuggestedPublisherListFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider, providesFavoriteManagerProvider, zenrorixApptimizeProvider);

    this.apiClientImplProvider =
        ApiClientImpl_Factory.create(providesContextProvider, providesBrochureManagerProvider);

    // Cached, so CouponLandingBrochuresFragment injections share one ApiClient produced by
    // builder.networkModule.
    this.providesApiClientProvider =
        DoubleCheck.provider(
            (Provider)
                NetworkModule_ProvidesApiClientFactory.create(
                    builder.networkModule, apiClientImplProvider));

    this.couponLandingBrochuresFragmentMembersInjector =
        CouponLandingBrochuresFragment_MembersInjector.create(
            providesApiClientProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesTrackingEventNotifierProvider,
            zenrorixApptimizeProvider);

    this.storesAdapterMembersInjector =
        StoresAdapter_MembersInjector.create(providesPicassoInstanceWithCachingProvider);

    this.requestRetailerSuggestionsAdapterMembersInjector =
        RequestRetailerSuggestionsAdapter_MembersInjector.create(
            providesAnanlyticsManagerProvider);

    this.reportWrongDataFragmentMembersInjector =
        ReportWrongDataFragment_MembersInjector.create(providesPicassoInstanceWithCachingProvider);

    this.geofenceMamTrackerImplProvider =
        GeofenceMamTrackerImpl_Factory.create(
            providesGeofenceStorageProvider, providesMamTrackingStarterProvider);

    // The geofence handler, time filter and controller bindings from builder.geofenceModule are
    // not cached here. The HTTP API bindings nearby are wrapped in DoubleCheck.
    this.providesGeofenceHandlerProvider =
        GeofenceModule_ProvidesGeofenceHandlerFactory.create(
            builder.geofenceModule, geofenceMamTrackerImplProvider);

    this.geofenceNotifierProvider =
        GeofenceNotifier_Factory.create(providesContextProvider);

    this.storeBrochuresApiImplProvider =
        StoreBrochuresApiImpl_Factory.create(
            providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    // Same pattern as the SioFeatureApi binding: the impl factory is cached directly under the
    // interface type, with no module method in between.
    this.providesStoreBrochuresApiProvider =
        DoubleCheck.provider((Provider) storeBrochuresApiImplProvider);

    this.resourcesTimeSpamFilterProvider =
        ResourcesTimeSpamFilter_Factory.create(
            providesGeofenceStorageProvider, providesContextProvider);

    // Must precede geofenceNotificationGeneratorProvider, which captures it.
    this.providesTimeSpamFilterProvider =
        GeofenceModule_ProvidesTimeSpamFilterFactory.create(
            builder.geofenceModule, resourcesTimeSpamFilterProvider);

    this.publisherApiImplProvider =
        PublisherApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.providePublisherApiProvider =
        DoubleCheck.provider((Provider) publisherApiImplProvider);

    // Needs providesTimeSpamFilterProvider and providePublisherApiProvider from just above. It
    // also needs couponManagerProvider, which this method reads but does not assign.
    this.geofenceNotificationGeneratorProvider =
        GeofenceNotificationGenerator_Factory.create(
            providesContextProvider,
            couponManagerProvider,
            providesGeofenceStorageProvider,
            providesBrochureViewStatsSettingsProvider,
            providesUserSettingsProvider,
            providesTimeSpamFilterProvider,
            providePublisherApiProvider);

    // Last link of the geofence chain. The notifier, the store brochures API and the notification
    // generator must all be assigned above this line.
    this.geofenceControllerImplProvider =
        GeofenceControllerImpl_Factory.create(
            geofenceNotifierProvider,
            providesGeofenceStorageProvider,
            providesGeofencesApiProvider,
            providesStoreBrochuresApiProvider,
            geofenceNotificationGeneratorProvider);

    this.providesGeofenceControllerProvider =
        GeofenceModule_ProvidesGeofenceControllerFactory.create(
            builder.geofenceModule, geofenceControllerImplProvider);

    // Both providers are uncached module bindings, so each injection goes through
    // builder.geofenceModule again.
    this.geofenceTransitionHandlerMembersInjector =
        GeofenceTransitionHandler_MembersInjector.create(
            providesGeofenceHandlerProvider, providesGeofenceControllerProvider);

    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            providesSettingsStorageProvider,
            providesNetworkConnectorProvider,
            providesInstallationManagerProvider,
            providesGoogleInstanceIdProvider,
            providesFavoriteServiceUrlGeneratorProvider,
            providesLocalyticsWrapperProvider);

    this.dbcIntentGeneratorImplProvider =
        DbcIntentGeneratorImpl_Factory.create(
            providesContextProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    // Cached. In this method its only consumer is deeplinkIntentHandlerMembersInjector.
    this.provideDbcIntentGeneratorProvider =
        DoubleCheck.provider(
            (Provider)
                DeeplinkingModule_ProvideDbcIntentGeneratorFactory.create(
                    builder.deeplinkingModule, dbcIntentGeneratorImplProvider));

    this.deeplinkIntentHandlerMembersInjector =
        DeeplinkIntentHandler_MembersInjector.create(
            providesSettingsStorageProvider,
            provideDbcIntentGeneratorProvider,
            providesLocationHelperProvider,
            providesLocalyticsInAppMessageQueueProvider,
            providesLoginRepositoryProvider,
            providesZendeskProvider);

    this.notificationGeneratorTaskMembersInjector =
        DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector.create(
            providesBrochureManagerProvider,
            providesInstallationManagerProvider,
            providesUrlBuilderFactoryProvider);

    // The no-op members injector means no field injection runs on a new DebugInfoAdapter. It
    // receives everything through the providers listed after it. Not cached, so this level gives
    // DebugInfoFragment injections no shared adapter.
    this.debugInfoAdapterProvider =
        DebugInfoAdapter_Factory.create(
            MembersInjectors.<DebugInfoAdapter>noOp(),
            providesContextProvider,
            zenrorixApptimizeProvider,
            providesSettingsStorageProvider,
            providesInstallationManagerProvider);

    this.debugInfoFragmentMembersInjector =
        DebugInfoFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesInstallationManagerProvider,
            providesGcmManagerProvider,
            debugInfoAdapterProvider,
            providesApptimizeManagerProvider);

    // couponManagerProvider, couponStorageProvider and geofenceRepositoryProvider are read in this
    // method but must be assigned before it runs.
    this.couponViewerFragmentMembersInjector =
        CouponViewerFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            couponManagerProvider);

    this.couponServiceMembersInjector =
        CouponService_MembersInjector.create(
            couponStorageProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    this.productOverlayFragmentMembersInjector =
        ProductOverlayFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);

    this.productOverlayHelpFragmentMembersInjector =
        ProductOverlayHelpFragment_MembersInjector.create(couponManagerProvider);

    this.overlayLinkHandlerMembersInjector =
        OverlayLinkHandler_MembersInjector.create(
            providesAnanlyticsManagerProvider, SchedulersProvider_Factory.create());

    // Not cached. The page presenter and PageFragment each take this provider, and this level adds
    // no caching between them.
    this.bitmapLoaderUtilProvider =
        BitmapLoaderUtil_Factory.create(providesPicassoInstanceWithCachingProvider);

    this.brochurePageFragmentPresenterProvider =
        BrochurePageFragmentPresenter_Factory.create(
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            bitmapLoaderUtilProvider);

    this.productOverlayDownloaderImplProvider =
        ProductOverlayDownloaderImpl_Factory.create(
            providesContextProvider,
            providesUrlBuilderFactoryProvider,
            providesNetworkConnectorProvider,
            couponManagerProvider);

    // Must follow productOverlayDownloaderImplProvider. It is cached, so all PageFragment
    // injections share one downloader.
    this.providesProductOverlayDownloaderProvider =
        DoubleCheck.provider(
            (Provider)
                BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory.create(
                    builder.brochureViewerUiModule, productOverlayDownloaderImplProvider));

    this.shoppingListRepositoryImplProvider =
        DoubleCheck.provider(
            (Provider)
                ShoppingListRepositoryImpl_Factory.create(
                    SchedulersProvider_Factory.create(), providesContextProvider));

    // Both the repository and the module-provided manager are cached, so all PageFragment
    // injections share one shopping list manager.
    this.providesShoppingListManagerProvider =
        DoubleCheck.provider(
            (Provider)
                ShoppingListModule_ProvidesShoppingListManagerFactory.create(
                    builder.shoppingListModule, shoppingListRepositoryImplProvider));

    // Needs the page presenter, overlay downloader, bitmap loader and shopping list manager
    // assigned above.
    this.pageFragmentMembersInjector =
        PageFragment_MembersInjector.create(
            providesTrackingEventNotifierProvider,
            brochurePageFragmentPresenterProvider,
            providesProductOverlayDownloaderProvider,
            bitmapLoaderUtilProvider,
            providesShoppingListManagerProvider);

    this.favoriteServiceMembersInjector =
        FavoriteService_MembersInjector.create(
            geofenceRepositoryProvider,
            providesSettingsStorageProvider,
            providesBrochureViewStatsSettingsProvider,
            providesNetworkConnectorProvider,
            providesMamTrackingStarterProvider,
            providesFavoriteManagerProvider,
            providesFavoriteDbManagerProvider,
            providesFavoriteServiceUrlGeneratorProvider);

    this.mallMembersInjector = Mall_MembersInjector.create(providesNetworkConnectorProvider);

    // Needs providesAdjustManagerProvider from above, and so shares the cached AdjustTracker with
    // AdjustEventRegisterer.
    this.optOutHandlerImplProvider =
        OptOutHandlerImpl_Factory.create(
            providesContextProvider,
            providesLocalyticsTrackerProvider,
            providesSettingsStorageProvider,
            providesFavoriteManagerProvider,
            providesAgofManagerProvider,
            providesAdjustManagerProvider,
            providesPilgrimProvider);

    // Assigned before webActivityMembersInjector, the only injector here that takes it.
    this.providesOptOutHanderProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesOptOutHanderFactory.create(
                    builder.trackingModule, optOutHandlerImplProvider));

    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesOptOutHanderProvider);

    this.notificationSettingsActivityMembersInjector =
        NotificationSettingsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);

    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(providesLocalyticsTrackerProvider);

    this.searchRetailerActivityMembersInjector =
        SearchRetailerActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesZendeskProvider);

    this.searchBasePresenterProvider =
        SearchBasePresenter_Factory.create(
            providesTrackingEventNotifierProvider, providesApptimizeWrapperProvider);

    // Not cached, so each get() goes through builder.searchUIModule again.
    this.providesSearchMainPresenterProvider =
        SearchUIModule_ProvidesSearchMainPresenterFactory.create(
            builder.searchUIModule, searchBasePresenterProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesSearchMainPresenterProvider);

    this.couponZoomActivityMembersInjector =
        CouponZoomActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesPicassoInstanceWithCachingProvider);

    // Must precede blockingScreenActivityMembersInjector, which captures it. Not cached.
    this.blockingScreenPresenterProvider =
        BlockingScreenPresenter_Factory.create(
            providesInAppMessagesManagerProvider, SchedulersProvider_Factory.create());

    this.blockingScreenActivityMembersInjector =
        BlockingScreenActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            blockingScreenPresenterProvider);

    // Unlike the other activity injectors here, this one takes no basePresenterProvider or shared
    // first-eight arguments.
    this.deeplinkDispatcherActivityMembersInjector =
        DeeplinkDispatcherActivity_MembersInjector.create(
            providesLocationHelperProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider,
            providesSettingsStorageProvider,
            providesTrackingEventNotifierProvider,
            providesLocalyticsTrackerProvider,
            providesPilgrimProvider);

    this.appWidgetConfigureActivityMembersInjector =
        AppWidgetConfigureActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesFavoriteDbManagerProvider);

    this.viewTrackingManagerMembersInjector =
        ViewTrackingManager_MembersInjector.create(
            providesInstallationManagerProvider, providesLocationHelperProvider);
  }


}
