package com.taltatia.zenrorix.dependency_injection;

import com.taltatia.common.brochures.BrochureParserImpl;
import com.taltatia.common.brochures.BrochuresManagerImpl;
import com.taltatia.common.cards.BrochureCardBinderImpl;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.CardDistanceBinderImpl;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator;
import com.taltatia.common.network.ApiClientImpl;
import com.taltatia.common.network.BaseUrlProviderImpl;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapperImpl;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.CacheManagerImpl;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.DeviceUtilsImpl;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.api.AppConfigApiImpl;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl;
import com.taltatia.zenrorix.api.v2.ContentApiV2Impl;
import com.taltatia.zenrorix.app_rating.AppRatingPresenter;
import com.taltatia.zenrorix.app_rating.AppRatingView;
import com.taltatia.zenrorix.brochure_viewer.BitmapLoaderUtil;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader;
import com.taltatia.zenrorix.brochure_viewer.BrochurePageFragmentPresenter;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerInteractor;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerPresenter;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.brochures.BrochuresPresenter;
import com.taltatia.zenrorix.brochures.BrochuresRecyclerAdapter;
import com.taltatia.zenrorix.categories.CategoriesInteractor;
import com.taltatia.zenrorix.categories.CategoriesPresenter;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment;
import com.taltatia.zenrorix.coupon.CouponService;
import com.taltatia.zenrorix.coupon.CouponStorage;
import com.taltatia.zenrorix.coupon.CouponViewerFragment;
import com.taltatia.zenrorix.coupon.CouponZoomActivity;
import com.taltatia.zenrorix.coupon.CouponsAdapter;
import com.taltatia.zenrorix.coupon.CouponsInteractor;
import com.taltatia.zenrorix.coupon.CouponsPresenter;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;
import com.taltatia.zenrorix.coupon.presenter.CouponPresenter;
import com.taltatia.zenrorix.coupon.view.CouponFragment;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.debug.DebugInfoAdapter;
import com.taltatia.zenrorix.debug.DebugInfoFragment;
import com.taltatia.zenrorix.deeplinks.DbcIntentGeneratorImpl;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerInteractor;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerPresenter;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider;
import com.taltatia.zenrorix.favorites.DisableProfileObservableGenerator;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenPresenter;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepositoryImpl;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter;
import com.taltatia.zenrorix.sio.BrochureActivity;
import com.taltatia.zenrorix.sio.BrochureContract;
import com.taltatia.zenrorix.sio.BrochureInteractor;
import com.taltatia.zenrorix.sio.BrochurePresenter;
import com.taltatia.zenrorix.sio.details.OfferDetailsContract;
import com.taltatia.zenrorix.sio.last_page.LastPageContract;
import com.taltatia.zenrorix.storefinder.AggregatedStoresAdapter;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeHandlerRegisterer;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component of the app. It holds the providers and members injectors
 * that wire up the activities, fragments, presenters, interactors and APIs
 * of the app.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field hands out instances through get(). Under javax.inject, get() may return a
   * new object on every call unless the binding is scoped, so callers should not assume they share
   * state. All fields here are non-final and start as null, so calling get() or injectMembers() on
   * one before it is assigned throws a NullPointerException.
   */
  private Provider<AppConfigApiImpl> appConfigApiImplProvider;

  private Provider<CategoriesApiImpl> categoriesApiImplProvider;

  private Provider<ContentApiV2Impl> contentApiV2ImplProvider;

  private Provider<ClipToCardApiImpl> clipToCardApiImplProvider;

  private MembersInjector<BasicConfig> basicConfigMembersInjector;

  /**
   * This field is a Provider whose target class also ends in "Provider". Calling get() returns the
   * TaltatiaAuthenticationSettingsProvider itself, which is a separate object from this field.
   */
  private Provider<TaltatiaAuthenticationSettingsProvider>
      taltatiaAuthenticationSettingsProvider;

  private Provider<ApiClientImpl> apiClientImplProvider;

  private Provider<CacheManagerImpl> cacheManagerImplProvider;

  private Provider<BaseUrlProviderImpl> baseUrlProviderImplProvider;

  private Provider<BrochureParserImpl> brochureParserImplProvider;

  private Provider<TaltatiaCachedHttpClientBuilder> taltatiaCachedHttpClientBuilderProvider;

  private Provider<BrochuresRepositoryImpl> brochuresRepositoryImplProvider;

  private Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider;

  private Provider<ExternalOffersRepositoryImpl> externalOffersRepositoryImplProvider;

  private Provider<FacebookWrapperImpl> facebookWrapperImplProvider;

  private Provider<AdjustTrackerImpl> adjustTrackerImplProvider;

  private Provider<AgofManagerImpl> agofManagerImplProvider;

  private Provider<ApptimizeImpl> apptimizeImplProvider;

  private Provider<ApptimizeWrapperImpl> apptimizeWrapperImplProvider;

  private Provider<ExternalTrackerImpl> externalTrackerImplProvider;

  private Provider<BrochureViewerTrackerImpl> brochureViewerTrackerImplProvider;

  private Provider<DeviceUtilsImpl> deviceUtilsImplProvider;

  /**
   * Services, widget providers, activities, fragments and views are created by Android rather than
   * by this component. They are wired through members injectors so their fields get filled after
   * the framework constructs them.
   */
  private MembersInjector<BrochuresRemoteViewsService> brochuresRemoteViewsServiceMembersInjector;

  private MembersInjector<DeviceLocationUpdateObservableGenerator>
      deviceLocationUpdateObservableGeneratorMembersInjector;

  private MembersInjector<BrochuresWidgetProvider> brochuresWidgetProviderMembersInjector;

  private MembersInjector<AppWidgetConfigureActivity>
      appWidgetConfigureActivityMembersInjector;

  private Provider<BrochuresManagerImpl> brochuresManagerImplProvider;

  private Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;

  /**
   * As with the authentication settings field, this is a Provider of a class whose name ends in
   * "Provider". Call get() to reach the TaltatiaApiSecretKeyImageProvider instance.
   */
  private Provider<TaltatiaApiSecretKeyImageProvider>
      taltatiaApiSecretKeyImageProvider;

  private Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider;

  private Provider<CardDistanceBinderImpl> cardDistanceBinderImplProvider;

  private MembersInjector<BrochureSimpleCardView>
      brochureSimpleCardViewMembersInjector;

  private Provider<BlockingScreenPresenter> blockingScreenPresenterProvider;

  private MembersInjector<BlockingScreenActivity>
      blockingScreenActivityMembersInjector;

  private Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider;

  private MembersInjector<BrochureLoader> brochureLoaderMembersInjector;

  private Provider<BrochureViewStatsSettingsImpl>
      brochureViewStatsSettingsImplProvider;

  private Provider<AdjustEventRegisterer> adjustEventRegistererProvider;

  private Provider<ApptimizeHandlerRegisterer> apptimizeHandlerRegistererProvider;

  private MembersInjector<ApptimizeRunningExperimentsListener>
      apptimizeRunningExperimentsListenerMembersInjector;

  private MembersInjector<DynamicBrochureViewerFragment>
      dynamicBrochureViewerFragmentMembersInjector;

  private MembersInjector<ClippingLoaderTask> clippingLoaderTaskMembersInjector;

  private Provider<DbcIntentGeneratorImpl> dbcIntentGeneratorImplProvider;

  private MembersInjector<DeeplinkDispatcherActivity>
      deeplinkDispatcherActivityMembersInjector;

  private Provider<CategoriesInteractor> categoriesInteractorProvider;

  private Provider<CategoriesPresenter> categoriesPresenterProvider;

  private Provider<ExternalOffersListInteractor>
      externalOffersListInteractorProvider;

  /**
   * This field is a Provider of ExternalOffersListStringsProvider, not the strings provider
   * itself. Calling get() yields the object that supplies the strings.
   */
  private Provider<ExternalOffersListStringsProvider>
      externalOffersListStringsProvider;

  private Provider<ExternalOffersListPresenter>
      externalOffersListPresenterProvider;

  private Provider<DisableProfileObservableGenerator>
      disableProfileObservableGeneratorProvider;

  private MembersInjector<ExternalOfferLoginFragment>
      externalOfferLoginFragmentMembersInjector;

  private Provider<ExternalOfferLoginInteractor>
      externalOfferLoginInteractorProvider;

  private Provider<ExternalOfferLoginPresenter>
      externalOfferLoginPresenterProvider;

  private MembersInjector<FavoriteBrochureResultListsLoader>
      favoriteBrochureResultListsLoaderMembersInjector;

  private Provider<BrochurePageFragmentPresenter>
      brochurePageFragmentPresenterProvider;

  private MembersInjector<BrochuresLoader> brochuresLoaderMembersInjector;

  private Provider<BrochureViewerNextBrochureManagerImpl>
      brochureViewerNextBrochureManagerImplProvider;

  private MembersInjector<BlockingInAppMessageDialogFragment>
      blockingInAppMessageDialogFragmentMembersInjector;

  private Provider<DynamicBrochureViewerInteractor>
      dynamicBrochureViewerInteractorProvider;

  private Provider<DynamicBrochureViewerPresenter>
      dynamicBrochureViewerPresenterProvider;

  private Provider<BrochuresPresenter> brochuresPresenterProvider;

  private MembersInjector<CategoryGridFragment> categoryGridFragmentMembersInjector;

  private MembersInjector<CategoryAdapter> categoryAdapterMembersInjector;

  private MembersInjector<CouponLandingBrochuresFragment>
      couponLandingBrochuresFragmentMembersInjector;

  private Provider<CouponManager> couponManagerProvider;

  private Provider<DebugInfoAdapter> debugInfoAdapterProvider;

  private MembersInjector<DebugInfoFragment> debugInfoFragmentMembersInjector;

  /**
   * The injected type is the nested class GenericEmptyFragment.CardBinder, not the fragment.
   * Injecting the fragment does not fill this binder, and injecting this binder does not fill the
   * fragment.
   */
  private MembersInjector<GenericEmptyFragment.CardBinder>
      cardBinderMembersInjector;

  private MembersInjector<ChooseNewLoyaltyProgramFragment>
      chooseNewLoyaltyProgramFragmentMembersInjector;

  private Provider<BasePresenter> basePresenterProvider;

  private Provider<CouponStorage> couponStorageProvider;

  private MembersInjector<CouponService> couponServiceMembersInjector;

  private Provider<CognitoRepositoryImpl> cognitoRepositoryImplProvider;

  private MembersInjector<EnterNewCardDetailsFragment>
      enterNewCardDetailsFragmentMembersInjector;

  private MembersInjector<EnterNewCustomCardDetailsFragment>
      enterNewCustomCardDetailsFragmentMembersInjector;

  private Provider<EditMyCardInteractor> editMyCardInteractorProvider;

  private Provider<EditMyCardPresenter> editMyCardPresenterProvider;

  private MembersInjector<EditMyCardFragment> editMyCardFragmentMembersInjector;

  private MembersInjector<EditMyCustomCardFragment>
      editMyCustomCardFragmentMembersInjector;

  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;

  private Provider<ExternalOfferHeaderInteractor>
      externalOfferHeaderInteractorProvider;

  private Provider<ExternalOfferHeaderPresenter>
      externalOfferHeaderPresenterProvider;

  private MembersInjector<ExternalOfferHeaderFragment>
      externalOfferHeaderFragmentMembersInjector;

  private Provider<ExternalOfferNewCardInteractor>
      externalOfferNewCardInteractorProvider;

  private Provider<ExternalOfferNewCardPresenter>
      externalOfferNewCardPresenterProvider;

  private MembersInjector<ExternalOfferNewCardFragment>
      externalOfferNewCardFragmentMembersInjector;

  private Provider<ExternalOfferLoyaltyProgramsInteractor>
      externalOfferLoyaltyProgramsInteractorProvider;

  private Provider<ExternalOfferLoyaltyProgramsPresenter>
      externalOfferLoyaltyProgramsPresenterProvider;

  private MembersInjector<ExternalOfferLoyaltyProgramsFragment>
      externalOfferLoyaltyProgramsFragmentMembersInjector;

  private Provider<ExternalOfferDetailContainerInteractor>
      externalOfferDetailContainerInteractorProvider;

  private Provider<ExternalOfferDetailContainerPresenter>
      externalOfferDetailContainerPresenterProvider;

  private MembersInjector<ExternalOfferDetailsActivity>
      externalOfferDetailsActivityMembersInjector;

  private MembersInjector<ExternalOffersByRetailerListFragment>
      externalOffersByRetailerListFragmentMembersInjector;

  private Provider<BrochureViewerNotificationManagerImpl>
      brochureViewerNotificationManagerImplProvider;

  private MembersInjector<BrochuresGridRecyclerViewAdapter>
      brochuresGridRecyclerViewAdapterMembersInjector;

  private Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider;

  private Provider<AppRatingPresenter> appRatingPresenterProvider;

  private MembersInjector<AppRatingView> appRatingViewMembersInjector;

  /**
   * The next fields are declared by contract interface (OfferDetailsContract, BrochureContract,
   * LastPageContract). Code using them sees only the contract's methods, whatever concrete class
   * get() returns.
   */
  private Provider<OfferDetailsContract.Interactor> bindDetailsInteractorProvider;

  private Provider<OfferDetailsContract.Presenter> bindDetailsPresenterProvider;

  /**
   * bindInteractorProvider is typed as BrochureContract.Interactor, while
   * brochureInteractorProvider below is typed as the concrete BrochureInteractor. The two are
   * separate fields, and changing one does not change the other.
   */
  private Provider<BrochureContract.Interactor> bindInteractorProvider;

  private Provider<LastPageContract.Presenter> bindLastPagePresenterProvider;

  /**
   * bindPresenterProvider is typed as BrochureContract.Presenter, while brochurePresenterProvider
   * below is typed as the concrete BrochurePresenter. Each field must be assigned on its own.
   */
  private Provider<BrochureContract.Presenter> bindPresenterProvider;

  /**
   * This is a raw Provider, so get() returns Object here. Any caller has to cast the result, and
   * the compiler cannot check that cast.
   */
  private Provider bottomSheetBrochuresAdapterProvider;

  private MembersInjector<BrochureActivity> brochureActivityMembersInjector;

  /**
   * brochureInteractorProvider and brochurePresenterProvider expose the concrete classes. Callers
   * that need only the contract methods can use the bind*Provider fields above.
   */
  private Provider<BrochureInteractor> brochureInteractorProvider;

  private Provider<BrochurePresenter> brochurePresenterProvider;

  private Provider<BrochureViewerInteractor> brochureViewerInteractorProvider;

  private Provider<BrochureViewerPresenter> brochureViewerPresenterProvider;

  /**
   * This injector targets com.taltatia.zenrorix.navigation.BrochuresActivity, the imported class. The
   * same simple name also exists in com.taltatia.zenrorix.brochures, which the next field handles.
   */
  private MembersInjector<BrochuresActivity> brochuresActivityMembersInjector;

  /**
   * This injector targets com.taltatia.zenrorix.brochures.BrochuresActivity. The type is fully
   * qualified because the simple name BrochuresActivity already refers to the navigation package
   * through the import. The "2" suffix only keeps the field name distinct from
   * brochuresActivityMembersInjector. Passing an instance of one activity class to the other's
   * injector does not compile.
   */
  private MembersInjector<com.taltatia.zenrorix.brochures.BrochuresActivity>
      brochuresActivityMembersInjector2;

  private Provider<BrochuresRecyclerAdapter> brochuresRecyclerAdapterProvider;

  private MembersInjector<ClipAllCouponHandler> clipAllCouponHandlerMembersInjector;

  private MembersInjector<CouponFragment> couponFragmentMembersInjector;

  private Provider<CouponInteractor> couponInteractorProvider;

  /**
   * Like bottomSheetBrochuresAdapterProvider, this is a raw Provider. get() returns Object, and
   * callers must cast it to the adapter type they expect.
   */
  private Provider couponLoyaltyProgramsAdapterProvider;

  private MembersInjector<CouponOverflowActivity>
      couponOverflowActivityMembersInjector;

  private MembersInjector<CouponOverflowFragment>
      couponOverflowFragmentMembersInjector;

  private Provider<CouponPresenter> couponPresenterProvider;

  private MembersInjector<CouponViewerFragment> couponViewerFragmentMembersInjector;

  private MembersInjector<CouponZoomActivity> couponZoomActivityMembersInjector;

  private MembersInjector<CouponsActivity> couponsActivityMembersInjector;

  private Provider<CouponsAdapter> couponsAdapterProvider;

  private Provider<CouponsInteractor> couponsInteractorProvider;

  private Provider<CouponsPresenter> couponsPresenterProvider;

  private MembersInjector<CreateClippingActivity>
      createClippingActivityMembersInjector;

  private Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private MembersInjector<DebugInfoActivity> debugInfoActivityMembersInjector;

  private MembersInjector<DeeplinkIntentHandler>
      deeplinkIntentHandlerMembersInjector;

  private MembersInjector<DeeplinkLocationObservableGenerator>
      deeplinkLocationObservableGeneratorMembersInjector;

  private MembersInjector<DynamicBrochureViewerActivity>
      dynamicBrochureViewerActivityMembersInjector;

  private MembersInjector<ExternalOffersListFragment>
      externalOffersListFragmentMembersInjector;
}
