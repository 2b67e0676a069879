package com.taltatia.zenrorix.dependency_injection;
import com.taltatia.zenrorix.MainApplication;
import com.taltatia.zenrorix.app_rating.AppRatingView;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader;
import com.taltatia.zenrorix.brochure_viewer.PageFragment;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment;
import com.taltatia.zenrorix.coupon.CouponService;
import com.taltatia.zenrorix.coupon.CouponViewerFragment;
import com.taltatia.zenrorix.coupon.CouponsAdapter;
import com.taltatia.zenrorix.debug.DebugInfoAdapter;
import com.taltatia.zenrorix.debug.DebugInfoFragment;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment;
import com.taltatia.zenrorix.deeplinks.DeeplinkGeocodeObservableGenerator;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver;
import com.taltatia.zenrorix.gcm.NotificationMapper;
import com.taltatia.zenrorix.gcm.RegistrationIntentService;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService;
import com.taltatia.zenrorix.geofences.UpdateGeofencesTask;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.MallsLoader;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.StoreLoader;
import com.taltatia.zenrorix.network.stores.StoresLoader;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader;
import com.taltatia.zenrorix.onboarding.TourUserLocationPreferenceFragment;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Component that fills the injected members of objects the app creates itself, such as the
 * application, Android framework classes, adapters and loaders. Every inject overload only hands
 * the given instance to the members injector for that exact type. It never creates the instance,
 * so the caller keeps ownership and decides when injection happens.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * One members injector per type that has injected members. Types with nothing to inject get no
     * field here and use MembersInjectors.noOp() in their inject method instead.
     */
    private MembersInjector<AppRatingView> appRatingViewMembersInjector;
    private MembersInjector<BrochureLoader> brochureLoaderMembersInjector;
    private MembersInjector<BrochuresGridRecyclerViewAdapter> brochuresGridRecyclerViewAdapterMembersInjector;
    private MembersInjector<BrochuresRemoteViewsService> brochuresRemoteViewsServiceMembersInjector;
    private MembersInjector<BrochuresWidgetProvider> brochuresWidgetProviderMembersInjector;
    private MembersInjector<GenericEmptyFragment.CardBinder> cardBinderMembersInjector;
    private MembersInjector<CategoryAdapter> categoryAdapterMembersInjector;
    private MembersInjector<CouponLandingBrochuresFragment> couponLandingBrochuresFragmentMembersInjector;
    private MembersInjector<CouponService> couponServiceMembersInjector;
    private MembersInjector<DebugInfoFragment> debugInfoFragmentMembersInjector;
    private MembersInjector<DeeplinkIntentHandler> deeplinkIntentHandlerMembersInjector;
    private MembersInjector<DeeplinkLocationObservableGenerator> deeplinkLocationObservableGeneratorMembersInjector;
    private MembersInjector<FavoriteDatabaseLoader> favoriteDatabaseLoaderMembersInjector;
    private MembersInjector<StarButton.FavoriteInteractor> favoriteInteractorMembersInjector;
    private MembersInjector<FavoriteService.FavoriteReloader> favoriteReloaderMembersInjector;
    private MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector;
    private MembersInjector<GenericEmptyFragment> genericEmptyFragmentMembersInjector;
    private MembersInjector<GeofenceTransitionHandler> geofenceTransitionHandlerMembersInjector;
    private MembersInjector<GeofenceUpdateService> geofenceUpdateServiceMembersInjector;
    private MembersInjector<HistorySuggestionsAdapter> historySuggestionsAdapterMembersInjector;
    private MembersInjector<InAppMessageDialogHandler> inAppMessageDialogHandlerMembersInjector;
    private MembersInjector<LastPageLoader> lastPageLoaderMembersInjector;
    private MembersInjector<LocalyticsGCMBroadcastReceiver> localyticsGCMBroadcastReceiverMembersInjector;
    private MembersInjector<LocationActivity> locationActivityMembersInjector;
    private MembersInjector<MainApplication> mainApplicationMembersInjector;
    private MembersInjector<MallsLoader> mallsLoaderMembersInjector;
    private MembersInjector<DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask> notificationGeneratorTaskMembersInjector;
    private MembersInjector<NotificationMapper> notificationMapperMembersInjector;
    private MembersInjector<PdfUtils> pdfUtilsMembersInjector;
    private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;
    private MembersInjector<ReportWrongDataFragment> reportWrongDataFragmentMembersInjector;
    private MembersInjector<RequestRetailerSuggestionsAdapter> requestRetailerSuggestionsAdapterMembersInjector;
    private MembersInjector<ResultBrochuresFragment> resultBrochuresFragmentMembersInjector;
    private MembersInjector<RetailersGridAdapter> retailersGridAdapterMembersInjector;
    private MembersInjector<SearchRecyclerAdapter> searchRecyclerAdapterMembersInjector;
    private MembersInjector<SeasonalShelfAdapter> seasonalShelfAdapterMembersInjector;
    private MembersInjector<SeasonalShelfFragment> seasonalShelfFragmentMembersInjector;
    private MembersInjector<SectorDownloadObservableGenerator> sectorDownloadObservableGeneratorMembersInjector;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<ShelfFragment> shelfFragmentMembersInjector;
    private MembersInjector<ShelfFragmentWithQuickFavorites> shelfFragmentWithQuickFavoritesMembersInjector;
    private MembersInjector<ShoppingLocations> shoppingLocationsMembersInjector;
    private MembersInjector<SlidingPanelController> slidingPanelControllerMembersInjector;
    private MembersInjector<StoreLoader> storeLoaderMembersInjector;
    private MembersInjector<StoresAdapter> storesAdapterMembersInjector;
    private MembersInjector<StoresLoader> storesLoaderMembersInjector;
    private MembersInjector<SuggestedPublisherListAdapter> suggestedPublisherListAdapterMembersInjector;
    private MembersInjector<SuggestedPublisherListFragment> suggestedPublisherListFragmentMembersInjector;
    private MembersInjector<SuggestedPublishersLoader> suggestedPublishersLoaderMembersInjector;
    private MembersInjector<SuggestedPublishers> suggestedPublishersMembersInjector;
    private MembersInjector<WatcherGcmListenerService> watcherGcmListenerServiceMembersInjector;

    /**
     * Overloads are chosen at compile time by the declared type of the argument. A subclass passed
     * through a variable of its superclass type only gets the superclass's injector. Callers
     * should inject with the most specific static type.
     */
    @Override
    public final void inject(MainApplication mainApplication) {
        // Calling this again on the same instance runs the injector again and assigns the members
        // again. Nothing here guards against repeat calls.
        mainApplicationMembersInjector.injectMembers(mainApplication);
    }

    @Override
    public final void inject(ShoppingLocations shoppingLocations) {
        shoppingLocationsMembersInjector.injectMembers(shoppingLocations);
    }

    @Override
    public final void inject(BrochuresWidgetProvider brochuresWidgetProvider) {
        brochuresWidgetProviderMembersInjector.injectMembers(brochuresWidgetProvider);
    }

    @Override
    public final void inject(BrochuresRemoteViewsService brochuresRemoteViewsService) {
        brochuresRemoteViewsServiceMembersInjector.injectMembers(brochuresRemoteViewsService);
    }

    @Override
    public final void inject(SuggestedPublishers suggestedPublishers) {
        suggestedPublishersMembersInjector.injectMembers(suggestedPublishers);
    }

    @Override
    public final void inject(SuggestedPublisherListAdapter suggestedPublisherListAdapter) {
        suggestedPublisherListAdapterMembersInjector.injectMembers(suggestedPublisherListAdapter);
    }

    @Override
    public final void inject(StoresLoader storesLoader) {
        storesLoaderMembersInjector.injectMembers(storesLoader);
    }

    @Override
    public final void inject(MallsLoader mallsLoader) {
        mallsLoaderMembersInjector.injectMembers(mallsLoader);
    }

    @Override
    public final void inject(BrochuresGridRecyclerViewAdapter brochuresGridRecyclerViewAdapter) {
        brochuresGridRecyclerViewAdapterMembersInjector.injectMembers(brochuresGridRecyclerViewAdapter);
    }

    @Override
    public final void inject(SeasonalShelfAdapter seasonalShelfAdapter) {
        seasonalShelfAdapterMembersInjector.injectMembers(seasonalShelfAdapter);
    }

    @Override
    public final void inject(StoreLoader storeLoader) {
        storeLoaderMembersInjector.injectMembers(storeLoader);
    }

    @Override
    public final void inject(RetailersGridAdapter retailersGridAdapter) {
        retailersGridAdapterMembersInjector.injectMembers(retailersGridAdapter);
    }

    /**
     * The no-op injector leaves the task untouched. If this class gains injected members, this
     * method must switch to a real injector, or those members stay at their defaults.
     */
    @Override
    public final void inject(UpdateGeofencesTask updateGeofencesTask) {
        MembersInjectors.noOp().injectMembers(updateGeofencesTask);
    }

    @Override
    public final void inject(GeofenceUpdateService geofenceUpdateService) {
        geofenceUpdateServiceMembersInjector.injectMembers(geofenceUpdateService);
    }

    @Override
    public final void inject(LocalyticsGCMBroadcastReceiver localyticsGCMBroadcastReceiver) {
        localyticsGCMBroadcastReceiverMembersInjector.injectMembers(localyticsGCMBroadcastReceiver);
    }

    /**
     * No-op for the same reason as UpdateGeofencesTask. Injected members added to this class later
     * would not be set through this path.
     */
    @Override
    public final void inject(GeofenceNotificationGenerator geofenceNotificationGenerator) {
        MembersInjectors.noOp().injectMembers(geofenceNotificationGenerator);
    }

    @Override
    public final void inject(WatcherGcmListenerService watcherGcmListenerService) {
        watcherGcmListenerServiceMembersInjector.injectMembers(watcherGcmListenerService);
    }

    @Override
    public final void inject(NotificationMapper notificationMapper) {
        notificationMapperMembersInjector.injectMembers(notificationMapper);
    }

    @Override
    public final void inject(FavoriteDatabaseLoader favoriteDatabaseLoader) {
        favoriteDatabaseLoaderMembersInjector.injectMembers(favoriteDatabaseLoader);
    }

    @Override
    public final void inject(DeeplinkLocationObservableGenerator deeplinkLocationObservableGenerator) {
        deeplinkLocationObservableGeneratorMembersInjector.injectMembers(deeplinkLocationObservableGenerator);
    }

    /**
     * The geocode generator gets a no-op injector, while the location generator in the same
     * package gets a real one. The two inject calls are not interchangeable.
     */
    @Override
    public final void inject(DeeplinkGeocodeObservableGenerator deeplinkGeocodeObservableGenerator) {
        MembersInjectors.noOp().injectMembers(deeplinkGeocodeObservableGenerator);
    }

    @Override
    public final void inject(PdfUtils pdfUtils) {
        pdfUtilsMembersInjector.injectMembers(pdfUtils);
    }

    @Override
    public final void inject(LastPageLoader lastPageLoader) {
        lastPageLoaderMembersInjector.injectMembers(lastPageLoader);
    }

    @Override
    public final void inject(BrochureLoader brochureLoader) {
        brochureLoaderMembersInjector.injectMembers(brochureLoader);
    }

    @Override
    public final void inject(AppRatingView appRatingView) {
        appRatingViewMembersInjector.injectMembers(appRatingView);
    }

    @Override
    public final void inject(SlidingPanelController slidingPanelController) {
        slidingPanelControllerMembersInjector.injectMembers(slidingPanelController);
    }

    @Override
    public final void inject(CategoryAdapter categoryAdapter) {
        categoryAdapterMembersInjector.injectMembers(categoryAdapter);
    }

    /**
     * The nested interactor has its own injector, separate from StarButton. Code that creates an
     * interactor must inject it directly.
     */
    @Override
    public final void inject(StarButton.FavoriteInteractor favoriteInteractor) {
        favoriteInteractorMembersInjector.injectMembers(favoriteInteractor);
    }

    /**
     * CardBinder is injected on its own. Injecting the enclosing GenericEmptyFragment does not
     * reach binder instances it creates.
     */
    @Override
    public final void inject(GenericEmptyFragment.CardBinder cardBinder) {
        cardBinderMembersInjector.injectMembers(cardBinder);
    }

    @Override
    public final void inject(GenericEmptyFragment genericEmptyFragment) {
        genericEmptyFragmentMembersInjector.injectMembers(genericEmptyFragment);
    }

    @Override
    public final void inject(FavoritesAdapter favoritesAdapter) {
        favoritesAdapterMembersInjector.injectMembers(favoritesAdapter);
    }

    /**
     * The parameter name differs from its type, but the no-op injector ignores it either way.
     * Nothing on the fragment is set here.
     */
    @Override
    public final void inject(TourUserLocationPreferenceFragment tourManualLocationFragment) {
        MembersInjectors.noOp().injectMembers(tourManualLocationFragment);
    }

    @Override
    public final void inject(ShelfFragment shelfFragment) {
        shelfFragmentMembersInjector.injectMembers(shelfFragment);
    }

    @Override
    public final void inject(SeasonalShelfFragment seasonalShelfFragment) {
        seasonalShelfFragmentMembersInjector.injectMembers(seasonalShelfFragment);
    }

    /**
     * ShelfFragmentWithQuickFavorites has its own overload and injector. Passing it where the
     * declared type is ShelfFragment selects the ShelfFragment overload instead.
     */
    @Override
    public final void inject(ShelfFragmentWithQuickFavorites shelfFragmentWithQuickFavorites) {
        shelfFragmentWithQuickFavoritesMembersInjector.injectMembers(shelfFragmentWithQuickFavorites);
    }

    @Override
    public final void inject(LocationActivity locationActivity) {
        locationActivityMembersInjector.injectMembers(locationActivity);
    }

    @Override
    public final void inject(InAppMessageDialogHandler inAppMessageDialogHandler) {
        inAppMessageDialogHandlerMembersInjector.injectMembers(inAppMessageDialogHandler);
    }

    @Override
    public final void inject(ResultBrochuresFragment resultBrochuresFragment) {
        resultBrochuresFragmentMembersInjector.injectMembers(resultBrochuresFragment);
    }

    @Override
    public final void inject(SettingsFragment settingsFragment) {
        settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }

    @Override
    public final void inject(SectorDownloadObservableGenerator sectorDownloadObservableGenerator) {
        sectorDownloadObservableGeneratorMembersInjector.injectMembers(sectorDownloadObservableGenerator);
    }

    @Override
    public final void inject(SearchRecyclerAdapter searchRecyclerAdapter) {
        searchRecyclerAdapterMembersInjector.injectMembers(searchRecyclerAdapter);
    }

    @Override
    public final void inject(HistorySuggestionsAdapter historySuggestionsAdapter) {
        historySuggestionsAdapterMembersInjector.injectMembers(historySuggestionsAdapter);
    }

    @Override
    public final void inject(SuggestedPublishersLoader suggestedPublishersLoader) {
        suggestedPublishersLoaderMembersInjector.injectMembers(suggestedPublishersLoader);
    }

    @Override
    public final void inject(SuggestedPublisherListFragment suggestedPublisherListFragment) {
        suggestedPublisherListFragmentMembersInjector.injectMembers(suggestedPublisherListFragment);
    }

    @Override
    public final void inject(CouponLandingBrochuresFragment couponLandingBrochuresFragment) {
        couponLandingBrochuresFragmentMembersInjector.injectMembers(couponLandingBrochuresFragment);
    }

    @Override
    public final void inject(StoresAdapter storesAdapter) {
        storesAdapterMembersInjector.injectMembers(storesAdapter);
    }

    @Override
    public final void inject(RequestRetailerSuggestionsAdapter requestRetailerSuggestionsAdapter) {
        requestRetailerSuggestionsAdapterMembersInjector.injectMembers(requestRetailerSuggestionsAdapter);
    }

    @Override
    public final void inject(ReportWrongDataFragment reportWrongDataFragment) {
        reportWrongDataFragmentMembersInjector.injectMembers(reportWrongDataFragment);
    }

    @Override
    public final void inject(GeofenceTransitionHandler geofenceTransitionHandler) {
        geofenceTransitionHandlerMembersInjector.injectMembers(geofenceTransitionHandler);
    }

    @Override
    public final void inject(RegistrationIntentService registrationIntentService) {
        registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
    }

    @Override
    public final void inject(DeeplinkIntentHandler deeplinkIntentHandler) {
        deeplinkIntentHandlerMembersInjector.injectMembers(deeplinkIntentHandler);
    }

    @Override
    public final void inject(DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask notificationGeneratorTask) {
        notificationGeneratorTaskMembersInjector.injectMembers(notificationGeneratorTask);
    }

    @Override
    public final void inject(DebugInfoFragment debugInfoFragment) {
        debugInfoFragmentMembersInjector.injectMembers(debugInfoFragment);
    }

    /**
     * The debug adapter gets no injection, while DebugInfoFragment below gets a real injector.
     * Anything the adapter needs must come through its constructor or the fragment.
     */
    @Override
    public final void inject(DebugInfoAdapter debugInfoAdapter) {
        MembersInjectors.noOp().injectMembers(debugInfoAdapter);
    }

    @Override
    public final void inject(CouponViewerFragment couponViewerFragment) {
        couponViewerFragmentMembersInjector.injectMembers(couponViewerFragment);
    }

    @Override
    public final void inject(CouponService couponService) {
        couponServiceMembersInjector.injectMembers(couponService);
    }

    /**
     * No-op, so the adapter's dependencies are not set by this component, unlike CouponService and
     * CouponViewerFragment, which have real injectors.
     */
    @Override
    public final void inject(CouponsAdapter couponsAdapter) {
        MembersInjectors.noOp().injectMembers(couponsAdapter);
    }

    @Override
    public final void inject(ProductOverlayFragment productOverlayFragment) {
        productOverlayFragmentMembersInjector.injectMembers(productOverlayFragment);
    }

    @Override
    public final void inject(ProductOverlayHelpFragment productOverlayHelpFragment) {
        productOverlayHelpFragmentMembersInjector.injectMembers(productOverlayHelpFragment);
    }

    @Override
    public final void inject(OverlayLinkHandler overlayLinkHandler) {
        overlayLinkHandlerMembersInjector.injectMembers(overlayLinkHandler);
    }

    @Override
    public final void inject(PageFragment pageFragment) {
        pageFragmentMembersInjector.injectMembers(pageFragment);
    }

    /**
     * FavoriteService and its nested FavoriteReloader are injected separately. Injecting the
     * service does not inject reloaders it creates.
     */
    @Override
    public final void inject(FavoriteService favoriteService) {
        favoriteServiceMembersInjector.injectMembers(favoriteService);
    }

    @Override
    public final void inject(Mall mall) {
        mallMembersInjector.injectMembers(mall);
    }

    @Override
    public final void inject(WebActivity webActivity) {
        webActivityMembersInjector.injectMembers(webActivity);
    }

    @Override
    public final void inject(NotificationSettingsActivity notificationSettingsActivity) {
        notificationSettingsActivityMembersInjector.injectMembers(notificationSettingsActivity);
    }

    @Override
    public final void inject(NotificationSettingsFragment notificationSettingsFragment) {
        notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
    }

    @Override
    public final void inject(SearchRetailerActivity searchRetailerActivity) {
        searchRetailerActivityMembersInjector.injectMembers(searchRetailerActivity);
    }

    /**
     * Reloader instances have to be passed here on their own, using the nested type as the
     * declared type, so that this overload is the one chosen.
     */
    @Override
    public final void inject(FavoriteService.FavoriteReloader favoriteReloader) {
        favoriteReloaderMembersInjector.injectMembers(favoriteReloader);
    }
}
