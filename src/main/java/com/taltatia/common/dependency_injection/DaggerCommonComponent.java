/*
 * Builds and holds the shared object graph for the common layer. Builder collects the module
 * instances; build() checks that the three required modules are set, fills defaults for the rest,
 * and the private constructor hands the builder to initialize(), which wires one Provider per
 * binding. Providers are created in dependency order: each factory receives the field values
 * current at that moment, and a field read before its assignment would still be null. A
 * ScopedProvider wrapper creates its object on the first get() and returns that object afterwards,
 * so scoped objects live as long as this component, while unwrapped providers build anew on each
 * get(). Accessor methods return provider results, and each inject method passes its argument to a
 * members injector that fills its fields from the same providers.
 */
package com.taltatia.common.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.common.DependencyResolverModule;
import com.taltatia.common.DependencyResolverModule_ProvidesFlavorFeatureResolverFactory;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochureParserImpl;
import com.taltatia.common.brochures.BrochureParserImpl_Factory;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.brochures.BrochuresManagerImpl;
import com.taltatia.common.brochures.BrochuresManagerImpl_Factory;
import com.taltatia.common.brochures.BrochuresModule;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureManagerFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureParserFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureViewStatsSettingsFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesCategoryHelperFactory;
import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureCardBinderImpl;
import com.taltatia.common.cards.BrochureCardBinderImpl_Factory;
import com.taltatia.common.cards.BrochureSimpleCardView;
import com.taltatia.common.cards.BrochureSimpleCardView_MembersInjector;
import com.taltatia.common.cards.CardDistanceBinder;
import com.taltatia.common.cards.CardDistanceBinderImpl;
import com.taltatia.common.cards.CardDistanceBinderImpl_Factory;
import com.taltatia.common.cards.CardLocationInfoBinder;
import com.taltatia.common.cards.CardLocationInfoBinderImpl_Factory;
import com.taltatia.common.cards.CardsModule;
import com.taltatia.common.cards.CardsModule_ProvidesBrochureCardBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesCardDistanceBinderFactory;
import com.taltatia.common.cards.CardsModule_ProvidesCardLocationInfoBinderFactory;
import com.taltatia.common.category.CategoryHelper;
import com.taltatia.common.category.CategoryHelperImpl;
import com.taltatia.common.category.CategoryHelperImpl_Factory;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.installation.InstallationManagerImpl;
import com.taltatia.common.installation.InstallationManagerImpl_Factory;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment_MembersInjector;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl;
import com.taltatia.common.installation.in_app_message.InAppMessagesManagerImpl_Factory;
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
import com.taltatia.common.location.LocationUpdateObservableGenerator_MembersInjector;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.ApiClientImpl;
import com.taltatia.common.network.ApiClientImpl_Factory;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BaseUrlProviderImpl;
import com.taltatia.common.network.BaseUrlProviderImpl_Factory;
import com.taltatia.common.network.BasicConfig;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.common.network.BasicConfigWrapperImpl;
import com.taltatia.common.network.BasicConfigWrapperImpl_Factory;
import com.taltatia.common.network.BasicConfig_MembersInjector;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.CacheManagerImpl;
import com.taltatia.common.network.CacheManagerImpl_Factory;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.TaltatiaHttpClientBuilder_Factory;
import com.taltatia.common.network.DynatraceTagWrapper;
import com.taltatia.common.network.DynatraceTagWrapperImpl_Factory;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.network.HeadersInterceptor_Factory;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.NetworkModule;
import com.taltatia.common.network.NetworkModule_ProvidesApiBaseUrlProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesApiClientFactory;
import com.taltatia.common.network.NetworkModule_ProvidesBasicConfigWrapperFactory;
import com.taltatia.common.network.NetworkModule_ProvidesAuthenticationSettingsProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesCacheManagerFactory;
import com.taltatia.common.network.NetworkModule_ProvidesDynatraceTagWrapperFactory;
import com.taltatia.common.network.NetworkModule_ProvidesEncodedImageProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesHttpClientBuilderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesNetworkConnectorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesPicassoInstanceWithCachingFactory;
import com.taltatia.common.network.NetworkModule_ProvidesTaltatiaAuthenticatorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesUrlBuilderFactoryFactory;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.Pikasso_Factory;
import com.taltatia.common.network.SimpleNetworkConnector_Factory;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider_Factory;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider_Factory;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.UrlBuilderFactoryImpl;
import com.taltatia.common.network.UrlBuilderFactoryImpl_Factory;
import com.taltatia.common.network.UrlBuilder_MembersInjector;
import com.taltatia.common.network.helper.BasicConfigParser_Factory;
import com.taltatia.common.network.loader.BrochuresLoader;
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
import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.TrackingModule;
import com.taltatia.common.tracking.TrackingModule_ProvidesAnanlyticsTrackerFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesDynatraceManagerFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesFacebookWrapperFactory;
import com.taltatia.common.tracking.TrackingModule_ProvidesTrackingEventNotifierFactory;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl_Factory;
import com.taltatia.common.tracking.platforms.crashalytics.CrashlyticsExceptionLogger;
import com.taltatia.common.tracking.platforms.crashalytics.CrashlyticsExceptionLogger_Factory;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl_Factory;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapperImpl_Factory;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl_Factory;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.common.ui_common.FavoriteButtonListener_MembersInjector;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl_Factory;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.DeviceUtilsImpl;
import com.taltatia.common.utils.DeviceUtilsImpl_Factory;
import com.taltatia.common.utils.UtilsModule;
import com.taltatia.common.utils.UtilsModule_ProvidesDeviceUtilsFactory;
import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.zenrorix.network.NetworkConfigModule;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesHeaderParamsFactory;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesNetworkConfigurationFactory;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl_Factory;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.tracking.TrackingPreferences;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl_Factory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Every accessor and inject method reads fields that initialize() sets during construction, so an
 * instance is fully wired before build() returns it. What stays lazy is the objects behind each
 * provider, which appear on the first get() that reaches them.
 */
