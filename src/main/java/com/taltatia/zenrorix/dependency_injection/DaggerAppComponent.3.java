package com.taltatia.zenrorix.dependency_injection;

import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.UrlBuilderFactoryImpl;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.settings.UserSettingsSharedPreferences;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl;
import com.taltatia.zenrorix.api.sio.search.SioSearchApiImpl;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApiImpl;
import com.taltatia.zenrorix.api.store_details.StoreDetailApiImpl;
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApiImpl;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApiImpl;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloader;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochures;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter;
import com.taltatia.zenrorix.gcm.RegistrationIntentService;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService;
import com.taltatia.zenrorix.geofences.ResourcesTimeSpamFilter;
import com.taltatia.zenrorix.geofences.TimeSpamFilter;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter;
import com.taltatia.zenrorix.map.ReportNewStoreActivity;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationPresenter;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.StoreHelper;
import com.taltatia.zenrorix.network.stores.StoreLoader;
import com.taltatia.zenrorix.network.stores.StoresLoader;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepository;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepositoryImpl;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.retailers.RetailersInteractor;
import com.taltatia.zenrorix.retailers.RetailersPresenter;
import com.taltatia.zenrorix.search.Search;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchBasePresenter;
import com.taltatia.zenrorix.search.SearchFragment;
import com.taltatia.zenrorix.search.SearchHistoryManager;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.zenrorix.search.offers.OfferSearchContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.sharing.SharingCopyProviderImpl;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity;
import com.taltatia.zenrorix.shelf.Shelf;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;
import com.taltatia.zenrorix.shelf.ShelfInteractor;
import com.taltatia.zenrorix.shelf.ShelfPresenter;
import com.taltatia.zenrorix.shelf.ShelfPresenterWithQuickFavorites;
import com.taltatia.zenrorix.sio.details.SharingReceiver;
import com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerInteractor;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerPresenter;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment;
import com.taltatia.zenrorix.storefinder.StoreFinderInteractor;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.SystemWrapperImpl;
import com.taltatia.zenrorix.tracking.TrackingPreferences;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingRepositoryImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.user_support.ZendeskImpl;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter;
import com.taltatia.shoppinglist.main.ShoppingListMain;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.main.ShoppingListMainInteractor;
import com.taltatia.shoppinglist.main.ShoppingListMainPresenter;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dependency graph of the app. Its constructor runs the initialization steps
 * in order from a builder.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field hands out an instance through get(). Whether that builds a new object or
   * returns a shared one depends on the provider assigned in the initialize steps, not on the
   * field's type.
   */
  private Provider<SharedPreferencesStorage>
      sharedPreferencesStorageProvider;
  private Provider<UserSettingsSharedPreferences>
      userSettingsSharedPreferencesProvider;
  private Provider<SettingsStorage> providesSettingsStorageProvider;
  private Provider<UserSettings> providesUserSettingsProvider;
  private Provider<RestApiManager> restApiManagerProvider;
  private Provider<RetailersInteractor> retailersInteractorProvider;
  private Provider<SideNavigationPresenter>
      sideNavigationPresenterProvider;
  private Provider<PublisherApiImpl> publisherApiImplProvider;
  private Provider<ViewTrackingApiImpl> viewTrackingApiImplProvider;
  private Provider<ShoppingListRepositoryImpl>
      shoppingListRepositoryImplProvider;
  private Provider<ShoppingListRepository> providesShoppingListManagerProvider;
  private Provider<SystemWrapperImpl> systemWrapperImplProvider;
  private Provider<SystemWrapper> providesSystemWrapperProvider;
  /**
   * A MembersInjector does not create its target. It fills the injectable members of an object
   * that was constructed elsewhere. That is why activities, fragments, services and adapters
   * appear here as injectors rather than as providers.
   */
  private MembersInjector<QuickFavoritesListAdapter>
      quickFavoritesListAdapterMembersInjector;
  private Provider<QuickFavoritesCategoryConfig>
      providesQuickFavoritesCategoryConfigProvider;
  private Provider<QuickFavoritesCategoryConfigImpl>
      quickFavoritesCategoryConfigImplProvider;
  private MembersInjector<SuggestedPublishersLoader>
      suggestedPublishersLoaderMembersInjector;
  private Provider<ZendeskImpl> zendeskImplProvider;
  private Provider<Zendesk> providesZendeskProvider;
  private Provider<TrackingPreferencesImpl> trackingPreferencesImplProvider;
  private Provider<TrackingPreferences> providesTrackingPreferencesProvider;
  private Provider<UserSessionSnippetProvider>
      providesUserSessionSnippetProvider;
  private Provider<ViewTrackingRepositoryImpl>
      viewTrackingRepositoryImplProvider;
  private Provider<ViewTrackingRepository> providesViewTrackingRepositoryProvider;
  private MembersInjector<ViewTrackingManager> viewTrackingManagerMembersInjector;
  /**
   * ViewTrackingManager has both an injector and a provider. The injector fills an instance that
   * already exists, while the provider supplies one from the graph.
   */
  private Provider<ViewTrackingManager> viewTrackingManagerProvider;
  private Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>>
      providesScreenRegistryForLocalyticsProvider;
  private Provider<Search.Presenter> providesSearchPresenterProvider;
  private Provider<Search.BasePresenter> providesSearchMainPresenterProvider;
  private Provider<OfferSearchContract.Presenter>
      providesSioSearchPresenterProvider;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<SuggestedPublisherListAdapter>
      suggestedPublisherListAdapterMembersInjector;
  private MembersInjector<SuggestedPublisherListFragment>
      suggestedPublisherListFragmentMembersInjector;
  private MembersInjector<StoresAdapter> storesAdapterMembersInjector;
  private Provider<Picasso> providesPicassoInstanceWithCachingProvider;
  private MembersInjector<ShelfFragment> shelfFragmentMembersInjector;
  private Provider<TrackingEventNotifierImpl> trackingEventNotifierImplProvider;
  private Provider<TrackingEventNotifier> providesTrackingEventNotifierProvider;
  private Provider<ShelfPresenterWithQuickFavorites>
      shelfPresenterWithQuickFavoritesProvider;
  private Provider<ShelfBrochuresApiImpl> shelfBrochuresApiImplProvider;
  private Provider<ShelfBrochuresApi> providesShelfBrochuresApiProvider;
  private Provider<ShelfInteractor> shelfInteractorProvider;
  private Provider<SimilarBrochuresPresenter> similarBrochuresPresenterProvider;
  private Provider<SimilarBrochures.Presenter> providesSimilarBrochuresPresenterProvider;
  private Provider<UrlBuilderFactoryImpl> urlBuilderFactoryImplProvider;
  private Provider<UrlBuilderFactory> providesUrlBuilderFactoryProvider;
  private Provider<Shelf.Interactor> providesShelfInteractorProvider;
  private Provider<ShelfPresenter> shelfPresenterProvider;
  /**
   * This is a raw Provider, so get() returns Object and every use needs a cast that the compiler
   * does not check against any element type. The same holds for the other untyped provider fields
   * in this class.
   */
  private Provider simpleNetworkConnectorProvider;
  private Provider<StoreBrochuresApiImpl> storeBrochuresApiImplProvider;
  private Provider<StoreBrochuresApi> providesStoreBrochuresApiProvider;
  private Provider<StoreDetailsApi> providesStoreDetailsApiProvider;
  private MembersInjector<StoreLoader> storeLoaderMembersInjector;
  private MembersInjector<StoresLoader> storesLoaderMembersInjector;
  private Provider<SurveyManagerImpl> surveyManagerImplProvider;
  private Provider<SurveyManager> providesSurveyManagerProvider;
  private Provider<RetailersPresenter> retailersPresenterProvider;
  private Provider<Pilgrim> providesPilgrimProvider;
  private Provider<RatingDialogManager> providesRatingDialogManagerProvider;
  private MembersInjector<RetailersGridAdapter> retailersGridAdapterMembersInjector;
  private MembersInjector<RetailersGridFragment> retailersGridFragmentMembersInjector;
  private Provider<SioEnabledFeaturesImpl> sioEnabledFeaturesImplProvider;
  private Provider<SioEnabledFeatures> providesSioEnabledFeaturesProvider;
  private Provider<SioFeatureApiImpl> sioFeatureApiImplProvider;
  private Provider<SioSearchApiImpl> sioSearchApiImplProvider;
  private MembersInjector<ResultBrochuresFragment> resultBrochuresFragmentMembersInjector;
  private Provider<ShoppingListMainInteractor> shoppingListMainInteractorProvider;
  private Provider<ShoppingListMain.Interactor> providesShoppingListMainInteractorProvider;
  private Provider<ShoppingLocationRepositoryImpl>
      shoppingLocationRepositoryImplProvider;
  private Provider<StoreDetailApiImpl> storeDetailApiImplProvider;
  private Provider<StoreHelper> storeHelperProvider;
  private Provider<ShoppingLocationRepository>
      providesShoppingLocationRepositoryProvider;
  private MembersInjector<SeasonalShelfAdapter> seasonalShelfAdapterMembersInjector;
  private Provider<SeasonalShelfInteractor> seasonalShelfInteractorProvider;
  private Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider;
  private Provider<SeasonalShelfContract.Interactor>
      providesSeasonalShelfInteractorProvider;
  private MembersInjector<SeasonalShelfFragment> seasonalShelfFragmentMembersInjector;
  private Provider<StatefulNotificationGenerator> statefulNotificationGeneratorProvider;
  private Provider searchInteractorProvider;
  private MembersInjector<ShoppingLocations> shoppingLocationsMembersInjector;
  private Provider<TrafficControlApiImpl> trafficControlApiImplProvider;
  private Provider<ResourcesTimeSpamFilter> resourcesTimeSpamFilterProvider;
  private Provider<TimeSpamFilter> providesTimeSpamFilterProvider;
  private Provider<SearchHistoryManager> searchHistoryManagerProvider;
  private MembersInjector<SideNavigationFragment> sideNavigationFragmentMembersInjector;
  private Provider<SearchResultToBrochureGroupVMConverter>
      searchResultToBrochureGroupVMConverterProvider;
  private Provider searchPresenterProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private Provider<SearchBasePresenter> searchBasePresenterProvider;
  private Provider searchRepositoryImplProvider;
  private Provider<SearchRepository> providesSearchManagerProvider;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<RegistrationIntentService>
      registrationIntentServiceMembersInjector;
  private MembersInjector<WatcherGcmListenerService>
      watcherGcmListenerServiceMembersInjector;
  private Provider<RemoteConfigImpl> remoteConfigImplProvider;
  private Provider<RemoteConfig> providesRemoteConfigProvider;
  private Provider<ShoppingListMainPresenter> shoppingListMainPresenterProvider;
  private Provider<ShoppinglistItemListInteractor> shoppinglistItemListInteractorProvider;
  private Provider<ShoppinglistItemListPresenter> shoppinglistItemListPresenterProvider;
  private Provider<ShoppinglistItemDetailInteractor> shoppinglistItemDetailInteractorProvider;
  private Provider<ShoppingListItemDetailPresenter> shoppingListItemDetailPresenterProvider;
  private MembersInjector<ShoppingListMainActivity> shoppingListMainActivityMembersInjector;
  private MembersInjector<ShoppinglistItemListAdapter>
      shoppinglistItemListAdapterMembersInjector;
  private MembersInjector<ShoppinglistItemListFragment>
      shoppinglistItemListFragmentMembersInjector;
  private MembersInjector<ShoppinglistItemDetailRecyclerAdapter>
      shoppinglistItemDetailRecyclerAdapterMembersInjector;
  private MembersInjector<ShoppinglistItemDetailFragment>
      shoppinglistItemDetailFragmentMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<TourActivity> tourActivityMembersInjector;
  private MembersInjector<TourWithLoginActivity> tourWithLoginActivityMembersInjector;
  private MembersInjector<ViewerActivity> viewerActivityMembersInjector;
  private MembersInjector<VideoActivity> videoActivityMembersInjector;
  private MembersInjector<StoreFinderActivity> storeFinderActivityMembersInjector;
  private Provider<StoreFinderContainerInteractor> storeFinderContainerInteractorProvider;
  private Provider<StoreFinderContainerPresenter> storeFinderContainerPresenterProvider;
  private Provider<StoreFinderInteractor> storeFinderInteractorProvider;
  private Provider storeFinderPresenterProvider;
  private MembersInjector<StoreFinderFragment> storeFinderFragmentMembersInjector;
  private MembersInjector<SlidingPanelController> slidingPanelControllerMembersInjector;
  private MembersInjector<SectorDownloadObservableGenerator>
      sectorDownloadObservableGeneratorMembersInjector;
  private MembersInjector<ShelfFragmentWithQuickFavorites>
      shelfFragmentWithQuickFavoritesMembersInjector;
  private Provider<ProductOverlayDownloader> providesProductOverlayDownloaderProvider;
  private MembersInjector<SharingReceiver> sharingReceiverMembersInjector;
  private MembersInjector<SimilarBrochuresFragment>
      similarBrochuresFragmentMembersInjector;
  private Provider<SharingCopyProviderImpl> sharingCopyProviderImplProvider;
  /**
   * This is the frameless variant, which the import refers to. The framed class with the same
   * simple name uses the field ending in 2.
   */
  private MembersInjector<SimilarBrochuresLastPageViewHolder>
      similarBrochuresLastPageViewHolderMembersInjector;
  /**
   * Two classes have the simple name SimilarBrochuresLastPageViewHolder. The import covers the
   * frameless one, so this one, the framed variant, is written with its full package name, and its
   * field takes a 2 suffix to keep the names apart.
   */
  private MembersInjector<com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageViewHolder>
      similarBrochuresLastPageViewHolderMembersInjector2;
  private MembersInjector<ReportNewStoreActivity> reportNewStoreActivityMembersInjector;
  private MembersInjector<ReportWrongDataFragment> reportWrongDataFragmentMembersInjector;
  private Provider<ScannerPresenter> scannerPresenterProvider;
  private MembersInjector<ScannerActivity> scannerActivityMembersInjector;
  private MembersInjector<WebActivity> webActivityMembersInjector;
  private MembersInjector<SuggestedPublishers> suggestedPublishersMembersInjector;
  private MembersInjector<SearchProvider.SuggestionHelper> suggestionHelperMembersInjector;
  private MembersInjector<UrlBuilder> urlBuilderMembersInjector;
  private MembersInjector<RequestRetailerSuggestionsAdapter>
      requestRetailerSuggestionsAdapterMembersInjector;
  private MembersInjector<SearchRecyclerAdapter>
      searchRecyclerAdapterMembersInjector;
  private MembersInjector<SearchRetailerActivity>
      searchRetailerActivityMembersInjector;
  /**
   * The constructor is private, so a graph can only be created from inside this class. Callers
   * start from builder().
   */
  private DaggerAppComponent(Builder builder) {
    // Java runs an assert only when assertions are enabled for the process. With them off, a null
    // builder is not stopped here and goes straight on to initialize.
    assert builder != null;
    // None of the fields is final or set where it is declared, so each stays null until one of
    // these steps assigns it. If a step reads a provider that a later step sets, it sees null, so
    // keep this order and put any new wiring in a step after the ones that assign what it reads.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
    initialize5(builder);
    initialize6(builder);
  }

  /**
   * Each call returns a new Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

}
