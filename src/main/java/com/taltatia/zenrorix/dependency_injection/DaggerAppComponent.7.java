package com.taltatia.zenrorix.dependency_injection;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramHeaderParams;
import com.taltatia.common.network.LoyaltyProgramHeaderParams_Factory;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor_Factory;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.DaysValidityFormatter_Factory;
import com.taltatia.zenrorix.SplashActivity_MembersInjector;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener_MembersInjector;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.AppConfigApiImpl;
import com.taltatia.zenrorix.api.AppConfigApiImpl_Factory;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl_Factory;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl_Factory;
import com.taltatia.zenrorix.api.login.LoginApiImpl;
import com.taltatia.zenrorix.api.login.LoginApiImpl_Factory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerInteractor;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerInteractor_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerPresenter;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler_MembersInjector;
import com.taltatia.zenrorix.brochures.BrochuresPresenter;
import com.taltatia.zenrorix.brochures.BrochuresPresenter_Factory;
import com.taltatia.zenrorix.brochures.BrochuresRecyclerAdapter;
import com.taltatia.zenrorix.brochures.BrochuresRecyclerAdapter_Factory;
import com.taltatia.zenrorix.categories.CategoriesInteractor;
import com.taltatia.zenrorix.categories.CategoriesInteractor_Factory;
import com.taltatia.zenrorix.categories.CategoriesModule_ProvideCategoriesInteractorFactory;
import com.taltatia.zenrorix.categories.CategoriesPresenter;
import com.taltatia.zenrorix.categories.CategoriesPresenter_Factory;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponModule_ProvideCouponsPresenterFactory;
import com.taltatia.zenrorix.coupon.CouponModule_ProvidesCouponInteractorFactory;
import com.taltatia.zenrorix.coupon.CouponModule_ProvidesCouponPresenterFactory;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponsAdapter;
import com.taltatia.zenrorix.coupon.CouponsAdapter_Factory;
import com.taltatia.zenrorix.coupon.CouponsInteractor;
import com.taltatia.zenrorix.coupon.CouponsInteractor_Factory;
import com.taltatia.zenrorix.coupon.CouponsPresenter;
import com.taltatia.zenrorix.coupon.CouponsPresenter_Factory;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor_Factory;
import com.taltatia.zenrorix.coupon.presenter.CouponPresenter;
import com.taltatia.zenrorix.coupon.presenter.CouponPresenter_Factory;
import com.taltatia.zenrorix.coupon.view.CouponFragment;
import com.taltatia.zenrorix.coupon.view.CouponFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.coupon.view.CouponsActivity_MembersInjector;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvideFavoritePresenterFactory;
import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter;
import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter_Factory;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment_MembersInjector;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter_Factory;
import com.taltatia.zenrorix.login.LoginActivity;
import com.taltatia.zenrorix.login.LoginActivity_MembersInjector;
import com.taltatia.zenrorix.login.LoginFragment;
import com.taltatia.zenrorix.login.LoginFragment_MembersInjector;
import com.taltatia.zenrorix.login.LoginInteractor;
import com.taltatia.zenrorix.login.LoginInteractor_Factory;
import com.taltatia.zenrorix.login.LoginModule_ProvideLoginInteractorFactory;
import com.taltatia.zenrorix.login.LoginModule_ProvideLoginPresenterFactory;
import com.taltatia.zenrorix.login.LoginOnboardingFragment;
import com.taltatia.zenrorix.login.LoginOnboardingFragment_MembersInjector;
import com.taltatia.zenrorix.login.LoginPresenter;
import com.taltatia.zenrorix.login.LoginPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardsInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardsPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyLoyaltyCardsAdapter_Factory;
import com.taltatia.zenrorix.map.ReportNewStoreActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider;
import com.taltatia.zenrorix.network.AppConfigModule_ProvidesAppConfigFactory;
import com.taltatia.zenrorix.onboarding.TourActivity_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity_MembersInjector;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity_MembersInjector;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl_Factory;
import com.taltatia.zenrorix.retailers.RetailersGridFragment_MembersInjector;
import com.taltatia.zenrorix.retailers.RetailersInteractor_Factory;
import com.taltatia.zenrorix.retailers.RetailersModule_ProvideRetailersInteractorFactory;
import com.taltatia.zenrorix.retailers.RetailersPresenter_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.settings_screen.SettingsActivity_MembersInjector;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl_Factory;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver_MembersInjector;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager_Factory;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService_MamUrlBuilder_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService_MembersInjector;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter_Factory;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment_MembersInjector;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor_Factory;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor_Factory;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter_Factory;
import com.taltatia.shoppinglist.main.ShoppingListMainInteractor_Factory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemDetailInteractorFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemDetailPresenterFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemListInteractorFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemListPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements AppComponent by keeping one Provider or MembersInjector per binding. A Provider
 * builds its object, with all dependencies, on each get() call. Providers wrapped in
 * DoubleCheck.provider build their object on the first get() and return that same instance for the
 * rest of this component's life.
 */
