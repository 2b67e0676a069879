package com.taltatia.zenrorix.dependency_injection;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.UtilsModule_ProvidesDaysValidityFormatterFactory;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.mall_details.MallDetailApiImpl;
import com.taltatia.zenrorix.api.mall_details.MallDetailApiImpl_Factory;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApiImpl;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApiImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewCoverAdapter_Factory;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter_Factory;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.clipping.CreateClippingActivity_MembersInjector;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity_MembersInjector;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment_MembersInjector;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerInteractor;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerInteractor_Factory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerPresenter;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerPresenter_Factory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListInteractorFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider_Factory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideAvailableProgramsInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideAvailableProgramsPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideCardMapperFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideEditMyCardInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideEditMyCardPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideLoyaltyCardsLoginInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideLoyaltyCardsLoginPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardDetailInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardDetailPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideNewCardInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideNewCardPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideScannerPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper_Factory;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramAdapter;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramAdapter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter_Factory;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment_MembersInjector;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationModule_ProvideSideNavigationPresenterFactory;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationPresenter_Factory;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.search.SearchProvider_SuggestionHelper_MembersInjector;
import com.taltatia.zenrorix.storefinder.AggregatedStoresAdapter;
import com.taltatia.zenrorix.storefinder.AggregatedStoresAdapter_Factory;
import com.taltatia.zenrorix.storefinder.BottomSheetBrochuresAdapter_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity_MembersInjector;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerContract;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerInteractor_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerPresenter_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment_MembersInjector;
import com.taltatia.zenrorix.storefinder.StoreFinderInteractor_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderPresenter_Factory;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity_MembersInjector;
import com.taltatia.shoppinglist.main.ShoppingListMainPresenter_Factory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesShoppingListMainInteractorFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger component that wires every screen's presenters, interactors and adapters. Fields hold
 * Provider or MembersInjector objects rather than instances. Wrapping a Provider in DoubleCheck
 * makes it return one shared instance; bare factories build a new object on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider;

  private Provider<BasePresenter> basePresenterProvider;

  private Provider bottomSheetBrochuresAdapterProvider;

  private MembersInjector<ChooseNewLoyaltyProgramFragment>
      chooseNewLoyaltyProgramFragmentMembersInjector;

  private MembersInjector<ClippingLoaderTask> clippingLoaderTaskMembersInjector;

  private MembersInjector<CreateClippingActivity> createClippingActivityMembersInjector;

  private Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private MembersInjector<DynamicBrochureViewerActivity>
      dynamicBrochureViewerActivityMembersInjector;

  private MembersInjector<DynamicBrochureViewerFragment>
      dynamicBrochureViewerFragmentMembersInjector;

  private Provider<DynamicBrochureViewerInteractor> dynamicBrochureViewerInteractorProvider;

  private Provider<DynamicBrochureViewerPresenter> dynamicBrochureViewerPresenterProvider;

  private MembersInjector<EditMyCardFragment> editMyCardFragmentMembersInjector;

  private Provider<EditMyCardInteractor> editMyCardInteractorProvider;

  private Provider<EditMyCardPresenter> editMyCardPresenterProvider;

  private MembersInjector<EditMyCustomCardFragment> editMyCustomCardFragmentMembersInjector;

  private MembersInjector<EnterNewCardDetailsFragment> enterNewCardDetailsFragmentMembersInjector;

  private MembersInjector<EnterNewCustomCardDetailsFragment>
      enterNewCustomCardDetailsFragmentMembersInjector;

  private Provider<ExternalOfferDetailContainerInteractor>
      externalOfferDetailContainerInteractorProvider;

  private Provider<ExternalOfferDetailContainerPresenter>
      externalOfferDetailContainerPresenterProvider;

  private MembersInjector<ExternalOfferDetailsActivity> externalOfferDetailsActivityMembersInjector;

  private MembersInjector<ExternalOfferHeaderFragment> externalOfferHeaderFragmentMembersInjector;

  private Provider<ExternalOfferHeaderInteractor> externalOfferHeaderInteractorProvider;

  private Provider<ExternalOfferHeaderPresenter> externalOfferHeaderPresenterProvider;

  private MembersInjector<ExternalOfferLoginFragment> externalOfferLoginFragmentMembersInjector;

  private Provider<ExternalOfferLoginInteractor> externalOfferLoginInteractorProvider;

  private Provider<ExternalOfferLoginPresenter> externalOfferLoginPresenterProvider;

  private Provider<ExternalOfferLoyaltyProgramsInteractor>
      externalOfferLoyaltyProgramsInteractorProvider;

  private MembersInjector<ExternalOffersByRetailerListFragment>
      externalOffersByRetailerListFragmentMembersInjector;

  private MembersInjector<ExternalOffersListFragment> externalOffersListFragmentMembersInjector;

  private Provider<ExternalOffersListInteractor> externalOffersListInteractorProvider;

  private Provider<ExternalOffersListPresenter> externalOffersListPresenterProvider;

  private Provider<ExternalOffersListStringsProvider> externalOffersListStringsProvider;

  private Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryImplProvider;

  private MembersInjector<HomeSectionsPagerAdapter> homeSectionsPagerAdapterMembersInjector;

  private Provider<HomeSectionsProvider> homeSectionsProvider;

  private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private MembersInjector<LoyaltyCardsLoginActivityFragment>
      loyaltyCardsLoginActivityFragmentMembersInjector;

  private MembersInjector<LoyaltyCardsLoginActivity> loyaltyCardsLoginActivityMembersInjector;

  private Provider<LoyaltyCardsLoginInteractor> loyaltyCardsLoginInteractorProvider;

  private Provider<LoyaltyCardsLoginPresenter> loyaltyCardsLoginPresenterProvider;

  private Provider<LoyaltyProgramAdapter> loyaltyProgramAdapterProvider;

  private Provider<LoyaltyProgramsInteractor> loyaltyProgramsInteractorProvider;

  private Provider<LoyaltyProgramsPresenter> loyaltyProgramsPresenterProvider;

  private Provider<MallDetailApiImpl> mallDetailApiImplProvider;

  private Provider<MallsAndStoresApiImpl> mallsAndStoresApiImplProvider;

  private MembersInjector<MyCardActivity> myCardActivityMembersInjector;

  private Provider<MyCardDetailInteractor> myCardDetailInteractorProvider;

  private Provider<MyCardDetailPresenter> myCardDetailPresenterProvider;

  private MembersInjector<MyCardFragment> myCardFragmentMembersInjector;

  private Provider<MyCardInteractor> myCardInteractorProvider;

  private Provider<MyCardPresenter> myCardPresenterProvider;

  /**
   * Builds one batch of the object graph. Each create call captures the provider references as
   * they are at that moment. A field must be assigned before any later line passes it on; one
   * still null when read here would be captured as null and fail only on first get(). Reordering
   * lines must keep every producer above its consumers.
   */
  private void initialize5(final Builder builder) {
    // The shopping list module method wraps the plain interactor factory. Its module instance is
    // captured from the builder at this point.
    this.providesShoppingListMainInteractorProvider =
        ShoppingListModule_ProvidesShoppingListMainInteractorFactory.create(
            builder.shoppingListModule, shoppingListMainInteractorProvider);
    this.shoppingListMainPresenterProvider =
        ShoppingListMainPresenter_Factory.create(
            providesShoppingListMainInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.shoppingListMainActivityMembersInjector =
        ShoppingListMainActivity_MembersInjector.create(
            shoppingListMainPresenterProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            zenrorixApptimizeProvider);
    // The suggestion helper receives only the network connector. Injecting it before that provider
    // is assigned would leave it holding null.
    this.suggestionHelperMembersInjector =
        SearchProvider_SuggestionHelper_MembersInjector.create(providesNetworkConnectorProvider);
    this.homeSectionsPagerAdapterMembersInjector =
        HomeSectionsPagerAdapter_MembersInjector.create(
            homeSectionsProvider, zenrorixApptimizeProvider);
    this.sideNavigationPresenterProvider =
        SideNavigationPresenter_Factory.create(
            providesContextProvider,
            providesLocationHelperProvider,
            provideLoginInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider,
            providesApptimizeWrapperProvider);
    // The module method wraps the presenter factory and is not memoized. A new side navigation
    // presenter is made per injection of the fragment.
    this.provideSideNavigationPresenterProvider =
        SideNavigationModule_ProvideSideNavigationPresenterFactory.create(
            builder.sideNavigationModule, sideNavigationPresenterProvider);
    this.sideNavigationFragmentMembersInjector =
        SideNavigationFragment_MembersInjector.create(
            provideSideNavigationPresenterProvider, providesPicassoInstanceWithCachingProvider);
    // PagesOverviewPresenter_Factory.create() has no dependencies, so the presenter is built
    // without any injected collaborators.
    this.providesPagesOverviewPresenterProvider =
        BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory.create(
            builder.brochureViewerUiModule, PagesOverviewPresenter_Factory.create());
    // noOp means the adapter gets no field injection after construction; it only receives the
    // Picasso provider through its constructor. Adding an injected field to the adapter would need
    // a real members injector here.
    this.pagesOverviewCoverAdapterProvider =
        PagesOverviewCoverAdapter_Factory.create(
            MembersInjectors.noOp(),
            providesPicassoInstanceWithCachingProvider);
    this.pagesOverviewFragmentMembersInjector =
        PagesOverviewFragment_MembersInjector.create(
            providesPagesOverviewPresenterProvider, pagesOverviewCoverAdapterProvider);
    // Takes the unwrapped daysValidityFormatterProvider, not the DoubleCheck one assigned further
    // down. Moving this after that line would not change which provider is captured.
    this.similarBrochuresPresenterProvider =
        SimilarBrochuresPresenter_Factory.create(
            providesBrochuresRepositoryProvider,
            providesLocationHelperProvider,
            SchedulersProvider_Factory.create(),
            daysValidityFormatterProvider);
    this.providesSimilarBrochuresPresenterProvider =
        BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory.create(
            builder.brochureViewerUiModule, similarBrochuresPresenterProvider);
    this.similarBrochuresFragmentMembersInjector =
        SimilarBrochuresFragment_MembersInjector.create(
            providesSimilarBrochuresPresenterProvider, providesPicassoInstanceWithCachingProvider);
    this.mallsAndStoresApiImplProvider =
        MallsAndStoresApiImpl_Factory.create(
            providesApiBaseUrlProvider,
            providesHttpClientBuilderProvider,
            providesBasicConfigWrapperProvider);
    // DoubleCheck memoizes: the first get() builds the API object and every later call returns
    // that same instance. The double-checked locking keeps this correct across threads. The
    // repository below depends on this wrapper, not on the raw factory, so it always sees one API
    // object.
    this.provideMallsAndStoresApiProvider =
        DoubleCheck.provider(mallsAndStoresApiImplProvider);
    this.mallDetailApiImplProvider =
        MallDetailApiImpl_Factory.create(providesApiBaseUrlProvider, providesHttpClientBuilderProvider);
    this.providesMallDetailsApiProvider =
        DoubleCheck.provider(mallDetailApiImplProvider);
    // Must follow both API wrappers above. Passing the unwrapped mallsAndStoresApiImplProvider or
    // mallDetailApiImplProvider here would hand each repository a new API client.
    this.shoppingLocationRepositoryImplProvider =
        ShoppingLocationRepositoryImpl_Factory.create(
            provideMallsAndStoresApiProvider, providesMallDetailsApiProvider);
    // One shopping location repository per component. The store finder interactor relies on this
    // single instance, whatever state the repository holds.
    this.providesShoppingLocationRepositoryProvider =
        DoubleCheck.provider(shoppingLocationRepositoryImplProvider);
    this.storeFinderInteractorProvider =
        StoreFinderInteractor_Factory.create(
            providesShoppingLocationRepositoryProvider,
            providesBrochuresRepositoryProvider,
            providesLocationHelperProvider,
            SchedulersProvider_Factory.create());
    // Memoized, so every store finder presenter built from the unscoped factory below shares this
    // one interactor.
    this.provideStoreFinderInteractor$app_velmenixReleaseProvider =
        DoubleCheck.provider(storeFinderInteractorProvider);
    // This is the memoized formatter, and the store finder presenter uses it. The similar
    // brochures presenter above takes the plain daysValidityFormatterProvider instead, so the two
    // screens need not share one formatter instance.
    this.providesDaysValidityFormatterProvider =
        DoubleCheck.provider(
            UtilsModule_ProvidesDaysValidityFormatterFactory.create(
                builder.utilsModule, daysValidityFormatterProvider));
    this.storeFinderPresenterProvider =
        StoreFinderPresenter_Factory.create(
            provideStoreFinderInteractor$app_velmenixReleaseProvider,
            providesLocationHelperProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesDaysValidityFormatterProvider,
            SchedulersProvider_Factory.create(),
            providesApptimizeWrapperProvider);
    // This alias is not wrapped in DoubleCheck. Every injection of the store finder fragment
    // therefore builds a new presenter. Only the interactor and the days validity formatter behind
    // it are shared per component.
    this.providerStoreFinderPresenter$app_velmenixReleaseProvider = storeFinderPresenterProvider;
    // Raw Provider field. The adapter is built with no field injection, and a new one is made on
    // every get(), so each fragment injection gets its own adapter.
    this.bottomSheetBrochuresAdapterProvider =
        BottomSheetBrochuresAdapter_Factory.create(
            MembersInjectors.noOp(),
            providesPicassoInstanceWithCachingProvider);
    this.aggregatedStoresAdapterProvider =
        AggregatedStoresAdapter_Factory.create(
            MembersInjectors.noOp(),
            providesPicassoInstanceWithCachingProvider);
    // Adapters come from unscoped providers, so each fragment gets fresh adapters. The Picasso
    // provider is the caching one shared across screens.
    this.storeFinderFragmentMembersInjector =
        StoreFinderFragment_MembersInjector.create(
            providerStoreFinderPresenter$app_velmenixReleaseProvider,
            providesPicassoInstanceWithCachingProvider,
            bottomSheetBrochuresAdapterProvider,
            aggregatedStoresAdapterProvider);
    this.storeFinderContainerInteractorProvider =
        StoreFinderContainerInteractor_Factory.create(
            providesContextProvider, storeHelperProvider, SchedulersProvider_Factory.create());
    // Memoized like the store finder interactor. Each container presenter is still new per
    // injection, but all of them talk to this single interactor.
    this.provideStoreFinderContainerInteractor$app_velmenixReleaseProvider =
        DoubleCheck.provider(storeFinderContainerInteractorProvider);
    this.storeFinderContainerPresenterProvider =
        StoreFinderContainerPresenter_Factory.create(
            providesTrackingEventNotifierProvider,
            provideStoreFinderContainerInteractor$app_velmenixReleaseProvider);
    // Java will not turn a Provider of the presenter class into a Provider of
    // StoreFinderContainerContract.Presenter, even when the class implements the contract. Going
    // through the raw Provider type makes it compile, with an unchecked warning. The cast is never
    // checked at run time, so a type mismatch would only surface where the injected field is used.
    this.providerStoreFinderContainerPresenter$app_velmenixReleaseProvider =
        (Provider<StoreFinderContainerContract.Presenter>) (Provider) storeFinderContainerPresenterProvider;
    // Argument order must match StoreFinderActivity_MembersInjector.create exactly. Several
    // parameters share the Provider type, so a swapped pair could compile and inject the wrong
    // object.
    this.storeFinderActivityMembersInjector =
        StoreFinderActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providerStoreFinderContainerPresenter$app_velmenixReleaseProvider);
    // Same base activity dependencies as the other activities, with nothing viewer specific. The
    // viewer presenter reaches only the fragment, through the injector below.
    this.dynamicBrochureViewerActivityMembersInjector =
        DynamicBrochureViewerActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.dynamicBrochureViewerInteractorProvider =
        DynamicBrochureViewerInteractor_Factory.create(
            providesContextProvider,
            providesInstallationManagerProvider,
            providesBrochureViewStatsSettingsProvider);
    // The module instance from the builder is captured now. Replacing
    // builder.dynamicBrochureViewerModule after this method runs has no effect on the graph.
    this.provideDynamicBrochureViewerInteractorProvider =
        DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory.create(
            builder.dynamicBrochureViewerModule, dynamicBrochureViewerInteractorProvider);
    this.dynamicBrochureViewerPresenterProvider =
        DynamicBrochureViewerPresenter_Factory.create(
            provideDynamicBrochureViewerInteractorProvider, providesTrackingEventNotifierProvider);
    this.provideDynamicBrochureViewerPresenterProvider =
        DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory.create(
            builder.dynamicBrochureViewerModule, dynamicBrochureViewerPresenterProvider);
    this.dynamicBrochureViewerFragmentMembersInjector =
        DynamicBrochureViewerFragment_MembersInjector.create(
            provideDynamicBrochureViewerPresenterProvider);
    // The clipping activity gets the base activity dependencies plus Picasso and the shopping list
    // manager, in that parameter order.
    this.createClippingActivityMembersInjector =
        CreateClippingActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesPicassoInstanceWithCachingProvider,
            providesShoppingListManagerProvider);
    this.clippingLoaderTaskMembersInjector =
        ClippingLoaderTask_MembersInjector.create(providesShoppingListManagerProvider);
    // The card mapper is unscoped. Each interactor that takes it gets its own mapper instance from
    // MyCardMapper_Factory through the module method.
    this.provideCardMapperProvider =
        LoyaltyCardsModule_ProvideCardMapperFactory.create(
            builder.loyaltyCardsModule, MyCardMapper_Factory.create());
    this.loyaltyProgramsInteractorProvider =
        LoyaltyProgramsInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider, provideCardMapperProvider);
    this.provideAvailableProgramsInteractorProvider =
        LoyaltyCardsModule_ProvideAvailableProgramsInteractorFactory.create(
            builder.loyaltyCardsModule, loyaltyProgramsInteractorProvider);
    this.loyaltyProgramsPresenterProvider =
        LoyaltyProgramsPresenter_Factory.create(
            provideAvailableProgramsInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.provideAvailableProgramsPresenterProvider =
        LoyaltyCardsModule_ProvideAvailableProgramsPresenterFactory.create(
            builder.loyaltyCardsModule, loyaltyProgramsPresenterProvider);
    this.loyaltyProgramAdapterProvider =
        LoyaltyProgramAdapter_Factory.create(
            MembersInjectors.noOp(),
            providesPicassoInstanceWithCachingProvider);
    // Must follow both the presenter and the adapter providers, since their current references are
    // captured here.
    this.chooseNewLoyaltyProgramFragmentMembersInjector =
        ChooseNewLoyaltyProgramFragment_MembersInjector.create(
            provideAvailableProgramsPresenterProvider,
            loyaltyProgramAdapterProvider,
            providesTrackingEventNotifierProvider);
    this.newCardInteractorProvider =
        NewCardInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider, provideCardMapperProvider);
    this.provideNewCardInteractorProvider =
        LoyaltyCardsModule_ProvideNewCardInteractorFactory.create(
            builder.loyaltyCardsModule, newCardInteractorProvider);
    this.newCardPresenterProvider =
        NewCardPresenter_Factory.create(
            providesContextProvider,
            provideNewCardInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.provideNewCardPresenterProvider =
        LoyaltyCardsModule_ProvideNewCardPresenterFactory.create(
            builder.loyaltyCardsModule, newCardPresenterProvider);
    // The custom card details fragment below reuses this same presenter provider. Both entry
    // screens build the same kind of new card presenter, each a fresh instance.
    this.enterNewCardDetailsFragmentMembersInjector =
        EnterNewCardDetailsFragment_MembersInjector.create(
            providesPicassoInstanceWithCachingProvider,
            provideNewCardPresenterProvider,
            providesTrackingEventNotifierProvider);
    this.externalOfferDetailContainerInteractorProvider =
        ExternalOfferDetailContainerInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider, providesLoginRepositoryProvider);
    this.externalOfferDetailContainerPresenterProvider =
        ExternalOfferDetailContainerPresenter_Factory.create(
            externalOfferDetailContainerInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.externalOfferDetailsActivityMembersInjector =
        ExternalOfferDetailsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            externalOfferDetailContainerPresenterProvider);
    this.externalOffersListInteractorProvider =
        ExternalOffersListInteractor_Factory.create(providesExternalCouponsRepositoryProvider);
    // The module method runs only once, on first get(), because the module factory sits inside
    // DoubleCheck. Its result is then reused for every list presenter.
    this.providesExternalOffersListInteractorProvider =
        DoubleCheck.provider(
            ExternalOffersModule_ProvidesExternalOffersListInteractorFactory.create(
                builder.externalOffersModule, externalOffersListInteractorProvider));
    this.externalOffersListStringsProvider =
        ExternalOffersListStringsProvider_Factory.create(providesContextProvider);
    // Memoized string lookup built from the context provider. Later presenters share it instead of
    // each asking the module again.
    this.providesExternalOffersListStringsProvider =
        DoubleCheck.provider(
            ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory.create(
                builder.externalOffersModule, externalOffersListStringsProvider));
    this.externalOffersListPresenterProvider =
        ExternalOffersListPresenter_Factory.create(
            providesExternalOffersListInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesExternalOffersListStringsProvider,
            providesTrackingEventNotifierProvider);
    // The presenter itself is unscoped: each fragment injection gets a fresh presenter, but all of
    // them share the memoized interactor and strings provider above.
    this.providesExternalOffersListPresenterProvider =
        ExternalOffersModule_ProvidesExternalOffersListPresenterFactory.create(
            builder.externalOffersModule, externalOffersListPresenterProvider);
    this.externalOffersListFragmentMembersInjector =
        ExternalOffersListFragment_MembersInjector.create(
            providesExternalOffersListPresenterProvider, providesTrackingEventNotifierProvider);
    // Reuses the same list presenter provider as the plain offers list fragment. The retailer list
    // and the full list get presenters built the same way, each a new instance.
    this.externalOffersByRetailerListFragmentMembersInjector =
        ExternalOffersByRetailerListFragment_MembersInjector.create(
            providesExternalOffersListPresenterProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);
    this.externalOfferHeaderInteractorProvider =
        ExternalOfferHeaderInteractor_Factory.create(providesExternalCouponsRepositoryProvider);
    // The details interactor is built from the header interactor factory and memoized. Every
    // header presenter therefore shares one interactor.
    this.providesExternalOfferDetailsInteractorProvider =
        DoubleCheck.provider(
            ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory.create(
                builder.externalOffersModule, externalOfferHeaderInteractorProvider));
    this.externalOfferHeaderPresenterProvider =
        ExternalOfferHeaderPresenter_Factory.create(
            providesExternalOfferDetailsInteractorProvider, SchedulersProvider_Factory.create());
    // Unlike the list presenter, this presenter is memoized too. All header fragments injected
    // from this component receive the same presenter object, so its state outlives any one
    // fragment.
    this.providesExternalOfferDetailsPresenterProvider =
        DoubleCheck.provider(
            ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory.create(
                builder.externalOffersModule, externalOfferHeaderPresenterProvider));
    this.externalOfferHeaderFragmentMembersInjector =
        ExternalOfferHeaderFragment_MembersInjector.create(
            providesExternalOfferDetailsPresenterProvider);
    this.loyaltyCardsLoginActivityMembersInjector =
        LoyaltyCardsLoginActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.loyaltyCardsLoginInteractorProvider =
        LoyaltyCardsLoginInteractor_Factory.create(provideLoginInteractorProvider);
    this.provideLoyaltyCardsLoginInteractorProvider =
        LoyaltyCardsModule_ProvideLoyaltyCardsLoginInteractorFactory.create(
            builder.loyaltyCardsModule, loyaltyCardsLoginInteractorProvider);
    this.loyaltyCardsLoginPresenterProvider =
        LoyaltyCardsLoginPresenter_Factory.create(
            providesContextProvider,
            provideLoyaltyCardsLoginInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.provideLoyaltyCardsLoginPresenterProvider =
        LoyaltyCardsModule_ProvideLoyaltyCardsLoginPresenterFactory.create(
            builder.loyaltyCardsModule, loyaltyCardsLoginPresenterProvider);
    this.loyaltyCardsLoginActivityFragmentMembersInjector =
        LoyaltyCardsLoginActivityFragment_MembersInjector.create(
            provideLoyaltyCardsLoginPresenterProvider);
    // Shares provideNewCardPresenterProvider with the standard card details fragment; each
    // injection still makes its own presenter.
    this.enterNewCustomCardDetailsFragmentMembersInjector =
        EnterNewCustomCardDetailsFragment_MembersInjector.create(
            providesPicassoInstanceWithCachingProvider,
            provideNewCardPresenterProvider,
            providesTrackingEventNotifierProvider);
    // Uses the plain externalOffersRepositoryImplProvider without a DoubleCheck wrapper. Each
    // interactor built here gets whatever instance that provider yields on get().
    this.myCardInteractorProvider =
        MyCardInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider, externalOffersRepositoryImplProvider);
    this.provideMyCardInteractorProvider =
        LoyaltyCardsModule_ProvideMyCardInteractorFactory.create(
            builder.loyaltyCardsModule, myCardInteractorProvider);
    this.myCardPresenterProvider =
        MyCardPresenter_Factory.create(provideMyCardInteractorProvider, SchedulersProvider_Factory.create());
    this.provideMyCardPresenterProvider =
        LoyaltyCardsModule_ProvideMyCardPresenterFactory.create(
            builder.loyaltyCardsModule, myCardPresenterProvider);
    this.myCardActivityMembersInjector =
        MyCardActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            provideMyCardPresenterProvider);
    this.myCardDetailInteractorProvider =
        MyCardDetailInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider,
            providesExternalCouponsRepositoryProvider,
            provideCardMapperProvider);
    this.provideMyCardDetailInteractorProvider =
        LoyaltyCardsModule_ProvideMyCardDetailInteractorFactory.create(
            builder.loyaltyCardsModule, myCardDetailInteractorProvider);
    this.myCardDetailPresenterProvider =
        MyCardDetailPresenter_Factory.create(
            providesContextProvider,
            provideMyCardDetailInteractorProvider,
            SchedulersProvider_Factory.create());
    this.provideMyCardDetailPresenterProvider =
        LoyaltyCardsModule_ProvideMyCardDetailPresenterFactory.create(
            builder.loyaltyCardsModule, myCardDetailPresenterProvider);
    this.myCardFragmentMembersInjector =
        MyCardFragment_MembersInjector.create(
            provideMyCardDetailPresenterProvider, providesPicassoInstanceWithCachingProvider);
    this.editMyCardInteractorProvider =
        EditMyCardInteractor_Factory.create(providesLoyaltyCardsRepositoryProvider);
    this.provideEditMyCardInteractorProvider =
        LoyaltyCardsModule_ProvideEditMyCardInteractorFactory.create(
            builder.loyaltyCardsModule, editMyCardInteractorProvider);
    this.editMyCardPresenterProvider =
        EditMyCardPresenter_Factory.create(
            providesContextProvider,
            provideEditMyCardInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.provideEditMyCardPresenterProvider =
        LoyaltyCardsModule_ProvideEditMyCardPresenterFactory.create(
            builder.loyaltyCardsModule, editMyCardPresenterProvider);
    // The edit fragment and the custom card edit fragment below take the same presenter provider,
    // so both screens work through EditMyCardPresenter.
    this.editMyCardFragmentMembersInjector =
        EditMyCardFragment_MembersInjector.create(
            provideEditMyCardPresenterProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);
    this.editMyCustomCardFragmentMembersInjector =
        EditMyCustomCardFragment_MembersInjector.create(
            provideEditMyCardPresenterProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);
    // The scanner presenter depends only on schedulers. It can be built at any point in this
    // method since it reads no other field.
    this.scannerPresenterProvider =
        ScannerPresenter_Factory.create(SchedulersProvider_Factory.create());
    this.provideScannerPresenterProvider =
        LoyaltyCardsModule_ProvideScannerPresenterFactory.create(
            builder.loyaltyCardsModule, scannerPresenterProvider);
    // The trailing presenter provider is the only scanner specific argument. The others match
    // every activity injector here and must stay in the same order as the injector's create
    // parameters.
    this.scannerActivityMembersInjector =
        ScannerActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            provideScannerPresenterProvider);
    this.externalOfferLoginInteractorProvider =
        ExternalOfferLoginInteractor_Factory.create(
            provideLoginInteractorProvider,
            providesLoyaltyCardsRepositoryProvider,
            providesExternalCouponsRepositoryProvider);
    this.externalOfferLoginPresenterProvider =
        ExternalOfferLoginPresenter_Factory.create(
            externalOfferLoginInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    // Memoized like the header presenter: every login fragment gets the same presenter instance
    // from this component.
    this.providesExternalOfferLoginPresenterProvider =
        DoubleCheck.provider(
            ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory.create(
                builder.externalOffersModule, externalOfferLoginPresenterProvider));
    this.externalOfferLoginFragmentMembersInjector =
        ExternalOfferLoginFragment_MembersInjector.create(
            providesExternalOfferLoginPresenterProvider, providesPicassoInstanceWithCachingProvider);
    // The last assignment in this method. Nothing below reads it, so it can move only if every
    // later reader stays after it.
    this.externalOfferLoyaltyProgramsInteractorProvider =
        ExternalOfferLoyaltyProgramsInteractor_Factory.create(
            providesLoyaltyCardsRepositoryProvider, providesExternalCouponsRepositoryProvider);
  }
}