public final class DaggerCommonComponent implements CommonComponent {
  private Provider<FlavorFeatureResolver> providesFlavorFeatureResolverProvider;
  /**
   * Scoped, and the root input handed to most factories below, so every object built here receives
   * one and the same Context.
   */
  private Provider<Context> providesContextProvider;
  /**
   * Most bindings come in pairs: the first provider builds the concrete class from its factory,
   * and the second runs the module method that returns it under the interface type. Outside
   * initialize(), the accessors read only the interface-typed side of such pairs.
   */
  private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;
  private Provider<SettingsStorage> providesSettingsStorageProvider;
  private Provider<LocationPreferences> locationPreferencesProvider;
  private Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider;
  private Provider<LocationHelper> providesLocationHelperProvider;
  /**
   * Members injectors fill the fields of objects constructed elsewhere. They hold providers rather
   * than values, so each injection calls get() and receives either the shared scoped object or a
   * fresh unscoped one, as each binding dictates.
   */
  private MembersInjector<LocationAdapterDelegate> locationAdapterDelegateMembersInjector;
  private MembersInjector<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorMembersInjector;
  private MembersInjector<FavoriteButtonListener> favoriteButtonListenerMembersInjector;
  private Provider<DeviceUtilsImpl> deviceUtilsImplProvider;
  private Provider<DeviceUtils> providesDeviceUtilsProvider;
  private Provider<TrackingPreferencesImpl> trackingPreferencesImplProvider;
  private Provider<TrackingPreferences> providesTrackingPreferencesProvider;
  private Provider<InstallationManagerImpl> installationManagerImplProvider;
  private Provider<InstallationManager> providesInstallationManagerProvider;
  private Provider<ZenrorixHeaderParams> zenrorixHeaderParamsProvider;
  private Provider<HeaderParams> providesHeaderParamsProvider;
  private Provider<DynatraceTagWrapper> providesDynatraceTagWrapperProvider;
  private Provider<HeadersInterceptor> headersInterceptorProvider;
  private Provider<TaltatiaApiSecretKeyImageProvider> taltatiaApiSecretKeyImageProvider;
  private Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> providesEncodedImageProvider;
  private Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider;
  private Provider<AuthenticationSettingsProvider> providesAuthenticationSettingsProvider;
  private Provider<TaltatiaAuthenticator> providesTaltatiaAuthenticatorProvider;
  private Provider<CacheManagerImpl> cacheManagerImplProvider;
  private Provider<CacheManager> providesCacheManagerProvider;
  private Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;
  private Provider<HttpClientBuilder> providesHttpClientBuilderProvider;
  private Provider<NetworkConfigurationImpl> networkConfigurationImplProvider;
  private Provider<NetworkConfiguration> providesNetworkConfigurationProvider;
  @SuppressWarnings("rawtypes")
  private Provider simpleNetworkConnectorProvider;
  private Provider<NetworkConnector> providesNetworkConnectorProvider;
  private Provider<BrochureViewStatsSettingsImpl> brochureViewStatsSettingsImplProvider;
  private Provider<BrochureViewStatsSettings> providesBrochureViewStatsSettingsProvider;
  private Provider<CrashlyticsExceptionLogger> crashlyticsExceptionLoggerProvider;
  private Provider<GenericExceptionLogger> providesExceptionLoggerProvider;
  private Provider<BrochureParserImpl> brochureParserImplProvider;
  private Provider<BrochureParser> providesBrochureParserProvider;
  private Provider<BrochuresManagerImpl> brochuresManagerImplProvider;
  private Provider<BrochuresManager> providesBrochureManagerProvider;
  private Provider<UrlBuilderFactoryImpl> urlBuilderFactoryImplProvider;
  private Provider<UrlBuilderFactory> providesUrlBuilderFactoryProvider;
  private MembersInjector<BrochuresLoader> brochuresLoaderMembersInjector;
  private Provider<BaseUrlProviderImpl> baseUrlProviderImplProvider;
  private Provider<BaseUrlProvider> providesApiBaseUrlProvider;
  private MembersInjector<BasicConfig> basicConfigMembersInjector;
  private Provider<BasicConfigWrapperImpl> basicConfigWrapperImplProvider;
  private Provider<BasicConfigWrapper> providesBasicConfigWrapperProvider;
  private MembersInjector<UrlBuilder> urlBuilderMembersInjector;
  private MembersInjector<BlockingInAppMessageDialogFragment> blockingInAppMessageDialogFragmentMembersInjector;
  /**
   * Pikasso is exposed under its concrete type, with no module method between its factory and its
   * accessor.
   */
  private Provider<Pikasso> pikassoProvider;
  private Provider<Picasso> providesPicassoInstanceWithCachingProvider;
  private MembersInjector<BrochureSimpleCardView> brochureSimpleCardViewMembersInjector;
  private Provider<Application> providesApplicationProvider;
  private Provider<ApiClientImpl> apiClientImplProvider;
  private Provider<ApiClient> providesApiClientProvider;
  private Provider<UserSettingsSharedPreferences> userSettingsSharedPreferencesProvider;
  private Provider<UserSettings> providesUserSettingsProvider;
  private Provider<InAppMessagesManagerImpl> inAppMessagesManagerImplProvider;
  private Provider<InAppMessagesManager> providesInAppMessagesManagerProvider;
  private Provider<CategoryHelperImpl> categoryHelperImplProvider;
  private Provider<CategoryHelper> providesCategoryHelperProvider;
  private Provider<TrackingEventNotifierImpl> trackingEventNotifierImplProvider;
  private Provider<TrackingEventNotifier> providesTrackingEventNotifierProvider;
  private Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerImplProvider;
  private Provider<GoogleAnalyticsTracker> providesAnanlyticsTrackerProvider;
  private Provider<FacebookWrapperImpl> facebookWrapperImplProvider;
  private Provider<FacebookWrapper> providesFacebookWrapperProvider;
  private Provider<DynatraceManagerImpl> dynatraceManagerImplProvider;
  private Provider<DynatraceManager> providesDynatraceManagerProvider;
  private Provider<BrochureCardBinderImpl> brochureCardBinderImplProvider;
  private Provider<BrochureCardBinder> providesBrochureCardBinderProvider;
  private Provider<CardDistanceBinderImpl> cardDistanceBinderImplProvider;
  private Provider<CardDistanceBinder> providesCardDistanceBinderProvider;
  /**
   * There is no matching concrete-class field. The CardLocationInfoBinderImpl factory is created
   * inline in initialize() and is held only inside this provider.
   */
  private Provider<CardLocationInfoBinder> providesCardLocationInfoBinderProvider;
  /**
   * Bound through its own factory with no module method; the accessor returns this provider's
   * scoped instance.
   */
  private Provider<RestApiManager> restApiManagerProvider;

