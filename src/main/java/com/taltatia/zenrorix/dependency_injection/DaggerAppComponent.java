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
import android.app.Application;
import android.content.Context;
import com.squareup.picasso.Picasso;
import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.DependencyResolverModule_ProvidesFlavorFeatureResolverFactory;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochureParserImpl_Factory;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.brochures.BrochuresManagerImpl_Factory;
import com.taltatia.common.brochures.BrochuresModule;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureManagerFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureParserFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureViewStatsSettingsFactory;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureCardBinderImpl_Factory;
import com.taltatia.common.cards.BrochureSimpleCardView_MembersInjector;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardDistanceBinderImpl_Factory;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.CardLocationInfoBinderImpl_Factory;
import com.taltatia.common.cards.CardsModule;
import com.taltatia.common.cards.CardsModule_ProvidesBrochureCardBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesCardDistanceBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesCardLocationInfoBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesMultiplePreviewsBrochureCardBinderFactory;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinder;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinderImpl;
import com.taltatia.common.cards.MultiplePreviewsBrochureCardBinderImpl_Factory;
import com.taltatia.common.dependency_injection.ApplicationModule;
import com.taltatia.common.dependency_injection.ApplicationModule_ProvidesApplicationFactory;
import com.taltatia.common.dependency_injection.ApplicationModule_ProvidesContextFactory;
import com.taltatia.common.dependency_injection.UserSupportModule;
import com.taltatia.common.dependency_injection.UserSupportModule_ProvidesZendeskFactory;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.InstallationManagerImpl;
import com.taltatia.common.installation.InstallationManagerImpl_Factory;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment_MembersInjector;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl_Factory;
import com.taltatia.common.location.DeviceLocationUpdateObservableGenerator_MembersInjector;
import com.taltatia.common.location.GooglePlayServicesLocationHelper;
import com.taltatia.common.location.GooglePlayServicesLocationHelper_Factory;
import com.taltatia.common.location.LocationAdapterDelegate;
import com.taltatia.common.location.LocationAdapterDelegate_MembersInjector;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationModule;
import com.taltatia.common.location.LocationModule_ProvidesLocationHelperFactory;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.LocationPreferences_Factory;
import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.location.LocationUpdateObservableGenerator_Factory;
import com.taltatia.common.location.LocationUpdateObservableGenerator_MembersInjector;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl_Factory;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.ApiClientImpl_Factory;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BaseUrlProviderImpl_Factory;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.BasicConfigWrapperImpl_Factory;
import com.taltatia.common.network.BasicConfig_MembersInjector;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.CacheManagerImpl_Factory;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.network.HeadersInterceptor_Factory;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramHeaderParams;
import com.taltatia.common.network.LoyaltyProgramHeaderParams_Factory;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor_Factory;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.network.NetworkModule_ProvidesApiBaseUrlProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesApiClientFactory;
import com.taltatia.common.network.NetworkModule_ProvidesAuthenticationSettingsProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesBasicConfigWrapperFactory;
import com.taltatia.common.network.NetworkModule_ProvidesCacheManagerFactory;
import com.taltatia.common.network.NetworkModule_ProvidesCachedHttpClientBuilderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesEncodedImageProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesHttpClientBuilderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesNetworkConnectorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesPicassoInstanceWithCachingFactory;
import com.taltatia.common.network.NetworkModule_ProvidesTaltatiaAuthenticatorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesUrlBuilderFactoryFactory;
import com.taltatia.common.network.SimpleNetworkConnector_Factory;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider_Factory;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider_Factory;
import com.taltatia.common.network.TaltatiaCachedHttpClientBuilder_Factory;
import com.taltatia.common.network.TaltatiaHttpClientBuilder_Factory;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.UrlBuilderFactoryImpl;
import com.taltatia.common.network.UrlBuilderFactoryImpl_Factory;
import com.taltatia.common.network.UrlBuilder_MembersInjector;
import com.taltatia.common.network.helper.BasicConfigParser_Factory;
import com.taltatia.common.network.loader.BrochuresLoader_MembersInjector;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.restapi.RestApiManager_Factory;
import com.taltatia.common.settings.SettingsModule;
import com.taltatia.common.settings.SettingsModule_ProvidesInAppMessagesManagerFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesInstallationManagerFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesSettingsStorageFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesUserSettingsFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.SharedPreferencesStorage;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.settings.UserSettingsSharedPreferences;
import com.taltatia.common.settings.UserSettingsSharedPreferences_Factory;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.TrackingHandlerRegistry_Factory;
import com.taltatia.common.tracking.TrackingModule_ProvidesAnanlyticsTrackerFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesFacebookWrapperFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesTrackingEventNotifierFactory;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl_Factory;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl_Factory;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapperImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.ui_common.FavoriteButtonListener_MembersInjector;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl_Factory;
import com.taltatia.common.utils.DaysValidityFormatter_Factory;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.DeviceUtilsImpl_Factory;
import com.taltatia.common.utils.UtilsModule;
import com.taltatia.common.utils.UtilsModule_ProvidesDaysValidityFormatterFactory;
import com.taltatia.common.utils.UtilsModule_ProvidesDeviceUtilsFactory;
import com.taltatia.common.utils.UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetail;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter_Factory;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment_MembersInjector;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor_Factory;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailRecyclerAdapter_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemList;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListAdapter_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment_MembersInjector;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor_Factory;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter_Factory;
import com.taltatia.shoppinglist.main.ShoppingListMain;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity_MembersInjector;
import com.taltatia.shoppinglist.main.ShoppingListMainInteractor;
import com.taltatia.shoppinglist.main.ShoppingListMainInteractor_Factory;
import com.taltatia.shoppinglist.main.ShoppingListMainPresenter;
import com.taltatia.shoppinglist.main.ShoppingListMainPresenter_Factory;
import com.taltatia.shoppinglist.main.ShoppingListModule;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemDetailInteractorFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemDetailPresenterFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemListInteractorFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesItemListPresenterFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesShoppingListMainInteractorFactory;
import com.taltatia.shoppinglist.main.ShoppingListModule_ProvidesShoppingListManagerFactory;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl_Factory;
import com.taltatia.zenrorix.MainApplication;
import com.taltatia.zenrorix.MainApplication_MembersInjector;
import com.taltatia.zenrorix.SplashActivity;
import com.taltatia.zenrorix.SplashActivity_MembersInjector;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPusblishersApiImpl_Factory;
import com.taltatia.zenrorix.onboarding.OnboardingProvider;
import com.taltatia.zenrorix.onboarding.OnboardingProvider_Factory;
import com.taltatia.zenrorix.abtest.ApptimizeRunningExperimentsListener_MembersInjector;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl_Factory;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider_Factory;
import com.taltatia.zenrorix.api.AppConfigApi;
import com.taltatia.zenrorix.api.AppConfigApiImpl_Factory;
import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl_Factory;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl_Factory;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl_Factory;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApiImpl;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.api.login.LoginApiImpl;
import com.taltatia.zenrorix.api.login.LoginApiImpl_Factory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl_Factory;
import com.taltatia.zenrorix.api.mall_details.MallDetailApiImpl;
import com.taltatia.zenrorix.api.mall_details.MallDetailApiImpl_Factory;
import com.taltatia.zenrorix.api.mall_details.MallDetailsApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApiImpl;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApiImpl_Factory;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApi;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApiImpl;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApiImpl_Factory;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl_Factory;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl_Factory;
import com.taltatia.zenrorix.api.sio.search.SioSearchApi;
import com.taltatia.zenrorix.api.sio.search.SioSearchApiImpl;
import com.taltatia.zenrorix.api.sio.search.SioSearchApiImpl_Factory;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApiImpl;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApiImpl_Factory;
import com.taltatia.zenrorix.api.store_details.StoreDetailApiImpl;
import com.taltatia.zenrorix.api.store_details.StoreDetailApiImpl_Factory;
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApi;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApiImpl;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApiImpl_Factory;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApi;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApiImpl;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApiImpl_Factory;
import com.taltatia.zenrorix.api.v2.ContentApiV2;
import com.taltatia.zenrorix.api.v2.ContentApiV2Impl_Factory;
import com.taltatia.zenrorix.api.v2.KrakenApi;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl_Factory;
import com.taltatia.zenrorix.app_rating.AppRating;
import com.taltatia.zenrorix.app_rating.AppRatingPresenter_Factory;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule;
import com.taltatia.zenrorix.app_rating.AppRatingUiModule_ProvidesAppRatingPresenterImplFactory;
import com.taltatia.zenrorix.app_rating.AppRatingView_MembersInjector;
import com.taltatia.zenrorix.app_rating.NoopRatingDialogManager_Factory;
import com.taltatia.zenrorix.app_rating.RatingDialogManager;
import com.taltatia.zenrorix.brochure_viewer.BitmapLoaderUtil_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureLoader_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.BrochurePageFragmentPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewer;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerInteractor_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesPagesOverviewPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory;
import com.taltatia.zenrorix.brochure_viewer.ClippingLoaderTask_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader;
import com.taltatia.zenrorix.brochure_viewer.LastPageLoader_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.PageFragment;
import com.taltatia.zenrorix.brochure_viewer.PageFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloader;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloaderImpl;
import com.taltatia.zenrorix.brochure_viewer.ProductOverlayDownloaderImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler;
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment;
import com.taltatia.zenrorix.brochure_viewer.overlays.ProductOverlayHelpFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipCouponsDialog;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverview;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewCoverAdapter;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewCoverAdapter_Factory;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.pages_overview.PagesOverviewPresenter_Factory;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochures;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter_Factory;
import com.taltatia.zenrorix.brochures.BrochuresPresenter_Factory;
import com.taltatia.zenrorix.brochures.BrochuresRecyclerAdapter_Factory;
import com.taltatia.zenrorix.cards.CardFavoriteBinder;
import com.taltatia.zenrorix.cards.CardFavoriteBinderImpl_Factory;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule;
import com.taltatia.zenrorix.cards.ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory;
import com.taltatia.zenrorix.categories.Categories;
import com.taltatia.zenrorix.categories.CategoriesInteractor_Factory;
import com.taltatia.zenrorix.categories.CategoriesModule;
import com.taltatia.zenrorix.categories.CategoriesModule_ProvideCategoriesInteractorFactory;
import com.taltatia.zenrorix.categories.CategoriesPresenter_Factory;
import com.taltatia.zenrorix.clipping.CreateClippingActivity_MembersInjector;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponManager_Factory;
import com.taltatia.zenrorix.coupon.CouponModule;
import com.taltatia.zenrorix.coupon.CouponModule_ProvideCouponsPresenterFactory;
import com.taltatia.zenrorix.coupon.CouponModule_ProvidesCouponInteractorFactory;
import com.taltatia.zenrorix.coupon.CouponModule_ProvidesCouponPresenterFactory;
import com.taltatia.zenrorix.coupon.CouponOverflowActivity_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponOverflowFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponService_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponStorage_Factory;
import com.taltatia.zenrorix.coupon.CouponViewerFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponZoomActivity_MembersInjector;
import com.taltatia.zenrorix.coupon.CouponsAdapter_Factory;
import com.taltatia.zenrorix.coupon.CouponsContract;
import com.taltatia.zenrorix.coupon.CouponsInteractor_Factory;
import com.taltatia.zenrorix.coupon.CouponsPresenter_Factory;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor_Factory;
import com.taltatia.zenrorix.coupon.presenter.CouponPresenter_Factory;
import com.taltatia.zenrorix.coupon.view.CouponFragment_MembersInjector;
import com.taltatia.zenrorix.coupon.view.CouponsActivity_MembersInjector;
import com.taltatia.zenrorix.debug.DebugInfoActivity_MembersInjector;
import com.taltatia.zenrorix.debug.DebugInfoAdapter_Factory;
import com.taltatia.zenrorix.debug.DebugInfoFragment_MembersInjector;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment;
import com.taltatia.zenrorix.debug.DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DbcIntentGenerator;
import com.taltatia.zenrorix.deeplinks.DbcIntentGeneratorImpl_Factory;
import com.taltatia.zenrorix.deeplinks.DeeplinkDispatcherActivity_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DeeplinkGeocodeObservableGenerator;
import com.taltatia.zenrorix.deeplinks.DeeplinkIntentHandler_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DeeplinkLocationObservableGenerator_MembersInjector;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule_ProvideDbcIntentGeneratorFactory;
import com.taltatia.zenrorix.deeplinks.DeeplinkingModule_ProvideLinkHandlerFactory;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.deeplinks.LinkHandlerImpl;
import com.taltatia.zenrorix.deeplinks.LinkHandlerImpl_Factory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewer;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity_MembersInjector;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerFragment_MembersInjector;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerInteractor_Factory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory;
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerPresenter_Factory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferDetailsInteractorFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferDetailsPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferLoginPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferLoyaltyProgramsPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOfferNewCardPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListInteractorFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListPresenterFactory;
import com.taltatia.zenrorix.external_offers.ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderContract;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginContract;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.CouponLoyaltyProgramsAdapter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider_Factory;
import com.taltatia.zenrorix.favorites.DisableProfileObservableGenerator_Factory;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultListsLoader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteBrochureResultLists_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader;
import com.taltatia.zenrorix.favorites.FavoriteDatabaseLoader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteDbManagerImpl;
import com.taltatia.zenrorix.favorites.FavoriteDbManagerImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.FavoriteManagerImpl;
import com.taltatia.zenrorix.favorites.FavoriteManagerImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteService;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGenerator;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGeneratorImpl;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGeneratorImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoriteService_FavoriteReloader_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteService_MembersInjector;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.favorites.FavoritesModule;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvideFavoriteInteractorFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvideFavoritePresenterFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteDbManagerFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteManagerFactory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteServiceUrlGeneratorFactory;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.favorites.StarButton_FavoriteInteractor_MembersInjector;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor_Factory;
import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter;
import com.taltatia.zenrorix.favorites.presenter.FavoritesPresenter_Factory;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment;
import com.taltatia.zenrorix.favorites.view.FavoriteListFragment_MembersInjector;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter_Factory;
import com.taltatia.zenrorix.favorites.view.FavoritesAdapter_MembersInjector;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.gcm.GcmManagerImpl;
import com.taltatia.zenrorix.gcm.GcmManagerImpl_Factory;
import com.taltatia.zenrorix.gcm.GcmModule;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGcmManagerFactory;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGcmTokenObserveableGeneratorFactory;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGoogleInstanceIdFactory;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGenerator;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGeneratorImpl;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGeneratorImpl_Factory;
import com.taltatia.zenrorix.gcm.GoogleInstanceId;
import com.taltatia.zenrorix.gcm.GoogleInstanceIdImpl_Factory;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver;
import com.taltatia.zenrorix.gcm.LocalyticsGCMBroadcastReceiver_MembersInjector;
import com.taltatia.zenrorix.gcm.ManifestValidator_Factory;
import com.taltatia.zenrorix.gcm.NotificationBuilder;
import com.taltatia.zenrorix.gcm.NotificationBuilder_Factory;
import com.taltatia.zenrorix.gcm.NotificationMapper;
import com.taltatia.zenrorix.gcm.NotificationMapper_MembersInjector;
import com.taltatia.zenrorix.gcm.NotificationPayloadParser_Factory;
import com.taltatia.zenrorix.gcm.NotificationTypeExtractor_Factory;
import com.taltatia.zenrorix.gcm.RegistrationIntentService;
import com.taltatia.zenrorix.gcm.RegistrationIntentService_MembersInjector;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator;
import com.taltatia.zenrorix.gcm.StatefulNotificationGenerator_Factory;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService;
import com.taltatia.zenrorix.gcm.WatcherGcmListenerService_MembersInjector;
import com.taltatia.zenrorix.geofences.GeofenceController;
import com.taltatia.zenrorix.geofences.GeofenceControllerImpl;
import com.taltatia.zenrorix.geofences.GeofenceControllerImpl_Factory;
import com.taltatia.zenrorix.geofences.GeofenceMamTracker;
import com.taltatia.zenrorix.geofences.GeofenceMamTrackerImpl;
import com.taltatia.zenrorix.geofences.GeofenceMamTrackerImpl_Factory;
import com.taltatia.zenrorix.geofences.GeofenceModule;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceControllerFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceHandlerFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceStorageFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofencesRegistererFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesTimeSpamFilterFactory;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator;
import com.taltatia.zenrorix.geofences.GeofenceNotificationGenerator_Factory;
import com.taltatia.zenrorix.geofences.GeofenceNotifier;
import com.taltatia.zenrorix.geofences.GeofenceNotifier_Factory;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.geofences.GeofenceRepository_Factory;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler;
import com.taltatia.zenrorix.geofences.GeofenceTransitionHandler_MembersInjector;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService;
import com.taltatia.zenrorix.geofences.GeofenceUpdateService_MembersInjector;
import com.taltatia.zenrorix.geofences.GeofencesRegisterer;
import com.taltatia.zenrorix.geofences.GoogleGeofencesRegisterer;
import com.taltatia.zenrorix.geofences.GoogleGeofencesRegisterer_Factory;
import com.taltatia.zenrorix.geofences.ResourcesTimeSpamFilter;
import com.taltatia.zenrorix.geofences.ResourcesTimeSpamFilter_Factory;
import com.taltatia.zenrorix.geofences.TimeSpamFilter;
import com.taltatia.zenrorix.geofences.UpdateGeofencesTask;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl_Factory;
import com.taltatia.zenrorix.geofences.storage.GeofencesProvider;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenActivity_MembersInjector;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenModule;
import com.taltatia.zenrorix.installation.in_app_message.BlockingScreenPresenter_Factory;
import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.login.LoginActivity;
import com.taltatia.zenrorix.login.LoginActivity_MembersInjector;
import com.taltatia.zenrorix.login.LoginFragment;
import com.taltatia.zenrorix.login.LoginFragment_MembersInjector;
import com.taltatia.zenrorix.login.LoginInteractor;
import com.taltatia.zenrorix.login.LoginInteractor_Factory;
import com.taltatia.zenrorix.login.LoginModule;
import com.taltatia.zenrorix.login.LoginModule_ProvideLoginInteractorFactory;
import com.taltatia.zenrorix.login.LoginModule_ProvideLoginPresenterFactory;
import com.taltatia.zenrorix.login.LoginOnboardingFragment;
import com.taltatia.zenrorix.login.LoginOnboardingFragment_MembersInjector;
import com.taltatia.zenrorix.login.LoginPresenter;
import com.taltatia.zenrorix.login.LoginPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.IMyCardMapper;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule;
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
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardsInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideMyCardsPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideNewCardInteractorFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideNewCardPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsModule_ProvideScannerPresenterFactory;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper_Factory;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramAdapter;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramAdapter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivityFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginContract;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyLoyaltyCardsAdapter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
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
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerActivity_MembersInjector;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerContract;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter;
import com.taltatia.zenrorix.loyaltycards.scanner.ScannerPresenter_Factory;
import com.taltatia.zenrorix.map.ReportNewStoreActivity;
import com.taltatia.zenrorix.map.ReportNewStoreActivity_MembersInjector;
import com.taltatia.zenrorix.map.ReportWrongDataFragment;
import com.taltatia.zenrorix.map.ReportWrongDataFragment_MembersInjector;
import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.taltatia.zenrorix.map.controller.SlidingPanelController_MembersInjector;
import com.taltatia.zenrorix.navigation.BrochuresActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.navigation.WebActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.CategoryAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter;
import com.taltatia.zenrorix.navigation.adapter.RequestRetailerSuggestionsAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter;
import com.taltatia.zenrorix.navigation.adapter.StoresAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter_Factory;
import com.taltatia.zenrorix.navigation.base.BaseUiModule;
import com.taltatia.zenrorix.navigation.base.BaseUiModule_ProvidesSeasonalShelfInteractorFactory;
import com.taltatia.zenrorix.navigation.base.BaseUiModule_ProvidesShelfInteractorFactory;
import com.taltatia.zenrorix.navigation.fragment.CategoryGridFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.CouponLandingBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment_CardBinder_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment;
import com.taltatia.zenrorix.navigation.fragment.NotificationSettingsFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.ResultBrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment;
import com.taltatia.zenrorix.navigation.fragment.SettingsFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeModule;
import com.taltatia.zenrorix.navigation.home.HomeModule_ProvideHomeSectionEventBusFactory;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBusImpl;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBusImpl_Factory;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter;
import com.taltatia.zenrorix.navigation.home.HomeSectionsPagerAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider;
import com.taltatia.zenrorix.navigation.home.HomeSectionsProvider_Factory;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler;
import com.taltatia.zenrorix.navigation.home.InAppMessageDialogHandler_MembersInjector;
import com.taltatia.zenrorix.navigation_drawer.SideNavigation;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationFragment_MembersInjector;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationModule;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationModule_ProvideSideNavigationPresenterFactory;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationPresenter;
import com.taltatia.zenrorix.navigation_drawer.SideNavigationPresenter_Factory;
import com.taltatia.zenrorix.network.AppConfigModule;
import com.taltatia.zenrorix.network.AppConfigModule_ProvidesAppConfigFactory;
import com.taltatia.zenrorix.network.NetworkConfigModule;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesHeaderParamsFactory;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesNetworkConfigurationFactory;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl_Factory;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams_Factory;
import com.taltatia.zenrorix.network.stores.Mall;
import com.taltatia.zenrorix.network.stores.Mall_MembersInjector;
import com.taltatia.zenrorix.network.stores.MallsLoader;
import com.taltatia.zenrorix.network.stores.MallsLoader_MembersInjector;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.ShoppingLocations_MembersInjector;
import com.taltatia.zenrorix.network.stores.StoreHelper;
import com.taltatia.zenrorix.network.stores.StoreHelper_Factory;
import com.taltatia.zenrorix.network.stores.StoreLoader;
import com.taltatia.zenrorix.network.stores.StoreLoader_MembersInjector;
import com.taltatia.zenrorix.network.stores.StoresLoader;
import com.taltatia.zenrorix.network.stores.StoresLoader_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListAdapter_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment;
import com.taltatia.zenrorix.onboarding.SuggestedPublisherListFragment_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader;
import com.taltatia.zenrorix.onboarding.SuggestedPublishersLoader_MembersInjector;
import com.taltatia.zenrorix.onboarding.SuggestedPublishers_MembersInjector;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.onboarding.TourActivity_MembersInjector;
import com.taltatia.zenrorix.onboarding.TourUserLocationPreferenceFragment;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity_MembersInjector;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl_Factory;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl_Factory;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesListAdapter_MembersInjector;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepository;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepositoryImpl;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity;
import com.taltatia.zenrorix.repository.login.HeadlessLoginGoogleActivity_MembersInjector;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepository;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepositoryImpl;
import com.taltatia.zenrorix.repository.offer_banner.OfferBannerRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepositoryImpl;
import com.taltatia.zenrorix.repository.offers.OffersRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepository;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepositoryImpl;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.retailers.Retailers;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter;
import com.taltatia.zenrorix.retailers.RetailersGridAdapter_MembersInjector;
import com.taltatia.zenrorix.retailers.RetailersGridFragment;
import com.taltatia.zenrorix.retailers.RetailersGridFragment_MembersInjector;
import com.taltatia.zenrorix.retailers.RetailersInteractor;
import com.taltatia.zenrorix.retailers.RetailersInteractor_Factory;
import com.taltatia.zenrorix.retailers.RetailersModule;
import com.taltatia.zenrorix.retailers.RetailersModule_ProvideRetailersInteractorFactory;
import com.taltatia.zenrorix.retailers.RetailersPresenter;
import com.taltatia.zenrorix.retailers.RetailersPresenter_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter;
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter_MembersInjector;
import com.taltatia.zenrorix.search.Search;
import com.taltatia.zenrorix.search.SearchActivity;
import com.taltatia.zenrorix.search.SearchActivity_MembersInjector;
import com.taltatia.zenrorix.search.SearchApiModule;
import com.taltatia.zenrorix.search.SearchApiModule_ProvidesSearchManagerFactory;
import com.taltatia.zenrorix.search.SearchBasePresenter;
import com.taltatia.zenrorix.search.SearchBasePresenter_Factory;
import com.taltatia.zenrorix.search.SearchFragment;
import com.taltatia.zenrorix.search.SearchFragment_MembersInjector;
import com.taltatia.zenrorix.search.SearchHistoryManager;
import com.taltatia.zenrorix.search.SearchHistoryManager_Factory;
import com.taltatia.zenrorix.search.SearchInteractor_Factory;
import com.taltatia.zenrorix.search.SearchPresenter_Factory;
import com.taltatia.zenrorix.search.SearchProvider;
import com.taltatia.zenrorix.search.SearchProvider_SuggestionHelper_MembersInjector;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter;
import com.taltatia.zenrorix.search.SearchRecyclerAdapter_MembersInjector;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchRepositoryImpl_Factory;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter_Factory;
import com.taltatia.zenrorix.search.SearchUIModule;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSearchMainPresenterFactory;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSearchPresenterFactory;
import com.taltatia.zenrorix.search.SearchUIModule_ProvidesSioSearchPresenterFactory;
import com.taltatia.zenrorix.search.offers.OfferSearchContract;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment;
import com.taltatia.zenrorix.search.offers.OfferSearchFragment_MembersInjector;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter;
import com.taltatia.zenrorix.search.offers.OfferSearchPresenter_Factory;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfAdapter_MembersInjector;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfFragment_MembersInjector;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor_Factory;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter_Factory;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator;
import com.taltatia.zenrorix.sector.SectorDownloadObservableGenerator_MembersInjector;
import com.taltatia.zenrorix.settings.ZenrorixSettingsModule;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.settings_screen.SettingsActivity_MembersInjector;
import com.taltatia.zenrorix.sharing.SharingCopyProvider;
import com.taltatia.zenrorix.sharing.SharingCopyProviderImpl;
import com.taltatia.zenrorix.sharing.SharingCopyProviderImpl_Factory;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl_Factory;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl_Factory;
import com.taltatia.zenrorix.shelf.BrochuresGridRecyclerViewAdapter_MembersInjector;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity;
import com.taltatia.zenrorix.shelf.SearchRetailerActivity_MembersInjector;
import com.taltatia.zenrorix.shelf.Shelf;
import com.taltatia.zenrorix.shelf.ShelfFragment;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites;
import com.taltatia.zenrorix.shelf.ShelfFragmentWithQuickFavorites_MembersInjector;
import com.taltatia.zenrorix.shelf.ShelfFragment_MembersInjector;
import com.taltatia.zenrorix.shelf.ShelfInteractor;
import com.taltatia.zenrorix.shelf.ShelfInteractor_Factory;
import com.taltatia.zenrorix.shelf.ShelfPresenter;
import com.taltatia.zenrorix.shelf.ShelfPresenterWithQuickFavorites;
import com.taltatia.zenrorix.shelf.ShelfPresenterWithQuickFavorites_Factory;
import com.taltatia.zenrorix.shelf.ShelfPresenter_Factory;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter;
import com.taltatia.zenrorix.shelf.ab_test.OfferShelfGridRecyclerViewAdapter_MembersInjector;
import com.taltatia.zenrorix.sio.BrochureActivity_MembersInjector;
import com.taltatia.zenrorix.sio.BrochureInteractor_Factory;
import com.taltatia.zenrorix.sio.BrochurePresenter_Factory;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity;
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity_MembersInjector;
import com.taltatia.zenrorix.sio.details.OfferDetailsInteractor;
import com.taltatia.zenrorix.sio.details.OfferDetailsInteractor_Factory;
import com.taltatia.zenrorix.sio.details.OfferDetailsPresenter;
import com.taltatia.zenrorix.sio.details.OfferDetailsPresenter_Factory;
import com.taltatia.zenrorix.sio.details.SharingReceiver;
import com.taltatia.zenrorix.sio.details.SharingReceiver_MembersInjector;
import com.taltatia.zenrorix.sio.last_page.LastPagePresenter;
import com.taltatia.zenrorix.sio.last_page.LastPagePresenter_Factory;
import com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder;
import com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageViewHolder_MembersInjector;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl_Factory;
import com.taltatia.zenrorix.storefinder.AggregatedStoresAdapter_Factory;
import com.taltatia.zenrorix.storefinder.BottomSheetBrochuresAdapter_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity_MembersInjector;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerContract;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerInteractor;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerInteractor_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerPresenter;
import com.taltatia.zenrorix.storefinder.StoreFinderContainerPresenter_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderContract;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment;
import com.taltatia.zenrorix.storefinder.StoreFinderFragment_MembersInjector;
import com.taltatia.zenrorix.storefinder.StoreFinderInteractor;
import com.taltatia.zenrorix.storefinder.StoreFinderInteractor_Factory;
import com.taltatia.zenrorix.storefinder.StoreFinderPresenter_Factory;
import com.taltatia.zenrorix.surveys.SurveyManager;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl;
import com.taltatia.zenrorix.surveys.SurveyManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver;
import com.taltatia.zenrorix.tracking.InstallationTrackingReceiver_MembersInjector;
import com.taltatia.zenrorix.tracking.OptOutHandler;
import com.taltatia.zenrorix.tracking.OptOutHandlerImpl;
import com.taltatia.zenrorix.tracking.OptOutHandlerImpl_Factory;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.SystemWrapperImpl;
import com.taltatia.zenrorix.tracking.SystemWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.TrackingModule;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAdjustManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAgofManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAnanlyticsManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesAppSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesApptimizeManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesApptimizeWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesBrochureViewerTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesCydazaTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesCydazaWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesDeviceProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForApptimizeFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForLocalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesFirebaseFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesGeoSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesIolSessionWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesKrakenEventProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesKrakenV3TrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesMamTrackingStarterFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesNetworkSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesOptOutHanderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesPilgrimFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesRatingDialogManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesRemoteConfigFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesScreenRegistryForLocalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesSurveyManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesSystemWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesTrackingPreferencesFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesUserSessionSnippetProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingPreferences;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl_Factory;
import com.taltatia.zenrorix.tracking.external.ExternalTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl_Factory;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager_Factory;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingManager_MembersInjector;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingRepositoryImpl;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingRepositoryImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustEventRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapper;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeHandlerRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapper;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsHandlerRegisterer;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsHandlerRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.GoogleAnalyticsEventHandler;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService_MamUrlBuilder_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingService_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarterImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.mam.TrackingSessionManager;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl_Factory;
import com.taltatia.zenrorix.user_location.Location;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_location.LocationActivity_MembersInjector;
import com.taltatia.zenrorix.user_location.LocationInteractor;
import com.taltatia.zenrorix.user_location.LocationInteractor_Factory;
import com.taltatia.zenrorix.user_location.LocationModule_ProvideLocationInteractorFactory;
import com.taltatia.zenrorix.user_location.LocationModule_ProvideLocationPresenterFactory;
import com.taltatia.zenrorix.user_location.LocationPresenter;
import com.taltatia.zenrorix.user_location.LocationPresenter_Factory;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.zenrorix.user_support.HelpActivity_MembersInjector;
import com.taltatia.zenrorix.user_support.HelpFragment;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.user_support.ZendeskImpl;
import com.taltatia.zenrorix.user_support.ZendeskImpl_Factory;
import com.taltatia.zenrorix.widget.AppWidgetConfigureActivity_MembersInjector;
import com.taltatia.zenrorix.widget.BrochuresRemoteViewsService_MembersInjector;
import com.taltatia.zenrorix.widget.BrochuresWidgetProvider_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import rx.functions.Action1;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.BaseAdapter;
import com.google.android.gms.maps.SupportMapFragment;
import com.taltatia.common.dependency_injection.ApplicationModule_ProvidesExceptionLoggerFactory;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.Pikasso_Factory;
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.platforms.crashalytics.CrashlyticsExceptionLogger_Factory;
import com.taltatia.zenrorix.brochure_viewer.LastPageFragment;
import com.taltatia.zenrorix.brochure_viewer.LastPageFragment_MembersInjector;
import com.taltatia.zenrorix.brochure_viewer.PreviewFragment;
import com.taltatia.zenrorix.brochure_viewer.PreviewFragment_MembersInjector;
import com.taltatia.zenrorix.favorites.FavoriteOptOutDialogCallback;
import com.taltatia.zenrorix.favorites.FavoriteOptOutDialogCallback_MembersInjector;
import com.taltatia.zenrorix.map.MapFragment;
import com.taltatia.zenrorix.map.MapFragment_MembersInjector;
import com.taltatia.zenrorix.map.StoreDetailActivity;
import com.taltatia.zenrorix.map.StoreDetailActivity_MembersInjector;
import com.taltatia.zenrorix.map.StoreSearchActivity;
import com.taltatia.zenrorix.map.malls.MallDetailFragment;
import com.taltatia.zenrorix.map.malls.MallDetailFragment$MallTask_MembersInjector;
import com.taltatia.zenrorix.map.malls.MallDetailFragment_MembersInjector;
import com.taltatia.zenrorix.map.malls.MallGridAdapter;
import com.taltatia.zenrorix.map.malls.MallGridAdapter_MembersInjector;
import com.taltatia.zenrorix.map.malls.MallGridFragment;
import com.taltatia.zenrorix.map.malls.MallGridFragment_MembersInjector;
import com.taltatia.zenrorix.map.stores_group.StoresSimpleListAdapter;
import com.taltatia.zenrorix.map.stores_group.StoresSimpleListAdapter_MembersInjector;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.BrochuresFragment;
import com.taltatia.zenrorix.navigation.fragment.BrochuresFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.SlidingBrochureFragment;
import com.taltatia.zenrorix.navigation.fragment.SlidingBrochureFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.fragment.StoreDetailFragment;
import com.taltatia.zenrorix.navigation.fragment.StoreDetailFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.location.UserLocationActivity;
import com.taltatia.zenrorix.navigation.location.UserLocationActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment$LocationSuggestTask_MembersInjector;
import com.taltatia.zenrorix.navigation.location.UserLocationFragment_MembersInjector;
import com.taltatia.zenrorix.navigation.location.UserLocationGoogleMapHandler;
import com.taltatia.zenrorix.navigation.location.UserLocationGoogleMapHandler_MembersInjector;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment;
import com.taltatia.zenrorix.navigation_drawer.NavigationDrawerFragment_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityA_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityB_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityC;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.MergeSlidesTourActivityC_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityA_MembersInjector;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityB;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.SkipButtonTourActivityB_MembersInjector;
import com.taltatia.zenrorix.sector.FilterAdapter;
import com.taltatia.zenrorix.sector.FilterAdapter_MembersInjector;
import com.taltatia.zenrorix.sector.FilterFragment;
import com.taltatia.zenrorix.sector.FilterFragment_MembersInjector;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.settings.ZenrorixSettingsModule_ProvidesFilterAndSortingSettingsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesViewTrackingUrlBuilderFactory;
import com.taltatia.zenrorix.tracking.TrackingUrlExtractor;
import com.taltatia.zenrorix.tracking.TrackingUrlExtractor_MembersInjector;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilder;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilderImpl;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilderImpl_Factory;
import org.json.JSONArray;

