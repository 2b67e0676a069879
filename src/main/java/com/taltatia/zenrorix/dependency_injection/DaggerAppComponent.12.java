package com.taltatia.zenrorix.dependency_injection;

import android.app.Application;
import android.content.Context;
import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.brochures.BrochuresModule;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.CardsModule;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinder;
import com.taltatia.common.dependency_injection.ApplicationModule;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator;
import com.taltatia.common.location.LocationAdapterDelegate;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationModule;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.loader.BrochuresLoader;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.settings.SettingsModule;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule;
import com.taltatia.zenrorix.categories.CategoriesModule;
import com.taltatia.zenrorix.coupon.CouponModule;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment;
import com.taltatia.zenrorix.favorites.FavoritesModule;
import com.taltatia.zenrorix.gcm.GcmModule;
import com.taltatia.zenrorix.geofences.GeofenceModule;
import com.taltatia.zenrorix.login.LoginModule;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.navigation.base.BaseUiModule;
import com.taltatia.zenrorix.navigation.home.HomeModule;
import com.taltatia.zenrorix.network.AppConfigModule;
import com.taltatia.zenrorix.network.NetworkConfigModule;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter;
import com.taltatia.zenrorix.retailers.RetailersModule;
import com.taltatia.zenrorix.search.SearchApiModule;
import com.taltatia.zenrorix.search.SearchFragment;
import com.taltatia.zenrorix.search.SearchUIModule;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter;
import com.taltatia.zenrorix.sio.BrochureActivity;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity;
import com.taltatia.zenrorix.sio.details.SharingReceiver;
import com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.zenrorix.user_support.HelpFragment;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.shoppinglist.main.ShoppingListModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * One MembersInjector per target type. Every inject(...) below delegates to exactly one of
     * these fields, so a new target type needs both a field here and a matching overload.
     */
    private MembersInjector<BasicConfig> basicConfigMembersInjector;

    private MembersInjector<UrlBuilder> urlBuilderMembersInjector;

    private MembersInjector<HelpActivity> helpActivityMembersInjector;

    private MembersInjector<BrochuresLoader> brochuresLoaderMembersInjector;

    private MembersInjector<ExternalOfferLoginFragment> externalOfferLoginFragmentMembersInjector;

    private MembersInjector<ExternalOfferLoyaltyProgramsFragment> externalOfferLoyaltyProgramsFragmentMembersInjector;

    private MembersInjector<ExternalOfferNewCardFragment> externalOfferNewCardFragmentMembersInjector;

    private MembersInjector<FavoriteButtonListener> favoriteButtonListenerMembersInjector;

    private MembersInjector<LocationAdapterDelegate> locationAdapterDelegateMembersInjector;

    private MembersInjector<LocationUpdateObservableGenerator>
            locationUpdateObservableGeneratorMembersInjector;

    private MembersInjector<DeviceLocationUpdateObservableGenerator>
            deviceLocationUpdateObservableGeneratorMembersInjector;

    private MembersInjector<EnterNewCustomCardDetailsFragment>
            enterNewCustomCardDetailsFragmentMembersInjector;

    private MembersInjector<MyCardActivity> myCardActivityMembersInjector;

    private MembersInjector<MyCardFragment> myCardFragmentMembersInjector;

    private MembersInjector<EditMyCardFragment> editMyCardFragmentMembersInjector;

    private MembersInjector<EditMyCustomCardFragment> editMyCustomCardFragmentMembersInjector;

    private MembersInjector<ScannerActivity> scannerActivityMembersInjector;

    private MembersInjector<SharingReceiver> sharingReceiverMembersInjector;

    private MembersInjector<BrochureActivity> brochureActivityMembersInjector;

    private MembersInjector<OfferDetailsActivity> offerDetailsActivityMembersInjector;

    private MembersInjector<SearchFragment> searchFragmentMembersInjector;

    private MembersInjector<BlockingInAppMessageDialogFragment>
            blockingInAppMessageDialogFragmentMembersInjector;

    private MembersInjector<BrochureSimpleCardView> brochureSimpleCardViewMembersInjector;

    private MembersInjector<QuickFavoritesListAdapter> quickFavoritesListAdapterMembersInjector;

    private MembersInjector<OfferSearchFragment> offerSearchFragmentMembersInjector;

    private MembersInjector<SimilarBrochuresLastPageViewHolder>
            similarBrochuresLastPageViewHolderMembersInjector;

    /**
     * Injector for the framed variant. It is a different class from the imported frameless
     * SimilarBrochuresLastPageViewHolder, so the two need separate fields and overloads, and the
     * fully qualified name is required here.
     */
    private MembersInjector<com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageViewHolder>
            similarBrochuresLastPageViewHolderMembersInjector2;

    private MembersInjector<OfferShelfGridRecyclerViewAdapter>
            offerShelfGridRecyclerViewAdapterMembersInjector;

    /**
     * Providers behind the no-argument accessors. Each accessor returns get() from its field, so
     * whether repeated calls share one instance depends on the scope of the bound provider, not on
     * the accessor.
     */
    private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

    private Provider<AgofManager> providesAgofManagerProvider;

    private Provider<GoogleAnalyticsManager> providesAnanlyticsManagerProvider;

    private Provider<GoogleAnalyticsTracker> providesAnanlyticsTrackerProvider;

    private Provider<BaseUrlProvider> providesApiBaseUrlProvider;

    private Provider<ApiClient> providesApiClientProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<BasicConfigWrapper> providesBasicConfigWrapperProvider;

    private Provider<BrochureCardBinder> providesBrochureCardBinderProvider;

    private Provider<BrochuresManager> providesBrochureManagerProvider;

    private Provider<BrochureParser> providesBrochureParserProvider;

    private Provider<BrochureViewStatsSettings> providesBrochureViewStatsSettingsProvider;

    private Provider<CacheManager> providesCacheManagerProvider;

    private Provider<CardDistanceBinder> providesCardDistanceBinderProvider;

    private Provider<CardLocationInfoBinder> providesCardLocationInfoBinderProvider;

    private Provider<Context> providesContextProvider;

    private Provider<FacebookWrapper> providesFacebookWrapperProvider;

    private Provider<FlavorFeatureResolver> providesFlavorFeatureResolverProvider;

    private Provider<HeaderParams> providesHeaderParamsProvider;

    private Provider<InAppMessagesManager> providesInAppMessagesManagerProvider;

    private Provider<InstallationManager> providesInstallationManagerProvider;

    private Provider<LocationHelper> providesLocationHelperProvider;

    private Provider<MamTrackingStarter> providesMamTrackingStarterProvider;

    private Provider<MultiplePreviewsBrochureCardBinder> providesMultiplePreviewsBrochureCardBinderProvider;

    private Provider<NetworkConnector> providesNetworkConnectorProvider;

    private Provider<RemoteConfig> providesRemoteConfigProvider;

    private Provider<SettingsStorage> providesSettingsStorageProvider;

    @Override
    public void inject(EnterNewCustomCardDetailsFragment enterNewCustomCardDetailsFragment) {
        enterNewCustomCardDetailsFragmentMembersInjector.injectMembers(
                enterNewCustomCardDetailsFragment);
    }

    @Override
    public void inject(MyCardActivity myCardActivity) {
        myCardActivityMembersInjector.injectMembers(myCardActivity);
    }

    @Override
    public void inject(MyCardFragment myCardFragment) {
        myCardFragmentMembersInjector.injectMembers(myCardFragment);
    }

    @Override
    public void inject(EditMyCardFragment editMyCardFragment) {
        editMyCardFragmentMembersInjector.injectMembers(editMyCardFragment);
    }

    @Override
    public void inject(EditMyCustomCardFragment editMyCustomCardFragment) {
        editMyCustomCardFragmentMembersInjector.injectMembers(editMyCustomCardFragment);
    }

    @Override
    public void inject(ScannerActivity scannerActivity) {
        scannerActivityMembersInjector.injectMembers(scannerActivity);
    }

    @Override
    public void inject(ExternalOfferLoginFragment externalOfferLoginFragment) {
        externalOfferLoginFragmentMembersInjector.injectMembers(externalOfferLoginFragment);
    }

    @Override
    public void inject(ExternalOfferLoyaltyProgramsFragment externalOfferLoyaltyProgramsFragment) {
        externalOfferLoyaltyProgramsFragmentMembersInjector.injectMembers(externalOfferLoyaltyProgramsFragment);
    }

    @Override
    public void inject(ExternalOfferNewCardFragment externalOfferNewCardFragment) {
        externalOfferNewCardFragmentMembersInjector.injectMembers(externalOfferNewCardFragment);
    }

    @Override
    public void inject(LocationAdapterDelegate locationAdapterDelegate) {
        locationAdapterDelegateMembersInjector.injectMembers(locationAdapterDelegate);
    }

    @Override
    public void inject(
            DeviceLocationUpdateObservableGenerator deviceLocationUpdateObservableGenerator) {
        deviceLocationUpdateObservableGeneratorMembersInjector.injectMembers(deviceLocationUpdateObservableGenerator);
    }

    @Override
    public void inject(LocationUpdateObservableGenerator locationUpdateObservableGenerator) {
        locationUpdateObservableGeneratorMembersInjector.injectMembers(locationUpdateObservableGenerator);
    }

    @Override
    public void inject(FavoriteButtonListener favoriteButtonListener) {
        favoriteButtonListenerMembersInjector.injectMembers(favoriteButtonListener);
    }

    @Override
    public void inject(BrochuresLoader brochuresLoader) {
        brochuresLoaderMembersInjector.injectMembers(brochuresLoader);
    }

    @Override
    public void inject(BasicConfig basicConfig) {
        basicConfigMembersInjector.injectMembers(basicConfig);
    }

    @Override
    public void inject(UrlBuilder urlBuilder) {
        urlBuilderMembersInjector.injectMembers(urlBuilder);
    }

    @Override
    public void inject(BlockingInAppMessageDialogFragment blockingInAppMessageDialogFragment) {
        blockingInAppMessageDialogFragmentMembersInjector.injectMembers(blockingInAppMessageDialogFragment);
    }

    @Override
    public void inject(BrochureSimpleCardView brochureSimpleCardView) {
        brochureSimpleCardViewMembersInjector.injectMembers(brochureSimpleCardView);
    }

    @Override
    public void inject(HelpActivity helpActivity) {
        helpActivityMembersInjector.injectMembers(helpActivity);
    }

    @Override
    public void inject(HelpFragment helpFragment) {
        // HelpFragment has no injectable members
        MembersInjectors.noOp().injectMembers(helpFragment);
    }

    @Override
    public void inject(BrochureActivity activity) {
        brochureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OfferDetailsActivity offerDetailsActivity) {
        offerDetailsActivityMembersInjector.injectMembers(offerDetailsActivity);
    }

    /**
     * Frameless variant, the imported class. It must not be confused with the framed overload
     * below, which takes the fully qualified type.
     */
    @Override
    public void inject(SimilarBrochuresLastPageViewHolder similarBrochuresLastPageViewHolder) {
        similarBrochuresLastPageViewHolderMembersInjector.injectMembers(similarBrochuresLastPageViewHolder);
    }

    /**
     * Framed variant. It uses similarBrochuresLastPageViewHolderMembersInjector2, not the
     * frameless injector, because the two classes share a simple name but not members.
     */
    @Override
    public void inject(com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageViewHolder similarBrochuresLastPageViewHolder) {
        similarBrochuresLastPageViewHolderMembersInjector2.injectMembers(similarBrochuresLastPageViewHolder);
    }

    @Override
    public void inject(QuickFavoritesListAdapter quickFavoritesListAdapter) {
        quickFavoritesListAdapterMembersInjector.injectMembers(quickFavoritesListAdapter);
    }

    @Override
    public void inject(SharingReceiver sharingReceiver) {
        sharingReceiverMembersInjector.injectMembers(sharingReceiver);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
        searchFragmentMembersInjector.injectMembers(searchFragment);
    }

    @Override
    public void inject(OfferSearchFragment searchSioFragment) {
        offerSearchFragmentMembersInjector.injectMembers(searchSioFragment);
    }

    @Override
    public void inject(OfferShelfGridRecyclerViewAdapter offerShelfGridRecyclerViewAdapter) {
        offerShelfGridRecyclerViewAdapterMembersInjector.injectMembers(offerShelfGridRecyclerViewAdapter);
    }

    @Override
    public void inject(KrakenV3TrackerImpl krakenV3Tracker) {
        // KrakenV3TrackerImpl has no injectable members
        MembersInjectors.noOp().injectMembers(krakenV3Tracker);
    }

    /**
     * Accessors from here on return whatever the matching provider yields. None of them cache the
     * result in this class.
     */
    @Override
    public AgofManager agofManager() {
        return providesAgofManagerProvider.get();
    }

    @Override
    public ApiClient apiClient() {
        return providesApiClientProvider.get();
    }

    /**
     * application() and context() come from separate providers. Callers should not assume they
     * return the same object.
     */
    @Override
    public Application application() {
        return providesApplicationProvider.get();
    }

    @Override
    public BaseUrlProvider apiBaseUrlProvider() {
        return providesApiBaseUrlProvider.get();
    }

    @Override
    public BasicConfigWrapper basicConfigWrapper() {
        return providesBasicConfigWrapperProvider.get();
    }

    @Override
    public BrochureCardBinder brochureCardBinder() {
        return providesBrochureCardBinderProvider.get();
    }

    @Override
    public MultiplePreviewsBrochureCardBinder multiplePreviewsBrochureCardBinder() {
        return providesMultiplePreviewsBrochureCardBinderProvider.get();
    }

    @Override
    public BrochureParser brochuresParser() {
        return providesBrochureParserProvider.get();
    }

    @Override
    public BrochureViewStatsSettings brochureViewStatsSettings() {
        return providesBrochureViewStatsSettingsProvider.get();
    }

    @Override
    public BrochuresManager brochuresManager() {
        return providesBrochureManagerProvider.get();
    }

    @Override
    public CacheManager cacheManagerProvider() {
        return providesCacheManagerProvider.get();
    }

    @Override
    public CardDistanceBinder cardDistanceBinder() {
        return providesCardDistanceBinderProvider.get();
    }

    @Override
    public CardLocationInfoBinder cardLocationInfoBinder() {
        return providesCardLocationInfoBinderProvider.get();
    }

    @Override
    public Context context() {
        return providesContextProvider.get();
    }

    @Override
    public FacebookWrapper facebookWrapper() {
        return providesFacebookWrapperProvider.get();
    }

    @Override
    public FlavorFeatureResolver flavorFeatureResolver() {
        return providesFlavorFeatureResolverProvider.get();
    }

    @Override
    public GoogleAnalyticsManager googleAnalyticsManager() {
        return providesAnanlyticsManagerProvider.get();
    }

    @Override
    public GoogleAnalyticsTracker googleAnalyticsTracker() {
        return providesAnanlyticsTrackerProvider.get();
    }

    @Override
    public HeaderParams headerParams() {
        return providesHeaderParamsProvider.get();
    }

    @Override
    public InAppMessagesManager inAppMessagesManager() {
        return providesInAppMessagesManagerProvider.get();
    }

    @Override
    public InstallationManager installationManager() {
        return providesInstallationManagerProvider.get();
    }

    /**
     * This accessor does not use the zenrorixApptimizeProvider field. It builds a new
     * ZenrorixApptimizeProvider on every call, so two callers never share one, and state set on one
     * instance is not seen through another. Its dependencies come from the context, settings
     * storage and remote config providers, in that constructor order.
     */
    @Override
    public ZenrorixApptimizeProvider zenrorixApptimizeProvider() {
        // a new instance on every call
        return new ZenrorixApptimizeProvider(providesContextProvider.get(), providesSettingsStorageProvider.get(),
                providesRemoteConfigProvider.get());
    }

    @Override
    public LocationHelper locationHelper() {
        return providesLocationHelperProvider.get();
    }

    @Override
    public MamTrackingStarter mamTrackingStarter() {
        return providesMamTrackingStarterProvider.get();
    }

    @Override
    public NetworkConnector networkConnector() {
        return providesNetworkConnectorProvider.get();
    }

    @Override
    public RestApiManager restApiManager() {
        return restApiManagerProvider.get();
    }

    @Override
    public SettingsStorage settingsStorage() {
        return providesSettingsStorageProvider.get();
    }

    @Override
    public TrackingEventNotifier trackingEventNotifier() {
        return providesTrackingEventNotifierProvider.get();
    }

    @Override
    public UrlBuilderFactory urlBuilderFactory() {
        return providesUrlBuilderFactoryProvider.get();
    }

    @Override
    public UserSettings userSettings() {
        return providesUserSettingsProvider.get();
    }

    @Override
    public ViewTrackingManager viewTrackingManager() {
        return viewTrackingManagerProvider.get();
    }

    @Override
    public Zendesk zendesk() {
        return providesZendeskProvider.get();
    }

    @Override
    public QuickFavoritesCategoryConfig quickFavoritesCategoryConfig() {
        return providesQuickFavoritesCategoryConfigProvider.get();
    }

    /**
     * Holds one instance per module the component is built from. There is one field per module
     * type, so each module contributes at most one instance.
     */
    public static final class Builder {
        /**
         * Two distinct classes are both named LocationModule: this one from
         * com.taltatia.zenrorix.user_location, and the imported one from com.taltatia.common.location
         * below. The 2 suffix only separates the two fields; they are not alternatives for one
         * another.
         */
        private com.taltatia.zenrorix.user_location.LocationModule locationModule2;

        private LocationModule locationModule;

        private NetworkConfigModule networkConfigModule;

        private AppConfigModule appConfigModule;

        private NetworkModule networkModule;

        private ApplicationModule applicationModule;

        private SettingsModule settingsModule;

        private DeeplinkingModule deeplinkingModule;

        private GcmModule gcmModule;

        private ExternalOffersModule externalOffersModule;

        private BrochuresModule brochuresModule;

        private FavoritesModule favoritesModule;

        private SearchUIModule searchUIModule;

        private SearchApiModule searchApiModule;

        private GeofenceModule geofenceModule;

        private RetailersModule retailersModule;

        private BrochureViewerUiModule brochureViewerUiModule;

        private ZenrorixCardsModule zenrorixCardsModule;

        private CardsModule cardsModule;

        private DynamicBrochureViewerModule dynamicBrochureViewerModule;

        private HomeModule homeModule;

        private BaseUiModule baseUiModule;

        private LoginModule loginModule;

        private ShoppingListModule shoppingListModule;

        private CouponModule couponModule;

        private AppRatingUiModule appRatingUiModule;

        private LoyaltyCardsModule loyaltyCardsModule;

        private DependencyResolverModule dependencyResolverModule;

        private CategoriesModule categoriesModule;
    }
}
