package com.taltatia.zenrorix.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinder;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.api.mall_details.MallDetailsApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApi;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.api.sio.search.SioSearchApi;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApi;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApi;
import com.taltatia.zenrorix.api.v2.ContentApiV2;
import com.taltatia.zenrorix.api.v2.KrakenApi;
import com.taltatia.zenrorix.app_rating.AppRating;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewer;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverview;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.categories.Categories;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponsContract;
import com.taltatia.zenrorix.deeplinks.DbcIntentGenerator;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewer;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderContract;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGenerator;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGenerator;
import com.taltatia.zenrorix.gcm.GoogleInstanceId;
import com.taltatia.zenrorix.geofences.GeofenceController;
import com.taltatia.zenrorix.geofences.GeofenceMamTracker;
import com.taltatia.zenrorix.geofences.GeofencesRegisterer;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerContract;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.navigation_drawer.SideNavigation;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepository;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.retailers.Retailers;
import com.taltatia.zenrorix.sharing.SharingCopyProvider;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerContract;
import com.taltatia.zenrorix.storefinder.StoreFinderContract;
import com.taltatia.zenrorix.tracking.OptOutHandler;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapper;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.taltatia.zenrorix.user_location.Location;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetail;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemList;

import javax.inject.Provider;

import rx.functions.Action1;

