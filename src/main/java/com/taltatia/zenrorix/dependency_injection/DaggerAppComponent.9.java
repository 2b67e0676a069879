package com.taltatia.zenrorix.dependency_injection;

import android.content.Context;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.BrochureSimpleCardView_MembersInjector;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardDistanceBinderImpl;
import com.taltatia.common.cards.CardDistanceBinderImpl_Factory;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.CardsModule_ProvidesCardDistanceBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinderImpl;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinderImpl_Factory;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment_MembersInjector;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator_MembersInjector;
import com.taltatia.common.location.LocationAdapterDelegate;
import com.taltatia.common.location.LocationAdapterDelegate_MembersInjector;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.BasicConfig_MembersInjector;
import com.taltatia.common.network.UrlBuilder_MembersInjector;
import com.taltatia.common.network.helper.BasicConfigParser_Factory;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.network.loader.BrochuresLoader_MembersInjector;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.ui_common.FavoriteButtonListener_MembersInjector;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.sio.search.SioSearchApi;
import com.taltatia.zenrorix.api.sio.search.SioSearchApiImpl_Factory;
import com.taltatia.zenrorix.api.v2.ContentApiV2;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.CouponLoyaltyProgramsAdapter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl_Factory;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter_MembersInjector;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepositoryImpl;
import com.taltatia.zenrorix.repository.offers.OffersRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.search.SearchFragment_MembersInjector;
import com.taltatia.zenrorix.search.SearchInteractor_Factory;
import com.taltatia.zenrorix.search.SearchPresenter_Factory;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSearchPresenterFactory;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSioSearchPresenterFactory;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment_MembersInjector;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter_Factory;
import com.taltatia.zenrorix.sharing.SharingCopyProvider;
import com.taltatia.zenrorix.sharing.SharingCopyProviderImpl_Factory;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter_MembersInjector;
import com.taltatia.zenrorix.sio.BrochureActivity;
import com.taltatia.zenrorix.sio.BrochureActivity_MembersInjector;
import com.taltatia.zenrorix.sio.BrochureContract;
import com.taltatia.zenrorix.sio.BrochureInteractor;
import com.taltatia.zenrorix.sio.BrochureInteractor_Factory;
import com.taltatia.zenrorix.sio.BrochurePresenter;
import com.taltatia.zenrorix.sio.BrochurePresenter_Factory;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity_MembersInjector;
import com.taltatia.zenrorix.sio.details.OfferDetailsContract;
import com.taltatia.zenrorix.sio.details.OfferDetailsInteractor;
import com.taltatia.zenrorix.sio.details.OfferDetailsInteractor_Factory;
import com.taltatia.zenrorix.sio.details.OfferDetailsPresenter;
import com.taltatia.zenrorix.sio.details.OfferDetailsPresenter_Factory;
import com.taltatia.zenrorix.sio.details.SharingReceiver_MembersInjector;
import com.taltatia.zenrorix.sio.last_page.LastPageContract;
import com.taltatia.zenrorix.sio.last_page.LastPagePresenter;
import com.taltatia.zenrorix.sio.last_page.LastPagePresenter_Factory;
import com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.zenrorix.user_support.HelpActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires the application's object graph. Each field holds a provider or members injector that is
 * built once. Nothing is created until get() or injectMembers() is called on it. A provider
 * wrapped with DoubleCheck.provider hands out one cached instance for the life of this component.
 * The double-checked locking makes that cache thread-safe. Every other provider builds a new
 * object on each get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesContextProvider;

  private Provider<BaseUrlProvider> providesApiBaseUrlProvider;

  private Provider<ContentApiV2> provideContentApiV2Provider;

  private Provider<BasePresenter> basePresenterProvider;

  private Provider<GoogleAnalyticsManager> providesAnanlyticsManagerProvider;

  private Provider<AgofManager> providesAgofManagerProvider;

  private Provider<BrochuresRepository> providesBrochuresRepositoryProvider;

  private Provider<LocationPreferences> locationPreferencesProvider;

  private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private Provider<CardDistanceBinderImpl> cardDistanceBinderImplProvider;

  private Provider<CardFavoriteBinder> providesCardFavoriteBinderProvider;

  private Provider<CardDistanceBinder> providesCardDistanceBinderProvider;

  private Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private Provider<ValidityFormatter> providesDaysValidityFormatterProvider;

  private Provider<CardLocationInfoBinder> providesCardLocationInfoBinderProvider;

  private Provider<BrochureViewerNextBrochureManager> providesBrochureViewerNextBrochureManagerProvider;

  private Provider<BrochureCardBinder> providesBrochureCardBinderProvider;

  private Provider<BrochureViewerTracker> providesBrochureViewerTrackerProvider;

  private Provider<ExternalOfferLoyaltyProgramsInteractor> externalOfferLoyaltyProgramsInteractorProvider;

  private Provider<ExternalOfferLoyaltyProgramsPresenter> externalOfferLoyaltyProgramsPresenterProvider;

  private Provider couponLoyaltyProgramsAdapterProvider;

  private Provider<ExternalOfferNewCardInteractor> externalOfferNewCardInteractorProvider;

  private Provider<ExternalOfferNewCardPresenter> externalOfferNewCardPresenterProvider;

  private Provider<LoyaltyProgramsInteractor> loyaltyProgramsInteractorProvider;

  private Provider searchInteractorProvider;

  private Provider<BasicConfigWrapper> providesBasicConfigWrapperProvider;

  private Provider<SioSearchApi> provideSioSearchApiProvider;

  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;

  private Provider<BrochuresManager> providesBrochureManagerProvider;

  private Provider<BrochureViewStatsSettings> providesBrochureViewStatsSettingsProvider;

  private Provider<BrochureInteractor> brochureInteractorProvider;

  private Provider<BrochureContract.Interactor> bindInteractorProvider;

  private Provider<BrochurePresenter> brochurePresenterProvider;

  private Provider<BrochureContract.Presenter> bindPresenterProvider;

  private MembersInjector<BrochureActivity> brochureActivityMembersInjector;

  private Provider<OfferDetailsInteractor> offerDetailsInteractorProvider;

  private Provider<OfferDetailsContract.Interactor> bindDetailsInteractorProvider;

  private Provider<SharingCopyProvider> provideSharingCopyProvider;

  private Provider<OfferDetailsPresenter> offerDetailsPresenterProvider;

  private Provider<OfferDetailsContract.Presenter> bindDetailsPresenterProvider;

  private MembersInjector<OfferDetailsActivity> offerDetailsActivityMembersInjector;

  private Provider<LastPagePresenter> lastPagePresenterProvider;

  private Provider<LastPageContract.Presenter> bindLastPagePresenterProvider;

  private Provider<OfferSearchPresenter> offerSearchPresenterProvider;

  private MembersInjector<OfferSearchFragment> offerSearchFragmentMembersInjector;

  private MembersInjector<OfferShelfGridRecyclerViewAdapter> offerShelfGridRecyclerViewAdapterMembersInjector;

  private Provider<MultiplePreviewsBrochureCardBinderImpl> multiplePreviewsBrochureCardBinderImplProvider;

  private MembersInjector<BrochuresLoader> brochuresLoaderMembersInjector;

  private MembersInjector<BasicConfig> basicConfigMembersInjector;

  private MembersInjector<BlockingInAppMessageDialogFragment> blockingInAppMessageDialogFragmentMembersInjector;

  private MembersInjector<com.taltatia.common.cards.BrochureSimpleCardView> brochureSimpleCardViewMembersInjector;

  private MembersInjector<HelpActivity> helpActivityMembersInjector;

  private MembersInjector<DeviceLocationUpdateObservableGenerator> deviceLocationUpdateObservableGeneratorMembersInjector;

  private MembersInjector<LocationAdapterDelegate> locationAdapterDelegateMembersInjector;

  private MembersInjector<FavoriteButtonListener> favoriteButtonListenerMembersInjector;

  private MembersInjector<ExternalOfferLoyaltyProgramsFragment> externalOfferLoyaltyProgramsFragmentMembersInjector;

  private MembersInjector<ExternalOfferNewCardFragment> externalOfferNewCardFragmentMembersInjector;

  /**
   * Assigns fields in dependency order. Each create(...) call reads the referenced field now, not
   * when get() is later called. So every provider passed in must already be assigned, either
   * earlier in this method or before this method runs. A field still null at that moment stays
   * null inside the factory. The builder's module instances are read here too.
   */
  private void initialize6(final Builder builder) {
    // Must come before the next line, which wraps this field. Moving it lower would hand the
    // module factory a null delegate.
    this.externalOfferLoyaltyProgramsPresenterProvider = ExternalOfferLoyaltyProgramsPresenter_Factory.create(SchedulersProvider_Factory.create(), externalOfferLoyaltyProgramsInteractorProvider);
    // Wrapped in DoubleCheck, so every ExternalOfferLoyaltyProgramsFragment injected by this
    // component shares one presenter.
    this.providesExternalOfferLoyaltyProgramsPresenterProvider = DoubleCheck.provider(ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory.create(builder.externalOffersModule, externalOfferLoyaltyProgramsPresenterProvider));
    // noOp() means the adapter gets no field injection. Its only dependency is the image loader
    // passed as a constructor argument.
    this.couponLoyaltyProgramsAdapterProvider = CouponLoyaltyProgramsAdapter_Factory.create(MembersInjectors.noOp(), providesPicassoInstanceWithCachingProvider);
    this.externalOfferLoyaltyProgramsFragmentMembersInjector = ExternalOfferLoyaltyProgramsFragment_MembersInjector.create(providesExternalOfferLoyaltyProgramsPresenterProvider, couponLoyaltyProgramsAdapterProvider);
    this.externalOfferNewCardInteractorProvider = ExternalOfferNewCardInteractor_Factory.create(providesLoyaltyCardsRepositoryProvider);
    this.externalOfferNewCardPresenterProvider = ExternalOfferNewCardPresenter_Factory.create(loyaltyProgramsInteractorProvider, SchedulersProvider_Factory.create(), providesTrackingEventNotifierProvider, externalOfferNewCardInteractorProvider);
    // Like the loyalty programs presenter, this is one shared instance per component, not one per
    // fragment.
    this.providesExternalOfferNewCardPresenterProvider = DoubleCheck.provider(ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory.create(builder.externalOffersModule, externalOfferNewCardPresenterProvider));
    this.externalOfferNewCardFragmentMembersInjector = ExternalOfferNewCardFragment_MembersInjector.create(providesExternalOfferNewCardPresenterProvider, providesPicassoInstanceWithCachingProvider);
    this.locationAdapterDelegateMembersInjector = LocationAdapterDelegate_MembersInjector.create(providesLocationHelperProvider);
    this.deviceLocationUpdateObservableGeneratorMembersInjector = DeviceLocationUpdateObservableGenerator_MembersInjector.create(locationPreferencesProvider, providesLocationHelperProvider);
    this.favoriteButtonListenerMembersInjector = FavoriteButtonListener_MembersInjector.create(providesSettingsStorageProvider);
    this.brochuresLoaderMembersInjector = BrochuresLoader_MembersInjector.create(providesSettingsStorageProvider, providesLocationHelperProvider, providesBrochureManagerProvider, providesUrlBuilderFactoryProvider);
    this.basicConfigMembersInjector = BasicConfig_MembersInjector.create(providesInstallationManagerProvider, providesNetworkConnectorProvider, com.taltatia.common.network.helper.BasicConfigParser_Factory.create(), providesApiBaseUrlProvider);
    this.urlBuilderMembersInjector = UrlBuilder_MembersInjector.create(providesSettingsStorageProvider, providesInstallationManagerProvider, providesLocationHelperProvider, providesBasicConfigWrapperProvider);
    this.blockingInAppMessageDialogFragmentMembersInjector = BlockingInAppMessageDialogFragment_MembersInjector.create(providesInstallationManagerProvider);
    this.brochureSimpleCardViewMembersInjector = BrochureSimpleCardView_MembersInjector.create(providesPicassoInstanceWithCachingProvider);
    // HelpActivity, BrochureActivity and OfferDetailsActivity receive the same first eight
    // providers in the same order. Arguments are positional, so a new shared dependency has to be
    // added to all three calls.
    this.helpActivityMembersInjector = HelpActivity_MembersInjector.create(basePresenterProvider, providesSettingsStorageProvider, providesAnanlyticsManagerProvider, providesFavoriteManagerProvider, providesGcmManagerProvider, providesTrackingEventNotifierProvider, providesAgofManagerProvider, zenrorixApptimizeProvider, providesZendeskProvider);
    this.sioSearchApiImplProvider = SioSearchApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);
    // The raw cast lets the implementation's provider serve the interface binding. The cast is
    // unchecked, so a type mismatch would only show up as a ClassCastException where the value is
    // used. DoubleCheck makes the search API a single shared instance.
    this.provideSioSearchApiProvider = DoubleCheck.provider((Provider) sioSearchApiImplProvider);
    // Receives the cached SioSearchApi provider from the previous line, so all offer repositories
    // share one search API.
    this.offersRepositoryImplProvider = OffersRepositoryImpl_Factory.create(provideContentApiV2Provider, provideSioSearchApiProvider);
    // Every consumer below reads this scoped wrapper, not offersRepositoryImplProvider, so they
    // all see the same OffersRepositoryImpl.
    this.providesOffersRepositoryProvider = DoubleCheck.provider((Provider) offersRepositoryImplProvider);
    // This interactor takes the ValidityFormatter binding. LastPagePresenter further down takes
    // the concrete DaysValidityFormatter provider instead.
    this.brochureInteractorProvider = BrochureInteractor_Factory.create(providesBrochuresRepositoryProvider, providesOffersRepositoryProvider, SchedulersProvider_Factory.create(), providesBrochureViewStatsSettingsProvider, providesFavoriteManagerProvider, providesShoppingListManagerProvider, providesDaysValidityFormatterProvider, providesBrochureViewerNextBrochureManagerProvider);
    // A plain cast with no DoubleCheck, so each BrochurePresenter built gets its own
    // BrochureInteractor.
    this.bindInteractorProvider = (Provider) brochureInteractorProvider;
    this.brochurePresenterProvider = BrochurePresenter_Factory.create(bindInteractorProvider, providesTrackingEventNotifierProvider, providesAnanlyticsManagerProvider, providesSettingsStorageProvider, providesLocationHelperProvider);
    // Also unscoped, so each BrochureActivity injection creates a new BrochurePresenter.
    this.bindPresenterProvider = (Provider) brochurePresenterProvider;
    this.brochureActivityMembersInjector = BrochureActivity_MembersInjector.create(basePresenterProvider, providesSettingsStorageProvider, providesAnanlyticsManagerProvider, providesFavoriteManagerProvider, providesGcmManagerProvider, providesTrackingEventNotifierProvider, providesAgofManagerProvider, zenrorixApptimizeProvider, bindPresenterProvider, providesPicassoInstanceWithCachingProvider, SchedulersProvider_Factory.create(), providesBrochureViewerTrackerProvider);
    this.offerDetailsInteractorProvider = OfferDetailsInteractor_Factory.create(providesShoppingListManagerProvider, providesBrochuresRepositoryProvider, providesOffersRepositoryProvider, SchedulersProvider_Factory.create());
    // Unlike the brochure interactor, this one is scoped: all OfferDetailsPresenters share a
    // single OfferDetailsInteractor.
    this.bindDetailsInteractorProvider = DoubleCheck.provider((Provider) offerDetailsInteractorProvider);
    // This wrapper already caches one SharingCopyProviderImpl. The next line exposes it under the
    // SharingCopyProvider type.
    this.sharingCopyProviderImplProvider = DoubleCheck.provider(SharingCopyProviderImpl_Factory.create(providesContextProvider));
    this.provideSharingCopyProvider = DoubleCheck.provider((Provider) sharingCopyProviderImplProvider);
    this.offerDetailsPresenterProvider = OfferDetailsPresenter_Factory.create(bindDetailsInteractorProvider, providesTrackingEventNotifierProvider, provideSharingCopyProvider, SchedulersProvider_Factory.create(), providesSettingsStorageProvider);
    // Unscoped, so the activity here and SharingReceiver further down each receive a separate
    // OfferDetailsPresenter.
    this.bindDetailsPresenterProvider = (Provider) offerDetailsPresenterProvider;
    this.offerDetailsActivityMembersInjector = OfferDetailsActivity_MembersInjector.create(basePresenterProvider, providesSettingsStorageProvider, providesAnanlyticsManagerProvider, providesFavoriteManagerProvider, providesGcmManagerProvider, providesTrackingEventNotifierProvider, providesAgofManagerProvider, zenrorixApptimizeProvider, bindDetailsPresenterProvider, providesPicassoInstanceWithCachingProvider);
    // Takes the concrete daysValidityFormatterProvider, not the ValidityFormatter binding used by
    // BrochureInteractor.
    this.lastPagePresenterProvider = LastPagePresenter_Factory.create(providesBrochuresRepositoryProvider, providesLocationHelperProvider, daysValidityFormatterProvider, providesFavoriteManagerProvider, SchedulersProvider_Factory.create());
    // Unscoped, so each last page view holder injection creates its own LastPagePresenter.
    this.bindLastPagePresenterProvider = (Provider) lastPagePresenterProvider;
    this.similarBrochuresLastPageViewHolderMembersInjector = SimilarBrochuresLastPageViewHolder_MembersInjector.create(bindLastPagePresenterProvider, providesPicassoInstanceWithCachingProvider, providesFavoriteManagerProvider);
    // Fully qualified because a class with the same simple name exists in the frameless package.
    // That one is the class imported above. The framed and frameless view holders get the same
    // three dependencies.
    this.similarBrochuresLastPageViewHolderMembersInjector2 = com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageViewHolder_MembersInjector.create(bindLastPagePresenterProvider, providesPicassoInstanceWithCachingProvider, providesFavoriteManagerProvider);
    this.quickFavoritesCategoryConfigImplProvider = QuickFavoritesCategoryConfigImpl_Factory.create(providesContextProvider);
    // The module's provision is wrapped in DoubleCheck, so the quick favorites category config is
    // created once per component.
    this.providesQuickFavoritesCategoryConfigProvider = DoubleCheck.provider(UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory.create(builder.utilsModule, quickFavoritesCategoryConfigImplProvider));
    this.quickFavoritesListAdapterMembersInjector = QuickFavoritesListAdapter_MembersInjector.create(providesQuickFavoritesCategoryConfigProvider, providesTrackingEventNotifierProvider);
    // Shares the unscoped details presenter binding, so each receiver injection builds a new
    // presenter and interactor graph on top of the shared interactor.
    this.sharingReceiverMembersInjector = SharingReceiver_MembersInjector.create(bindDetailsPresenterProvider);
    // Must be assigned before the search presenter factory on the next line reads it.
    this.searchInteractorProvider = SearchInteractor_Factory.create(providesSearchManagerProvider, providesSettingsStorageProvider, searchResultToBrochureGroupVMConverterProvider);
    this.searchPresenterProvider = SearchPresenter_Factory.create(searchInteractorProvider, providesFavoriteManagerProvider, searchHistoryManagerProvider, providesAnanlyticsManagerProvider, providesTrackingEventNotifierProvider, SchedulersProvider_Factory.create());
    // Not wrapped in DoubleCheck, so each SearchFragment injection gets a new presenter from the
    // search UI module.
    this.providesSearchPresenterProvider = SearchUIModule_ProvidesSearchPresenterFactory.create(builder.searchUIModule, searchPresenterProvider);
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(providesSearchPresenterProvider, providesTrackingEventNotifierProvider, providesLocationHelperProvider);
    this.offerSearchPresenterProvider = OfferSearchPresenter_Factory.create(providesOffersRepositoryProvider, SchedulersProvider_Factory.create(), providesLocationHelperProvider, searchHistoryManagerProvider, providesTrackingEventNotifierProvider, restApiManagerProvider);
    // Also unscoped: every OfferSearchFragment gets its own OfferSearchPresenter. It shares the
    // scoped offers repository with the other consumers.
    this.providesSioSearchPresenterProvider = SearchUIModule_ProvidesSioSearchPresenterFactory.create(builder.searchUIModule, offerSearchPresenterProvider);
    this.offerSearchFragmentMembersInjector = OfferSearchFragment_MembersInjector.create(providesSioSearchPresenterProvider, providesPicassoInstanceWithCachingProvider);
    // The three card binder providers must already be assigned when this line runs, since their
    // current values are captured here.
    this.offerShelfGridRecyclerViewAdapterMembersInjector = OfferShelfGridRecyclerViewAdapter_MembersInjector.create(providesPicassoInstanceWithCachingProvider, providesCardFavoriteBinderProvider, providesCardLocationInfoBinderProvider, providesBrochureCardBinderProvider, zenrorixApptimizeProvider);
    this.multiplePreviewsBrochureCardBinderImplProvider = MultiplePreviewsBrochureCardBinderImpl_Factory.create(providesContextProvider, providesPicassoInstanceWithCachingProvider, providesBrochureViewStatsSettingsProvider);
    // Unscoped, so a new multiple-previews card binder is produced for each request.
    this.providesMultiplePreviewsBrochureCardBinderProvider = CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory.create(builder.cardsModule, multiplePreviewsBrochureCardBinderImplProvider);
    this.cardDistanceBinderImplProvider = CardDistanceBinderImpl_Factory.create(providesContextProvider);
    // Assigns the CardDistanceBinder binding from the implementation created on the line above.
    // Neither is scoped, so each get() builds a new binder.
    this.providesCardDistanceBinderProvider = CardsModule_ProvidesCardDistanceBinderFactory.create(builder.cardsModule, cardDistanceBinderImplProvider);
  }

}