  /**
   * Private, so build() is the way in, and it always passes itself. The assert runs only when Java
   * assertions are enabled.
   */
  private DaggerCommonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warnings come from the raw network connector provider and from the cast that
   * reuses the tracking preferences provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider is not scoped, so every get() runs the module method again. The installation
    // manager and Dynatrace manager read it through this provider.
    this.providesFlavorFeatureResolverProvider = DependencyResolverModule_ProvidesFlavorFeatureResolverFactory.create(builder.dependencyResolverModule);

    // Scoped, so the application module's context method runs once and every dependent receives
    // that Context.
    this.providesContextProvider = ScopedProvider.create(ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));

    // Unscoped, but read only by the scoped settings storage binding below, so in practice one
    // SharedPreferencesStorage is built.
    this.sharedPreferencesStorageProvider = SharedPreferencesStorage_Factory.create(providesContextProvider);

    // One shared SettingsStorage. Location preferences, the installation manager, the favourite
    // button injector, the brochures manager, the loader injector, the base URL provider and the
    // URL builder injector all read this provider.
    this.providesSettingsStorageProvider = ScopedProvider.create(SettingsModule_ProvidesSettingsStorageFactory.create(builder.settingsModule, sharedPreferencesStorageProvider));

    // Unscoped: the location helper and each members injection get their own
    // LocationPreferences. They are all built on the same scoped context and settings storage.
    this.locationPreferencesProvider = LocationPreferences_Factory.create(providesContextProvider, providesSettingsStorageProvider);

    // The no-op members injector means the helper gets nothing beyond its constructor arguments.
    // Scoping keeps one helper, built with whichever LocationPreferences the unscoped provider
    // returned at that first get().
    this.googlePlayServicesLocationHelperProvider = ScopedProvider.create(GooglePlayServicesLocationHelper_Factory.create(MembersInjectors.<GooglePlayServicesLocationHelper>noOp(), providesContextProvider, locationPreferencesProvider));

    // The module method runs once. Header params, the brochures manager, the loader, URL builder,
    // adapter delegate and generator injectors, and the accessor all receive this one
    // LocationHelper.
    this.providesLocationHelperProvider = ScopedProvider.create(LocationModule_ProvidesLocationHelperFactory.create(builder.locationModule, googlePlayServicesLocationHelperProvider));

    // Each inject(LocationAdapterDelegate) sets the shared LocationHelper on the delegate.
    this.locationAdapterDelegateMembersInjector = LocationAdapterDelegate_MembersInjector.create(providesLocationHelperProvider);

    // Each generator gets a new LocationPreferences from the unscoped provider, next to the shared
    // LocationHelper.
    this.locationUpdateObservableGeneratorMembersInjector = LocationUpdateObservableGenerator_MembersInjector.create(locationPreferencesProvider, providesLocationHelperProvider);

    // Favourite button listeners receive just the shared settings storage.
    this.favoriteButtonListenerMembersInjector = FavoriteButtonListener_MembersInjector.create(providesSettingsStorageProvider);

    // Unscoped: each consumer gets a DeviceUtilsImpl of its own.
    this.deviceUtilsImplProvider = DeviceUtilsImpl_Factory.create(providesContextProvider);

    // Unscoped at both steps, so every get() runs the utils module method and builds a
    // DeviceUtilsImpl. Both readers here, the installation manager and the header params, are
    // scoped, so each takes one instance when it is first created.
    this.providesDeviceUtilsProvider = UtilsModule_ProvidesDeviceUtilsFactory.create(builder.utilsModule, deviceUtilsImplProvider);

    // The common modules bind no TrackingPreferences; the one cached implementation serves as the
    // binding.
    this.trackingPreferencesImplProvider = ScopedProvider.create(TrackingPreferencesImpl_Factory.create(providesContextProvider, SchedulersProvider_Factory.create()));

    // The raw cast reuses the same ScopedProvider object, so requests for TrackingPreferences and
    // for TrackingPreferencesImpl yield one instance, with no module method in between.
    this.providesTrackingPreferencesProvider = (Provider) trackingPreferencesImplProvider;

    // Scoped around the constructor and again around the module method below. The flavor resolver
    // and device utils it needs are fetched when the manager is first built.
    this.installationManagerImplProvider = ScopedProvider.create(InstallationManagerImpl_Factory.create(providesContextProvider, providesSettingsStorageProvider, providesFlavorFeatureResolverProvider, providesDeviceUtilsProvider, providesTrackingPreferencesProvider));

    // Header params, the BasicConfig, URL builder and in-app message dialog injectors, Pikasso,
    // the Dynatrace manager and the accessor all share this installation manager.
    this.providesInstallationManagerProvider = ScopedProvider.create(SettingsModule_ProvidesInstallationManagerFactory.create(builder.settingsModule, installationManagerImplProvider));

    // Header params are scoped. Every interceptor built below therefore reads the same instance.
    this.zenrorixHeaderParamsProvider = ZenrorixHeaderParams_Factory.create(providesContextProvider, providesInstallationManagerProvider, providesLocationHelperProvider, providesDeviceUtilsProvider);

    this.providesHeaderParamsProvider = ScopedProvider.create(NetworkConfigModule_ProvidesHeaderParamsFactory.create(builder.networkConfigModule, zenrorixHeaderParamsProvider));

    // The wrapper implementation's factory takes no arguments, and scoping the module binding
    // keeps one wrapper for the accessor.
    this.providesDynatraceTagWrapperProvider = ScopedProvider.create(NetworkModule_ProvidesDynatraceTagWrapperFactory.create(builder.networkModule, DynatraceTagWrapperImpl_Factory.create()));

    // Unscoped: the network connector and the HTTP client builder each get a separate
    // interceptor. Both interceptors are backed by the same header params.
    this.headersInterceptorProvider = HeadersInterceptor_Factory.create(providesHeaderParamsProvider);

    // The authentication chain: image provider, then authentication settings, then
    // authenticator. Each step takes the cached result of the previous one.
    this.taltatiaApiSecretKeyImageProvider = TaltatiaApiSecretKeyImageProvider_Factory.create(providesContextProvider);

    // The image provider below it is unscoped but read only here, so this scoped binding fixes one
    // instance for the authentication settings.
    this.providesEncodedImageProvider = ScopedProvider.create(NetworkModule_ProvidesEncodedImageProviderFactory.create(builder.networkModule, taltatiaApiSecretKeyImageProvider));

    this.taltatiaAuthenticationSettingsProvider = ScopedProvider.create(TaltatiaAuthenticationSettingsProvider_Factory.create(providesContextProvider, providesEncodedImageProvider));

    this.providesAuthenticationSettingsProvider = ScopedProvider.create(NetworkModule_ProvidesAuthenticationSettingsProviderFactory.create(builder.networkModule, taltatiaAuthenticationSettingsProvider));

    // Only the HTTP client builder reads the authenticator, so the whole authentication chain is
    // built the first time that builder is requested.
    this.providesTaltatiaAuthenticatorProvider = ScopedProvider.create(NetworkModule_ProvidesTaltatiaAuthenticatorFactory.create(builder.networkModule, providesAuthenticationSettingsProvider));

    // Unscoped, but the cache manager binding wraps it in a scope. The HTTP client builder, the
    // network connector and Picasso therefore share one CacheManager.
    this.cacheManagerImplProvider = CacheManagerImpl_Factory.create(providesContextProvider);

    this.providesCacheManagerProvider = ScopedProvider.create(NetworkModule_ProvidesCacheManagerFactory.create(builder.networkModule, cacheManagerImplProvider));

    // Scoped, so only the first get() pulls an interceptor from the unscoped interceptor provider;
    // later builder requests reuse the same builder and its interceptor.
    this.taltatiaHttpClientBuilderProvider = ScopedProvider.create(TaltatiaHttpClientBuilder_Factory.create(headersInterceptorProvider, providesTaltatiaAuthenticatorProvider, providesCacheManagerProvider));

    // RestApiManager is the one reader of this binding; there is no accessor for it.
    this.providesHttpClientBuilderProvider = ScopedProvider.create(NetworkModule_ProvidesHttpClientBuilderFactory.create(builder.networkModule, taltatiaHttpClientBuilderProvider));

    this.networkConfigurationImplProvider = NetworkConfigurationImpl_Factory.create(providesContextProvider);

    // The network connector is the one reader of the network configuration, and this scope keeps
    // it to one instance.
    this.providesNetworkConfigurationProvider = ScopedProvider.create(NetworkConfigModule_ProvidesNetworkConfigurationFactory.create(builder.networkConfigModule, networkConfigurationImplProvider));

    // The connector factory is handed providers and calls get() on them when it builds. Because
    // the module binding below is scoped, that happens once, and the connector takes a fresh
    // interceptor of its own.
    this.simpleNetworkConnectorProvider = SimpleNetworkConnector_Factory.create(headersInterceptorProvider, providesCacheManagerProvider, providesNetworkConfigurationProvider);

    // Tracing the first networkConnector() call: this scoped provider runs the module method,
    // which asks the connector factory, which builds a new interceptor over the header params, the
    // cache manager and the network configuration. Header params in turn build the installation
    // manager, location helper and device utils if they do not exist yet. Later calls return the
    // cached connector.
    this.providesNetworkConnectorProvider = ScopedProvider.create(NetworkModule_ProvidesNetworkConnectorFactory.create(builder.networkModule, simpleNetworkConnectorProvider));

    this.brochureViewStatsSettingsImplProvider = BrochureViewStatsSettingsImpl_Factory.create(providesContextProvider);

    // One view-stats settings object reaches the parser, the brochures manager, the brochure card
    // binder and the accessor.
    this.providesBrochureViewStatsSettingsProvider = ScopedProvider.create(BrochuresModule_ProvidesBrochureViewStatsSettingsFactory.create(builder.brochuresModule, brochureViewStatsSettingsImplProvider));

    // The Crashlytics logger is scoped on its own and again behind the module method, so the
    // exception logger handed out is one instance.
    this.crashlyticsExceptionLoggerProvider = ScopedProvider.create(CrashlyticsExceptionLogger_Factory.create());

    this.providesExceptionLoggerProvider = ScopedProvider.create(ApplicationModule_ProvidesExceptionLoggerFactory.create(builder.applicationModule, crashlyticsExceptionLoggerProvider));

    // Unscoped implementation read only through the scoped parser binding, so one parser is built
    // and shared with the brochures manager.
    this.brochureParserImplProvider = BrochureParserImpl_Factory.create(providesContextProvider, providesBrochureViewStatsSettingsProvider);

    this.providesBrochureParserProvider = ScopedProvider.create(BrochuresModule_ProvidesBrochureParserFactory.create(builder.brochuresModule, brochureParserImplProvider));

    // Both the concrete manager and the interface binding are scoped. The same BrochuresManager
    // reaches the loader, the API client and the category helper.
    this.brochuresManagerImplProvider = ScopedProvider.create(BrochuresManagerImpl_Factory.create(providesLocationHelperProvider, providesSettingsStorageProvider, providesNetworkConnectorProvider, providesBrochureViewStatsSettingsProvider, providesBrochureParserProvider));

    this.providesBrochureManagerProvider = ScopedProvider.create(BrochuresModule_ProvidesBrochureManagerFactory.create(builder.brochuresModule, brochuresManagerImplProvider));

    // Scoped at both steps; the same URL builder factory serves the brochures loader injector, the
    // in-app messages manager and the accessor.
    this.urlBuilderFactoryImplProvider = ScopedProvider.create(UrlBuilderFactoryImpl_Factory.create(providesContextProvider));

    this.providesUrlBuilderFactoryProvider = ScopedProvider.create(NetworkModule_ProvidesUrlBuilderFactoryFactory.create(builder.networkModule, urlBuilderFactoryImplProvider));

    // Each BrochuresLoader injection receives the shared settings storage, location helper,
    // brochures manager and URL builder factory.
    this.brochuresLoaderMembersInjector = BrochuresLoader_MembersInjector.create(providesSettingsStorageProvider, providesLocationHelperProvider, providesBrochureManagerProvider, providesUrlBuilderFactoryProvider);

    this.baseUrlProviderImplProvider = BaseUrlProviderImpl_Factory.create(providesContextProvider, providesSettingsStorageProvider);

    // One base URL provider feeds BasicConfig injection, RestApiManager and the accessor, so all
    // three resolve URLs from the same object.
    this.providesApiBaseUrlProvider = ScopedProvider.create(NetworkModule_ProvidesApiBaseUrlProviderFactory.create(builder.networkModule, baseUrlProviderImplProvider));

    // The parser factory takes no arguments and its result is not cached here, so each BasicConfig
    // injection calls it again. The other three values are shared scoped objects.
    this.basicConfigMembersInjector = BasicConfig_MembersInjector.create(providesInstallationManagerProvider, providesNetworkConnectorProvider, BasicConfigParser_Factory.create(), providesApiBaseUrlProvider);

    this.basicConfigWrapperImplProvider = ScopedProvider.create(BasicConfigWrapperImpl_Factory.create(providesContextProvider));

    // The same basic config wrapper reaches URL builder injection and the accessor.
    this.providesBasicConfigWrapperProvider = ScopedProvider.create(NetworkModule_ProvidesBasicConfigWrapperFactory.create(builder.networkModule, basicConfigWrapperImplProvider));

    // URL builders receive the shared settings storage, installation manager, location helper and
    // basic config wrapper on each injection.
    this.urlBuilderMembersInjector = UrlBuilder_MembersInjector.create(providesSettingsStorageProvider, providesInstallationManagerProvider, providesLocationHelperProvider, providesBasicConfigWrapperProvider);

    // The in-app message dialog receives just the installation manager.
    this.blockingInAppMessageDialogFragmentMembersInjector = BlockingInAppMessageDialogFragment_MembersInjector.create(providesInstallationManagerProvider);

    // A binding separate from the Picasso instance below, built from the context and the
    // installation manager; pikasso() returns this object.
    this.pikassoProvider = ScopedProvider.create(Pikasso_Factory.create(providesContextProvider, providesInstallationManagerProvider));

    // One Picasso instance, sharing the HTTP cache, serves the card views and the card binders.
    this.providesPicassoInstanceWithCachingProvider = ScopedProvider.create(NetworkModule_ProvidesPicassoInstanceWithCachingFactory.create(builder.networkModule, providesContextProvider, providesCacheManagerProvider));

    // Each card view injection sets the shared, cache-backed Picasso.
    this.brochureSimpleCardViewMembersInjector = BrochureSimpleCardView_MembersInjector.create(providesPicassoInstanceWithCachingProvider);

    // Scoped; application() returns the same object on every call.
    this.providesApplicationProvider = ScopedProvider.create(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));

    // Unscoped implementation; the scoped API client binding builds one ApiClient over the shared
    // brochures manager.
    this.apiClientImplProvider = ApiClientImpl_Factory.create(providesContextProvider, providesBrochureManagerProvider);

    this.providesApiClientProvider = ScopedProvider.create(NetworkModule_ProvidesApiClientFactory.create(builder.networkModule, apiClientImplProvider));

    this.userSettingsSharedPreferencesProvider = UserSettingsSharedPreferences_Factory.create(providesContextProvider);

    // One UserSettings instance per component, built from the unscoped shared-preferences
    // implementation on first use.
    this.providesUserSettingsProvider = ScopedProvider.create(SettingsModule_ProvidesUserSettingsFactory.create(builder.settingsModule, userSettingsSharedPreferencesProvider));

    // The implementation is scoped, but the module binding below is not. Each
    // inAppMessagesManager() call runs the module method again and hands it the same
    // implementation: two calls run the module method twice but construct InAppMessagesManagerImpl
    // once.
    this.inAppMessagesManagerImplProvider = ScopedProvider.create(InAppMessagesManagerImpl_Factory.create(providesNetworkConnectorProvider, providesUrlBuilderFactoryProvider));

    this.providesInAppMessagesManagerProvider = SettingsModule_ProvidesInAppMessagesManagerFactory.create(builder.settingsModule, inAppMessagesManagerImplProvider);

    // Unscoped implementation behind a scoped binding: one category helper, built over the shared
    // brochures manager and network connector.
    this.categoryHelperImplProvider = CategoryHelperImpl_Factory.create(providesBrochureManagerProvider, providesNetworkConnectorProvider);

    this.providesCategoryHelperProvider = ScopedProvider.create(BrochuresModule_ProvidesCategoryHelperFactory.create(builder.brochuresModule, categoryHelperImplProvider));

    // The tracking bindings share one shape: an implementation whose factory takes no arguments is
    // scoped, then scoped again behind the tracking module method, so each tracker accessor
    // returns one instance.
    this.trackingEventNotifierImplProvider = ScopedProvider.create(TrackingEventNotifierImpl_Factory.create());

    this.providesTrackingEventNotifierProvider = ScopedProvider.create(TrackingModule_ProvidesTrackingEventNotifierFactory.create(builder.trackingModule, trackingEventNotifierImplProvider));

    this.googleAnalyticsTrackerImplProvider = ScopedProvider.create(GoogleAnalyticsTrackerImpl_Factory.create());

    this.providesAnanlyticsTrackerProvider = ScopedProvider.create(TrackingModule_ProvidesAnanlyticsTrackerFactory.create(builder.trackingModule, googleAnalyticsTrackerImplProvider));

    this.facebookWrapperImplProvider = ScopedProvider.create(FacebookWrapperImpl_Factory.create());

    this.providesFacebookWrapperProvider = ScopedProvider.create(TrackingModule_ProvidesFacebookWrapperFactory.create(builder.trackingModule, facebookWrapperImplProvider));

    // Built once; its flavor resolver comes from the unscoped provider at that moment, so it may
    // not be the object flavorFeatureResolver() returns later.
    this.dynatraceManagerImplProvider = ScopedProvider.create(DynatraceManagerImpl_Factory.create(providesInstallationManagerProvider, providesFlavorFeatureResolverProvider, providesContextProvider));

    this.providesDynatraceManagerProvider = ScopedProvider.create(TrackingModule_ProvidesDynatraceManagerFactory.create(builder.trackingModule, dynatraceManagerImplProvider));

    // The three card binders are not scoped. Every brochureCardBinder(), cardDistanceBinder() or
    // cardLocationInfoBinder() call returns a new binder. They still share the cached Picasso and
    // view-stats settings.
    this.brochureCardBinderImplProvider = BrochureCardBinderImpl_Factory.create(providesContextProvider, providesPicassoInstanceWithCachingProvider, providesBrochureViewStatsSettingsProvider);

    this.providesBrochureCardBinderProvider = CardsModule_ProvidesBrochureCardBinderFactory.create(builder.cardsModule, brochureCardBinderImplProvider);

    this.cardDistanceBinderImplProvider = CardDistanceBinderImpl_Factory.create(providesContextProvider);

    this.providesCardDistanceBinderProvider = CardsModule_ProvidesCardDistanceBinderFactory.create(builder.cardsModule, cardDistanceBinderImplProvider);

    // The location info binder implementation factory takes no arguments.
    this.providesCardLocationInfoBinderProvider = CardsModule_ProvidesCardLocationInfoBinderFactory.create(builder.cardsModule, CardLocationInfoBinderImpl_Factory.create());

    // Takes the base URL provider and the "no-cache" HTTP client builder, as the app does.
    this.restApiManagerProvider = ScopedProvider.create(RestApiManager_Factory.create(providesApiBaseUrlProvider, providesHttpClientBuilderProvider));
  }

  @Override
  public void inject(LocationAdapterDelegate locationAdapterDelegate) {
    // Sets the shared LocationHelper on the given delegate.
    locationAdapterDelegateMembersInjector.injectMembers(locationAdapterDelegate);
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
  public void inject(BrochureViewerIntentBuilder brochureViewerIntentBuilder) {
    // The no-op injector sets nothing, so this call leaves the given builder as it was.
    MembersInjectors.<BrochureViewerIntentBuilder>noOp().injectMembers(brochureViewerIntentBuilder);
  }

  @Override
  public Context context() {
    // The same Context on every call, the one every other binding received.
    return providesContextProvider.get();
  }

  @Override
  public Application application() {
    return providesApplicationProvider.get();
  }

  @Override
  public SettingsStorage settingsStorage() {
    // The settings storage all settings-backed bindings here share.
    return providesSettingsStorageProvider.get();
  }

  @Override
  public ApiClient apiClient() {
    // The first call builds the brochures manager chain if it does not exist yet.
    return providesApiClientProvider.get();
  }

  @Override
  public InstallationManager installationManager() {
    // The first call builds the manager from the context, settings storage, flavor resolver,
    // device utils and tracking preferences; later calls return it.
    return providesInstallationManagerProvider.get();
  }

  @Override
  public UserSettings userSettings() {
    return providesUserSettingsProvider.get();
  }

  @Override
  public InAppMessagesManager inAppMessagesManager() {
    // Runs the module method on each call, over the one cached implementation.
    return providesInAppMessagesManagerProvider.get();
  }

  @Override
  public BasicConfigWrapper basicConfigWrapper() {
    return providesBasicConfigWrapperProvider.get();
  }

  @Override
  public UrlBuilderFactory urlBuilderFactory() {
    return providesUrlBuilderFactoryProvider.get();
  }

  @Override
  public NetworkConnector networkConnector() {
    // The same connector that the brochures manager, BasicConfig injection, the in-app messages
    // manager and the category helper use.
    return providesNetworkConnectorProvider.get();
  }

  @Override
  public BrochuresManager brochuresManager() {
    // The first call builds the manager together with its parser, network connector and view-stats
    // settings if those are missing.
    return providesBrochureManagerProvider.get();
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
  public CategoryHelper categoryHelper() {
    return providesCategoryHelperProvider.get();
  }

  @Override
  public LocationHelper locationHelper() {
    return providesLocationHelperProvider.get();
  }

  @Override
  public GenericExceptionLogger genericExceptionLogger() {
    // Returns the one exception logger, backed by the single Crashlytics logger.
    return providesExceptionLoggerProvider.get();
  }

  @Override
  public TrackingEventNotifier trackingEventNotifier() {
    return providesTrackingEventNotifierProvider.get();
  }

  @Override
  public GoogleAnalyticsTracker googleAnalyticsTracker() {
    return providesAnanlyticsTrackerProvider.get();
  }

  @Override
  public FacebookWrapper facebookWrapper() {
    return providesFacebookWrapperProvider.get();
  }

  @Override
  public Pikasso pikasso() {
    // Returns the Pikasso binding, not the cache-backed Picasso given to card views.
    return pikassoProvider.get();
  }

  @Override
  public FlavorFeatureResolver flavorFeatureResolver() {
    // Unscoped: each call runs the module method anew, so identity across calls depends on the
    // module alone.
    return providesFlavorFeatureResolverProvider.get();
  }

  @Override
  public DynatraceManager dynatraceManager() {
    return providesDynatraceManagerProvider.get();
  }

  @Override
  public BrochureCardBinder brochureCardBinder() {
    return providesBrochureCardBinderProvider.get();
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
  public RestApiManager restApiManager() {
    // The first call builds the base URL provider and the HTTP client builder, and through it the
    // authentication chain, the cache manager and one header interceptor.
    return restApiManagerProvider.get();
  }

  @Override
  public HeaderParams headerParams() {
    // The same header params object that every header interceptor reads.
    return providesHeaderParamsProvider.get();
  }

  @Override
  public DynatraceTagWrapper dynatraceTagWrapper() {
    return providesDynatraceTagWrapperProvider.get();
  }

  @Override
  public BaseUrlProvider apiBaseUrlProvider() {
    // The same base URL provider used by BasicConfig injection and RestApiManager.
    return providesApiBaseUrlProvider.get();
  }

  /**
   * Mutable and unsynchronized; it holds module instances until build() reads them.
   */
  public static final class Builder {
    /**
     * The application, dependency resolver and network modules have no default and must be set
     * before build(); the other seven get new instances when left unset.
     */
    private ApplicationModule applicationModule;
    private DependencyResolverModule dependencyResolverModule;
    private NetworkModule networkModule;
    private SettingsModule settingsModule;
    private BrochuresModule brochuresModule;
    private LocationModule locationModule;
    private TrackingModule trackingModule;
    private CardsModule cardsModule;
    private UtilsModule utilsModule;
    private NetworkConfigModule networkConfigModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }

    /**
     * Fails fast when a required module was never set. The other modules get default
     * instances, which are stored back in the builder, so a second build() reuses those same
     * module objects but creates a new set of scoped instances.
     */
    public CommonComponent build() {
      // The three required modules are checked in this order; when several are missing, the
      // message names only the first.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (dependencyResolverModule == null) {
        throw new IllegalStateException("dependencyResolverModule must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException("networkModule must be set");
      }
      // Defaults are written into the builder fields rather than locals, and a later setter call
      // can still replace them before another build().
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (brochuresModule == null) {
        this.brochuresModule = new BrochuresModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (cardsModule == null) {
        this.cardsModule = new CardsModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (networkConfigModule == null) {
        this.networkConfigModule = new NetworkConfigModule();
      }
      // initialize() passes the modules to the factories during construction, so setter calls
      // after this do not change the returned component.
      return new DaggerCommonComponent(this);
    }

    /**
     * Setters reject null at once with a NullPointerException naming the module, instead of
     * waiting for build(). A second call replaces the earlier module, and each returns this for
     * chaining. The application module supplies the context, the application and the exception
     * logger.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Required: supplies the flavor feature resolver, and build() throws IllegalStateException if
     * it was never set.
     */
    public Builder dependencyResolverModule(DependencyResolverModule dependencyResolverModule) {
      if (dependencyResolverModule == null) {
        throw new NullPointerException("dependencyResolverModule");
      }
      this.dependencyResolverModule = dependencyResolverModule;
      return this;
    }

    /**
     * Required: supplies every network module binding, from the authenticator chain to the API
     * client and Picasso.
     */
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Optional: backs the settings storage, installation manager, user settings and in-app
     * messages bindings; build() supplies a new SettingsModule when unset.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      if (settingsModule == null) {
        throw new NullPointerException("settingsModule");
      }
      this.settingsModule = settingsModule;
      return this;
    }

    /**
     * Optional: backs the view-stats settings, parser, brochures manager and category helper
     * bindings.
     */
    public Builder brochuresModule(BrochuresModule brochuresModule) {
      if (brochuresModule == null) {
        throw new NullPointerException("brochuresModule");
      }
      this.brochuresModule = brochuresModule;
      return this;
    }

    /**
     * Optional: backs the location helper binding.
     */
    public Builder locationModule(LocationModule locationModule) {
      if (locationModule == null) {
        throw new NullPointerException("locationModule");
      }
      this.locationModule = locationModule;
      return this;
    }

    /**
     * Optional: backs the tracking event notifier, analytics tracker, Facebook wrapper and
     * Dynatrace manager bindings.
     */
    public Builder trackingModule(TrackingModule trackingModule) {
      if (trackingModule == null) {
        throw new NullPointerException("trackingModule");
      }
      this.trackingModule = trackingModule;
      return this;
    }

    /**
     * Optional: backs the three card binder bindings, whose results are not cached.
     */
    public Builder cardsModule(CardsModule cardsModule) {
      if (cardsModule == null) {
        throw new NullPointerException("cardsModule");
      }
      this.cardsModule = cardsModule;
      return this;
    }

    /**
     * Optional: backs the unscoped device utils binding.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      if (utilsModule == null) {
        throw new NullPointerException("utilsModule");
      }
      this.utilsModule = utilsModule;
      return this;
    }

    /**
     * Optional: backs the header params and network configuration bindings.
     */
    public Builder networkConfigModule(NetworkConfigModule networkConfigModule) {
      if (networkConfigModule == null) {
        throw new NullPointerException("networkConfigModule");
      }
      this.networkConfigModule = networkConfigModule;
      return this;
    }
  }
}