/**
 * Holds one javax.inject.Provider per dependency rather than the objects themselves, so nothing is
 * built until get() is called on a field. Whether get() returns a fresh object or a shared one
 * depends on each provider, not on this class. Every field is non-final and starts as null. Each
 * must be assigned before its first get(), or that call throws a NullPointerException. The class
 * is final, so a binding cannot be replaced by subclassing; a different one has to come from
 * another AppComponent implementation.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesContextProvider;
  private Provider<TaltatiaAuthenticator> providesTaltatiaAuthenticatorProvider;
  private Provider<HttpClientBuilder> providesHttpClientBuilderProvider;
  /**
   * Has the same HttpClientBuilder type as the field above. The type alone does not tell the two
   * apart, so choose by field when wiring a client, since swapping them changes which builder a
   * consumer receives.
   */
  private Provider<HttpClientBuilder> providesCachedHttpClientBuilderProvider;
  private Provider<HeaderParams> providesHeaderParamsProvider;
  private Provider<ApiClient> providesApiClientProvider;
  /**
   * Application is a subtype of Context, yet it has its own field separate from
   * providesContextProvider. A consumer asking for Context gets whatever that field supplies, not
   * this one.
   */
  private Provider<Application> providesApplicationProvider;
  private Provider<BrochureViewerNotificationManager> providesBrochureViewerNotificationManagerProvider;
  private Provider<BrochureViewerNextBrochureManager> providesBrochureViewerNextBrochureManagerProvider;
  private Provider<LoginApi> provideLoginApiProvider;
  /**
   * Login keeps its Interactor and Presenter as two separate providers. The same split is used for
   * each feature contract below, so either half can be requested on its own.
   */
  private Provider<Login.Interactor> provideLoginInteractorProvider;
  private Provider<Login.Presenter> provideLoginPresenterProvider;
  private Provider<KrakenApi> provideKrakenApiProvider;
  private Provider<Favorites.Interactor> provideFavoriteInteractorProvider;
  private Provider<Favorites.Presenter> provideFavoritePresenterProvider;
  private Provider<MallsAndStoresApi> provideMallsAndStoresApiProvider;
  private Provider<ShoppinglistItemList.Interactor> providesItemListInteractorProvider;
  private Provider<ShoppinglistItemList.Presenter> providesItemListPresenterProvider;
  private Provider<ShoppingListItemDetail.Interactor> providesItemDetailInteractorProvider;
  private Provider<ShoppingListItemDetail.Presenter> providesItemDetailPresenterProvider;
  private Provider<ContentApiV2> provideContentApiV2Provider;
  private Provider<Retailers.Interactor> provideRetailersInteractorProvider;
  private Provider<Categories.Interactor> provideCategoriesInteractorProvider;
  private Provider<CategoriesApi> provideCategoriesApiProvider;
  private Provider<BasicConfigWrapper> providesBasicConfigWrapperProvider;
  private Provider<PublisherApi> providePublisherApiProvider;
  private Provider<DeviceUtils> providesDeviceUtilsProvider;
  /**
   * Supplies the EncodedImageProvider type nested in TaltatiaAuthenticationSettingsProvider. The
   * next field supplies the AuthenticationSettingsProvider interface, which is a separate binding.
   */
  private Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> providesEncodedImageProvider;
  private Provider<AuthenticationSettingsProvider> providesAuthenticationSettingsProvider;
  private Provider<CognitoRepository> provideCognitoRepositoryProvider;
  /**
   * The element type is itself named a provider. Calling get() yields the SharingCopyProvider
   * object, not the copy it produces.
   */
  private Provider<SharingCopyProvider> provideSharingCopyProvider;
  private Provider<BrochuresRepository> providesBrochuresRepositoryProvider;
  private Provider<FavoriteDbManager> providesFavoriteDbManagerProvider;
  private Provider<FavoriteManager> providesFavoriteManagerProvider;
  private Provider<FavoriteServiceUrlGenerator> providesFavoriteServiceUrlGeneratorProvider;
  private Provider<LoyaltyProgramsApi> provideLoyaltyProgramsApiProvider;
  private Provider<LoyaltyProgramsContract.Presenter> provideAvailableProgramsPresenterProvider;
  private Provider<LoyaltyProgramsContract.Interactor> provideAvailableProgramsInteractorProvider;
  private Provider<BrochureParser> providesBrochureParserProvider;
  private Provider<FacebookWrapper> providesFacebookWrapperProvider;
  private Provider<MamTrackingStarter> providesMamTrackingStarterProvider;
  private Provider<GeofenceController> providesGeofenceControllerProvider;
  private Provider<GcmManager> providesGcmManagerProvider;
  private Provider<InstallationManager> providesInstallationManagerProvider;
  private Provider<GeofencesRegisterer> providesGeofencesRegistererProvider;
  private Provider<GoogleInstanceId> providesGoogleInstanceIdProvider;
  private Provider<GcmTokenObservableGenerator> providesGcmTokenObserveableGeneratorProvider;
  /**
   * get() yields the DefaultGeoOverrideSnippetProvider object itself. It sits beside
   * GeoSnippetProvider as a separate type, so each resolves independently.
   */
  private Provider<DefaultGeoOverrideSnippetProvider> providesDefaultGeoOverrideSnippetProvider;
  private Provider<Location.Interactor> provideLocationInteractorProvider;
  private Provider<Location.Presenter> provideLocationPresenterProvider;
  private Provider<LinkHandler> provideLinkHandlerProvider;
  private Provider<OffersRepository> providesOffersRepositoryProvider;
  private Provider<ViewTrackingApi> provideViewTrackingApiProvider;
  private Provider<TrafficControlApi> provideTrafficControlApiProvider;
  /**
   * The Presenter is declared before the Interactor here, the reverse of most pairs. Field order
   * in Java has no effect on when a provider is assigned, so this order places no constraint on
   * wiring.
   */
  private Provider<BrochureViewer.Presenter> providesBrochureViewerPresenterProvider;
  private Provider<BrochureViewer.Interactor> providesBrochureViewerInteractorProvider;
  private Provider<NewBrochureViewerFeatureManager> providesNewBrochureViewerManagerProvider;
  private Provider<LoyaltyCardsRepository> providesLoyaltyCardsRepositoryProvider;
  private Provider<IMyCardMapper> provideCardMapperProvider;
  private Provider<DbcIntentGenerator> provideDbcIntentGeneratorProvider;
  private Provider<Coupon.Interactor> providesCouponInteractorProvider;
  private Provider<Coupon.Presenter> providesCouponPresenterProvider;
  private Provider<HomeSectionEventBus> provideHomeSectionEventBusProvider;
  private Provider<AppConfigApi> providesAppConfigProvider;
  /**
   * Supplies an ExternalOffersRepository, the same type the external-offer presenters and
   * interactors below work against.
   */
  private Provider<ExternalOffersRepository> providesExternalCouponsRepositoryProvider;
  private Provider<ExternalOfferHeaderContract.Interactor> providesExternalOfferDetailsInteractorProvider;
  private Provider<ExternalOfferHeaderContract.Presenter> providesExternalOfferDetailsPresenterProvider;
  /**
   * The external-offer login, new-card and loyalty-program contracts each have only a Presenter
   * provider here, while the header contract above has both halves.
   */
  private Provider<ExternalOfferLoginContract.Presenter> providesExternalOfferLoginPresenterProvider;
  private Provider<ExternalOfferNewCardContract.Presenter> providesExternalOfferNewCardPresenterProvider;
  private Provider<ExternalOfferLoyaltyProgramsContract.Presenter> providesExternalOfferLoyaltyProgramsPresenterProvider;
  private Provider<DynamicBrochureViewer.Interactor> provideDynamicBrochureViewerInteractorProvider;
  private Provider<DynamicBrochureViewer.Presenter> provideDynamicBrochureViewerPresenterProvider;
  /**
   * Only a Presenter provider exists for PagesOverview; no PagesOverview Interactor is held here.
   */
  private Provider<PagesOverview.Presenter> providesPagesOverviewPresenterProvider;
  private Provider<SioFeatureApi> provideSioFeatureApiProvider;
  private Provider<SioSearchApi> provideSioSearchApiProvider;
  private Provider<MultiplePreviewsBrochureCardBinder> providesMultiplePreviewsBrochureCardBinderProvider;
  /**
   * The $ is an ordinary identifier character in Java. The suffix is part of the name and must be
   * kept wherever these four fields are referenced.
   */
  private Provider<StoreFinderContainerContract.Interactor> provideStoreFinderContainerInteractor$app_velmenixReleaseProvider;
  private Provider<StoreFinderContainerContract.Presenter> providerStoreFinderContainerPresenter$app_velmenixReleaseProvider;
  private Provider<StoreFinderContract.Interactor> provideStoreFinderInteractor$app_velmenixReleaseProvider;
  private Provider<StoreFinderContract.Presenter> providerStoreFinderPresenter$app_velmenixReleaseProvider;
  private Provider<BrochureViewerTracker> providesBrochureViewerTrackerProvider;
  private Provider<NetworkConnector> providesNetworkConnectorProvider;
  private Provider<BrochureCardBinder> providesBrochureCardBinderProvider;
  private Provider<GoogleSignInRepository> providesGoogleSignInRepositoryProvider;
  private Provider<CardFavoriteBinder> providesCardFavoriteBinderProvider;
  private Provider<Firebase> providesFirebaseProvider;
  private Provider<GeofenceStorage> providesGeofenceStorageProvider;
  private Provider<CacheManager> providesCacheManagerProvider;
  private Provider<CydazaTracker> providesCydazaTrackerProvider;
  /**
   * Supplies an AdjustTracker. The declared element type, not the field name, decides what get()
   * returns.
   */
  private Provider<AdjustTracker> providesAdjustManagerProvider;
  private Provider<AgofManager> providesAgofManagerProvider;
  private Provider<IOLSessionWrapper> providesIolSessionWrapperProvider;
  /**
   * TrackingHandlerRegistry is used here with four different type arguments. Generics are erased
   * at runtime, so these fields differ only at compile time. Keep each type argument exactly as
   * declared, because only the compiler keeps handlers of one kind out of another kind's registry.
   */
  private Provider<TrackingHandlerRegistry<ApptimizeEventHandler>> providesEventRegistryForApptimizeProvider;
  /**
   * Two Localytics registries exist, one for LocalyticsEventHandler and one for
   * AggregatedLocalyticsEventHandler. They are distinct types, so a handler registered in one is
   * not seen through the other's field.
   */
  private Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> providesEventRegistryForLocalyticsProvider;
  private Provider<CydazaWrapper> providesCydazaWrapperProvider;
  private Provider<Apptimize> providesApptimizeManagerProvider;
  private Provider<ApptimizeWrapper> providesApptimizeWrapperProvider;
  private Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> providesEventRegistryForLocalyticsAggregatedProvider;
  private Provider<LocalyticsTracker> providesLocalyticsTrackerProvider;
  private Provider<LocalyticsInAppMessageQueue> providesLocalyticsInAppMessageQueueProvider;
  private Provider<LocalyticsWrapper> providesLocalyticsWrapperProvider;
  /**
   * Unlike the other registries, this one holds plain RxJava Action1<TrackingEvent> callbacks
   * rather than a dedicated handler type, so any function taking a TrackingEvent fits here.
   */
  private Provider<TrackingHandlerRegistry<Action1<TrackingEvent>>> providesEventAndScreenRegistryforGoogleAnalyticsProvider;
  private Provider<GoogleAnalyticsManager> providesAnanlyticsManagerProvider;
  private Provider<GoogleAnalyticsTracker> providesAnanlyticsTrackerProvider;
  private Provider<OptOutHandler> providesOptOutHanderProvider;
  /**
   * get() yields the KrakenEventProvider object; the Kraken events come from calling that object,
   * not from this field.
   */
  private Provider<KrakenEventProvider> providesKrakenEventProvider;
  private Provider<KrakenV3Tracker> providesKrakenV3TrackerProvider;
  /**
   * These four snippet providers each have their own type, so each can be requested on its own.
   * get() returns the provider object, not a snippet.
   */
  private Provider<DeviceSnippetProvider> providesDeviceProvider;
  private Provider<NetworkSnippetProvider> providesNetworkSnippetProvider;
  private Provider<AppSnippetProvider> providesAppSnippetProvider;
  private Provider<GeoSnippetProvider> providesGeoSnippetProvider;
  /**
   * Supplies a GeofenceMamTracker; go by the element type when looking this dependency up.
   */
  private Provider<GeofenceMamTracker> providesGeofenceHandlerProvider;
  private Provider<BrochuresManager> providesBrochureManagerProvider;
  private Provider<BaseUrlProvider> providesApiBaseUrlProvider;
  private Provider<ClipToCardApi> provideClipToCardApiProvider;
  private Provider<GeofencesApi> providesGeofencesApiProvider;
  private Provider<MyCardContract.Interactor> provideMyCardInteractorProvider;
  private Provider<MyCardContract.Presenter> provideMyCardPresenterProvider;
  private Provider<NewCardContract.Interactor> provideNewCardInteractorProvider;
  private Provider<NewCardContract.Presenter> provideNewCardPresenterProvider;
  /**
   * The scanner contract has only a Presenter provider; no Interactor of that contract is
   * available from this class.
   */
  private Provider<ScannerContract.Presenter> provideScannerPresenterProvider;
  private Provider<MyCardsContract.Interactor> provideMyCardsInteractorProvider;
  private Provider<MyCardsContract.Presenter> provideMyCardsPresenterProvider;
  private Provider<MyCardDetailContract.Interactor> provideMyCardDetailInteractorProvider;
  private Provider<MyCardDetailContract.Presenter> provideMyCardDetailPresenterProvider;
  private Provider<EditMyCardContract.Interactor> provideEditMyCardInteractorProvider;
  private Provider<EditMyCardContract.Presenter> provideEditMyCardPresenterProvider;
  private Provider<LoyaltyCardsLoginContract.Interactor> provideLoyaltyCardsLoginInteractorProvider;
  private Provider<LoyaltyCardsLoginContract.Presenter> provideLoyaltyCardsLoginPresenterProvider;
  private Provider<InAppMessagesManager> providesInAppMessagesManagerProvider;
  private Provider<ValidityFormatter> providesDaysValidityFormatterProvider;
  /**
   * For the external offers list, the Presenter field precedes the Interactor field. As elsewhere,
   * declaration order has no bearing on initialization.
   */
  private Provider<ExternalOffersListContract.Presenter> providesExternalOffersListPresenterProvider;
  private Provider<ExternalOffersListContract.Interactor> providesExternalOffersListInteractorProvider;
  /**
   * Supplies the StringsProvider nested in ExternalOffersListContract, kept apart from that
   * contract's Presenter and Interactor so text lookup is requested as its own dependency.
   */
  private Provider<ExternalOffersListContract.StringsProvider> providesExternalOffersListStringsProvider;
  private Provider<BrochureViewStatsSettings> providesBrochureViewStatsSettingsProvider;
  private Provider<LastPageBrochuresApi> provideLastPageBrochuresApiProvider;
  private Provider<LocationHelper> providesLocationHelperProvider;
  /**
   * Only a Presenter provider is held for AppRating, and likewise for SideNavigation and
   * CouponsContract below.
   */
  private Provider<AppRating.Presenter> providesAppRatingPresenterImplProvider;
  private Provider<SideNavigation.Presenter> provideSideNavigationPresenterProvider;
  private Provider<LoginRepository> providesLoginRepositoryProvider;
  private Provider<CouponsContract.Presenter> provideCouponsPresenterProvider;
  private Provider<CardDistanceBinder> providesCardDistanceBinderProvider;
  private Provider<CardLocationInfoBinder> providesCardLocationInfoBinderProvider;
  private Provider<OfferBannerApi> provideOfferBannerApiProvider;
  private Provider<OfferBannerRepository> providesOfferBannerRepositoryProvider;
  private Provider<MallDetailsApi> providesMallDetailsApiProvider;
  /**
   * NetworkConfiguration comes from a different package than the network classes imported from the
   * common module, so the two are independent bindings even though their names are close.
   */
  private Provider<NetworkConfiguration> providesNetworkConfigurationProvider;
  private Provider<FlavorFeatureResolver> providesFlavorFeatureResolverProvider;
}
