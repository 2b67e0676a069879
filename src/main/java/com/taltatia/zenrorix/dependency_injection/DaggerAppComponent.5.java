package com.taltatia.zenrorix.dependency_injection;
import com.taltatia.common.cards.BrochureCardBinderImpl;
import com.taltatia.common.cards.BrochureCardBinderImpl_Factory;
import com.taltatia.common.cards.CardLocationInfoBinderImpl_Factory;
import com.taltatia.common.cards.CardsModule_ProvidesBrochureCardBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesCardLocationInfoBinderFactory;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl_Factory;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.location.LocationUpdateObservableGenerator_Factory;
import com.taltatia.common.location.LocationUpdateObservableGenerator_MembersInjector;
import com.taltatia.common.network.BasicConfigWrapperImpl;
import com.taltatia.common.network.BasicConfigWrapperImpl_Factory;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder_Factory;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.network.NetworkModule_ProvidesBasicConfigWrapperFactory;
import com.taltatia.common.network.NetworkModule_ProvidesCachedHttpClientBuilderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesPicassoInstanceWithCachingFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesInAppMessagesManagerFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesAnanlyticsTrackerFactory;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl_Factory;
import com.taltatia.zenrorix.MainApplication;
import com.taltatia.zenrorix.MainApplication_MembersInjector;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApiImpl;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApiImpl;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApiImpl_Factory;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.api.store_details.StoreDetailApiImpl_Factory;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApiImpl_Factory;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApiImpl_Factory;
import com.taltatia.zenrorix.api.v2.ContentApiV2Impl;
import com.taltatia.zenrorix.api.v2.ContentApiV2Impl_Factory;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl;
import com.taltatia.zenrorix.app_rating.AppRatingPresenter;
import com.taltatia.zenrorix.app_rating.AppRatingPresenter_Factory;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule_ProvidesAppRatingPresenterImplFactory;
import com.taltatia.zenrorix.app_rating.AppRatingView;
import com.taltatia.zenrorix.app_rating.AppRatingView_MembersInjector;
import com.taltatia.zenrorix.app_rating.NoopRatingDialogManager_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils_MembersInjector;
import com.taltatia.zenrorix.cards.CardFavoriteBinderImpl_Factory;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponManager_Factory;
import com.taltatia.zenrorix.coupon.CouponStorage;
import com.taltatia.zenrorix.coupon.CouponStorage_Factory;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator_MembersInjector;
import com.taltatia.zenrorix.favorites.DisableProfileObservableGenerator;
import com.taltatia.zenrorix.favorites.DisableProfileObservableGenerator_Factory;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteManagerImpl;
import com.taltatia.zenrorix.favorites.FavoriteManagerImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGeneratorImpl;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGeneratorImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteService_FavoriteReloader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvideFavoriteInteractorFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteManagerFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.favorites.StarButton_FavoriteInteractor_MembersInjector;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor_Factory;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter_MembersInjector;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver_MembersInjector;
import com.taltatia.zenrorix.gcm.NotificationBuilder;
import com.taltatia.zenrorix.gcm.NotificationBuilder_Factory;
import com.taltatia.zenrorix.gcm.NotificationMapper;
import com.taltatia.zenrorix.gcm.NotificationMapper_MembersInjector;
import com.taltatia.zenrorix.gcm.NotificationPayloadParser_Factory;
import com.taltatia.zenrorix.gcm.NotificationTypeExtractor_Factory;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator_Factory;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService_MembersInjector;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService_MembersInjector;
import com.taltatia.zenrorix.map.controller.SlidingPanelController_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment_CardBinder_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment_MembersInjector;
import com.taltatia.zenrorix.network.stores.MallsLoader;
import com.taltatia.zenrorix.network.stores.MallsLoader_MembersInjector;
import com.taltatia.zenrorix.network.stores.ShoppingLocations_MembersInjector;
import com.taltatia.zenrorix.network.stores.StoreHelper_Factory;
import com.taltatia.zenrorix.network.stores.StoreLoader_MembersInjector;
import com.taltatia.zenrorix.network.stores.StoresLoader_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers_MembersInjector;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepositoryImpl;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepositoryImpl;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepositoryImpl_Factory;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter_MembersInjector;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter_MembersInjector;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter_MembersInjector;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAgofManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAnanlyticsManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAppSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesBrochureViewerTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesDeviceProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesGeoSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesIolSessionWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesKrakenV3TrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesMamTrackingStarterFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesNetworkSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesRatingDialogManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesUserSessionSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingRepositoryImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsHandlerRegisterer;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsHandlerRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl_Factory;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService_MembersInjector;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds one field per binding. Provider fields hand out instances, and MembersInjector fields fill
 * the injected fields of objects that something else creates. Fields are assigned once, during
 * initialization, and are read later when the component serves requests. Wiring is split across
 * initialize steps. A field read in one step must already be assigned by then, either in an
 * earlier step or higher up in the same step.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Field declaration order carries no meaning. Only the order of assignment in the initialize
   * methods matters.
   */
  private Provider<AgofManagerImpl> agofManagerImplProvider;

  private Provider<AppRatingPresenter> appRatingPresenterProvider;

  private MembersInjector<AppRatingView> appRatingViewMembersInjector;

  private Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider;

  private Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider;

  private Provider<TaltatiaCachedHttpClientBuilder> taltatiaCachedHttpClientBuilderProvider;

  private Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;

  private Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider;

  private MembersInjector<BrochureLoader> brochureLoaderMembersInjector;

  private Provider<BrochureViewerTrackerImpl> brochureViewerTrackerImplProvider;

  private MembersInjector<BrochuresGridRecyclerViewAdapter> brochuresGridRecyclerViewAdapterMembersInjector;

  private MembersInjector<BrochuresRemoteViewsService> brochuresRemoteViewsServiceMembersInjector;

  private Provider<BrochuresRepositoryImpl> brochuresRepositoryImplProvider;

  private MembersInjector<BrochuresWidgetProvider> brochuresWidgetProviderMembersInjector;

  private MembersInjector<GenericEmptyFragment.CardBinder> cardBinderMembersInjector;

  private MembersInjector<CategoryAdapter> categoryAdapterMembersInjector;

  private Provider<ContentApiV2Impl> contentApiV2ImplProvider;

  private Provider<CouponManager> couponManagerProvider;

  private Provider<CouponStorage> couponStorageProvider;

  private MembersInjector<DeeplinkLocationObservableGenerator> deeplinkLocationObservableGeneratorMembersInjector;

  private Provider<DisableProfileObservableGenerator> disableProfileObservableGeneratorProvider;

  private MembersInjector<FavoriteDatabaseLoader> favoriteDatabaseLoaderMembersInjector;

  private MembersInjector<StarButton.FavoriteInteractor> favoriteInteractorMembersInjector;

  private Provider<FavoriteManagerImpl> favoriteManagerImplProvider;

  private MembersInjector<FavoriteService.FavoriteReloader> favoriteReloaderMembersInjector;

  private Provider<FavoriteServiceUrlGeneratorImpl> favoriteServiceUrlGeneratorImplProvider;

  private MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector;

  private Provider<FavoritesInteractor> favoritesInteractorProvider;

  private MembersInjector<GenericEmptyFragment> genericEmptyFragmentMembersInjector;

  private Provider<GeofenceRepository> geofenceRepositoryProvider;

  private MembersInjector<GeofenceUpdateService> geofenceUpdateServiceMembersInjector;

  private Provider<GoogleAnalyticsHandlerRegisterer> googleAnalyticsHandlerRegistererProvider;

  private Provider<GoogleAnalyticsManagerImpl> googleAnalyticsManagerImplProvider;

  private Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerImplProvider;

  private Provider<HeadersInterceptor> headersInterceptorProvider;

  private Provider<IOLSessionWrapperImpl> iOLSessionWrapperImplProvider;

  private Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider;

  private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private Provider<KrakenApiImpl> krakenApiImplProvider;

  private Provider<KrakenTrackerImpl> krakenTrackerImplProvider;

  private Provider<KrakenV3TrackerImpl> krakenV3TrackerImplProvider;

  private Provider<LastPageBrochuresApiImpl> lastPageBrochuresApiImplProvider;

  private MembersInjector<LastPageLoader> lastPageLoaderMembersInjector;

  private MembersInjector<LocalyticsGCMBroadcastReceiver> localyticsGCMBroadcastReceiverMembersInjector;

  private Provider<LocationPreferences> locationPreferencesProvider;

  private MembersInjector<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorMembersInjector;

  private Provider<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorProvider;

  private MembersInjector<MainApplication> mainApplicationMembersInjector;

  private MembersInjector<MallsLoader> mallsLoaderMembersInjector;

  private Provider<MamTrackingStarterImpl> mamTrackingStarterImplProvider;

  private Provider<NotificationBuilder> notificationBuilderProvider;

  private MembersInjector<NotificationMapper> notificationMapperMembersInjector;

  private Provider<OfferBannerApiImpl> offerBannerApiImplProvider;

  private Provider<OfferBannerRepositoryImpl> offerBannerRepositoryImplProvider;

  private MembersInjector<PdfUtils> pdfUtilsMembersInjector;

  /**
   * Order is the rule here. Each create() or DoubleCheck.provider() call receives the current
   * value of the fields it is given. A field that is still null at that point stays null inside
   * the resulting provider, even if it is assigned later. Reassigning a field afterwards only
   * affects consumers created after the reassignment. When moving or adding a line, keep every
   * provider below all the providers it takes. Module instances are read from the builder
   * (trackingModule, trackingModule2, networkModule, favoritesModule, cardsModule,
   * zenrorixCardsModule, settingsModule, appRatingUiModule). A missing module fails no later than
   * the first get() that calls into it.
   */
  private void initialize2(final Builder builder) {
    // Wrapping in DoubleCheck makes every get() after the first return the same instance, created
    // lazily under a lock. krakenApiImplProvider is read here and is never assigned in this
    // method, so it must be assigned before initialize2 runs.
    this.provideKrakenApiProvider = DoubleCheck.provider(krakenApiImplProvider);

    // This factory is not wrapped, so each get() builds a new ViewTrackingApiImpl. The next line
    // wraps it, and consumers use that wrapped provider. This API and the last-page API take
    // taltatiaHttpClientBuilderProvider. The other APIs below take
    // providesHttpClientBuilderProvider. Swapping one for the other changes which builder they
    // receive.
    this.viewTrackingApiImplProvider =
        ViewTrackingApiImpl_Factory.create(
            providesContextProvider, taltatiaHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideViewTrackingApiProvider = DoubleCheck.provider(viewTrackingApiImplProvider);

    this.viewTrackingRepositoryImplProvider =
        ViewTrackingRepositoryImpl_Factory.create(provideViewTrackingApiProvider);

    this.providesViewTrackingRepositoryProvider =
        DoubleCheck.provider(viewTrackingRepositoryImplProvider);

    this.iOLSessionWrapperImplProvider = IOLSessionWrapperImpl_Factory.create(providesContextProvider);

    // Two caching layers are used here. The impl provider is not wrapped, but the module's
    // provides method is wrapped. So the module method runs once, and its result is shared by
    // every consumer of providesIolSessionWrapperProvider.
    this.providesIolSessionWrapperProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesIolSessionWrapperFactory.create(
                builder.trackingModule, iOLSessionWrapperImplProvider));

    // AgofManagerImpl needs providesIolSessionWrapperProvider, which is assigned just above. Keep
    // this assignment after it.
    this.agofManagerImplProvider =
        DoubleCheck.provider(
            AgofManagerImpl_Factory.create(
                providesContextProvider,
                providesSettingsStorageProvider,
                providesFlavorFeatureResolverProvider,
                providesIolSessionWrapperProvider));

    // The impl provider is already single-instance, and the module result is cached again here.
    // Consumers that take providesAgofManagerProvider and consumers that take
    // agofManagerImplProvider end up with the same AgofManagerImpl only if the module method
    // returns the instance it is given.
    this.providesAgofManagerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesAgofManagerFactory.create(
                builder.trackingModule, agofManagerImplProvider));

    // The factory takes no arguments. DoubleCheck makes one GoogleAnalyticsTrackerImpl for the
    // whole component.
    this.googleAnalyticsTrackerImplProvider =
        DoubleCheck.provider(GoogleAnalyticsTrackerImpl_Factory.create());

    // This factory belongs to the TrackingModule in the common tracking package, not the zenrorix
    // one. That is why it reads builder.trackingModule2 instead of builder.trackingModule. Passing
    // the wrong module field would not match the factory's parameter type.
    this.providesAnanlyticsTrackerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesAnanlyticsTrackerFactory.create(
                builder.trackingModule2, googleAnalyticsTrackerImplProvider));

    // Not wrapped, so the module method runs on every get().
    this.providesEventAndScreenRegistryforGoogleAnalyticsProvider =
        TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory.create(
            builder.trackingModule);

    // Not wrapped either. It only feeds the single GoogleAnalyticsManagerImpl below, so in
    // practice the registerer is built when that manager is first created. It needs
    // providesAnanlyticsTrackerProvider and
    // providesEventAndScreenRegistryforGoogleAnalyticsProvider to be assigned first.
    this.googleAnalyticsHandlerRegistererProvider =
        GoogleAnalyticsHandlerRegisterer_Factory.create(
            providesSettingsStorageProvider,
            providesAnanlyticsTrackerProvider,
            providesTrackingEventNotifierProvider,
            providesEventAndScreenRegistryforGoogleAnalyticsProvider,
            providesContextProvider,
            providesLocationHelperProvider,
            providesDeviceUtilsProvider);

    // Depends on the registerer provider above and on the common analytics tracker. Both must be
    // assigned before this line.
    this.googleAnalyticsManagerImplProvider =
        DoubleCheck.provider(
            GoogleAnalyticsManagerImpl_Factory.create(
                providesContextProvider,
                providesSettingsStorageProvider,
                providesAnanlyticsTrackerProvider,
                googleAnalyticsHandlerRegistererProvider,
                providesFlavorFeatureResolverProvider,
                providesInstallationManagerProvider));

    // Later consumers of analytics (the brochure viewer tracker, app rating, the widget, the
    // sliding panel) take this module-level provider. This module-level provider must therefore
    // come before all of them.
    this.providesAnanlyticsManagerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesAnanlyticsManagerFactory.create(
                builder.trackingModule, googleAnalyticsManagerImplProvider));

    this.mamTrackingStarterImplProvider =
        DoubleCheck.provider(
            MamTrackingStarterImpl_Factory.create(
                providesContextProvider, providesTrackingEventNotifierProvider));

    this.providesMamTrackingStarterProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesMamTrackingStarterFactory.create(
                builder.trackingModule, mamTrackingStarterImplProvider));

    // The no-op members injector means BrochureViewerTrackerImpl gets no field injection. Every
    // dependency arrives through the constructor. SchedulersProvider_Factory is passed directly
    // and is not wrapped, so no SchedulersProvider instance is shared through this component. This
    // line reads the view-tracking repository, AGOF, analytics and MAM providers assigned above.
    this.brochureViewerTrackerImplProvider =
        DoubleCheck.provider(
            BrochureViewerTrackerImpl_Factory.create(
                MembersInjectors.<BrochureViewerTrackerImpl>noOp(),
                SchedulersProvider_Factory.create(),
                providesTrackingEventNotifierProvider,
                providesViewTrackingRepositoryProvider,
                providesAgofManagerProvider,
                providesAnanlyticsManagerProvider,
                providesMamTrackingStarterProvider,
                providesLocationHelperProvider,
                providesInstallationManagerProvider));

    this.providesBrochureViewerTrackerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesBrochureViewerTrackerFactory.create(
                builder.trackingModule, brochureViewerTrackerImplProvider));

    // The app, geo, default-geo-override, user-session, network and device snippet providers are
    // each wrapped. So each one is created once, and all of them must exist before the KrakenV3
    // tracker below reads them.
    this.providesAppSnippetProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesAppSnippetProviderFactory.create(
                builder.trackingModule, providesContextProvider));

    this.providesGeoSnippetProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesGeoSnippetProviderFactory.create(
                builder.trackingModule, providesContextProvider, providesLocationHelperProvider));

    this.providesDefaultGeoOverrideSnippetProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory.create(
                builder.trackingModule, providesContextProvider, providesLocationHelperProvider));

    // provideCognitoRepositoryProvider is never assigned in this method. It must be set before
    // initialize2 runs.
    this.providesUserSessionSnippetProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesUserSessionSnippetProviderFactory.create(
                builder.trackingModule,
                providesInstallationManagerProvider,
                provideCognitoRepositoryProvider));

    this.providesNetworkSnippetProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesNetworkSnippetProviderFactory.create(
                builder.trackingModule, providesNetworkConfigurationProvider));

    // This module method takes no dependencies besides the module. DoubleCheck still keeps its
    // result to a single instance.
    this.providesDeviceProvider =
        DoubleCheck.provider(TrackingModule_ProvidesDeviceProviderFactory.create(builder.trackingModule));

    // Fourteen inputs go into this constructor, in the order shown. Among them are the brochure
    // viewer tracker and the six snippet providers assigned just above, and
    // provideKrakenApiProvider from the top of this method. Any of them moved below this line
    // would be captured as null.
    this.krakenV3TrackerImplProvider =
        DoubleCheck.provider(
            KrakenV3TrackerImpl_Factory.create(
                providesContextProvider,
                providesTrackingEventNotifierProvider,
                providesTrackingPreferencesProvider,
                providesNetworkConfigurationProvider,
                SchedulersProvider_Factory.create(),
                providesKrakenEventProvider,
                provideKrakenApiProvider,
                providesBrochureViewerTrackerProvider,
                providesAppSnippetProvider,
                providesGeoSnippetProvider,
                providesDefaultGeoOverrideSnippetProvider,
                providesUserSessionSnippetProvider,
                providesNetworkSnippetProvider,
                providesDeviceProvider));

    // MainApplication takes this module-level provider, so this line must stay above the
    // MainApplication injector.
    this.providesKrakenV3TrackerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesKrakenV3TrackerFactory.create(
                builder.trackingModule, krakenV3TrackerImplProvider));

    // The same two providers appear twice, once as fields for the injector and once as constructor
    // arguments to the factory below. The factory runs this injector on each instance it builds.
    // So the injector must be assigned before the factory is created.
    this.locationUpdateObservableGeneratorMembersInjector =
        LocationUpdateObservableGenerator_MembersInjector.create(
            locationPreferencesProvider, providesLocationHelperProvider);

    // Not wrapped, so each get() builds and field-injects a new LocationUpdateObservableGenerator.
    // MainApplication receives this provider and not a single instance.
    this.locationUpdateObservableGeneratorProvider =
        LocationUpdateObservableGenerator_Factory.create(
            locationUpdateObservableGeneratorMembersInjector,
            locationPreferencesProvider,
            providesLocationHelperProvider);

    // Nearly everything assigned above is read here, so this injector must stay below the KrakenV3
    // tracker and location generator assignments. Several of its providers (geofence repository,
    // kraken tracker, authentication settings) are not assigned in this method. They must already
    // be set when initialize2 starts.
    this.mainApplicationMembersInjector =
        MainApplication_MembersInjector.create(
            providesSettingsStorageProvider,
            geofenceRepositoryProvider,
            providesPilgrimProvider,
            providesCydazaTrackerProvider,
            providesLocalyticsTrackerProvider,
            providesTrackingEventNotifierProvider,
            providesZendeskProvider,
            providesApptimizeManagerProvider,
            providesFirebaseProvider,
            providesSioEnabledFeaturesProvider,
            providesNewBrochureViewerManagerProvider,
            krakenTrackerImplProvider,
            providesKrakenV3TrackerProvider,
            providesRemoteConfigProvider,
            providesLoginRepositoryProvider,
            locationUpdateObservableGeneratorProvider,
            taltatiaAuthenticationSettingsProvider,
            SchedulersProvider_Factory.create());

    this.shoppingLocationsMembersInjector =
        ShoppingLocations_MembersInjector.create(
            providesSettingsStorageProvider,
            providesBrochureManagerProvider,
            providesNetworkConnectorProvider);

    this.brochuresWidgetProviderMembersInjector =
        BrochuresWidgetProvider_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteDbManagerProvider);

    // One Picasso instance is shared by the widget service, adapters, card binders, notification
    // builder and GCM receiver below. It must be assigned before any of them.
    this.providesPicassoInstanceWithCachingProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesPicassoInstanceWithCachingFactory.create(
                builder.networkModule, providesContextProvider, providesCacheManagerProvider));

    this.brochuresRemoteViewsServiceMembersInjector =
        BrochuresRemoteViewsService_MembersInjector.create(
            providesLocationHelperProvider,
            providesBrochureManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            providesUrlBuilderFactoryProvider);

    // Not wrapped. It is only read by the FavoriteManagerImpl factory, which is wrapped, so it is
    // used when that single manager is built.
    this.disableProfileObservableGeneratorProvider =
        DisableProfileObservableGenerator_Factory.create(providesNetworkConnectorProvider);

    // The impl is single, and the module result is cached again in the next assignment. Adapters,
    // the star button, the interactor and the suggested-publisher screens all read
    // providesFavoriteManagerProvider, so that assignment must precede them.
    this.favoriteManagerImplProvider =
        DoubleCheck.provider(
            FavoriteManagerImpl_Factory.create(
                providesContextProvider,
                providesSettingsStorageProvider,
                providesBrochureViewStatsSettingsProvider,
                disableProfileObservableGeneratorProvider,
                providesFavoriteDbManagerProvider,
                providesUrlBuilderFactoryProvider,
                providesTrackingEventNotifierProvider));

    this.providesFavoriteManagerProvider =
        DoubleCheck.provider(
            FavoritesModule_ProvidesFavoriteManagerFactory.create(
                builder.favoritesModule, favoriteManagerImplProvider));

    this.suggestedPublishersMembersInjector =
        SuggestedPublishers_MembersInjector.create(
            providesNetworkConnectorProvider, providesFavoriteManagerProvider);

    this.suggestedPublisherListAdapterMembersInjector =
        SuggestedPublisherListAdapter_MembersInjector.create(
            providesFavoriteManagerProvider, providesPicassoInstanceWithCachingProvider);

    // StoreHelper is not wrapped. The stores loader and store loader each get a new StoreHelper
    // whenever their injector runs.
    this.storeHelperProvider =
        StoreHelper_Factory.create(
            providesNetworkConnectorProvider,
            providesContextProvider,
            providesBrochureManagerProvider);

    this.storesLoaderMembersInjector =
        StoresLoader_MembersInjector.create(storeHelperProvider, providesUrlBuilderFactoryProvider);

    this.mallsLoaderMembersInjector =
        MallsLoader_MembersInjector.create(providesUrlBuilderFactoryProvider);

    // The card favorite, location-info and brochure card binder providers are not wrapped. Each
    // injection that asks for a binder gets one through the module method, with no caching here.
    // All three must be assigned before the grid, seasonal-shelf and category adapter injectors.
    this.providesCardFavoriteBinderProvider =
        ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory.create(
            builder.zenrorixCardsModule, CardFavoriteBinderImpl_Factory.create());

    this.providesCardLocationInfoBinderProvider =
        CardsModule_ProvidesCardLocationInfoBinderFactory.create(
            builder.cardsModule, CardLocationInfoBinderImpl_Factory.create());

    this.brochureCardBinderImplProvider =
        BrochureCardBinderImpl_Factory.create(
            providesContextProvider,
            providesPicassoInstanceWithCachingProvider,
            providesBrochureViewStatsSettingsProvider);

    this.providesBrochureCardBinderProvider =
        CardsModule_ProvidesBrochureCardBinderFactory.create(
            builder.cardsModule, brochureCardBinderImplProvider);

    this.brochuresGridRecyclerViewAdapterMembersInjector =
        BrochuresGridRecyclerViewAdapter_MembersInjector.create(
            providesPicassoInstanceWithCachingProvider,
            providesCardFavoriteBinderProvider,
            providesCardLocationInfoBinderProvider,
            providesBrochureCardBinderProvider,
            zenrorixApptimizeProvider);

    this.seasonalShelfAdapterMembersInjector =
        SeasonalShelfAdapter_MembersInjector.create(
            providesBrochureCardBinderProvider, providesCardFavoriteBinderProvider);

    this.storeLoaderMembersInjector =
        StoreLoader_MembersInjector.create(
            storeHelperProvider,
            providesBrochureManagerProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    this.retailersGridAdapterMembersInjector =
        RetailersGridAdapter_MembersInjector.create(
            providesFavoriteManagerProvider, providesPicassoInstanceWithCachingProvider);

    this.geofenceUpdateServiceMembersInjector =
        GeofenceUpdateService_MembersInjector.create(
            geofenceRepositoryProvider, providesLocationHelperProvider, providesSettingsStorageProvider);

    this.localyticsGCMBroadcastReceiverMembersInjector =
        LocalyticsGCMBroadcastReceiver_MembersInjector.create(
            providesPicassoInstanceWithCachingProvider,
            providesLocalyticsTrackerProvider,
            providesUserSettingsProvider);

    // The config wrapper is cached at both the impl level and the module level.
    // FavoriteServiceUrlGeneratorImpl and BrochuresRepositoryImpl both read the module-level
    // provider.
    this.basicConfigWrapperImplProvider =
        DoubleCheck.provider(BasicConfigWrapperImpl_Factory.create(providesContextProvider));

    this.providesBasicConfigWrapperProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesBasicConfigWrapperFactory.create(
                builder.networkModule, basicConfigWrapperImplProvider));

    this.favoriteServiceUrlGeneratorImplProvider =
        FavoriteServiceUrlGeneratorImpl_Factory.create(
            providesInstallationManagerProvider,
            providesLocationHelperProvider,
            providesGcmManagerProvider,
            providesBasicConfigWrapperProvider);

    this.providesFavoriteServiceUrlGeneratorProvider =
        DoubleCheck.provider(
            FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory.create(
                builder.favoritesModule, favoriteServiceUrlGeneratorImplProvider));

    this.inAppMessagesManagerImplProvider =
        DoubleCheck.provider(
            InAppMessagesManagerImpl_Factory.create(
                providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider));

    // The impl is single, but the module provider is not wrapped. The module method runs on every
    // get() and always receives the same InAppMessagesManagerImpl.
    this.providesInAppMessagesManagerProvider =
        SettingsModule_ProvidesInAppMessagesManagerFactory.create(
            builder.settingsModule, inAppMessagesManagerImplProvider);

    this.favoriteReloaderMembersInjector =
        FavoriteService_FavoriteReloader_MembersInjector.create(
            providesNetworkConnectorProvider,
            providesFavoriteDbManagerProvider,
            providesFavoriteServiceUrlGeneratorProvider,
            providesGcmManagerProvider,
            providesInAppMessagesManagerProvider);

    // Not wrapped. It only feeds the single StatefulNotificationGenerator below, so that generator
    // keeps whichever builder it was constructed with.
    this.notificationBuilderProvider =
        NotificationBuilder_Factory.create(
            providesContextProvider,
            NotificationTypeExtractor_Factory.create(),
            providesNetworkConnectorProvider,
            providesPicassoInstanceWithCachingProvider);

    // Wrapped, so the GCM listener service always receives the same generator across injections.
    this.statefulNotificationGeneratorProvider =
        DoubleCheck.provider(
            StatefulNotificationGenerator_Factory.create(
                providesContextProvider,
                NotificationPayloadParser_Factory.create(),
                notificationBuilderProvider));

    this.watcherGcmListenerServiceMembersInjector =
        WatcherGcmListenerService_MembersInjector.create(
            statefulNotificationGeneratorProvider,
            providesInstallationManagerProvider,
            providesApptimizeWrapperProvider);

    this.notificationMapperMembersInjector =
        NotificationMapper_MembersInjector.create(providesFavoriteDbManagerProvider);

    this.favoriteDatabaseLoaderMembersInjector =
        FavoriteDatabaseLoader_MembersInjector.create(providesFavoriteDbManagerProvider);

    // Uses the same two providers as the location update generator injector above, but this one
    // has no matching factory here.
    this.deeplinkLocationObservableGeneratorMembersInjector =
        DeeplinkLocationObservableGenerator_MembersInjector.create(
            locationPreferencesProvider, providesLocationHelperProvider);

    // Neither coupon provider is wrapped. Each couponManagerProvider.get() builds a new
    // CouponManager with a new CouponStorage. So PdfUtils and GenericEmptyFragment do not share a
    // CouponManager through this component.
    this.couponStorageProvider = CouponStorage_Factory.create(providesContextProvider);

    this.couponManagerProvider =
        CouponManager_Factory.create(providesContextProvider, couponStorageProvider);

    this.pdfUtilsMembersInjector =
        PdfUtils_MembersInjector.create(providesUrlBuilderFactoryProvider, couponManagerProvider);

    this.lastPageLoaderMembersInjector =
        LastPageLoader_MembersInjector.create(
            providesBrochureManagerProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    this.brochureLoaderMembersInjector =
        BrochureLoader_MembersInjector.create(
            providesBrochureParserProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    // The module is handed the no-op rating dialog manager's factory as its source. DoubleCheck
    // makes the module's result a single instance.
    this.providesRatingDialogManagerProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesRatingDialogManagerFactory.create(
                builder.trackingModule, NoopRatingDialogManager_Factory.create()));

    // Not wrapped. The module provider below is not wrapped either, so each AppRatingView
    // injection gets a new presenter. It needs the rating dialog manager and analytics providers
    // above.
    this.appRatingPresenterProvider =
        AppRatingPresenter_Factory.create(
            providesRatingDialogManagerProvider, providesAnanlyticsManagerProvider);

    this.providesAppRatingPresenterImplProvider =
        AppRatingUiModule_ProvidesAppRatingPresenterImplFactory.create(
            builder.appRatingUiModule, appRatingPresenterProvider);

    this.appRatingViewMembersInjector =
        AppRatingView_MembersInjector.create(
            providesAppRatingPresenterImplProvider, providesDeviceUtilsProvider);

    this.slidingPanelControllerMembersInjector =
        SlidingPanelController_MembersInjector.create(providesAnanlyticsManagerProvider);

    this.categoryAdapterMembersInjector =
        CategoryAdapter_MembersInjector.create(
            providesSettingsStorageProvider,
            providesBrochureViewStatsSettingsProvider,
            providesFavoriteManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            providesBrochureCardBinderProvider,
            providesCardFavoriteBinderProvider,
            providesCardLocationInfoBinderProvider,
            zenrorixApptimizeProvider);

    this.favoriteInteractorMembersInjector =
        StarButton_FavoriteInteractor_MembersInjector.create(
            providesFavoriteManagerProvider, SchedulersProvider_Factory.create());

    this.cardBinderMembersInjector =
        GenericEmptyFragment_CardBinder_MembersInjector.create(
            providesSettingsStorageProvider,
            providesFavoriteManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);

    this.genericEmptyFragmentMembersInjector =
        GenericEmptyFragment_MembersInjector.create(
            providesFavoriteManagerProvider, couponManagerProvider, zenrorixApptimizeProvider);

    this.favoritesAdapterMembersInjector =
        FavoritesAdapter_MembersInjector.create(zenrorixApptimizeProvider);

    this.favoritesInteractorProvider =
        FavoritesInteractor_Factory.create(
            providesSettingsStorageProvider,
            providesFavoriteDbManagerProvider,
            providesFavoriteManagerProvider);

    this.provideFavoriteInteractorProvider =
        FavoritesModule_ProvideFavoriteInteractorFactory.create(
            builder.favoritesModule, favoritesInteractorProvider);

    // The impl is wrapped, and the next line wraps that wrapped provider again. Both fields yield
    // the same ContentApiV2Impl.
    this.contentApiV2ImplProvider =
        DoubleCheck.provider(
            ContentApiV2Impl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider));

    this.provideContentApiV2Provider = DoubleCheck.provider(contentApiV2ImplProvider);

    // Not wrapped. The module provider in the next assignment is the cached one, and the shelf API
    // reads that.
    this.taltatiaCachedHttpClientBuilderProvider =
        TaltatiaCachedHttpClientBuilder_Factory.create(
            headersInterceptorProvider, providesTaltatiaAuthenticatorProvider, providesCacheManagerProvider);

    this.providesCachedHttpClientBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesCachedHttpClientBuilderFactory.create(
                builder.networkModule, taltatiaCachedHttpClientBuilderProvider));

    // This API takes both the plain and the cached client builder. Both must be assigned before
    // this line, which is why it follows the cached builder assignment.
    this.shelfBrochuresApiImplProvider =
        ShelfBrochuresApiImpl_Factory.create(
            providesHttpClientBuilderProvider,
            providesCachedHttpClientBuilderProvider,
            providesApiBaseUrlProvider);

    this.providesShelfBrochuresApiProvider = DoubleCheck.provider(shelfBrochuresApiImplProvider);

    this.lastPageBrochuresApiImplProvider =
        LastPageBrochuresApiImpl_Factory.create(
            taltatiaHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideLastPageBrochuresApiProvider = DoubleCheck.provider(lastPageBrochuresApiImplProvider);

    this.storeDetailApiImplProvider =
        StoreDetailApiImpl_Factory.create(providesApiBaseUrlProvider, providesHttpClientBuilderProvider);

    this.providesStoreDetailsApiProvider = DoubleCheck.provider(storeDetailApiImplProvider);

    // Reads the content, shelf, last-page and store-detail API providers assigned just above, plus
    // the config wrapper. Keep this line below all of them. The impl provider is not wrapped, and
    // consumers get the single instance through the next line.
    this.brochuresRepositoryImplProvider =
        BrochuresRepositoryImpl_Factory.create(
            providesContextProvider,
            provideContentApiV2Provider,
            providesShelfBrochuresApiProvider,
            provideLastPageBrochuresApiProvider,
            providesInstallationManagerProvider,
            providesBasicConfigWrapperProvider,
            providesStoreDetailsApiProvider);

    this.providesBrochuresRepositoryProvider = DoubleCheck.provider(brochuresRepositoryImplProvider);

    this.offerBannerApiImplProvider =
        OfferBannerApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideOfferBannerApiProvider = DoubleCheck.provider(offerBannerApiImplProvider);

    this.trafficControlApiImplProvider =
        TrafficControlApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideTrafficControlApiProvider = DoubleCheck.provider(trafficControlApiImplProvider);

    // Needs both the offer banner API and the traffic control API providers. Both are assigned
    // immediately above and must stay there.
    this.offerBannerRepositoryImplProvider =
        OfferBannerRepositoryImpl_Factory.create(
            provideOfferBannerApiProvider,
            provideTrafficControlApiProvider,
            providesLocationHelperProvider,
            providesContextProvider);

    // This is the last binding assigned in this step. Anything that reads
    // providesOfferBannerRepositoryProvider has to be wired after this point.
    this.providesOfferBannerRepositoryProvider = DoubleCheck.provider(offerBannerRepositoryImplProvider);
  }

}