public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;

  private Provider<AppConfigApiImpl> appConfigApiImplProvider;

  private MembersInjector<ApptimizeRunningExperimentsListener>
      apptimizeRunningExperimentsListenerMembersInjector;

  private Provider<BasePresenter> basePresenterProvider;

  private Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;

  private Provider<BrochureViewerInteractor> brochureViewerInteractorProvider;

  private Provider<BrochureViewerNextBrochureManagerImpl>
      brochureViewerNextBrochureManagerImplProvider;

  private Provider<BrochureViewerNotificationManagerImpl>
      brochureViewerNotificationManagerImplProvider;

  private Provider<BrochureViewerPresenter> brochureViewerPresenterProvider;

  private MembersInjector<BrochuresActivity> brochuresActivityMembersInjector;

  /**
   * The "2" suffix tells this field apart from brochuresActivityMembersInjector. That field
   * injects com.taltatia.zenrorix.navigation.BrochuresActivity, while this one injects the class of
   * the same simple name in the brochures package.
   */
  private MembersInjector<com.taltatia.zenrorix.brochures.BrochuresActivity>
      brochuresActivityMembersInjector2;

  private Provider<BrochuresPresenter> brochuresPresenterProvider;

  private Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider;

  private Provider<CategoriesApiImpl> categoriesApiImplProvider;

  private Provider<CategoriesInteractor> categoriesInteractorProvider;

  private Provider<CategoriesPresenter> categoriesPresenterProvider;

  private MembersInjector<CategoryGridFragment> categoryGridFragmentMembersInjector;

  private MembersInjector<ClipAllCouponHandler> clipAllCouponHandlerMembersInjector;

  private Provider<ClipToCardApiImpl> clipToCardApiImplProvider;

  private MembersInjector<CouponFragment> couponFragmentMembersInjector;

  private Provider<CouponInteractor> couponInteractorProvider;

  private Provider<CouponManager> couponManagerProvider;

  private MembersInjector<CouponOverflowActivity> couponOverflowActivityMembersInjector;

  private MembersInjector<CouponOverflowFragment> couponOverflowFragmentMembersInjector;

  private Provider<CouponPresenter> couponPresenterProvider;

  private MembersInjector<CouponsActivity> couponsActivityMembersInjector;

  private Provider<CouponsAdapter> couponsAdapterProvider;

  private Provider<CouponsInteractor> couponsInteractorProvider;

  private Provider<CouponsPresenter> couponsPresenterProvider;

  private Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private MembersInjector<DebugInfoActivity> debugInfoActivityMembersInjector;

  private Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryImplProvider;

  private Provider<ExternalTrackerImpl> externalTrackerImplProvider;

  private MembersInjector<FavoriteBrochureResultListsLoader>
      favoriteBrochureResultListsLoaderMembersInjector;

  private MembersInjector<FavoriteBrochureResultLists>
      favoriteBrochureResultListsMembersInjector;

  private MembersInjector<FavoriteListFragment> favoriteListFragmentMembersInjector;

  private MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector;

  private Provider<FavoritesAdapter> favoritesAdapterProvider;

  private Provider<FavoritesPresenter> favoritesPresenterProvider;

  private MembersInjector<HeadlessLoginGoogleActivity>
      headlessLoginGoogleActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<HomeSectionsProvider> homeSectionsProvider;

  private MembersInjector<InstallationTrackingReceiver>
      installationTrackingReceiverMembersInjector;

  private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private Provider<KrakenTrackerImpl> krakenTrackerImplProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<LoginApiImpl> loginApiImplProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<LoginInteractor> loginInteractorProvider;

  private MembersInjector<LoginOnboardingFragment> loginOnboardingFragmentMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoyaltyCardsActivity> loyaltyCardsActivityMembersInjector;

  private Provider<LoyaltyCardsRepositoryImpl> loyaltyCardsRepositoryImplProvider;

  private Provider<LoyaltyProgramHeaderParams> loyaltyProgramHeaderParamsProvider;

  private Provider<LoyaltyProgramsApiImpl> loyaltyProgramsApiImplProvider;

  private Provider<LoyaltyProgramsHeaderInterceptor>
      loyaltyProgramsHeaderInterceptorProvider;

  private MembersInjector<MamTrackingService> mamTrackingServiceMembersInjector;

  private MembersInjector<MyCardsFragment> myCardsFragmentMembersInjector;

  /**
   * Wires viewer, home, onboarding, favorites, categories, coupons, retailers, tracking, login,
   * loyalty-card and shopping-list bindings from the modules held in the builder. Many provider
   * fields read here are not assigned in this method, for example providesContextProvider and
   * couponManagerProvider. Each create call copies the field's reference as it stands at that
   * moment. So every field read here must already hold its provider before this runs, or the
   * factory keeps null.
   */
  private void initialize4(final Builder builder) {
    // Assigned first because viewerActivityMembersInjector below takes this provider. Moving it
    // lower would hand that injector a null reference. The members injector passed in fills the
    // manager's fields after construction.
    this.viewTrackingManagerProvider =
        ViewTrackingManager_Factory.create(
            viewTrackingManagerMembersInjector,
            providesContextProvider,
            providesAnanlyticsManagerProvider,
            providesViewTrackingRepositoryProvider,
            SchedulersProvider_Factory.create());
    // This plain factory builds a new interactor on every get(). The memoized wrapper on the next
    // statement is what consumers receive.
    this.brochureViewerInteractorProvider =
        BrochureViewerInteractor_Factory.create(
            providesFavoriteManagerProvider, providesBrochureViewStatsSettingsProvider);
    // Memoized, so every BrochureViewerPresenter built by this component shares one interactor
    // instance.
    this.providesBrochureViewerInteractorProvider =
        DoubleCheck.provider(
            BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory.create(
                builder.brochureViewerUiModule, brochureViewerInteractorProvider));
    // Not memoized, so each presenter built below gets its own formatter.
    this.daysValidityFormatterProvider =
        DaysValidityFormatter_Factory.create(providesContextProvider);
    this.brochureViewerNextBrochureManagerImplProvider =
        BrochureViewerNextBrochureManagerImpl_Factory.create(providesBrochuresRepositoryProvider);
    // Memoized, so the viewer presenter and HomeActivity, which both receive this provider, hold
    // the same next-brochure manager.
    this.providesBrochureViewerNextBrochureManagerProvider =
        DoubleCheck.provider(
            BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory.create(
                builder.brochureViewerUiModule, brochureViewerNextBrochureManagerImplProvider));
    this.brochureViewerNotificationManagerImplProvider =
        BrochureViewerNotificationManagerImpl_Factory.create(zenrorixApptimizeProvider);
    // Memoized, so the viewer presenter and ViewerActivity, which both receive this provider, hold
    // the same notification manager.
    this.providesBrochureViewerNotificationManagerProvider =
        DoubleCheck.provider(
            BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory.create(
                builder.brochureViewerUiModule, brochureViewerNotificationManagerImplProvider));
    // Needs the interactor, formatter, next-brochure and notification providers assigned just
    // above. Keep those four statements ahead of this one.
    this.brochureViewerPresenterProvider =
        BrochureViewerPresenter_Factory.create(
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesAgofManagerProvider,
            providesBrochureViewerInteractorProvider,
            providesLocationHelperProvider,
            daysValidityFormatterProvider,
            SchedulersProvider_Factory.create(),
            providesBrochureViewerNextBrochureManagerProvider,
            providesBrochureViewerNotificationManagerProvider);
    // No DoubleCheck wrapper here. Every get() goes through the module method again with a
    // presenter from brochureViewerPresenterProvider, which builds a fresh one each time.
    this.providesBrochureViewerPresenterProvider =
        BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory.create(
            builder.brochureViewerUiModule, brochureViewerPresenterProvider);
    // The argument order must match the parameter order of ViewerActivity_MembersInjector.create.
    // Several arguments share supertypes, so a swap may still compile.
    this.viewerActivityMembersInjector =
        ViewerActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            statefulNotificationGeneratorProvider,
            viewTrackingManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesPicassoInstanceWithCachingProvider,
            providesBrochureViewerPresenterProvider,
            couponManagerProvider,
            providesMamTrackingStarterProvider,
            providesBrochureViewerNotificationManagerProvider);
    // Memoized, so every SplashActivity injection receives the same tracker instance. The no-op
    // members injector means nothing is field-injected after the constructor runs.
    this.externalTrackerImplProvider =
        DoubleCheck.provider(
            ExternalTrackerImpl_Factory.create(
                MembersInjectors.noOp(),
                providesTrackingEventNotifierProvider,
                SchedulersProvider_Factory.create(),
                providesSystemWrapperProvider,
                providesContextProvider,
                providesInstallationManagerProvider));
    // Takes externalTrackerImplProvider, which is assigned in the statement above. Keep that
    // order.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            providesSettingsStorageProvider,
            providesInstallationManagerProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesTrackingEventNotifierProvider,
            externalTrackerImplProvider,
            krakenTrackerImplProvider,
            zenrorixApptimizeProvider,
            providesPilgrimProvider,
            providesCydazaTrackerProvider,
            providesApptimizeManagerProvider,
            providesApptimizeWrapperProvider,
            SchedulersProvider_Factory.create());
    // Receives the same memoized next-brochure manager as the viewer presenter. State held there
    // is shared between home and viewer screens.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesLocationHelperProvider,
            providesInAppMessagesManagerProvider,
            SchedulersProvider_Factory.create(),
            homeSectionsProvider,
            provideHomeSectionEventBusProvider,
            providesPilgrimProvider,
            providesLocalyticsWrapperProvider,
            providesBrochureViewerNextBrochureManagerProvider,
            searchHistoryManagerProvider);
    // TourActivity and TourWithLoginActivity receive identical dependency lists here.
    this.tourActivityMembersInjector =
        TourActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesLocationHelperProvider,
            providesFacebookWrapperProvider);
    this.tourWithLoginActivityMembersInjector =
        TourWithLoginActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesLocationHelperProvider,
            providesFacebookWrapperProvider);
    // Not memoized. A new presenter, with a new favorites interactor lookup, is built each time
    // the module-backed provider below is asked.
    this.favoritesPresenterProvider =
        FavoritesPresenter_Factory.create(
            provideFavoriteInteractorProvider,
            providesSettingsStorageProvider,
            providesContextProvider,
            providesTrackingEventNotifierProvider,
            SchedulersProvider_Factory.create(),
            providesApptimizeWrapperProvider,
            provideHomeSectionEventBusProvider);
    this.provideFavoritePresenterProvider =
        FavoritesModule_ProvideFavoritePresenterFactory.create(
            builder.favoritesModule, favoritesPresenterProvider);
    // Unlike the coupon and loyalty-card adapters, this adapter gets a real members injector. Its
    // fields are filled after construction. favoritesAdapterMembersInjector therefore has to be
    // assigned before this line.
    this.favoritesAdapterProvider =
        FavoritesAdapter_Factory.create(
            favoritesAdapterMembersInjector,
            providesBrochureCardBinderProvider,
            providesCardLocationInfoBinderProvider);
    // Takes the presenter provider and adapter provider assigned just above.
    this.favoriteListFragmentMembersInjector =
        FavoriteListFragment_MembersInjector.create(
            provideFavoritePresenterProvider,
            favoritesAdapterProvider,
            providesPicassoInstanceWithCachingProvider);
    this.categoriesApiImplProvider =
        CategoriesApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);
    // The cast drops the type argument so the implementation's provider can fill the API binding.
    // Memoized, so all CategoriesInteractor instances share one CategoriesApiImpl.
    this.provideCategoriesApiProvider = DoubleCheck.provider((Provider) categoriesApiImplProvider);
    this.categoriesInteractorProvider =
        CategoriesInteractor_Factory.create(
            provideCategoriesApiProvider,
            providesLocationHelperProvider,
            providesInstallationManagerProvider,
            providesBasicConfigWrapperProvider,
            providesFavoriteManagerProvider,
            providesSettingsStorageProvider);
    // Routed through builder.categoriesModule. What the presenter receives is whatever that module
    // method returns for the interactor built above.
    this.provideCategoriesInteractorProvider =
        CategoriesModule_ProvideCategoriesInteractorFactory.create(
            builder.categoriesModule, categoriesInteractorProvider);
    this.categoriesPresenterProvider =
        CategoriesPresenter_Factory.create(
            provideCategoriesInteractorProvider,
            providesContextProvider,
            providesLocationHelperProvider,
            SchedulersProvider_Factory.create());
    this.categoryGridFragmentMembersInjector =
        CategoryGridFragment_MembersInjector.create(
            categoriesPresenterProvider,
            providesTrackingEventNotifierProvider,
            providesPicassoInstanceWithCachingProvider);
    // Both the interactor and the presenter below are handed couponManagerProvider. Whether they
    // see one CouponManager depends on how that provider is scoped.
    this.couponInteractorProvider =
        CouponInteractor_Factory.create(providesSettingsStorageProvider, couponManagerProvider);
    this.providesCouponInteractorProvider =
        CouponModule_ProvidesCouponInteractorFactory.create(
            builder.couponModule, couponInteractorProvider);
    this.couponPresenterProvider =
        CouponPresenter_Factory.create(
            providesCouponInteractorProvider, providesContextProvider, couponManagerProvider);
    this.providesCouponPresenterProvider =
        CouponModule_ProvidesCouponPresenterFactory.create(
            builder.couponModule, couponPresenterProvider);
    // Not memoized. CouponFragment and CouponOverflowFragment each get a new adapter on every
    // injection. The no-op members injector means the adapter has no injected fields beyond its
    // constructor argument.
    this.couponsAdapterProvider =
        CouponsAdapter_Factory.create(
            MembersInjectors.noOp(), providesPicassoInstanceWithCachingProvider);
    // CouponFragment and CouponOverflowFragment receive the same three providers in the same
    // order.
    this.couponFragmentMembersInjector =
        CouponFragment_MembersInjector.create(
            providesTrackingEventNotifierProvider,
            providesCouponPresenterProvider,
            couponsAdapterProvider);
    this.couponOverflowFragmentMembersInjector =
        CouponOverflowFragment_MembersInjector.create(
            providesTrackingEventNotifierProvider,
            providesCouponPresenterProvider,
            couponsAdapterProvider);
    this.retailersInteractorProvider =
        RetailersInteractor_Factory.create(
            providesShelfBrochuresApiProvider,
            providesLocationHelperProvider,
            providesBasicConfigWrapperProvider);
    // Routed through builder.retailersModule. The presenter below receives the module's result,
    // not retailersInteractorProvider directly.
    this.provideRetailersInteractorProvider =
        RetailersModule_ProvideRetailersInteractorFactory.create(
            builder.retailersModule, retailersInteractorProvider);
    this.retailersPresenterProvider =
        RetailersPresenter_Factory.create(
            providesContextProvider,
            provideRetailersInteractorProvider,
            providesFavoriteManagerProvider,
            providesLocationHelperProvider,
            SchedulersProvider_Factory.create());
    this.retailersGridFragmentMembersInjector =
        RetailersGridFragment_MembersInjector.create(
            providesTrackingEventNotifierProvider, retailersPresenterProvider);
    // Injects the nested MamUrlBuilder class of MamTrackingService, separately from the service
    // itself on the next statement.
    this.mamUrlBuilderMembersInjector =
        MamTrackingService_MamUrlBuilder_MembersInjector.create(providesInstallationManagerProvider);
    this.mamTrackingServiceMembersInjector =
        MamTrackingService_MembersInjector.create(
            providesSettingsStorageProvider, providesNetworkConnectorProvider);
    // Receives providesMamTrackingStarterProvider, the same provider ViewerActivity gets above.
    this.installationTrackingReceiverMembersInjector =
        InstallationTrackingReceiver_MembersInjector.create(
            providesInstallationManagerProvider,
            providesMamTrackingStarterProvider,
            providesTrackingEventNotifierProvider,
            providesTrackingPreferencesProvider);
    this.apptimizeRunningExperimentsListenerMembersInjector =
        ApptimizeRunningExperimentsListener_MembersInjector.create(
            providesTrackingEventNotifierProvider, providesApptimizeWrapperProvider);
    this.clipAllCouponHandlerMembersInjector =
        ClipAllCouponHandler_MembersInjector.create(
            providesSettingsStorageProvider, couponManagerProvider);
    this.brochuresActivityMembersInjector =
        BrochuresActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.reportNewStoreActivityMembersInjector =
        ReportNewStoreActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.debugInfoActivityMembersInjector =
        DebugInfoActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    // Not memoized. In this method its only consumer is the memoized interceptor below, so it is
    // built when that interceptor is first requested.
    this.loyaltyProgramHeaderParamsProvider =
        LoyaltyProgramHeaderParams_Factory.create(provideCognitoRepositoryProvider);
    // Memoized. ClipToCardApiImpl and LoyaltyProgramsApiImpl both receive this provider and so
    // share one interceptor.
    this.loyaltyProgramsHeaderInterceptorProvider =
        DoubleCheck.provider(
            LoyaltyProgramsHeaderInterceptor_Factory.create(loyaltyProgramHeaderParamsProvider));
    // Uses taltatiaHttpClientBuilderProvider, while the categories and login APIs use
    // providesHttpClientBuilderProvider.
    this.clipToCardApiImplProvider =
        ClipToCardApiImpl_Factory.create(
            taltatiaHttpClientBuilderProvider,
            loyaltyProgramsHeaderInterceptorProvider,
            providesApiBaseUrlProvider,
            providesLocationHelperProvider);
    // Memoized, so the external offers repository always wraps the same ClipToCardApiImpl.
    this.provideClipToCardApiProvider =
        DoubleCheck.provider((Provider) clipToCardApiImplProvider);
    this.externalOffersRepositoryImplProvider =
        ExternalOffersRepositoryImpl_Factory.create(provideClipToCardApiProvider);
    // Memoized. CouponsInteractor and LoyaltyCardsRepositoryImpl both receive this provider and
    // share one repository instance.
    this.providesExternalCouponsRepositoryProvider =
        DoubleCheck.provider((Provider) externalOffersRepositoryImplProvider);
    // Not memoized. Each CouponsPresenter built below gets a new interactor over the shared
    // repository.
    this.couponsInteractorProvider =
        CouponsInteractor_Factory.create(providesExternalCouponsRepositoryProvider);
    this.couponsPresenterProvider =
        CouponsPresenter_Factory.create(couponsInteractorProvider);
    // Routed through builder.couponModule, which also supplies the single-coupon interactor and
    // presenter above.
    this.provideCouponsPresenterProvider =
        CouponModule_ProvideCouponsPresenterFactory.create(
            builder.couponModule, couponsPresenterProvider);
    this.couponsActivityMembersInjector =
        CouponsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            provideCouponsPresenterProvider);
    this.videoActivityMembersInjector =
        VideoActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.favoriteBrochureResultListsMembersInjector =
        FavoriteBrochureResultLists_MembersInjector.create(
            providesNetworkConnectorProvider, providesFavoriteManagerProvider);
    this.favoriteBrochureResultListsLoaderMembersInjector =
        FavoriteBrochureResultListsLoader_MembersInjector.create(providesUrlBuilderFactoryProvider);
    this.loginApiImplProvider =
        LoginApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);
    // Memoized, so all LoginInteractor instances share one LoginApiImpl.
    this.provideLoginApiProvider = DoubleCheck.provider((Provider) loginApiImplProvider);
    this.loginInteractorProvider =
        LoginInteractor_Factory.create(
            providesLoginRepositoryProvider,
            providesInstallationManagerProvider,
            provideLoginApiProvider);
    // Both login fragments below receive the presenter from builder.loginModule. Neither gets
    // loginPresenterProvider directly.
    this.provideLoginInteractorProvider =
        LoginModule_ProvideLoginInteractorFactory.create(
            builder.loginModule, loginInteractorProvider);
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            provideLoginInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesContextProvider);
    this.provideLoginPresenterProvider =
        LoginModule_ProvideLoginPresenterFactory.create(
            builder.loginModule, loginPresenterProvider);
    this.loginOnboardingFragmentMembersInjector =
        LoginOnboardingFragment_MembersInjector.create(provideLoginPresenterProvider);
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(provideLoginPresenterProvider);
    // Takes only the Google sign-in repository provider, assigned before this method runs.
    this.headlessLoginGoogleActivityMembersInjector =
        HeadlessLoginGoogleActivity_MembersInjector.create(providesGoogleSignInRepositoryProvider);
    this.loyaltyCardsActivityMembersInjector =
        LoyaltyCardsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.loyaltyProgramsApiImplProvider =
        LoyaltyProgramsApiImpl_Factory.create(
            providesApiBaseUrlProvider,
            taltatiaHttpClientBuilderProvider,
            loyaltyProgramsHeaderInterceptorProvider);
    // Memoized, so the loyalty cards repository always uses the same API object and interceptor.
    this.provideLoyaltyProgramsApiProvider =
        DoubleCheck.provider((Provider) loyaltyProgramsApiImplProvider);
    this.appConfigApiImplProvider =
        AppConfigApiImpl_Factory.create(providesContextProvider, taltatiaHttpClientBuilderProvider);
    // Not memoized. In this method its only consumer is the memoized loyalty cards repository, so
    // one app config API call site is bound into that repository.
    this.providesAppConfigProvider =
        AppConfigModule_ProvidesAppConfigFactory.create(
            builder.appConfigModule, appConfigApiImplProvider);
    // Needs the cognito, external coupons, loyalty programs API and app config providers. All but
    // the cognito one are assigned above in this method, so this statement must stay after them.
    this.loyaltyCardsRepositoryImplProvider =
        LoyaltyCardsRepositoryImpl_Factory.create(
            provideCognitoRepositoryProvider,
            providesExternalCouponsRepositoryProvider,
            provideLoyaltyProgramsApiProvider,
            providesAppConfigProvider,
            providesContextProvider);
    // Memoized. Every MyCardsInteractor built through the module below shares one repository.
    this.providesLoyaltyCardsRepositoryProvider =
        DoubleCheck.provider((Provider) loyaltyCardsRepositoryImplProvider);
    this.myCardsInteractorProvider =
        MyCardsInteractor_Factory.create(providesLoyaltyCardsRepositoryProvider);
    this.provideMyCardsInteractorProvider =
        LoyaltyCardsModule_ProvideMyCardsInteractorFactory.create(
            builder.loyaltyCardsModule, myCardsInteractorProvider);
    this.myCardsPresenterProvider =
        MyCardsPresenter_Factory.create(
            providesContextProvider,
            provideMyCardsInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.provideMyCardsPresenterProvider =
        LoyaltyCardsModule_ProvideMyCardsPresenterFactory.create(
            builder.loyaltyCardsModule, myCardsPresenterProvider);
    // Not memoized and no field injection. Each MyCardsFragment injection gets a fresh adapter.
    this.myLoyaltyCardsAdapterProvider =
        MyLoyaltyCardsAdapter_Factory.create(
            MembersInjectors.noOp(), providesPicassoInstanceWithCachingProvider);
    this.myCardsFragmentMembersInjector =
        MyCardsFragment_MembersInjector.create(
            provideMyCardsPresenterProvider, myLoyaltyCardsAdapterProvider);
    this.addCardActivityMembersInjector =
        AddCardActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    // Takes only the favorite manager. It is consumed by the second BrochuresActivity injector
    // below, not the navigation one above.
    this.brochuresPresenterProvider =
        BrochuresPresenter_Factory.create(providesFavoriteManagerProvider);
    // Not memoized. Each injection of the brochures-package BrochuresActivity gets a new adapter.
    this.brochuresRecyclerAdapterProvider =
        BrochuresRecyclerAdapter_Factory.create(
            MembersInjectors.noOp(),
            providesBrochureCardBinderProvider,
            providesCardFavoriteBinderProvider,
            providesCardLocationInfoBinderProvider,
            providesSettingsStorageProvider,
            zenrorixApptimizeProvider);
    // Fully qualified because the navigation BrochuresActivity_MembersInjector is imported under
    // the same simple name.
    this.brochuresActivityMembersInjector2 =
        com.taltatia.zenrorix.brochures.BrochuresActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            brochuresPresenterProvider,
            brochuresRecyclerAdapterProvider);
    this.couponOverflowActivityMembersInjector =
        CouponOverflowActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    // Shopping-list bindings follow one pattern: a plain factory, then a module method from
    // builder.shoppingListModule, then the injector that consumes the module result. Fragments
    // receive only the module-level providers.
    this.shoppinglistItemListInteractorProvider =
        ShoppinglistItemListInteractor_Factory.create(
            providesShoppingListManagerProvider, providesSearchManagerProvider);
    this.providesItemListInteractorProvider =
        ShoppingListModule_ProvidesItemListInteractorFactory.create(
            builder.shoppingListModule, shoppinglistItemListInteractorProvider);
    this.shoppinglistItemListPresenterProvider =
        ShoppinglistItemListPresenter_Factory.create(
            providesItemListInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);
    this.providesItemListPresenterProvider =
        ShoppingListModule_ProvidesItemListPresenterFactory.create(
            builder.shoppingListModule, shoppinglistItemListPresenterProvider);
    this.shoppinglistItemListFragmentMembersInjector =
        ShoppinglistItemListFragment_MembersInjector.create(
            providesItemListPresenterProvider, SchedulersProvider_Factory.create());
    // This adapter and the detail adapter below are members-injected, not constructed through a
    // factory.
    this.shoppinglistItemListAdapterMembersInjector =
        ShoppinglistItemListAdapter_MembersInjector.create(providesPicassoInstanceWithCachingProvider);
    this.shoppinglistItemDetailRecyclerAdapterMembersInjector =
        ShoppinglistItemDetailRecyclerAdapter_MembersInjector.create(
            providesPicassoInstanceWithCachingProvider,
            providesBrochureCardBinderProvider,
            zenrorixApptimizeProvider);
    // Takes searchResultToBrochureGroupVMConverterProvider, which must be assigned before this
    // method runs.
    this.shoppinglistItemDetailInteractorProvider =
        ShoppinglistItemDetailInteractor_Factory.create(
            providesShoppingListManagerProvider,
            providesSearchManagerProvider,
            searchResultToBrochureGroupVMConverterProvider);
    this.providesItemDetailInteractorProvider =
        ShoppingListModule_ProvidesItemDetailInteractorFactory.create(
            builder.shoppingListModule, shoppinglistItemDetailInteractorProvider);
    this.shoppingListItemDetailPresenterProvider =
        ShoppingListItemDetailPresenter_Factory.create(
            providesItemDetailInteractorProvider, providesTrackingEventNotifierProvider);
    this.providesItemDetailPresenterProvider =
        ShoppingListModule_ProvidesItemDetailPresenterFactory.create(
            builder.shoppingListModule, shoppingListItemDetailPresenterProvider);
    this.shoppinglistItemDetailFragmentMembersInjector =
        ShoppinglistItemDetailFragment_MembersInjector.create(
            providesItemDetailPresenterProvider, providesTrackingEventNotifierProvider);
    // Assigned last. It is not read anywhere in this method.
    this.shoppingListMainInteractorProvider =
        ShoppingListMainInteractor_Factory.create(
            providesContextProvider,
            providesShoppingListManagerProvider,
            providesLocationHelperProvider);
  }
}
