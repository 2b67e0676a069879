package com.taltatia.zenrorix.dependency_injection;

import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipCouponsDialog;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;
import com.taltatia.zenrorix.clipping.CreateClippingActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment;
import com.taltatia.zenrorix.coupon.CouponZoomActivity;
import com.taltatia.zenrorix.coupon.view.CouponFragment;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.geofences.storage.GeofencesProvider;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity;
import com.taltatia.zenrorix.login.LoginActivity;
import com.taltatia.zenrorix.login.LoginFragment;
import com.taltatia.zenrorix.login.LoginOnboardingFragment;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment;
import com.taltatia.zenrorix.map.ReportNewStoreActivity;
import com.taltatia.zenrorix.navigation.BrochuresActivity;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.GoogleAnalyticsEventHandler;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService;
import com.taltatia.zenrorix.tracking.platforms.mam.TrackingSessionManager;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/*
 * Implements AppComponent by injecting members into activities, fragments,
 * adapters and other app objects through their members injectors.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds the injector for exactly one type and serves only the matching inject
   * overload. A field must be assigned before its inject method is first called; calling inject
   * while the field is still null throws a NullPointerException rather than skipping the
   * injection.
   */
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<CouponZoomActivity> couponZoomActivityMembersInjector;
  private MembersInjector<BlockingScreenActivity> blockingScreenActivityMembersInjector;
  private MembersInjector<DeeplinkDispatcherActivity> deeplinkDispatcherActivityMembersInjector;
  private MembersInjector<AppWidgetConfigureActivity> appWidgetConfigureActivityMembersInjector;
  private MembersInjector<ViewerActivity> viewerActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private MembersInjector<TourActivity> tourActivityMembersInjector;
  private MembersInjector<TourWithLoginActivity> tourWithLoginActivityMembersInjector;
  private MembersInjector<FavoriteListFragment> favoriteListFragmentMembersInjector;
  private MembersInjector<CategoryGridFragment> categoryGridFragmentMembersInjector;
  private MembersInjector<CouponFragment> couponFragmentMembersInjector;
  private MembersInjector<CouponOverflowFragment> couponOverflowFragmentMembersInjector;
  private MembersInjector<RetailersGridFragment> retailersGridFragmentMembersInjector;
  /**
   * The nested MamUrlBuilder has its own injector, separate from the one for MamTrackingService
   * below. Injecting the service does not reach a builder instance it holds, so each instance
   * needs its own inject call.
   */
  private MembersInjector<MamTrackingService.MamUrlBuilder> mamUrlBuilderMembersInjector;
  private MembersInjector<MamTrackingService> mamTrackingServiceMembersInjector;
  private MembersInjector<InstallationTrackingReceiver> installationTrackingReceiverMembersInjector;
  private MembersInjector<ApptimizeRunningExperimentsListener>
      apptimizeRunningExperimentsListenerMembersInjector;
  private MembersInjector<ClipAllCouponHandler> clipAllCouponHandlerMembersInjector;
  /**
   * This is the BrochuresActivity from the navigation package. It shares its simple name with the
   * one in the brochures package declared further down, so the two fields are told apart only by
   * their type arguments.
   */
  private MembersInjector<BrochuresActivity> brochuresActivityMembersInjector;
  private MembersInjector<ReportNewStoreActivity> reportNewStoreActivityMembersInjector;
  private MembersInjector<DebugInfoActivity> debugInfoActivityMembersInjector;
  private MembersInjector<CouponsActivity> couponsActivityMembersInjector;
  private MembersInjector<VideoActivity> videoActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<FavoriteBrochureResultLists> favoriteBrochureResultListsMembersInjector;
  private MembersInjector<FavoriteBrochureResultListsLoader>
      favoriteBrochureResultListsLoaderMembersInjector;
  private MembersInjector<LoginOnboardingFragment> loginOnboardingFragmentMembersInjector;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<HeadlessLoginGoogleActivity> headlessLoginGoogleActivityMembersInjector;
  private MembersInjector<LoyaltyCardsActivity> loyaltyCardsActivityMembersInjector;
  private MembersInjector<MyCardsFragment> myCardsFragmentMembersInjector;
  private MembersInjector<AddCardActivity> addCardActivityMembersInjector;
  /**
   * The fully qualified name and the "2" suffix are needed because the simple name
   * BrochuresActivity is already taken by the import. Pairing this field with the navigation
   * inject overload, or the reverse, would not compile, since the type arguments differ.
   */
  private MembersInjector<com.taltatia.zenrorix.brochures.BrochuresActivity>
      brochuresActivityMembersInjector2;
  private MembersInjector<CouponOverflowActivity> couponOverflowActivityMembersInjector;
  private MembersInjector<ShoppinglistItemListFragment> shoppinglistItemListFragmentMembersInjector;
  private MembersInjector<ShoppinglistItemListAdapter> shoppinglistItemListAdapterMembersInjector;
  private MembersInjector<ShoppinglistItemDetailRecyclerAdapter>
      shoppinglistItemDetailRecyclerAdapterMembersInjector;
  private MembersInjector<ShoppinglistItemDetailFragment>
      shoppinglistItemDetailFragmentMembersInjector;
  private MembersInjector<ShoppingListMainActivity> shoppingListMainActivityMembersInjector;
  private MembersInjector<SearchProvider.SuggestionHelper> suggestionHelperMembersInjector;
  private MembersInjector<HomeSectionsPagerAdapter> homeSectionsPagerAdapterMembersInjector;
  private MembersInjector<SideNavigationFragment> sideNavigationFragmentMembersInjector;
  private MembersInjector<PagesOverviewFragment> pagesOverviewFragmentMembersInjector;
  private MembersInjector<SimilarBrochuresFragment> similarBrochuresFragmentMembersInjector;
  private MembersInjector<StoreFinderFragment> storeFinderFragmentMembersInjector;
  private MembersInjector<StoreFinderActivity> storeFinderActivityMembersInjector;
  private MembersInjector<DynamicBrochureViewerActivity> dynamicBrochureViewerActivityMembersInjector;
  private MembersInjector<DynamicBrochureViewerFragment> dynamicBrochureViewerFragmentMembersInjector;
  private MembersInjector<CreateClippingActivity> createClippingActivityMembersInjector;

  /**
   * All inject methods are overloads of one name. The compiler picks the overload from the
   * argument's static type, not its runtime class. A subclass instance passed with one of these
   * declared types therefore receives only the members known for that type. Members added only in
   * the subclass stay unset unless an overload for the subclass itself exists.
   */
  @Override
  public final void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public final void inject(CouponZoomActivity couponZoomActivity) {
    couponZoomActivityMembersInjector.injectMembers(couponZoomActivity);
  }

  @Override
  public final void inject(BlockingScreenActivity blockingScreenActivity) {
    blockingScreenActivityMembersInjector.injectMembers(blockingScreenActivity);
  }

  @Override
  public final void inject(DeeplinkDispatcherActivity deeplinkDispatcherActivity) {
    deeplinkDispatcherActivityMembersInjector.injectMembers(deeplinkDispatcherActivity);
  }

  @Override
  public final void inject(AppWidgetConfigureActivity appWidgetConfigureActivity) {
    appWidgetConfigureActivityMembersInjector.injectMembers(appWidgetConfigureActivity);
  }

  /**
   * This overload is chosen for ViewerActivity arguments regardless of the parameter name. Only
   * viewerActivityMembersInjector runs here.
   */
  @Override
  public final void inject(ViewerActivity baseFragmentActivity) {
    viewerActivityMembersInjector.injectMembers(baseFragmentActivity);
  }

  @Override
  public final void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public final void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public final void inject(TourActivity tourActivity) {
    tourActivityMembersInjector.injectMembers(tourActivity);
  }

  @Override
  public final void inject(TourWithLoginActivity tourWithLoginActivity) {
    tourWithLoginActivityMembersInjector.injectMembers(tourWithLoginActivity);
  }

  @Override
  public final void inject(FavoriteListFragment favoriteListFragment) {
    favoriteListFragmentMembersInjector.injectMembers(favoriteListFragment);
  }

  @Override
  public final void inject(CategoryGridFragment categoryGridFragment) {
    categoryGridFragmentMembersInjector.injectMembers(categoryGridFragment);
  }

  /**
   * For this type the component has nothing to inject. The no-op injector leaves the instance
   * exactly as it was passed in, so any dependencies it needs must reach it some other way.
   * Keeping the overload lets callers invoke inject uniformly, without knowing whether the type
   * currently has injectable members.
   */
  @Override
  public final void inject(
      GoogleAnalyticsEventHandler abstractGoogleAnalyticsEventHandler) {
    // The explicit type argument fixes T for noOp(). A generic call used as the receiver of a
    // chained call gets no target type from which T could be inferred.
    MembersInjectors.<GoogleAnalyticsEventHandler>noOp()
        .injectMembers(abstractGoogleAnalyticsEventHandler);
  }

  @Override
  public final void inject(CouponFragment couponFragment) {
    couponFragmentMembersInjector.injectMembers(couponFragment);
  }

  @Override
  public final void inject(CouponOverflowFragment couponOverflowFragment) {
    couponOverflowFragmentMembersInjector.injectMembers(couponOverflowFragment);
  }

  @Override
  public final void inject(RetailersGridFragment retailersGridFragment) {
    retailersGridFragmentMembersInjector.injectMembers(retailersGridFragment);
  }

  @Override
  public final void inject(MamTrackingService.MamUrlBuilder mamUrlBuilder) {
    mamUrlBuilderMembersInjector.injectMembers(mamUrlBuilder);
  }

  @Override
  public final void inject(MamTrackingService mamTrackingService) {
    mamTrackingServiceMembersInjector.injectMembers(mamTrackingService);
  }

  /**
   * As with GoogleAnalyticsEventHandler, this call changes nothing on the TrackingSessionManager.
   * Its members are not supplied by this component.
   */
  @Override
  public final void inject(TrackingSessionManager trackingSessionManager) {
    MembersInjectors.<TrackingSessionManager>noOp().injectMembers(trackingSessionManager);
  }

  @Override
  public final void inject(InstallationTrackingReceiver installationTrackingReceiver) {
    installationTrackingReceiverMembersInjector.injectMembers(installationTrackingReceiver);
  }

  @Override
  public final void inject(
      ApptimizeRunningExperimentsListener apptimizeRunningExperimentsListener) {
    apptimizeRunningExperimentsListenerMembersInjector.injectMembers(
        apptimizeRunningExperimentsListener);
  }

  /**
   * This is a no-op for ClipCouponsDialog. ClipAllCouponHandler below is a different type and does
   * get a real injector, so injecting the dialog does not inject a handler it may hold.
   */
  @Override
  public final void inject(ClipCouponsDialog clipCouponsDialog) {
    MembersInjectors.<ClipCouponsDialog>noOp().injectMembers(clipCouponsDialog);
  }

  @Override
  public final void inject(ClipAllCouponHandler clipAllCouponHandler) {
    clipAllCouponHandlerMembersInjector.injectMembers(clipAllCouponHandler);
  }

  /**
   * This overload takes the navigation BrochuresActivity. The brochures package version is served
   * by the overload using brochuresActivityMembersInjector2.
   */
  @Override
  public final void inject(BrochuresActivity brochuresActivity) {
    brochuresActivityMembersInjector.injectMembers(brochuresActivity);
  }

  @Override
  public final void inject(ReportNewStoreActivity reportNewStoreActivity) {
    reportNewStoreActivityMembersInjector.injectMembers(reportNewStoreActivity);
  }

  @Override
  public final void inject(DebugInfoActivity debugInfoActivity) {
    debugInfoActivityMembersInjector.injectMembers(debugInfoActivity);
  }

  @Override
  public final void inject(CouponsActivity couponsActivity) {
    couponsActivityMembersInjector.injectMembers(couponsActivity);
  }

  @Override
  public final void inject(VideoActivity videoActivity) {
    videoActivityMembersInjector.injectMembers(videoActivity);
  }

  @Override
  public final void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public final void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public final void inject(FavoriteBrochureResultLists favoriteBrochureResultLists) {
    favoriteBrochureResultListsMembersInjector.injectMembers(favoriteBrochureResultLists);
  }

  @Override
  public final void inject(FavoriteBrochureResultListsLoader favoriteBrochureResultListsLoader) {
    favoriteBrochureResultListsLoaderMembersInjector.injectMembers(favoriteBrochureResultListsLoader);
  }

  /**
   * This is a no-op for GeofencesProvider. The provider's fields are left untouched by this call.
   */
  @Override
  public final void inject(GeofencesProvider geofencesProvider) {
    MembersInjectors.<GeofencesProvider>noOp().injectMembers(geofencesProvider);
  }

  @Override
  public final void inject(LoginOnboardingFragment loginOnboardingFragment) {
    loginOnboardingFragmentMembersInjector.injectMembers(loginOnboardingFragment);
  }

  @Override
  public final void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public final void inject(HeadlessLoginGoogleActivity headlessLoginGoogleActivity) {
    headlessLoginGoogleActivityMembersInjector.injectMembers(headlessLoginGoogleActivity);
  }

  @Override
  public final void inject(LoyaltyCardsActivity loyaltyCardsActivity) {
    loyaltyCardsActivityMembersInjector.injectMembers(loyaltyCardsActivity);
  }

  @Override
  public final void inject(MyCardsFragment myCardsFragment) {
    myCardsFragmentMembersInjector.injectMembers(myCardsFragment);
  }

  @Override
  public final void inject(AddCardActivity activity) {
    addCardActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The parameter is spelled with its full package name so this overload does not clash with the
   * navigation BrochuresActivity overload above. Callers holding the brochures package type land
   * here.
   */
  @Override
  public final void inject(com.taltatia.zenrorix.brochures.BrochuresActivity brochuresActivity) {
    brochuresActivityMembersInjector2.injectMembers(brochuresActivity);
  }

  @Override
  public final void inject(CouponOverflowActivity couponDisplayActivity) {
    couponOverflowActivityMembersInjector.injectMembers(couponDisplayActivity);
  }

  @Override
  public final void inject(ShoppinglistItemListFragment shoppinglistItemListFragment) {
    shoppinglistItemListFragmentMembersInjector.injectMembers(shoppinglistItemListFragment);
  }

  @Override
  public final void inject(ShoppinglistItemListAdapter shoppinglistItemListAdapter) {
    shoppinglistItemListAdapterMembersInjector.injectMembers(shoppinglistItemListAdapter);
  }

  @Override
  public final void inject(ShoppinglistItemDetailRecyclerAdapter shoppinglistItemDetailRecyclerAdapter) {
    shoppinglistItemDetailRecyclerAdapterMembersInjector.injectMembers(shoppinglistItemDetailRecyclerAdapter);
  }

  @Override
  public final void inject(ShoppinglistItemDetailFragment shoppinglistItemDetailFragment) {
    shoppinglistItemDetailFragmentMembersInjector.injectMembers(shoppinglistItemDetailFragment);
  }

  @Override
  public final void inject(ShoppingListMainActivity shoppingListMainActivity) {
    shoppingListMainActivityMembersInjector.injectMembers(shoppingListMainActivity);
  }

  @Override
  public final void inject(SearchProvider.SuggestionHelper suggestionHelper) {
    suggestionHelperMembersInjector.injectMembers(suggestionHelper);
  }

  @Override
  public final void inject(HomeSectionsPagerAdapter homeSectionsPagerAdapter) {
    homeSectionsPagerAdapterMembersInjector.injectMembers(homeSectionsPagerAdapter);
  }

  @Override
  public final void inject(SideNavigationFragment sideNavigationFragment) {
    sideNavigationFragmentMembersInjector.injectMembers(sideNavigationFragment);
  }

  @Override
  public final void inject(PagesOverviewFragment pagesOverviewFragment) {
    pagesOverviewFragmentMembersInjector.injectMembers(pagesOverviewFragment);
  }

  @Override
  public final void inject(SimilarBrochuresFragment similarBrochuresFragment) {
    similarBrochuresFragmentMembersInjector.injectMembers(similarBrochuresFragment);
  }

  /**
   * StoreFinderFragment and StoreFinderActivity have separate injectors. Injecting the activity
   * does not inject the fragment it hosts, so each needs its own call.
   */
  @Override
  public final void inject(StoreFinderFragment storefinderFragment) {
    storeFinderFragmentMembersInjector.injectMembers(storefinderFragment);
  }

  @Override
  public final void inject(StoreFinderActivity storeFinderActivity) {
    storeFinderActivityMembersInjector.injectMembers(storeFinderActivity);
  }

  /**
   * The activity and fragment of the dynamic viewer are injected independently, like the other
   * activity and fragment pairs in this component.
   */
  @Override
  public final void inject(DynamicBrochureViewerActivity dynamicBrochureViewerActivity) {
    dynamicBrochureViewerActivityMembersInjector.injectMembers(dynamicBrochureViewerActivity);
  }

  @Override
  public final void inject(DynamicBrochureViewerFragment dynamicBrochureViewerFragment) {
    dynamicBrochureViewerFragmentMembersInjector.injectMembers(dynamicBrochureViewerFragment);
  }

  @Override
  public final void inject(CreateClippingActivity createClippingActivity) {
    createClippingActivityMembersInjector.injectMembers(createClippingActivity);
  }

  @Override
  public final void inject(ClippingLoaderTask clippingLoaderTask) {
    clippingLoaderTaskMembersInjector.injectMembers(clippingLoaderTask);
  }

  @Override
  public final void inject(ChooseNewLoyaltyProgramFragment loyaltyProgramFragment) {
    chooseNewLoyaltyProgramFragmentMembersInjector.injectMembers(loyaltyProgramFragment);
  }

  @Override
  public final void inject(EnterNewCardDetailsFragment newCardDetailsFragmentCardFragment) {
    enterNewCardDetailsFragmentMembersInjector.injectMembers(newCardDetailsFragmentCardFragment);
  }

  @Override
  public final void inject(ExternalOfferDetailsActivity externalOfferDetailsActivity) {
    externalOfferDetailsActivityMembersInjector.injectMembers(externalOfferDetailsActivity);
  }

  @Override
  public final void inject(ExternalOffersListFragment externalOffersListFragment) {
    externalOffersListFragmentMembersInjector.injectMembers(externalOffersListFragment);
  }

  @Override
  public final void inject(ExternalOffersByRetailerListFragment externalOffersByRetailerListFragment) {
    externalOffersByRetailerListFragmentMembersInjector.injectMembers(externalOffersByRetailerListFragment);
  }

  @Override
  public final void inject(ExternalOfferHeaderFragment externalOfferHeaderFragment) {
    externalOfferHeaderFragmentMembersInjector.injectMembers(externalOfferHeaderFragment);
  }

  @Override
  public final void inject(LoyaltyCardsLoginActivity loyaltyCardLoginActivity) {
    loyaltyCardsLoginActivityMembersInjector.injectMembers(loyaltyCardLoginActivity);
  }

  @Override
  public final void inject(
      LoyaltyCardsLoginActivityFragment loyaltyCardsLoginActivityFragment) {
    loyaltyCardsLoginActivityFragmentMembersInjector.injectMembers(loyaltyCardsLoginActivityFragment);
  }

}