/**
 * Dagger component of the app. It holds the providers and members injectors
 * that wire up the activities, fragments, presenters, interactors and APIs
 * of the app.
 *
 * Holds one javax.inject.Provider per dependency rather than the objects themselves, so nothing is
 * built until get() is called on a field. Whether get() returns a fresh object or a shared one
 * depends on each provider, not on this class. Every field is non-final and starts as null. Each
 * must be assigned before its first get(), or that call throws a NullPointerException. The class
 * is final, so a binding cannot be replaced by subclassing; a different one has to come from
 * another AppComponent implementation.
 *
 * Dependency graph of the app. Its constructor runs the initialization steps
 * in order from a builder.
 *
 * Generated component that builds the providers for the app's dependencies
 * and links them together.
 *
 * Holds one field per binding. Provider fields hand out instances, and MembersInjector fields fill
 * the injected fields of objects that something else creates. Fields are assigned once, during
 * initialization, and are read later when the component serves requests. Wiring is split across
 * initialize steps. A field read in one step must already be assigned by then, either in an
 * earlier step or higher up in the same step.
 *
 * Dagger component for the app. It holds one Provider or MembersInjector field per binding and
 * assigns them in initialize3. Fields named after an Impl class hold the implementation binding.
 * The matching provide/provides field holds the interface binding that consumers take, often a
 * cached wrapper around the Impl one.
 *
 * Implements AppComponent by keeping one Provider or MembersInjector per binding. A Provider
 * builds its object, with all dependencies, on each get() call. Providers wrapped in
 * DoubleCheck.provider build their object on the first get() and return that same instance for the
 * rest of this component's life.
 *
 * Dagger component that wires every screen's presenters, interactors and adapters. Fields hold
 * Provider or MembersInjector objects rather than instances. Wrapping a Provider in DoubleCheck
 * makes it return one shared instance; bare factories build a new object on every get().
 *
 * Wires the application's object graph. Each field holds a provider or members injector that is
 * built once. Nothing is created until get() or injectMembers() is called on it. A provider
 * wrapped with DoubleCheck.provider hands out one cached instance for the life of this component.
 * The double-checked locking makes that cache thread-safe. Every other provider builds a new
 * object on each get().
 *
 * Component that fills the injected members of objects the app creates itself, such as the
 * application, Android framework classes, adapters and loaders. Every inject overload only hands
 * the given instance to the members injector for that exact type. It never creates the instance,
 * so the caller keeps ownership and decides when injection happens.
 *
 * Implements AppComponent by injecting members into activities, fragments,
 * adapters and other app objects through their members injectors.
 *
 * Component implementation whose modules are supplied through the nested Builder.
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

    /**
     * One MembersInjector per target type. Every inject(...) below delegates to exactly one of
     * these fields, so a new target type needs both a field here and a matching overload.
     */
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

  /**
   * Field declaration order carries no meaning. Only the order of assignment in the initialize
   * methods matters.
   */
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

    /**
     * Read directly by KrakenApiImpl's factory as well as through
     * providesHttpClientBuilderProvider.
     */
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

    /**
     * One members injector per type that has injected members. Types with nothing to inject get no
     * field here and use MembersInjectors.noOp() in their inject method instead.
     */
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
   * This is the BrochuresActivity from the navigation package. It shares its simple name with the
   * one in the brochures package declared further down, so the two fields are told apart only by
   * their type arguments.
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

    /**
     * Assigned first in initialize and read by nearly every factory there.
     */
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

  private Provider<OnboardingProvider> onboardingProvider;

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

  /**
   * This is the interface-typed binding that DeeplinkIntentHandler is injected with.
   * dbcIntentGeneratorImplProvider only feeds the module method behind it.
   */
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

  private Provider<PagesOverviewCoverAdapter> pagesOverviewCoverAdapterProvider;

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

  /**
   * Read by the activity injectors and OptOutHandlerImpl but never assigned in initialize3, so it
   * must already be set before that method runs.
   */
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

  private Provider<NewCardInteractor> newCardInteractorProvider;

  private Provider<NewCardPresenter> newCardPresenterProvider;

  private Provider<NewCardContract.Presenter> provideNewCardPresenterProvider;

  /**
   * The scanner contract has only a Presenter provider; no Interactor of that contract is
   * available from this class.
   */
  private Provider<ScannerContract.Presenter> provideScannerPresenterProvider;

  private Provider<MyCardsContract.Interactor> provideMyCardsInteractorProvider;

  private Provider<MyCardsInteractor> myCardsInteractorProvider;

  private Provider<MyCardsPresenter> myCardsPresenterProvider;

  @SuppressWarnings("rawtypes")
  private Provider myLoyaltyCardsAdapterProvider;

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

    /**
     * Never cached, so each get() produces a new ZendeskImpl.
     */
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

  /**
   * Each field holds the injector for exactly one type and serves only the matching inject
   * overload. A field must be assigned before its inject method is first called; calling inject
   * while the field is still null throws a NullPointerException rather than skipping the
   * injection.
   */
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

  private Provider<Pikasso> pikassoProvider;

  private Provider<GenericExceptionLogger> providesExceptionLoggerProvider;

  private Provider<ViewTrackingUrlBuilderImpl> viewTrackingUrlBuilderImplProvider;

  private Provider<ViewTrackingUrlBuilder> providesViewTrackingUrlBuilderProvider;

  private Provider<FilterAndSortingSettings> providesFilterAndSortingSettingsProvider;

  private MembersInjector<BaseFragmentActivity> baseFragmentActivityMembersInjector;

  private MembersInjector<LastPageFragment> lastPageFragmentMembersInjector;

  private MembersInjector<PreviewFragment> previewFragmentMembersInjector;

  private MembersInjector<FavoriteOptOutDialogCallback> favoriteOptOutDialogCallbackMembersInjector;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private MembersInjector<StoreDetailActivity> storeDetailActivityMembersInjector;

  private MembersInjector<StoreSearchActivity> storeSearchActivityMembersInjector;

  private MembersInjector<MallDetailFragment> mallDetailFragmentMembersInjector;

  private MembersInjector<MallDetailFragment.MallTask> mallTaskMembersInjector;

  private MembersInjector<MallGridAdapter> mallGridAdapterMembersInjector;

  private MembersInjector<MallGridFragment> mallGridFragmentMembersInjector;

  private MembersInjector<StoresSimpleListAdapter> storesSimpleListAdapterMembersInjector;

  private MembersInjector<BrochuresFragment> brochuresFragmentMembersInjector;

  private MembersInjector<SlidingBrochureFragment> slidingBrochureFragmentMembersInjector;

  private MembersInjector<StoreDetailFragment> storeDetailFragmentMembersInjector;

  private MembersInjector<UserLocationActivity> userLocationActivityMembersInjector;

  private MembersInjector<UserLocationFragment> userLocationFragmentMembersInjector;

  private MembersInjector<UserLocationFragment.LocationSuggestTask> locationSuggestTaskMembersInjector;

  private MembersInjector<UserLocationGoogleMapHandler> userLocationGoogleMapHandlerMembersInjector;

  private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;

  private MembersInjector<MergeSlidesTourActivityA> mergeSlidesTourActivityAMembersInjector;

  private MembersInjector<MergeSlidesTourActivityB> mergeSlidesTourActivityBMembersInjector;

  private MembersInjector<MergeSlidesTourActivityC> mergeSlidesTourActivityCMembersInjector;

  private MembersInjector<SkipButtonTourActivityA> skipButtonTourActivityAMembersInjector;

  private MembersInjector<SkipButtonTourActivityB> skipButtonTourActivityBMembersInjector;

  private MembersInjector<FilterAdapter> filterAdapterMembersInjector;

  private MembersInjector<FilterFragment> filterFragmentMembersInjector;

  private MembersInjector<TrackingUrlExtractor> trackingUrlExtractorMembersInjector;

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
    initialize7(builder);
  }

  /**
   * Each call returns a new Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

    /**
     * Wires every provider field. The lines run in dependency order because a factory's create()
     * captures the provider references as they are at that moment. A field must therefore be
     * assigned before any line that passes it on. Moving a line above the assignment of one of its
     * arguments hands that factory null in place of the provider. Fields wrapped in
     * DoubleCheck.provider build their object on the first get() and return that same instance
     * afterwards. The unwrapped ones build a new object on every get().
     */
    private void initialize(final Builder builder){
        // Assigned first because almost every binding below takes the context provider. It is
        // scoped, so all of them share the one Context from applicationModule.
        this.providesContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));
        // Impl providers like this one are left unscoped when they are only read through the
        // DoubleCheck on the next line. That wrapper calls get() once, so only one instance is
        // built along that path.
        this.sharedPreferencesStorageProvider = SharedPreferencesStorage_Factory.create(providesContextProvider);
        this.providesSettingsStorageProvider = DoubleCheck.provider(SettingsModule_ProvidesSettingsStorageFactory.create(builder.settingsModule, sharedPreferencesStorageProvider));
        // A separate binding from the Context above. GeofenceRepository and LocalyticsTrackerImpl
        // take the Application, while most others take the Context.
        this.providesApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
        this.geofenceStorageImplProvider = GeofenceStorageImpl_Factory.create(providesContextProvider);
        this.providesGeofenceStorageProvider = DoubleCheck.provider(GeofenceModule_ProvidesGeofenceStorageFactory.create(builder.geofenceModule, geofenceStorageImplProvider));
        this.baseUrlProviderImplProvider = BaseUrlProviderImpl_Factory.create(providesContextProvider, providesSettingsStorageProvider);
        this.providesApiBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvidesApiBaseUrlProviderFactory.create(builder.networkModule, baseUrlProviderImplProvider));
        // Not wrapped, so the dependencyResolverModule method runs again on every get().
        this.providesFlavorFeatureResolverProvider = DependencyResolverModule_ProvidesFlavorFeatureResolverFactory.create(builder.dependencyResolverModule);
        this.deviceUtilsImplProvider = DeviceUtilsImpl_Factory.create(providesContextProvider);
        // Unscoped. Each consumer that resolves it gets its own DeviceUtilsImpl:
        // InstallationManagerImpl, ZenrorixHeaderParams, PilgrimImpl, KrakenEventProviderImpl, and
        // any other consumer.
        this.providesDeviceUtilsProvider = UtilsModule_ProvidesDeviceUtilsFactory.create(builder.utilsModule, deviceUtilsImplProvider);
        // SchedulersProvider_Factory.create() is called inline here and in several places below
        // instead of being kept in a field. None of those uses is wrapped in DoubleCheck.
        this.trackingPreferencesImplProvider = TrackingPreferencesImpl_Factory.create(providesContextProvider, SchedulersProvider_Factory.create());
        this.providesTrackingPreferencesProvider = DoubleCheck.provider(TrackingModule_ProvidesTrackingPreferencesFactory.create(builder.trackingModule, trackingPreferencesImplProvider));
        // Depends on the settings storage, flavor resolver, device utils and tracking preferences.
        // All four must already be assigned above this line.
        this.installationManagerImplProvider = DoubleCheck.provider(InstallationManagerImpl_Factory.create(providesContextProvider, providesSettingsStorageProvider, providesFlavorFeatureResolverProvider, providesDeviceUtilsProvider, providesTrackingPreferencesProvider));
        this.providesInstallationManagerProvider = DoubleCheck.provider(SettingsModule_ProvidesInstallationManagerFactory.create(builder.settingsModule, installationManagerImplProvider));
        this.locationPreferencesProvider = LocationPreferences_Factory.create(providesContextProvider, providesSettingsStorageProvider);
        // The noOp members injector means nothing is injected into the helper after construction;
        // all of its inputs arrive as constructor arguments. This provider is cached at the
        // implementation level, not only through providesLocationHelperProvider. The reason is
        // that LocalyticsTrackerImpl (further down) takes this concrete provider directly, and the
        // cache makes every get() here return the one helper the module binding was built from.
        this.googlePlayServicesLocationHelperProvider = DoubleCheck.provider(GooglePlayServicesLocationHelper_Factory.create(MembersInjectors.<GooglePlayServicesLocationHelper>noOp(), providesContextProvider, locationPreferencesProvider));
        this.providesLocationHelperProvider = DoubleCheck.provider(LocationModule_ProvidesLocationHelperFactory.create(builder.locationModule, googlePlayServicesLocationHelperProvider));
        // Needs the installation manager and location helper, so it cannot move above those two
        // assignments.
        this.zenrorixHeaderParamsProvider = ZenrorixHeaderParams_Factory.create(providesContextProvider, providesInstallationManagerProvider, providesLocationHelperProvider, providesDeviceUtilsProvider);
        this.providesHeaderParamsProvider = DoubleCheck.provider(NetworkConfigModule_ProvidesHeaderParamsFactory.create(builder.networkConfigModule, zenrorixHeaderParamsProvider));
        // Unscoped. The HTTP client builder, SimpleNetworkConnector and KrakenTrackerImpl each
        // receive their own interceptor. All of those interceptors read from the single cached
        // header params.
        this.headersInterceptorProvider = HeadersInterceptor_Factory.create(providesHeaderParamsProvider);
        // Start of the authentication chain: image provider, then authentication settings, then
        // authenticator. Each step takes the cached result of the previous one, so the order of
        // these lines is fixed.
        this.taltatiaApiSecretKeyImageProvider = TaltatiaApiSecretKeyImageProvider_Factory.create(providesContextProvider);
        this.providesEncodedImageProvider = DoubleCheck.provider(NetworkModule_ProvidesEncodedImageProviderFactory.create(builder.networkModule, taltatiaApiSecretKeyImageProvider));
        this.taltatiaAuthenticationSettingsProvider = DoubleCheck.provider(TaltatiaAuthenticationSettingsProvider_Factory.create(providesContextProvider, providesEncodedImageProvider));
        this.providesAuthenticationSettingsProvider = DoubleCheck.provider(NetworkModule_ProvidesAuthenticationSettingsProviderFactory.create(builder.networkModule, taltatiaAuthenticationSettingsProvider));
        this.providesTaltatiaAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvidesTaltatiaAuthenticatorFactory.create(builder.networkModule, providesAuthenticationSettingsProvider));
        this.cacheManagerImplProvider = CacheManagerImpl_Factory.create(providesContextProvider);
        this.providesCacheManagerProvider = DoubleCheck.provider(NetworkModule_ProvidesCacheManagerFactory.create(builder.networkModule, cacheManagerImplProvider));
        // Cached at the builder level because krakenApiImplProvider (last line of this method)
        // takes this provider directly instead of providesHttpClientBuilderProvider. Both paths
        // therefore reach the single cached builder. The interceptor, authenticator and cache
        // manager all have to be assigned before this line.
        this.taltatiaHttpClientBuilderProvider = DoubleCheck.provider(TaltatiaHttpClientBuilder_Factory.create(headersInterceptorProvider, providesTaltatiaAuthenticatorProvider, providesCacheManagerProvider));
        this.providesHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvidesHttpClientBuilderFactory.create(builder.networkModule, taltatiaHttpClientBuilderProvider));
        this.networkConfigurationImplProvider = NetworkConfigurationImpl_Factory.create(providesContextProvider);
        this.providesNetworkConfigurationProvider = DoubleCheck.provider(NetworkConfigModule_ProvidesNetworkConfigurationFactory.create(builder.networkConfigModule, networkConfigurationImplProvider));
        // Shares the cached cache manager and network configuration with the other consumers, but
        // gets an interceptor of its own.
        this.simpleNetworkConnectorProvider = SimpleNetworkConnector_Factory.create(headersInterceptorProvider, providesCacheManagerProvider, providesNetworkConfigurationProvider);
        this.providesNetworkConnectorProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkConnectorFactory.create(builder.networkModule, simpleNetworkConnectorProvider));
        this.brochureViewStatsSettingsImplProvider = BrochureViewStatsSettingsImpl_Factory.create(providesContextProvider);
        this.providesBrochureViewStatsSettingsProvider = DoubleCheck.provider(BrochuresModule_ProvidesBrochureViewStatsSettingsFactory.create(builder.brochuresModule, brochureViewStatsSettingsImplProvider));
        this.brochureParserImplProvider = BrochureParserImpl_Factory.create(providesContextProvider, providesBrochureViewStatsSettingsProvider);
        this.providesBrochureParserProvider = DoubleCheck.provider(BrochuresModule_ProvidesBrochureParserFactory.create(builder.brochuresModule, brochureParserImplProvider));
        // BrochuresManagerImpl takes the location helper, settings storage, network connector,
        // stats settings and parser. It must stay after the parser binding on the previous line.
        this.brochuresManagerImplProvider = DoubleCheck.provider(BrochuresManagerImpl_Factory.create(providesLocationHelperProvider, providesSettingsStorageProvider, providesNetworkConnectorProvider, providesBrochureViewStatsSettingsProvider, providesBrochureParserProvider));
        this.providesBrochureManagerProvider = DoubleCheck.provider(BrochuresModule_ProvidesBrochureManagerFactory.create(builder.brochuresModule, brochuresManagerImplProvider));
        this.urlBuilderFactoryImplProvider = DoubleCheck.provider(UrlBuilderFactoryImpl_Factory.create(providesContextProvider));
        this.providesUrlBuilderFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesUrlBuilderFactoryFactory.create(builder.networkModule, urlBuilderFactoryImplProvider));
        // GeofencesApiImpl pulls in the HTTP client builder and the brochure manager. That puts it
        // after both the network chain and the brochure chain.
        this.geofencesApiImplProvider = GeofencesApiImpl_Factory.create(providesContextProvider, providesApiBaseUrlProvider, providesHttpClientBuilderProvider, providesBrochureManagerProvider, providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider);
        // No module method here: the implementation is cached directly and used as the binding.
        // The Cognito, Google sign-in and login repositories below follow the same pattern.
        this.providesGeofencesApiProvider = DoubleCheck.provider((Provider) geofencesApiImplProvider);
        this.favoriteDbManagerImplProvider = DoubleCheck.provider(FavoriteDbManagerImpl_Factory.create(providesContextProvider, providesBrochureViewStatsSettingsProvider));
        this.providesFavoriteDbManagerProvider = DoubleCheck.provider(FavoritesModule_ProvidesFavoriteDbManagerFactory.create(builder.favoritesModule, favoriteDbManagerImplProvider));
        this.googleGeofencesRegistererProvider = DoubleCheck.provider(GoogleGeofencesRegisterer_Factory.create(providesContextProvider));
        this.providesGeofencesRegistererProvider = DoubleCheck.provider(GeofenceModule_ProvidesGeofencesRegistererFactory.create(builder.geofenceModule, googleGeofencesRegistererProvider));
        // Takes seven bindings, every one assigned above. This is the last point in the method
        // where all of them are ready.
        this.geofenceRepositoryProvider = DoubleCheck.provider(GeofenceRepository_Factory.create(providesApplicationProvider, providesGeofenceStorageProvider, providesGeofencesApiProvider, providesLocationHelperProvider, providesFavoriteDbManagerProvider, providesGeofencesRegistererProvider, providesSettingsStorageProvider));
        this.trackingEventNotifierImplProvider = DoubleCheck.provider(TrackingEventNotifierImpl_Factory.create());
        // Comes from builder.trackingModule2, whose factory lives in com.taltatia.common.tracking.
        // The other tracking bindings use builder.trackingModule from com.taltatia.zenrorix.tracking,
        // and the two modules are not interchangeable. Because this binding is cached, every
        // tracking component below receives the same notifier, which must be assigned before them.
        this.providesTrackingEventNotifierProvider = DoubleCheck.provider(TrackingModule_ProvidesTrackingEventNotifierFactory.create(builder.trackingModule2, trackingEventNotifierImplProvider));
        this.apptimizeWrapperImplProvider = ApptimizeWrapperImpl_Factory.create(providesTrackingEventNotifierProvider);
        this.providesApptimizeWrapperProvider = DoubleCheck.provider(TrackingModule_ProvidesApptimizeWrapperFactory.create(builder.trackingModule, apptimizeWrapperImplProvider));
        this.cognitoRepositoryImplProvider = CognitoRepositoryImpl_Factory.create(providesContextProvider);
        this.provideCognitoRepositoryProvider = DoubleCheck.provider((Provider) cognitoRepositoryImplProvider);
        // PilgrimImpl needs the Cognito repository, so the two lines above must stay ahead of it.
        this.pilgrimImplProvider = DoubleCheck.provider(PilgrimImpl_Factory.create(providesContextProvider, providesApptimizeWrapperProvider, providesTrackingEventNotifierProvider, providesSettingsStorageProvider, providesInstallationManagerProvider, provideCognitoRepositoryProvider, providesLocationHelperProvider, providesDeviceUtilsProvider));
        this.providesPilgrimProvider = DoubleCheck.provider(TrackingModule_ProvidesPilgrimFactory.create(builder.trackingModule, pilgrimImplProvider));
        this.providesCydazaWrapperProvider = DoubleCheck.provider(TrackingModule_ProvidesCydazaWrapperFactory.create(builder.trackingModule, CydazaWrapperImpl_Factory.create()));
        this.cydazaTrackerImplProvider = CydazaTrackerImpl_Factory.create(providesContextProvider, providesCydazaWrapperProvider, providesApptimizeWrapperProvider);
        this.providesCydazaTrackerProvider = DoubleCheck.provider(TrackingModule_ProvidesCydazaTrackerFactory.create(builder.trackingModule, cydazaTrackerImplProvider));
        this.userSettingsSharedPreferencesProvider = UserSettingsSharedPreferences_Factory.create(providesContextProvider);
        this.providesUserSettingsProvider = DoubleCheck.provider(SettingsModule_ProvidesUserSettingsFactory.create(builder.settingsModule, userSettingsSharedPreferencesProvider));
        this.googleInstanceIdImplProvider = GoogleInstanceIdImpl_Factory.create(providesContextProvider);
        // The GCM chain (instance id, token generator, manifest validator, manager) is never
        // wrapped in DoubleCheck. Each get() on providesGcmManagerProvider builds a new
        // GcmManagerImpl together with its own generator and instance-id object.
        this.providesGoogleInstanceIdProvider = GcmModule_ProvidesGoogleInstanceIdFactory.create(builder.gcmModule, googleInstanceIdImplProvider);
        this.gcmTokenObservableGeneratorImplProvider = GcmTokenObservableGeneratorImpl_Factory.create(providesGoogleInstanceIdProvider);
        this.providesGcmTokenObserveableGeneratorProvider = GcmModule_ProvidesGcmTokenObserveableGeneratorFactory.create(builder.gcmModule, gcmTokenObservableGeneratorImplProvider);
        this.manifestValidatorProvider = ManifestValidator_Factory.create(providesContextProvider);
        this.gcmManagerImplProvider = GcmManagerImpl_Factory.create(providesContextProvider, providesSettingsStorageProvider, providesUserSettingsProvider, providesGcmTokenObserveableGeneratorProvider, manifestValidatorProvider);
        this.providesGcmManagerProvider = GcmModule_ProvidesGcmManagerFactory.create(builder.gcmModule, gcmManagerImplProvider);
        this.providesLocalyticsWrapperProvider = DoubleCheck.provider(TrackingModule_ProvidesLocalyticsWrapperFactory.create(builder.trackingModule, LocalyticsWrapperImpl_Factory.create()));
        this.systemWrapperImplProvider = DoubleCheck.provider(SystemWrapperImpl_Factory.create());
        this.providesSystemWrapperProvider = DoubleCheck.provider(TrackingModule_ProvidesSystemWrapperFactory.create(builder.trackingModule, systemWrapperImplProvider));
        // These registries come straight from the module methods without a cache, so the module
        // method runs on each get().
        this.providesEventRegistryForLocalyticsProvider = TrackingModule_ProvidesEventRegistryForLocalyticsFactory.create(builder.trackingModule);
        this.providesEventRegistryForLocalyticsAggregatedProvider = TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory.create(builder.trackingModule);
        this.providesScreenRegistryForLocalyticsProvider = TrackingModule_ProvidesScreenRegistryForLocalyticsFactory.create(builder.trackingModule);
        this.googleSignInRepositoryImplProvider = GoogleSignInRepositoryImpl_Factory.create(providesContextProvider, SchedulersProvider_Factory.create(), providesSettingsStorageProvider);
        this.providesGoogleSignInRepositoryProvider = DoubleCheck.provider((Provider) googleSignInRepositoryImplProvider);
        // Arguments follow the parameter order of LocalyticsTrackerImpl_Factory.create. The inline
        // TrackingHandlerRegistry_Factory.create() is unscoped, so this tracker gets a registry
        // separate from the module-provided ones above and from the one FirebaseImpl receives
        // below. The tracker takes both googlePlayServicesLocationHelperProvider and
        // providesLocationHelperProvider. The GCM manager, Google sign-in repository and Apptimize
        // wrapper must all be assigned earlier.
        this.localyticsTrackerImplProvider = DoubleCheck.provider(LocalyticsTrackerImpl_Factory.create(providesApplicationProvider, providesLocationHelperProvider, providesGcmManagerProvider, providesInstallationManagerProvider, providesLocalyticsWrapperProvider, providesSettingsStorageProvider, providesUserSettingsProvider, providesSystemWrapperProvider, providesNetworkConfigurationProvider, providesApptimizeWrapperProvider, providesTrackingEventNotifierProvider, providesEventRegistryForLocalyticsProvider, providesEventRegistryForLocalyticsAggregatedProvider, providesScreenRegistryForLocalyticsProvider, TrackingHandlerRegistry_Factory.create(), providesGoogleSignInRepositoryProvider, googlePlayServicesLocationHelperProvider));
        this.providesLocalyticsTrackerProvider = DoubleCheck.provider(TrackingModule_ProvidesLocalyticsTrackerFactory.create(builder.trackingModule, localyticsTrackerImplProvider));
        // Combines the Google sign-in and Cognito repositories. Both are cached, so login shares
        // their instances with the Localytics tracker, Pilgrim, Zendesk and the Kraken tracker.
        this.loginRepositoryImplProvider = LoginRepositoryImpl_Factory.create(providesGoogleSignInRepositoryProvider, provideCognitoRepositoryProvider, SchedulersProvider_Factory.create());
        this.providesLoginRepositoryProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
        this.zendeskImplProvider = ZendeskImpl_Factory.create(providesContextProvider, providesLoginRepositoryProvider, providesInstallationManagerProvider, provideCognitoRepositoryProvider, providesLocationHelperProvider);
        // Unscoped, so each get() builds a new ZendeskImpl. That impl depends on the login
        // repository assigned just above.
        this.providesZendeskProvider = UserSupportModule_ProvidesZendeskFactory.create(builder.userSupportModule, zendeskImplProvider);
        this.providesEventRegistryForApptimizeProvider = TrackingModule_ProvidesEventRegistryForApptimizeFactory.create(builder.trackingModule);
        // Unscoped, but read only through the cached ApptimizeImpl on the next line, so a single
        // registerer is built along that path.
        this.apptimizeHandlerRegistererProvider = ApptimizeHandlerRegisterer_Factory.create(providesTrackingEventNotifierProvider, providesApptimizeWrapperProvider, providesEventRegistryForApptimizeProvider, providesSettingsStorageProvider);
        this.apptimizeImplProvider = DoubleCheck.provider(ApptimizeImpl_Factory.create(providesContextProvider, providesApptimizeWrapperProvider, providesSettingsStorageProvider, apptimizeHandlerRegistererProvider, providesInstallationManagerProvider, providesTrackingEventNotifierProvider));
        this.providesApptimizeManagerProvider = DoubleCheck.provider(TrackingModule_ProvidesApptimizeManagerFactory.create(builder.trackingModule, apptimizeImplProvider));
        // Gets a fresh TrackingHandlerRegistry of its own, not shared with LocalyticsTrackerImpl.
        this.firebaseImplProvider = DoubleCheck.provider(FirebaseImpl_Factory.create(providesTrackingEventNotifierProvider, TrackingHandlerRegistry_Factory.create()));
        this.providesFirebaseProvider = DoubleCheck.provider(TrackingModule_ProvidesFirebaseFactory.create(builder.trackingModule, firebaseImplProvider));
        this.sioEnabledFeaturesImplProvider = DoubleCheck.provider(SioEnabledFeaturesImpl_Factory.create(providesSettingsStorageProvider, SchedulersProvider_Factory.create()));
        this.providesSioEnabledFeaturesProvider = DoubleCheck.provider(BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory.create(builder.brochureViewerUiModule, sioEnabledFeaturesImplProvider));
        this.remoteConfigImplProvider = DoubleCheck.provider(RemoteConfigImpl_Factory.create(SchedulersProvider_Factory.create(), providesTrackingEventNotifierProvider));
        this.providesRemoteConfigProvider = DoubleCheck.provider(TrackingModule_ProvidesRemoteConfigFactory.create(builder.trackingModule, remoteConfigImplProvider));
        // Needs providesRemoteConfigProvider, so it has to follow the line that assigns it. It is
        // unscoped, and the cached feature manager on the next line is its only reader here.
        this.zenrorixApptimizeProvider = ZenrorixApptimizeProvider_Factory.create(providesContextProvider, providesSettingsStorageProvider, providesRemoteConfigProvider);
        this.newBrochureViewerFeatureManagerImplProvider = DoubleCheck.provider(NewBrochureViewerFeatureManagerImpl_Factory.create(zenrorixApptimizeProvider));
        this.providesNewBrochureViewerManagerProvider = DoubleCheck.provider(BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory.create(builder.brochureViewerUiModule, newBrochureViewerFeatureManagerImplProvider));
        // The noOp members injector means no members are filled in after construction. This
        // tracker also receives its own HeadersInterceptor.
        this.krakenTrackerImplProvider = DoubleCheck.provider(KrakenTrackerImpl_Factory.create(MembersInjectors.<KrakenTrackerImpl>noOp(), providesTrackingEventNotifierProvider, SchedulersProvider_Factory.create(), headersInterceptorProvider, providesContextProvider, providesInstallationManagerProvider, provideCognitoRepositoryProvider));
        // Unscoped, but read only through the cached providesKrakenEventProvider on the next line.
        this.krakenEventProviderImplProvider = KrakenEventProviderImpl_Factory.create(providesContextProvider, providesDeviceUtilsProvider);
        this.providesKrakenEventProvider = DoubleCheck.provider(TrackingModule_ProvidesKrakenEventProviderFactory.create(builder.trackingModule, krakenEventProviderImplProvider));
        // Unscoped, so each get() builds a new KrakenApiImpl on top of the shared HTTP client
        // builder and base URL provider.
        this.krakenApiImplProvider = KrakenApiImpl_Factory.create(taltatiaHttpClientBuilderProvider, providesApiBaseUrlProvider);
    }

    private Provider<GeofenceStorageImpl> geofenceStorageImplProvider;

    /**
     * Wrapped in DoubleCheck, and providesInstallationManagerProvider caches it once more on top.
     */
    private Provider<InstallationManagerImpl> installationManagerImplProvider;

    private Provider<LocationPreferences> locationPreferencesProvider;

    /**
     * Read directly by LocalyticsTrackerImpl's factory as well as through
     * providesLocationHelperProvider.
     */
    private Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider;

    private Provider<ZenrorixHeaderParams> zenrorixHeaderParamsProvider;

    /**
     * Never cached. Every consumer gets its own interceptor, while all of them share the cached
     * header params.
     */
    private Provider<HeadersInterceptor> headersInterceptorProvider;

    private Provider<NetworkConfigurationImpl> networkConfigurationImplProvider;

    private Provider<GeofencesApiImpl> geofencesApiImplProvider;

    private Provider<FavoriteDbManagerImpl> favoriteDbManagerImplProvider;

    private Provider<GoogleGeofencesRegisterer> googleGeofencesRegistererProvider;

    private Provider<GeofenceRepository> geofenceRepositoryProvider;

    private Provider<PilgrimImpl> pilgrimImplProvider;

    private Provider<CydazaTrackerImpl> cydazaTrackerImplProvider;

    /**
     * Raw Provider type, so its element type is not checked at this field. It is only handed to
     * the GCM instance-id factory in initialize.
     */
    private Provider googleInstanceIdImplProvider;

    private Provider<GcmTokenObservableGeneratorImpl> gcmTokenObservableGeneratorImplProvider;

    /**
     * Raw Provider type as well. It is only passed to GcmManagerImpl_Factory in initialize.
     */
    private Provider manifestValidatorProvider;

    private Provider<GcmManagerImpl> gcmManagerImplProvider;

    private Provider<GoogleSignInRepositoryImpl> googleSignInRepositoryImplProvider;

    private Provider<LocalyticsTrackerImpl> localyticsTrackerImplProvider;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    private Provider<FirebaseImpl> firebaseImplProvider;

    /**
     * Providers behind the no-argument accessors. Each accessor returns get() from its field, so
     * whether repeated calls share one instance depends on the scope of the bound provider, not on
     * the accessor.
     */
    private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

    private Provider<NewBrochureViewerFeatureManagerImpl> newBrochureViewerFeatureManagerImplProvider;

    private Provider<KrakenTrackerImpl> krakenTrackerImplProvider;

    private Provider<KrakenEventProviderImpl> krakenEventProviderImplProvider;

    /**
     * Never cached. It takes taltatiaHttpClientBuilderProvider directly instead of the module
     * binding.
     */
    private Provider<KrakenApiImpl> krakenApiImplProvider;

  private MembersInjector<FavoriteDatabaseLoader> favoriteDatabaseLoaderMembersInjector;

  private MembersInjector<StarButton.FavoriteInteractor> favoriteInteractorMembersInjector;

  private Provider<FavoriteManagerImpl> favoriteManagerImplProvider;

  private MembersInjector<FavoriteService.FavoriteReloader> favoriteReloaderMembersInjector;

  private Provider<FavoriteServiceUrlGeneratorImpl> favoriteServiceUrlGeneratorImplProvider;

  private MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector;

  private Provider<FavoritesInteractor> favoritesInteractorProvider;

  private MembersInjector<GenericEmptyFragment> genericEmptyFragmentMembersInjector;

  private MembersInjector<GeofenceUpdateService> geofenceUpdateServiceMembersInjector;

  private Provider<GoogleAnalyticsHandlerRegisterer> googleAnalyticsHandlerRegistererProvider;

  private Provider<GoogleAnalyticsManagerImpl> googleAnalyticsManagerImplProvider;

  private Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerImplProvider;

  private Provider<IOLSessionWrapperImpl> iOLSessionWrapperImplProvider;

  private Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider;

  private Provider<KrakenV3TrackerImpl> krakenV3TrackerImplProvider;

  private Provider<LastPageBrochuresApiImpl> lastPageBrochuresApiImplProvider;

  private MembersInjector<LastPageLoader> lastPageLoaderMembersInjector;

  private MembersInjector<LocalyticsGCMBroadcastReceiver> localyticsGCMBroadcastReceiverMembersInjector;

    private MembersInjector<LocationUpdateObservableGenerator>
            locationUpdateObservableGeneratorMembersInjector;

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
    this.provideKrakenApiProvider = DoubleCheck.provider((Provider) krakenApiImplProvider);

    // This factory is not wrapped, so each get() builds a new ViewTrackingApiImpl. The next line
    // wraps it, and consumers use that wrapped provider. This API and the last-page API take
    // taltatiaHttpClientBuilderProvider. The other APIs below take
    // providesHttpClientBuilderProvider. Swapping one for the other changes which builder they
    // receive.
    this.viewTrackingApiImplProvider =
        ViewTrackingApiImpl_Factory.create(
            providesContextProvider, taltatiaHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideViewTrackingApiProvider = DoubleCheck.provider((Provider) viewTrackingApiImplProvider);

    this.viewTrackingRepositoryImplProvider =
        ViewTrackingRepositoryImpl_Factory.create(provideViewTrackingApiProvider);

    this.providesViewTrackingRepositoryProvider =
        DoubleCheck.provider((Provider) viewTrackingRepositoryImplProvider);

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

    this.provideContentApiV2Provider = DoubleCheck.provider((Provider) contentApiV2ImplProvider);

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

    this.providesShelfBrochuresApiProvider = DoubleCheck.provider((Provider) shelfBrochuresApiImplProvider);

    this.lastPageBrochuresApiImplProvider =
        LastPageBrochuresApiImpl_Factory.create(
            taltatiaHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideLastPageBrochuresApiProvider = DoubleCheck.provider((Provider) lastPageBrochuresApiImplProvider);

    this.storeDetailApiImplProvider =
        StoreDetailApiImpl_Factory.create(providesApiBaseUrlProvider, providesHttpClientBuilderProvider);

    this.providesStoreDetailsApiProvider = DoubleCheck.provider((Provider) storeDetailApiImplProvider);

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

    this.providesBrochuresRepositoryProvider = DoubleCheck.provider((Provider) brochuresRepositoryImplProvider);

    this.offerBannerApiImplProvider =
        OfferBannerApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideOfferBannerApiProvider = DoubleCheck.provider((Provider) offerBannerApiImplProvider);

    this.trafficControlApiImplProvider =
        TrafficControlApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.provideTrafficControlApiProvider = DoubleCheck.provider((Provider) trafficControlApiImplProvider);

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
    this.providesOfferBannerRepositoryProvider = DoubleCheck.provider((Provider) offerBannerRepositoryImplProvider);
  }

  private MembersInjector<FavoriteService> favoriteServiceMembersInjector;

  private Provider<GeofenceControllerImpl> geofenceControllerImplProvider;

  private Provider<GeofenceMamTrackerImpl> geofenceMamTrackerImplProvider;

  private Provider<GeofenceNotificationGenerator> geofenceNotificationGeneratorProvider;

  private Provider<GeofenceNotifier> geofenceNotifierProvider;

  private MembersInjector<GeofenceTransitionHandler> geofenceTransitionHandlerMembersInjector;

  private MembersInjector<HistorySuggestionsAdapter> historySuggestionsAdapterMembersInjector;

  private Provider<HomeSectionEventBusImpl> homeSectionEventBusImplProvider;

  private Provider<HomeSectionsProvider> homeSectionsProvider;

  private MembersInjector<InAppMessageDialogHandler> inAppMessageDialogHandlerMembersInjector;

  private Provider<LinkHandlerImpl> linkHandlerImplProvider;

  private Provider<LocalyticsInAppMessageQueueImpl> localyticsInAppMessageQueueImplProvider;

  private MembersInjector<LocationActivity> locationActivityMembersInjector;

  private Provider<LocationInteractor> locationInteractorProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private MembersInjector<Mall> mallMembersInjector;

  private MembersInjector<DebugNotificationGeneratorDialogFragment.NotificationGeneratorTask>
      notificationGeneratorTaskMembersInjector;

  private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityMembersInjector;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

  private Provider<OptOutHandlerImpl> optOutHandlerImplProvider;

  private MembersInjector<OverlayLinkHandler> overlayLinkHandlerMembersInjector;

  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  private Provider<ProductOverlayDownloaderImpl> productOverlayDownloaderImplProvider;

  private MembersInjector<ProductOverlayFragment> productOverlayFragmentMembersInjector;

  private MembersInjector<ProductOverlayHelpFragment> productOverlayHelpFragmentMembersInjector;

  // Wires the shelf, search, tracking, geofence, coupon, deeplink and activity injectors.
  private void initialize3(final Builder builder) {

    // Nothing here builds an app object. Each create() or DoubleCheck.provider() call only stores
    // provider references, and instances are made later on get(). What matters is order. Java
    // passes the current value of a field, so a provider field that is still null when handed to a
    // later create() stays null inside that factory, even if the field is assigned afterwards.
    // Every field read below must therefore be set earlier in this method or before initialize3
    // runs. That includes zenrorixApptimizeProvider, providesContextProvider, couponManagerProvider
    // and the other providers this method reads but never assigns.
    this.sioFeatureApiImplProvider =
        SioFeatureApiImpl_Factory.create(
            providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    // DoubleCheck makes the API one cached instance for the life of the component: the first get()
    // builds it under a lock, and later calls return the same object. The raw (Provider) cast lets
    // a Provider of the impl type be stored as a Provider of the SioFeatureApi interface. Generics
    // are erased, so the cast itself checks nothing at runtime.
    this.provideSioFeatureApiProvider =
        DoubleCheck.provider((Provider) sioFeatureApiImplProvider);

    // Must come after provideSioFeatureApiProvider, which it captures.
    this.shelfInteractorProvider =
        ShelfInteractor_Factory.create(
            providesLocationHelperProvider,
            providesBrochuresRepositoryProvider,
            providesOfferBannerRepositoryProvider,
            provideSioFeatureApiProvider);

    // No DoubleCheck here, so nothing is cached at this level and each get() goes through the
    // module method again. The same builder.baseUiModule instance also provides the seasonal shelf
    // interactor below.
    this.providesShelfInteractorProvider =
        BaseUiModule_ProvidesShelfInteractorFactory.create(
            builder.baseUiModule, shelfInteractorProvider);

    // Cached, so every consumer sees one HomeSectionsProvider, and the event bus below is built
    // around that same object.
    this.homeSectionsProvider =
        DoubleCheck.provider(
            (Provider)
                HomeSectionsProvider_Factory.create(
                    providesContextProvider, zenrorixApptimizeProvider));

    this.homeSectionEventBusImplProvider =
        DoubleCheck.provider(
            (Provider) HomeSectionEventBusImpl_Factory.create(homeSectionsProvider));

    // Wrapped twice. The impl is cached by homeSectionEventBusImplProvider and the module's result
    // is cached again here, so the module method runs at most once per component. ShelfPresenter
    // and ShelfPresenterWithQuickFavorites both take this provider and so share one bus.
    this.provideHomeSectionEventBusProvider =
        DoubleCheck.provider(
            (Provider)
                HomeModule_ProvideHomeSectionEventBusFactory.create(
                    builder.homeModule, homeSectionEventBusImplProvider));

    // Not wrapped in DoubleCheck, so this level adds no caching between shelf fragment injections.
    // It takes the Favorites.Interactor binding (provideFavoriteInteractorProvider). The
    // quick-favorites presenter below takes favoritesInteractorProvider instead. Arguments are
    // positional and follow the factory's create() signature.
    this.shelfPresenterProvider =
        ShelfPresenter_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            provideFavoriteInteractorProvider,
            providesShelfInteractorProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            provideHomeSectionEventBusProvider,
            SchedulersProvider_Factory.create(),
            providesInAppMessagesManagerProvider,
            zenrorixApptimizeProvider,
            providesLocalyticsTrackerProvider,
            providesDeviceUtilsProvider,
            providesApptimizeWrapperProvider,
            providesFlavorFeatureResolverProvider,
            providesNetworkConfigurationProvider);

    this.localyticsInAppMessageQueueImplProvider =
        LocalyticsInAppMessageQueueImpl_Factory.create(providesLocalyticsWrapperProvider);

    // Assigned before linkHandlerImplProvider, basePresenterProvider and
    // deeplinkIntentHandlerMembersInjector. All three capture it and so share one queue.
    this.providesLocalyticsInAppMessageQueueProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory.create(
                    builder.trackingModule, localyticsInAppMessageQueueImplProvider));

    // Needs the cached Localytics queue from just above.
    this.linkHandlerImplProvider =
        LinkHandlerImpl_Factory.create(
            providesLocalyticsInAppMessageQueueProvider,
            providesLoginRepositoryProvider,
            providesContextProvider);

    // One cached LinkHandler is handed to the shelf, seasonal shelf and quick-favorites fragment
    // injectors.
    this.provideLinkHandlerProvider =
        DoubleCheck.provider(
            (Provider)
                DeeplinkingModule_ProvideLinkHandlerFactory.create(
                    builder.deeplinkingModule, linkHandlerImplProvider));

    // A members injector fills fields of an instance created elsewhere; it does not create the
    // fragment. Each provider's get() runs at injection time, so shelfPresenterProvider supplies
    // its presenter then.
    this.shelfFragmentMembersInjector =
        ShelfFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesInAppMessagesManagerProvider,
            providesTrackingEventNotifierProvider,
            shelfPresenterProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider,
            zenrorixApptimizeProvider);

    // Cached, so the search manager below wraps one repository.
    this.searchRepositoryImplProvider =
        DoubleCheck.provider(
            (Provider)
                SearchRepositoryImpl_Factory.create(
                    providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider));

    this.providesSearchManagerProvider =
        DoubleCheck.provider(
            (Provider)
                SearchApiModule_ProvidesSearchManagerFactory.create(
                    builder.searchApiModule, searchRepositoryImplProvider));

    // Takes the base URL first and the HTTP client builder second. The SioFeatureApi,
    // StoreBrochuresApi and PublisherApi factories take them in the other order; each follows its
    // own create() signature.
    this.restApiManagerProvider =
        DoubleCheck.provider(
            (Provider)
                RestApiManager_Factory.create(
                    providesApiBaseUrlProvider, providesHttpClientBuilderProvider));

    this.searchResultToBrochureGroupVMConverterProvider =
        SearchResultToBrochureGroupVMConverter_Factory.create(
            restApiManagerProvider, providesLocationHelperProvider);

    this.seasonalShelfInteractorProvider =
        SeasonalShelfInteractor_Factory.create(
            providesSearchManagerProvider, searchResultToBrochureGroupVMConverterProvider);

    // Uses the same builder.baseUiModule as the shelf interactor and is not cached.
    this.providesSeasonalShelfInteractorProvider =
        BaseUiModule_ProvidesSeasonalShelfInteractorFactory.create(
            builder.baseUiModule, seasonalShelfInteractorProvider);

    // Must follow providesSeasonalShelfInteractorProvider, which depends on the cached search
    // manager and the converter above.
    this.seasonalShelfPresenterProvider =
        SeasonalShelfPresenter_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            providesLocationHelperProvider,
            providesSeasonalShelfInteractorProvider,
            SchedulersProvider_Factory.create());

    this.seasonalShelfFragmentMembersInjector =
        SeasonalShelfFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesTrackingEventNotifierProvider,
            seasonalShelfPresenterProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider);

    this.shelfPresenterWithQuickFavoritesProvider =
        ShelfPresenterWithQuickFavorites_Factory.create(
            providesContextProvider,
            providesFavoriteManagerProvider,
            providesShelfInteractorProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            provideHomeSectionEventBusProvider,
            SchedulersProvider_Factory.create(),
            providesInAppMessagesManagerProvider,
            favoritesInteractorProvider,
            zenrorixApptimizeProvider,
            providesDeviceUtilsProvider,
            providesLocalyticsTrackerProvider,
            providesApptimizeWrapperProvider);

    this.shelfFragmentWithQuickFavoritesMembersInjector =
        ShelfFragmentWithQuickFavorites_MembersInjector.create(
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesInAppMessagesManagerProvider,
            providesTrackingEventNotifierProvider,
            shelfPresenterWithQuickFavoritesProvider,
            provideLinkHandlerProvider,
            providesPicassoInstanceWithCachingProvider);

    this.surveyManagerImplProvider =
        SurveyManagerImpl_Factory.create(providesSettingsStorageProvider);

    // Assigned before basePresenterProvider, which captures it.
    this.providesSurveyManagerProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesSurveyManagerFactory.create(
                    builder.trackingModule, surveyManagerImplProvider));

    this.adjustTrackerImplProvider =
        DoubleCheck.provider(
            (Provider)
                AdjustTrackerImpl_Factory.create(
                    providesContextProvider,
                    providesSettingsStorageProvider,
                    providesInstallationManagerProvider,
                    providesFlavorFeatureResolverProvider));

    // Assigned before adjustEventRegistererProvider and optOutHandlerImplProvider. Both capture
    // this cached AdjustTracker and share it.
    this.providesAdjustManagerProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesAdjustManagerFactory.create(
                    builder.trackingModule, adjustTrackerImplProvider));

    // Cached and built on the cached AdjustTracker above, so every BasePresenter gets the same
    // registerer.
    this.adjustEventRegistererProvider =
        DoubleCheck.provider(
            (Provider)
                AdjustEventRegisterer_Factory.create(
                    providesAdjustManagerProvider,
                    providesEventAndScreenRegistryforGoogleAnalyticsProvider,
                    providesTrackingEventNotifierProvider,
                    providesSettingsStorageProvider,
                    providesSystemWrapperProvider));

    this.facebookWrapperImplProvider =
        DoubleCheck.provider((Provider) FacebookWrapperImpl_Factory.create());

    // Comes from builder.trackingModule2, whose factory lives in com.taltatia.common.tracking. The
    // survey, Adjust, opt-out and Localytics queue bindings use builder.trackingModule with
    // factories from com.taltatia.zenrorix.tracking.
    this.providesFacebookWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesFacebookWrapperFactory.create(
                    builder.trackingModule2, facebookWrapperImplProvider));

    // Needs the survey manager, Adjust event registerer, Facebook wrapper and Localytics queue
    // assigned above. Not cached. It is the first argument of every activity injector below.
    this.basePresenterProvider =
        BasePresenter_Factory.create(
            providesContextProvider,
            providesRatingDialogManagerProvider,
            providesSurveyManagerProvider,
            adjustEventRegistererProvider,
            providesTrackingEventNotifierProvider,
            providesLocalyticsTrackerProvider,
            providesLocationHelperProvider,
            providesFacebookWrapperProvider,
            providesSettingsStorageProvider,
            providesMamTrackingStarterProvider,
            providesLocalyticsInAppMessageQueueProvider);

    this.locationInteractorProvider =
        LocationInteractor_Factory.create(
            providesSettingsStorageProvider, providesLocationHelperProvider);

    // builder.locationModule2 serves both the interactor and the presenter binding, and neither is
    // cached.
    this.provideLocationInteractorProvider =
        LocationModule_ProvideLocationInteractorFactory.create(
            builder.locationModule2, locationInteractorProvider);

    // SchedulersProvider_Factory.create() is called at each use rather than stored in a field.
    // Each call site captures whatever that call returns.
    this.locationPresenterProvider =
        LocationPresenter_Factory.create(
            providesContextProvider,
            provideLocationInteractorProvider,
            SchedulersProvider_Factory.create(),
            providesTrackingEventNotifierProvider);

    this.provideLocationPresenterProvider =
        LocationModule_ProvideLocationPresenterFactory.create(
            builder.locationModule2, locationPresenterProvider);

    // The first eight arguments, from basePresenterProvider through zenrorixApptimizeProvider,
    // appear in the same order in the other activity injectors below. Screen-specific providers
    // follow them.
    this.locationActivityMembersInjector =
        LocationActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            provideLocationPresenterProvider,
            providesPilgrimProvider);

    this.inAppMessageDialogHandlerMembersInjector =
        InAppMessageDialogHandler_MembersInjector.create(
            providesSettingsStorageProvider,
            providesInAppMessagesManagerProvider,
            SchedulersProvider_Factory.create());

    this.resultBrochuresFragmentMembersInjector =
        ResultBrochuresFragment_MembersInjector.create(
            statefulNotificationGeneratorProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesTrackingEventNotifierProvider,
            zenrorixApptimizeProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            providesDeviceUtilsProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider);

    this.sectorDownloadObservableGeneratorMembersInjector =
        SectorDownloadObservableGenerator_MembersInjector.create(
            providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider);

    this.searchRecyclerAdapterMembersInjector =
        SearchRecyclerAdapter_MembersInjector.create(
            providesBrochureCardBinderProvider,
            providesCardFavoriteBinderProvider,
            providesCardLocationInfoBinderProvider,
            providesLocationHelperProvider,
            zenrorixApptimizeProvider);

    // Cached, so every HistorySuggestionsAdapter injection gets the same SearchHistoryManager.
    this.searchHistoryManagerProvider =
        DoubleCheck.provider((Provider) SearchHistoryManager_Factory.create(providesContextProvider));

    this.historySuggestionsAdapterMembersInjector =
        HistorySuggestionsAdapter_MembersInjector.create(searchHistoryManagerProvider);

    this.suggestedPublishersLoaderMembersInjector =
        SuggestedPublishersLoader_MembersInjector.create(providesUrlBuilderFactoryProvider);

    this.suggestedPublisherListFragmentMembersInjector =
        SuggestedPublisherListFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider, providesFavoriteManagerProvider, zenrorixApptimizeProvider);

    this.apiClientImplProvider =
        ApiClientImpl_Factory.create(providesContextProvider, providesBrochureManagerProvider);

    // Cached, so CouponLandingBrochuresFragment injections share one ApiClient produced by
    // builder.networkModule.
    this.providesApiClientProvider =
        DoubleCheck.provider(
            (Provider)
                NetworkModule_ProvidesApiClientFactory.create(
                    builder.networkModule, apiClientImplProvider));

    this.couponLandingBrochuresFragmentMembersInjector =
        CouponLandingBrochuresFragment_MembersInjector.create(
            providesApiClientProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesTrackingEventNotifierProvider,
            zenrorixApptimizeProvider);

    this.storesAdapterMembersInjector =
        StoresAdapter_MembersInjector.create(providesPicassoInstanceWithCachingProvider);

    this.requestRetailerSuggestionsAdapterMembersInjector =
        RequestRetailerSuggestionsAdapter_MembersInjector.create(
            providesAnanlyticsManagerProvider);

    this.reportWrongDataFragmentMembersInjector =
        ReportWrongDataFragment_MembersInjector.create(providesPicassoInstanceWithCachingProvider);

    this.geofenceMamTrackerImplProvider =
        GeofenceMamTrackerImpl_Factory.create(
            providesGeofenceStorageProvider, providesMamTrackingStarterProvider);

    // The geofence handler, time filter and controller bindings from builder.geofenceModule are
    // not cached here. The HTTP API bindings nearby are wrapped in DoubleCheck.
    this.providesGeofenceHandlerProvider =
        GeofenceModule_ProvidesGeofenceHandlerFactory.create(
            builder.geofenceModule, geofenceMamTrackerImplProvider);

    this.geofenceNotifierProvider =
        GeofenceNotifier_Factory.create(providesContextProvider);

    this.storeBrochuresApiImplProvider =
        StoreBrochuresApiImpl_Factory.create(
            providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    // Same pattern as the SioFeatureApi binding: the impl factory is cached directly under the
    // interface type, with no module method in between.
    this.providesStoreBrochuresApiProvider =
        DoubleCheck.provider((Provider) storeBrochuresApiImplProvider);

    this.resourcesTimeSpamFilterProvider =
        ResourcesTimeSpamFilter_Factory.create(
            providesGeofenceStorageProvider, providesContextProvider);

    // Must precede geofenceNotificationGeneratorProvider, which captures it.
    this.providesTimeSpamFilterProvider =
        GeofenceModule_ProvidesTimeSpamFilterFactory.create(
            builder.geofenceModule, resourcesTimeSpamFilterProvider);

    this.publisherApiImplProvider =
        PublisherApiImpl_Factory.create(providesHttpClientBuilderProvider, providesApiBaseUrlProvider);

    this.providePublisherApiProvider =
        DoubleCheck.provider((Provider) publisherApiImplProvider);

    // Needs providesTimeSpamFilterProvider and providePublisherApiProvider from just above. It
    // also needs couponManagerProvider, which this method reads but does not assign.
    this.geofenceNotificationGeneratorProvider =
        GeofenceNotificationGenerator_Factory.create(
            providesContextProvider,
            couponManagerProvider,
            providesGeofenceStorageProvider,
            providesBrochureViewStatsSettingsProvider,
            providesUserSettingsProvider,
            providesTimeSpamFilterProvider,
            providePublisherApiProvider);

    // Last link of the geofence chain. The notifier, the store brochures API and the notification
    // generator must all be assigned above this line.
    this.geofenceControllerImplProvider =
        GeofenceControllerImpl_Factory.create(
            geofenceNotifierProvider,
            providesGeofenceStorageProvider,
            providesGeofencesApiProvider,
            providesStoreBrochuresApiProvider,
            geofenceNotificationGeneratorProvider);

    this.providesGeofenceControllerProvider =
        GeofenceModule_ProvidesGeofenceControllerFactory.create(
            builder.geofenceModule, geofenceControllerImplProvider);

    // Both providers are uncached module bindings, so each injection goes through
    // builder.geofenceModule again.
    this.geofenceTransitionHandlerMembersInjector =
        GeofenceTransitionHandler_MembersInjector.create(
            providesGeofenceHandlerProvider, providesGeofenceControllerProvider);

    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            providesSettingsStorageProvider,
            providesNetworkConnectorProvider,
            providesInstallationManagerProvider,
            providesGoogleInstanceIdProvider,
            providesFavoriteServiceUrlGeneratorProvider,
            providesLocalyticsWrapperProvider);

    this.dbcIntentGeneratorImplProvider =
        DbcIntentGeneratorImpl_Factory.create(
            providesContextProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    // Cached. In this method its only consumer is deeplinkIntentHandlerMembersInjector.
    this.provideDbcIntentGeneratorProvider =
        DoubleCheck.provider(
            (Provider)
                DeeplinkingModule_ProvideDbcIntentGeneratorFactory.create(
                    builder.deeplinkingModule, dbcIntentGeneratorImplProvider));

    this.deeplinkIntentHandlerMembersInjector =
        DeeplinkIntentHandler_MembersInjector.create(
            providesSettingsStorageProvider,
            provideDbcIntentGeneratorProvider,
            providesLocationHelperProvider,
            providesLocalyticsInAppMessageQueueProvider,
            providesLoginRepositoryProvider,
            providesZendeskProvider);

    this.notificationGeneratorTaskMembersInjector =
        DebugNotificationGeneratorDialogFragment_NotificationGeneratorTask_MembersInjector.create(
            providesBrochureManagerProvider,
            providesInstallationManagerProvider,
            providesUrlBuilderFactoryProvider);

    // The no-op members injector means no field injection runs on a new DebugInfoAdapter. It
    // receives everything through the providers listed after it. Not cached, so this level gives
    // DebugInfoFragment injections no shared adapter.
    this.debugInfoAdapterProvider =
        DebugInfoAdapter_Factory.create(
            MembersInjectors.<DebugInfoAdapter>noOp(),
            providesContextProvider,
            zenrorixApptimizeProvider,
            providesSettingsStorageProvider,
            providesInstallationManagerProvider);

    this.debugInfoFragmentMembersInjector =
        DebugInfoFragment_MembersInjector.create(
            providesSettingsStorageProvider,
            providesInstallationManagerProvider,
            providesGcmManagerProvider,
            debugInfoAdapterProvider,
            providesApptimizeManagerProvider);

    // couponManagerProvider, couponStorageProvider and geofenceRepositoryProvider are read in this
    // method but must be assigned before it runs.
    this.couponViewerFragmentMembersInjector =
        CouponViewerFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            couponManagerProvider);

    this.couponServiceMembersInjector =
        CouponService_MembersInjector.create(
            couponStorageProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider);

    this.productOverlayFragmentMembersInjector =
        ProductOverlayFragment_MembersInjector.create(
            providesAnanlyticsManagerProvider,
            providesPicassoInstanceWithCachingProvider,
            providesTrackingEventNotifierProvider);

    this.productOverlayHelpFragmentMembersInjector =
        ProductOverlayHelpFragment_MembersInjector.create(couponManagerProvider);

    this.overlayLinkHandlerMembersInjector =
        OverlayLinkHandler_MembersInjector.create(
            providesAnanlyticsManagerProvider, SchedulersProvider_Factory.create());

    // Not cached. The page presenter and PageFragment each take this provider, and this level adds
    // no caching between them.
    this.bitmapLoaderUtilProvider =
        BitmapLoaderUtil_Factory.create(providesPicassoInstanceWithCachingProvider);

    this.brochurePageFragmentPresenterProvider =
        BrochurePageFragmentPresenter_Factory.create(
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            bitmapLoaderUtilProvider);

    this.productOverlayDownloaderImplProvider =
        ProductOverlayDownloaderImpl_Factory.create(
            providesContextProvider,
            providesUrlBuilderFactoryProvider,
            providesNetworkConnectorProvider,
            couponManagerProvider);

    // Must follow productOverlayDownloaderImplProvider. It is cached, so all PageFragment
    // injections share one downloader.
    this.providesProductOverlayDownloaderProvider =
        DoubleCheck.provider(
            (Provider)
                BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory.create(
                    builder.brochureViewerUiModule, productOverlayDownloaderImplProvider));

    this.shoppingListRepositoryImplProvider =
        DoubleCheck.provider(
            (Provider)
                ShoppingListRepositoryImpl_Factory.create(
                    SchedulersProvider_Factory.create(), providesContextProvider));

    // Both the repository and the module-provided manager are cached, so all PageFragment
    // injections share one shopping list manager.
    this.providesShoppingListManagerProvider =
        DoubleCheck.provider(
            (Provider)
                ShoppingListModule_ProvidesShoppingListManagerFactory.create(
                    builder.shoppingListModule, shoppingListRepositoryImplProvider));

    // Needs the page presenter, overlay downloader, bitmap loader and shopping list manager
    // assigned above.
    this.pageFragmentMembersInjector =
        PageFragment_MembersInjector.create(
            providesTrackingEventNotifierProvider,
            brochurePageFragmentPresenterProvider,
            providesProductOverlayDownloaderProvider,
            bitmapLoaderUtilProvider,
            providesShoppingListManagerProvider);

    this.favoriteServiceMembersInjector =
        FavoriteService_MembersInjector.create(
            geofenceRepositoryProvider,
            providesSettingsStorageProvider,
            providesBrochureViewStatsSettingsProvider,
            providesNetworkConnectorProvider,
            providesMamTrackingStarterProvider,
            providesFavoriteManagerProvider,
            providesFavoriteDbManagerProvider,
            providesFavoriteServiceUrlGeneratorProvider);

    this.mallMembersInjector = Mall_MembersInjector.create(providesNetworkConnectorProvider);

    // Needs providesAdjustManagerProvider from above, and so shares the cached AdjustTracker with
    // AdjustEventRegisterer.
    this.optOutHandlerImplProvider =
        OptOutHandlerImpl_Factory.create(
            providesContextProvider,
            providesLocalyticsTrackerProvider,
            providesSettingsStorageProvider,
            providesFavoriteManagerProvider,
            providesAgofManagerProvider,
            providesAdjustManagerProvider,
            providesPilgrimProvider);

    // Assigned before webActivityMembersInjector, the only injector here that takes it.
    this.providesOptOutHanderProvider =
        DoubleCheck.provider(
            (Provider)
                TrackingModule_ProvidesOptOutHanderFactory.create(
                    builder.trackingModule, optOutHandlerImplProvider));

    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesOptOutHanderProvider);

    this.notificationSettingsActivityMembersInjector =
        NotificationSettingsActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);

    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(providesLocalyticsTrackerProvider);

    this.searchRetailerActivityMembersInjector =
        SearchRetailerActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesZendeskProvider);

    this.searchBasePresenterProvider =
        SearchBasePresenter_Factory.create(
            providesTrackingEventNotifierProvider, providesApptimizeWrapperProvider);

    // Not cached, so each get() goes through builder.searchUIModule again.
    this.providesSearchMainPresenterProvider =
        SearchUIModule_ProvidesSearchMainPresenterFactory.create(
            builder.searchUIModule, searchBasePresenterProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesSearchMainPresenterProvider);

    this.couponZoomActivityMembersInjector =
        CouponZoomActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesPicassoInstanceWithCachingProvider);

    // Must precede blockingScreenActivityMembersInjector, which captures it. Not cached.
    this.blockingScreenPresenterProvider =
        BlockingScreenPresenter_Factory.create(
            providesInAppMessagesManagerProvider, SchedulersProvider_Factory.create());

    this.blockingScreenActivityMembersInjector =
        BlockingScreenActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            blockingScreenPresenterProvider);

    // Unlike the other activity injectors here, this one takes no basePresenterProvider or shared
    // first-eight arguments.
    this.deeplinkDispatcherActivityMembersInjector =
        DeeplinkDispatcherActivity_MembersInjector.create(
            providesLocationHelperProvider,
            providesNetworkConnectorProvider,
            providesUrlBuilderFactoryProvider,
            providesSettingsStorageProvider,
            providesTrackingEventNotifierProvider,
            providesLocalyticsTrackerProvider,
            providesPilgrimProvider);

    this.appWidgetConfigureActivityMembersInjector =
        AppWidgetConfigureActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider,
            providesFavoriteDbManagerProvider);

    this.viewTrackingManagerMembersInjector =
        ViewTrackingManager_MembersInjector.create(
            providesInstallationManagerProvider, providesLocationHelperProvider);
  }

  private MembersInjector<FavoriteBrochureResultLists>
      favoriteBrochureResultListsMembersInjector;

  private MembersInjector<FavoriteListFragment> favoriteListFragmentMembersInjector;

  private Provider<FavoritesAdapter> favoritesAdapterProvider;

  private Provider<FavoritesPresenter> favoritesPresenterProvider;

  private MembersInjector<HeadlessLoginGoogleActivity>
      headlessLoginGoogleActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<InstallationTrackingReceiver>
      installationTrackingReceiverMembersInjector;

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
    // The splash starts the onboarding variant that the A/B test picks.
    this.onboardingProvider =
        OnboardingProvider_Factory.create(
            zenrorixApptimizeProvider,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesFavoriteManagerProvider,
            DoubleCheck.provider((Provider) SuggestedPusblishersApiImpl_Factory.create(
                providesHttpClientBuilderProvider, providesApiBaseUrlProvider)),
            providesInstallationManagerProvider,
            providesTrackingEventNotifierProvider);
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
            SchedulersProvider_Factory.create(),
            onboardingProvider);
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

  private MembersInjector<HomeSectionsPagerAdapter> homeSectionsPagerAdapterMembersInjector;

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
        DoubleCheck.provider((Provider) mallsAndStoresApiImplProvider);
    this.mallDetailApiImplProvider =
        MallDetailApiImpl_Factory.create(providesApiBaseUrlProvider, providesHttpClientBuilderProvider);
    this.providesMallDetailsApiProvider =
        DoubleCheck.provider((Provider) mallDetailApiImplProvider);
    // Must follow both API wrappers above. Passing the unwrapped mallsAndStoresApiImplProvider or
    // mallDetailApiImplProvider here would hand each repository a new API client.
    this.shoppingLocationRepositoryImplProvider =
        ShoppingLocationRepositoryImpl_Factory.create(
            provideMallsAndStoresApiProvider, providesMallDetailsApiProvider);
    // One shopping location repository per component. The store finder interactor relies on this
    // single instance, whatever state the repository holds.
    this.providesShoppingLocationRepositoryProvider =
        DoubleCheck.provider((Provider) shoppingLocationRepositoryImplProvider);
    this.storeFinderInteractorProvider =
        StoreFinderInteractor_Factory.create(
            providesShoppingLocationRepositoryProvider,
            providesBrochuresRepositoryProvider,
            providesLocationHelperProvider,
            SchedulersProvider_Factory.create());
    // Memoized, so every store finder presenter built from the unscoped factory below shares this
    // one interactor.
    this.provideStoreFinderInteractor$app_velmenixReleaseProvider =
        DoubleCheck.provider((Provider) storeFinderInteractorProvider);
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
        DoubleCheck.provider((Provider) storeFinderContainerInteractorProvider);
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

  private Provider<OffersRepositoryImpl> offersRepositoryImplProvider;

  private Provider<OfferDetailsInteractor> offerDetailsInteractorProvider;

  private Provider<OfferDetailsPresenter> offerDetailsPresenterProvider;

  private MembersInjector<OfferDetailsActivity> offerDetailsActivityMembersInjector;

  private Provider<LastPagePresenter> lastPagePresenterProvider;

  private Provider<OfferSearchPresenter> offerSearchPresenterProvider;

  private MembersInjector<OfferSearchFragment> offerSearchFragmentMembersInjector;

    private MembersInjector<OfferShelfGridRecyclerViewAdapter>
            offerShelfGridRecyclerViewAdapterMembersInjector;

  private Provider<MultiplePreviewsBrochureCardBinderImpl> multiplePreviewsBrochureCardBinderImplProvider;

  private MembersInjector<HelpActivity> helpActivityMembersInjector;

  private MembersInjector<LocationAdapterDelegate> locationAdapterDelegateMembersInjector;

  private MembersInjector<FavoriteButtonListener> favoriteButtonListenerMembersInjector;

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

  /**
   * The nested MamUrlBuilder has its own injector, separate from the one for MamTrackingService
   * below. Injecting the service does not reach a builder instance it holds, so each instance
   * needs its own inject call.
   */
  private MembersInjector<MamTrackingService.MamUrlBuilder> mamUrlBuilderMembersInjector;

  private MembersInjector<PagesOverviewFragment> pagesOverviewFragmentMembersInjector;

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
   * Wires the members injectors of the screens, adapters and tasks whose injectors take their
   * supertype's injector first. Runs last, so every provider it passes on is already assigned.
   */
  private void initialize7(final Builder builder) {
    this.pikassoProvider =
        Pikasso_Factory.create(providesContextProvider, providesInstallationManagerProvider);
    this.providesExceptionLoggerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesExceptionLoggerFactory.create(
                builder.applicationModule, CrashlyticsExceptionLogger_Factory.create()));
    this.viewTrackingUrlBuilderImplProvider =
        ViewTrackingUrlBuilderImpl_Factory.create(
            providesContextProvider,
            providesSettingsStorageProvider,
            providesInstallationManagerProvider,
            providesLocationHelperProvider,
            providesUrlBuilderFactoryProvider,
            providesBasicConfigWrapperProvider,
            providesExceptionLoggerProvider);
    this.providesViewTrackingUrlBuilderProvider =
        DoubleCheck.provider(
            TrackingModule_ProvidesViewTrackingUrlBuilderFactory.create(
                builder.trackingModule, viewTrackingUrlBuilderImplProvider));
    this.providesFilterAndSortingSettingsProvider =
        DoubleCheck.provider(
            ZenrorixSettingsModule_ProvidesFilterAndSortingSettingsFactory.create(
                builder.zenrorixSettingsModule, providesContextProvider, providesSettingsStorageProvider));
    this.baseFragmentActivityMembersInjector =
        BaseFragmentActivity_MembersInjector.create(
            basePresenterProvider,
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesGcmManagerProvider,
            providesTrackingEventNotifierProvider,
            providesAgofManagerProvider,
            zenrorixApptimizeProvider);
    this.lastPageFragmentMembersInjector =
        LastPageFragment_MembersInjector.create(
            MembersInjectors.<AppCompatDialogFragment>noOp(),
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider);
    this.previewFragmentMembersInjector =
        PreviewFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            pikassoProvider,
            providesTrackingEventNotifierProvider);
    this.favoriteOptOutDialogCallbackMembersInjector =
        FavoriteOptOutDialogCallback_MembersInjector.create(
            providesFavoriteManagerProvider);
    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(
            MembersInjectors.<SupportMapFragment>noOp(),
            providesInstallationManagerProvider,
            storeHelperProvider,
            providesLocationHelperProvider,
            providesTrackingEventNotifierProvider,
            providesSettingsStorageProvider,
            providesUrlBuilderFactoryProvider,
            pikassoProvider);
    this.storeDetailActivityMembersInjector =
        StoreDetailActivity_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesAgofManagerProvider);
    this.storeSearchActivityMembersInjector = MembersInjectors.<StoreSearchActivity>delegatingTo(baseFragmentActivityMembersInjector);
    this.mallDetailFragmentMembersInjector =
        MallDetailFragment_MembersInjector.create(
            MembersInjectors.<DialogFragment>noOp(),
            providesInstallationManagerProvider,
            providesLocationHelperProvider,
            providesBrochureManagerProvider,
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider,
            providesUrlBuilderFactoryProvider);
    this.mallTaskMembersInjector =
        MallDetailFragment$MallTask_MembersInjector.create(
            MembersInjectors.<AsyncTask<Integer, Void, Mall>>noOp(),
            providesNetworkConnectorProvider);
    this.mallGridAdapterMembersInjector =
        MallGridAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(),
            providesFavoriteManagerProvider,
            pikassoProvider);
    this.mallGridFragmentMembersInjector =
        MallGridFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider);
    this.storesSimpleListAdapterMembersInjector =
        StoresSimpleListAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(),
            pikassoProvider);
    this.brochuresFragmentMembersInjector =
        BrochuresFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesApiClientProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider);
    this.slidingBrochureFragmentMembersInjector =
        SlidingBrochureFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider);
    this.storeDetailFragmentMembersInjector =
        StoreDetailFragment_MembersInjector.create(
            MembersInjectors.<DialogFragment>noOp(),
            providesAnanlyticsManagerProvider,
            providesFavoriteManagerProvider,
            providesBrochureViewStatsSettingsProvider);
    this.userLocationActivityMembersInjector =
        UserLocationActivity_MembersInjector.create(
            MembersInjectors.<FragmentActivity>noOp(),
            providesLocationHelperProvider);
    this.userLocationFragmentMembersInjector =
        UserLocationFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            locationPreferencesProvider,
            providesLocationHelperProvider,
            providesUrlBuilderFactoryProvider,
            providesAgofManagerProvider,
            providesTrackingEventNotifierProvider);
    this.locationSuggestTaskMembersInjector =
        UserLocationFragment$LocationSuggestTask_MembersInjector.create(
            MembersInjectors.<AsyncTask<String, Void, JSONArray>>noOp(),
            providesNetworkConnectorProvider);
    this.userLocationGoogleMapHandlerMembersInjector =
        UserLocationGoogleMapHandler_MembersInjector.create(
            providesLocationHelperProvider);
    this.navigationDrawerFragmentMembersInjector =
        NavigationDrawerFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesAnanlyticsManagerProvider,
            zenrorixApptimizeProvider,
            providesFavoriteManagerProvider,
            providesTrackingEventNotifierProvider);
    this.mergeSlidesTourActivityAMembersInjector =
        MergeSlidesTourActivityA_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesFacebookWrapperProvider,
            providesTrackingEventNotifierProvider);
    this.mergeSlidesTourActivityBMembersInjector =
        MergeSlidesTourActivityB_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesFacebookWrapperProvider,
            providesTrackingEventNotifierProvider);
    this.mergeSlidesTourActivityCMembersInjector =
        MergeSlidesTourActivityC_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesFacebookWrapperProvider,
            providesTrackingEventNotifierProvider);
    this.skipButtonTourActivityAMembersInjector =
        SkipButtonTourActivityA_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesFacebookWrapperProvider,
            providesTrackingEventNotifierProvider);
    this.skipButtonTourActivityBMembersInjector =
        SkipButtonTourActivityB_MembersInjector.create(
            baseFragmentActivityMembersInjector,
            providesSettingsStorageProvider,
            providesLocationHelperProvider,
            providesAnanlyticsManagerProvider,
            providesFacebookWrapperProvider,
            providesTrackingEventNotifierProvider);
    this.filterAdapterMembersInjector =
        FilterAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(),
            pikassoProvider);
    this.filterFragmentMembersInjector =
        FilterFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesSettingsStorageProvider,
            providesAnanlyticsManagerProvider,
            providesUrlBuilderFactoryProvider,
            providesTrackingEventNotifierProvider,
            providesFilterAndSortingSettingsProvider);
    this.trackingUrlExtractorMembersInjector =
        TrackingUrlExtractor_MembersInjector.create(
            providesViewTrackingUrlBuilderProvider);
  }

  @Override
  public final void inject(LastPageFragment lastPageFragment) {
    lastPageFragmentMembersInjector.injectMembers(lastPageFragment);
  }

  @Override
  public final void inject(PreviewFragment previewFragment) {
    previewFragmentMembersInjector.injectMembers(previewFragment);
  }

  @Override
  public final void inject(FavoriteOptOutDialogCallback favoriteOptOutDialogCallback) {
    favoriteOptOutDialogCallbackMembersInjector.injectMembers(favoriteOptOutDialogCallback);
  }

  @Override
  public final void inject(MapFragment mapFragment) {
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public final void inject(StoreDetailActivity storeDetailActivity) {
    storeDetailActivityMembersInjector.injectMembers(storeDetailActivity);
  }

  @Override
  public final void inject(StoreSearchActivity storeSearchActivity) {
    storeSearchActivityMembersInjector.injectMembers(storeSearchActivity);
  }

  @Override
  public final void inject(MallDetailFragment mallDetailFragment) {
    mallDetailFragmentMembersInjector.injectMembers(mallDetailFragment);
  }

  @Override
  public final void inject(MallDetailFragment.MallTask mallTask) {
    mallTaskMembersInjector.injectMembers(mallTask);
  }

  @Override
  public final void inject(MallGridAdapter mallGridAdapter) {
    mallGridAdapterMembersInjector.injectMembers(mallGridAdapter);
  }

  @Override
  public final void inject(MallGridFragment mallGridFragment) {
    mallGridFragmentMembersInjector.injectMembers(mallGridFragment);
  }

  @Override
  public final void inject(StoresSimpleListAdapter storesSimpleListAdapter) {
    storesSimpleListAdapterMembersInjector.injectMembers(storesSimpleListAdapter);
  }

  @Override
  public final void inject(BrochuresFragment brochuresFragment) {
    brochuresFragmentMembersInjector.injectMembers(brochuresFragment);
  }

  @Override
  public final void inject(SlidingBrochureFragment slidingBrochureFragment) {
    slidingBrochureFragmentMembersInjector.injectMembers(slidingBrochureFragment);
  }

  @Override
  public final void inject(StoreDetailFragment storeDetailFragment) {
    storeDetailFragmentMembersInjector.injectMembers(storeDetailFragment);
  }

  @Override
  public final void inject(UserLocationActivity userLocationActivity) {
    userLocationActivityMembersInjector.injectMembers(userLocationActivity);
  }

  @Override
  public final void inject(UserLocationFragment userLocationFragment) {
    userLocationFragmentMembersInjector.injectMembers(userLocationFragment);
  }

  @Override
  public final void inject(UserLocationFragment.LocationSuggestTask locationSuggestTask) {
    locationSuggestTaskMembersInjector.injectMembers(locationSuggestTask);
  }

  @Override
  public final void inject(UserLocationGoogleMapHandler userLocationGoogleMapHandler) {
    userLocationGoogleMapHandlerMembersInjector.injectMembers(userLocationGoogleMapHandler);
  }

  @Override
  public final void inject(NavigationDrawerFragment navigationDrawerFragment) {
    navigationDrawerFragmentMembersInjector.injectMembers(navigationDrawerFragment);
  }

  @Override
  public final void inject(MergeSlidesTourActivityA mergeSlidesTourActivityA) {
    mergeSlidesTourActivityAMembersInjector.injectMembers(mergeSlidesTourActivityA);
  }

  @Override
  public final void inject(MergeSlidesTourActivityB mergeSlidesTourActivityB) {
    mergeSlidesTourActivityBMembersInjector.injectMembers(mergeSlidesTourActivityB);
  }

  @Override
  public final void inject(MergeSlidesTourActivityC mergeSlidesTourActivityC) {
    mergeSlidesTourActivityCMembersInjector.injectMembers(mergeSlidesTourActivityC);
  }

  @Override
  public final void inject(SkipButtonTourActivityA skipButtonTourActivityA) {
    skipButtonTourActivityAMembersInjector.injectMembers(skipButtonTourActivityA);
  }

  @Override
  public final void inject(SkipButtonTourActivityB skipButtonTourActivityB) {
    skipButtonTourActivityBMembersInjector.injectMembers(skipButtonTourActivityB);
  }

  @Override
  public final void inject(FilterAdapter filterAdapter) {
    filterAdapterMembersInjector.injectMembers(filterAdapter);
  }

  @Override
  public final void inject(FilterFragment filterFragment) {
    filterFragmentMembersInjector.injectMembers(filterFragment);
  }

  @Override
  public final void inject(TrackingUrlExtractor trackingUrlExtractor) {
    trackingUrlExtractorMembersInjector.injectMembers(trackingUrlExtractor);
  }

  /**
   * Collects module instances before build(). Only ApplicationModule and DependencyResolverModule
   * have to be supplied. Every other module left unset is replaced by a new instance from its
   * no-argument constructor. If a setter is called more than once, the last value wins.
   */
  public static final class Builder {
    private SettingsModule settingsModule;
    private GeofenceModule geofenceModule;
    private NetworkModule networkModule;
    private ApplicationModule applicationModule;
    private DependencyResolverModule dependencyResolverModule;
    private UtilsModule utilsModule;
    private TrackingModule trackingModule;
    private LocationModule locationModule;
    private NetworkConfigModule networkConfigModule;
    private ZenrorixSettingsModule zenrorixSettingsModule;
    private BrochuresModule brochuresModule;
    private FavoritesModule favoritesModule;
    /**
     * Holds com.taltatia.common.tracking.TrackingModule, which has the same simple name as the
     * imported TrackingModule above. Both are set through overloads named trackingModule.
     */
    private com.taltatia.common.tracking.TrackingModule trackingModule2;
    private GcmModule gcmModule;
    private UserSupportModule userSupportModule;
    private BrochureViewerUiModule brochureViewerUiModule;
    private ZenrorixCardsModule zenrorixCardsModule;
    private CardsModule cardsModule;
    private AppRatingUiModule appRatingUiModule;
    private BaseUiModule baseUiModule;
    private HomeModule homeModule;
    private DeeplinkingModule deeplinkingModule;
    private SearchApiModule searchApiModule;
    /**
     * Holds com.taltatia.zenrorix.user_location.LocationModule, which has the same simple name as the
     * imported common LocationModule. Both are set through overloads named locationModule.
     */
    private com.taltatia.zenrorix.user_location.LocationModule locationModule2;
    private ShoppingListModule shoppingListModule;
    private SearchUIModule searchUIModule;
    private CategoriesModule categoriesModule;
    private CouponModule couponModule;
    private RetailersModule retailersModule;
    private LoginModule loginModule;
    private AppConfigModule appConfigModule;
    private LoyaltyCardsModule loyaltyCardsModule;
    private SideNavigationModule sideNavigationModule;
    private DynamicBrochureViewerModule dynamicBrochureViewerModule;
    private ExternalOffersModule externalOffersModule;

    /**
     * Private, so a Builder can only be created from code inside DaggerAppComponent.
     */
    private Builder() {
    }

    /**
     * Defaults are written into this builder's own fields, not into a copy. Calling build() twice
     * therefore hands the same module instances to both components.
     */
    public final AppComponent build() {
      // Checked before any default is filled in, so a missing ApplicationModule fails without
      // changing the builder.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
      this.settingsModule = new SettingsModule();
    }
      if (geofenceModule == null) {
      this.geofenceModule = new GeofenceModule();
    }
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
    }
      // This check runs only after the settings, geofence and network modules have been defaulted.
      // A build() that fails here leaves those three fields filled in, and a later build() on the
      // same builder reuses those instances.
      if (dependencyResolverModule == null) {
        throw new IllegalStateException(DependencyResolverModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
      this.utilsModule = new UtilsModule();
    }
      if (trackingModule == null) {
      this.trackingModule = new TrackingModule();
    }
      if (locationModule == null) {
      this.locationModule = new LocationModule();
    }
      if (networkConfigModule == null) {
      this.networkConfigModule = new NetworkConfigModule();
    }
      if (zenrorixSettingsModule == null) {
      this.zenrorixSettingsModule = new ZenrorixSettingsModule();
    }
      if (brochuresModule == null) {
      this.brochuresModule = new BrochuresModule();
    }
      if (favoritesModule == null) {
      this.favoritesModule = new FavoritesModule();
    }
      if (trackingModule2 == null) {
      this.trackingModule2 = new com.taltatia.common.tracking.TrackingModule();
    }
      if (gcmModule == null) {
      this.gcmModule = new GcmModule();
    }
      if (userSupportModule == null) {
      this.userSupportModule = new UserSupportModule();
    }
      if (brochureViewerUiModule == null) {
      this.brochureViewerUiModule = new BrochureViewerUiModule();
    }
      if (zenrorixCardsModule == null) {
      this.zenrorixCardsModule = new ZenrorixCardsModule();
    }
      if (cardsModule == null) {
      this.cardsModule = new CardsModule();
    }
      if (appRatingUiModule == null) {
      this.appRatingUiModule = new AppRatingUiModule();
    }
      if (baseUiModule == null) {
      this.baseUiModule = new BaseUiModule();
    }
      if (homeModule == null) {
      this.homeModule = new HomeModule();
    }
      if (deeplinkingModule == null) {
      this.deeplinkingModule = new DeeplinkingModule();
    }
      if (searchApiModule == null) {
      this.searchApiModule = new SearchApiModule();
    }
      if (locationModule2 == null) {
      this.locationModule2 = new com.taltatia.zenrorix.user_location.LocationModule();
    }
      if (shoppingListModule == null) {
      this.shoppingListModule = new ShoppingListModule();
    }
      if (searchUIModule == null) {
      this.searchUIModule = new SearchUIModule();
    }
      if (categoriesModule == null) {
      this.categoriesModule = new CategoriesModule();
    }
      if (couponModule == null) {
      this.couponModule = new CouponModule();
    }
      if (retailersModule == null) {
      this.retailersModule = new RetailersModule();
    }
      if (loginModule == null) {
      this.loginModule = new LoginModule();
    }
      if (appConfigModule == null) {
      this.appConfigModule = new AppConfigModule();
    }
      if (loyaltyCardsModule == null) {
      this.loyaltyCardsModule = new LoyaltyCardsModule();
    }
      if (sideNavigationModule == null) {
      this.sideNavigationModule = new SideNavigationModule();
    }
      if (dynamicBrochureViewerModule == null) {
      this.dynamicBrochureViewerModule = new DynamicBrochureViewerModule();
    }
      if (externalOffersModule == null) {
      this.externalOffersModule = new ExternalOffersModule();
    }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated The module is not kept by this builder; the argument is only checked for null.
     */
    @Deprecated
    public final Builder blockingScreenModule(BlockingScreenModule blockingScreenModule) {
      // Null is rejected with a NullPointerException even though a non-null value is dropped, so
      // null is never accepted here either.
      Preconditions.checkNotNull(blockingScreenModule);
      return this;
    }

    public final Builder zenrorixSettingsModule(ZenrorixSettingsModule zenrorixSettingsModule) {
      this.zenrorixSettingsModule = Preconditions.checkNotNull(zenrorixSettingsModule);
      return this;
    }

    /**
     * Every setter rejects null with a NullPointerException from Preconditions.checkNotNull. To
     * get the default module, leave the setter uncalled rather than passing null.
     */
    public final Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public final Builder geofenceModule(GeofenceModule geofenceModule) {
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      return this;
    }

    public final Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this setter was never called.
     */
    public final Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Required like applicationModule. Its absence is detected only after some optional modules
     * have already been defaulted.
     */
    public final Builder dependencyResolverModule(DependencyResolverModule dependencyResolverModule) {
      this.dependencyResolverModule = Preconditions.checkNotNull(dependencyResolverModule);
      return this;
    }

    public final Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public final Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public final Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public final Builder networkConfigModule(NetworkConfigModule networkConfigModule) {
      this.networkConfigModule = Preconditions.checkNotNull(networkConfigModule);
      return this;
    }

    public final Builder brochuresModule(BrochuresModule brochuresModule) {
      this.brochuresModule = Preconditions.checkNotNull(brochuresModule);
      return this;
    }

    public final Builder favoritesModule(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      return this;
    }

    /**
     * Overloads trackingModule(TrackingModule) and writes trackingModule2. The argument's static
     * type picks the overload, so a bare null literal does not compile because the call is
     * ambiguous.
     */
    public final Builder trackingModule(com.taltatia.common.tracking.TrackingModule trackingModule) {
      this.trackingModule2 = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public final Builder gcmModule(GcmModule gcmModule) {
      this.gcmModule = Preconditions.checkNotNull(gcmModule);
      return this;
    }

    public final Builder userSupportModule(UserSupportModule userSupportModule) {
      this.userSupportModule = Preconditions.checkNotNull(userSupportModule);
      return this;
    }

    public final Builder brochureViewerUiModule(BrochureViewerUiModule brochureViewerUiModule) {
      this.brochureViewerUiModule = Preconditions.checkNotNull(brochureViewerUiModule);
      return this;
    }

    public final Builder zenrorixCardsModule(ZenrorixCardsModule zenrorixCardsModule) {
      this.zenrorixCardsModule = Preconditions.checkNotNull(zenrorixCardsModule);
      return this;
    }

    public final Builder cardsModule(CardsModule cardsModule) {
      this.cardsModule = Preconditions.checkNotNull(cardsModule);
      return this;
    }

    public final Builder appRatingUiModule(AppRatingUiModule appRatingUiModule) {
      this.appRatingUiModule = Preconditions.checkNotNull(appRatingUiModule);
      return this;
    }

    public final Builder baseUiModule(BaseUiModule baseUiModule) {
      this.baseUiModule = Preconditions.checkNotNull(baseUiModule);
      return this;
    }

    public final Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public final Builder deeplinkingModule(DeeplinkingModule deeplinkingModule) {
      this.deeplinkingModule = Preconditions.checkNotNull(deeplinkingModule);
      return this;
    }

    public final Builder searchApiModule(SearchApiModule searchApiModule) {
      this.searchApiModule = Preconditions.checkNotNull(searchApiModule);
      return this;
    }

    /**
     * Overloads locationModule(LocationModule) and writes locationModule2. As with trackingModule,
     * the argument's static type decides which field is set.
     */
    public final Builder locationModule(com.taltatia.zenrorix.user_location.LocationModule locationModule) {
      this.locationModule2 = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public final Builder shoppingListModule(ShoppingListModule shoppingListModule) {
      this.shoppingListModule = Preconditions.checkNotNull(shoppingListModule);
      return this;
    }

    public final Builder searchUIModule(SearchUIModule searchUIModule) {
      this.searchUIModule = Preconditions.checkNotNull(searchUIModule);
      return this;
    }

    public final Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
      return this;
    }

    public final Builder couponModule(CouponModule couponModule) {
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }

    public final Builder retailersModule(RetailersModule retailersModule) {
      this.retailersModule = Preconditions.checkNotNull(retailersModule);
      return this;
    }

    public final Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public final Builder appConfigModule(AppConfigModule appConfigModule) {
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    public final Builder loyaltyCardsModule(LoyaltyCardsModule loyaltyCardsModule) {
      this.loyaltyCardsModule = Preconditions.checkNotNull(loyaltyCardsModule);
      return this;
    }

    public final Builder sideNavigationModule(SideNavigationModule sideNavigationModule) {
      this.sideNavigationModule = Preconditions.checkNotNull(sideNavigationModule);
      return this;
    }

    public final Builder dynamicBrochureViewerModule(DynamicBrochureViewerModule dynamicBrochureViewerModule) {
      this.dynamicBrochureViewerModule = Preconditions.checkNotNull(dynamicBrochureViewerModule);
      return this;
    }

    public final Builder externalOffersModule(ExternalOffersModule externalOffersModule) {
      this.externalOffersModule = Preconditions.checkNotNull(externalOffersModule);
      return this;
    }
  }
}
