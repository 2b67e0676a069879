package com.taltatia.zenrorix.dependency_injection;

import android.app.Application;
import android.content.Context;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;
import com.taltatia.common.DependencyResolverModule_ProvidesFlavorFeatureResolverFactory;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.brochures.BrochureParser;
import com.taltatia.common.brochures.BrochureParserImpl;
import com.taltatia.common.brochures.BrochureParserImpl_Factory;
import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.brochures.BrochuresManagerImpl;
import com.taltatia.common.brochures.BrochuresManagerImpl_Factory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureManagerFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureParserFactory;
import com.taltatia.common.brochures.BrochuresModule_ProvidesBrochureViewStatsSettingsFactory;
import com.taltatia.common.dependency_injection.ApplicationModule_ProvidesApplicationFactory;
import com.taltatia.common.dependency_injection.ApplicationModule_ProvidesContextFactory;
import com.taltatia.common.dependency_injection.UserSupportModule_ProvidesZendeskFactory;
import com.taltatia.common.installation.InstallationManagerImpl;
import com.taltatia.common.installation.InstallationManagerImpl_Factory;
import com.taltatia.common.location.GooglePlayServicesLocationHelper;
import com.taltatia.common.location.GooglePlayServicesLocationHelper_Factory;
import com.taltatia.common.location.LocationModule_ProvidesLocationHelperFactory;
import com.taltatia.common.location.LocationPreferences;
import com.taltatia.common.location.LocationPreferences_Factory;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl_Factory;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.BaseUrlProviderImpl;
import com.taltatia.common.network.BaseUrlProviderImpl_Factory;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider;
import com.taltatia.common.network.TaltatiaApiSecretKeyImageProvider_Factory;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider_Factory;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.TaltatiaHttpClientBuilder_Factory;
import com.taltatia.common.network.CacheManager;
import com.taltatia.common.network.CacheManagerImpl;
import com.taltatia.common.network.CacheManagerImpl_Factory;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.network.HeadersInterceptor_Factory;
import com.taltatia.common.network.NetworkModule_ProvidesApiBaseUrlProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesAuthenticationSettingsProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesTaltatiaAuthenticatorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesCacheManagerFactory;
import com.taltatia.common.network.NetworkModule_ProvidesEncodedImageProviderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesHttpClientBuilderFactory;
import com.taltatia.common.network.NetworkModule_ProvidesNetworkConnectorFactory;
import com.taltatia.common.network.NetworkModule_ProvidesUrlBuilderFactoryFactory;
import com.taltatia.common.network.SimpleNetworkConnector_Factory;
import com.taltatia.common.network.UrlBuilderFactoryImpl_Factory;
import com.taltatia.common.settings.SettingsModule_ProvidesInstallationManagerFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesSettingsStorageFactory;
import com.taltatia.common.settings.SettingsModule_ProvidesUserSettingsFactory;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.common.settings.UserSettingsSharedPreferences_Factory;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.TrackingHandlerRegistry_Factory;
import com.taltatia.common.tracking.TrackingModule_ProvidesTrackingEventNotifierFactory;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapperImpl_Factory;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl_Factory;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.DeviceUtilsImpl;
import com.taltatia.common.utils.DeviceUtilsImpl_Factory;
import com.taltatia.common.utils.UtilsModule_ProvidesDeviceUtilsFactory;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider_Factory;
import com.taltatia.zenrorix.abtest.RemoteConfigImpl_Factory;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl_Factory;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl_Factory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory;
import com.taltatia.zenrorix.brochure_viewer.BrochureViewerUiModule_ProvidesSioEnabledFeaturesFactory;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteDbManagerImpl;
import com.taltatia.zenrorix.favorites.FavoriteDbManagerImpl_Factory;
import com.taltatia.zenrorix.favorites.FavoritesModule_ProvidesFavoriteDbManagerFactory;
import com.taltatia.zenrorix.gcm.GcmManagerImpl;
import com.taltatia.zenrorix.gcm.GcmManagerImpl_Factory;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGcmManagerFactory;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGcmTokenObserveableGeneratorFactory;
import com.taltatia.zenrorix.gcm.GcmModule_ProvidesGoogleInstanceIdFactory;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGeneratorImpl;
import com.taltatia.zenrorix.gcm.GcmTokenObservableGeneratorImpl_Factory;
import com.taltatia.zenrorix.gcm.GoogleInstanceIdImpl_Factory;
import com.taltatia.zenrorix.gcm.ManifestValidator_Factory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofenceStorageFactory;
import com.taltatia.zenrorix.geofences.GeofenceModule_ProvidesGeofencesRegistererFactory;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.geofences.GeofenceRepository_Factory;
import com.taltatia.zenrorix.geofences.GoogleGeofencesRegisterer;
import com.taltatia.zenrorix.geofences.GoogleGeofencesRegisterer_Factory;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorageImpl_Factory;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams;
import com.taltatia.zenrorix.network.ZenrorixHeaderParams_Factory;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesHeaderParamsFactory;
import com.taltatia.zenrorix.network.NetworkConfigModule_ProvidesNetworkConfigurationFactory;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl_Factory;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl_Factory;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl;
import com.taltatia.zenrorix.repository.login.CognitoRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepositoryImpl;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider_Factory;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeaturesImpl_Factory;
import com.taltatia.zenrorix.tracking.SystemWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesApptimizeManagerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesApptimizeWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForApptimizeFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesEventRegistryForLocalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesFirebaseFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesKrakenEventProviderFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesLocalyticsWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesCydazaTrackerFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesCydazaWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesPilgrimFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesRemoteConfigFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesScreenRegistryForLocalyticsFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesSystemWrapperFactory;
import com.taltatia.zenrorix.tracking.TrackingModule_ProvidesTrackingPreferencesFactory;
import com.taltatia.zenrorix.tracking.TrackingPreferencesImpl_Factory;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl;
import com.taltatia.zenrorix.tracking.firebase.FirebaseImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeHandlerRegisterer;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeHandlerRegisterer_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapperImpl_Factory;
import com.taltatia.zenrorix.user_support.Zendesk;
import com.taltatia.zenrorix.user_support.ZendeskImpl_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Generated component that builds the providers for the app's dependencies
 * and links them together.
 */
public final class DaggerAppComponent implements AppComponent {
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
        this.providesGeofencesApiProvider = DoubleCheck.provider(geofencesApiImplProvider);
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
        this.provideCognitoRepositoryProvider = DoubleCheck.provider(cognitoRepositoryImplProvider);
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
        this.providesGoogleSignInRepositoryProvider = DoubleCheck.provider(googleSignInRepositoryImplProvider);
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
        this.providesLoginRepositoryProvider = DoubleCheck.provider(loginRepositoryImplProvider);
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

    /**
     * Assigned first in initialize and read by nearly every factory there.
     */
    private Provider<Context> providesContextProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<GeofenceStorageImpl> geofenceStorageImplProvider;

    private Provider<BaseUrlProviderImpl> baseUrlProviderImplProvider;

    private Provider<BaseUrlProvider> providesApiBaseUrlProvider;

    private Provider<FlavorFeatureResolver> providesFlavorFeatureResolverProvider;

    private Provider<DeviceUtilsImpl> deviceUtilsImplProvider;

    private Provider<DeviceUtils> providesDeviceUtilsProvider;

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

    private Provider<TaltatiaApiSecretKeyImageProvider> taltatiaApiSecretKeyImageProvider;

    private Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> providesEncodedImageProvider;

    private Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider;

    private Provider<AuthenticationSettingsProvider> providesAuthenticationSettingsProvider;

    private Provider<TaltatiaAuthenticator> providesTaltatiaAuthenticatorProvider;

    private Provider<CacheManagerImpl> cacheManagerImplProvider;

    private Provider<CacheManager> providesCacheManagerProvider;

    /**
     * Read directly by KrakenApiImpl's factory as well as through
     * providesHttpClientBuilderProvider.
     */
    private Provider<TaltatiaHttpClientBuilder> taltatiaHttpClientBuilderProvider;

    private Provider<NetworkConfigurationImpl> networkConfigurationImplProvider;

    private Provider<BrochureViewStatsSettingsImpl> brochureViewStatsSettingsImplProvider;

    private Provider<BrochureViewStatsSettings> providesBrochureViewStatsSettingsProvider;

    private Provider<BrochureParserImpl> brochureParserImplProvider;

    private Provider<BrochureParser> providesBrochureParserProvider;

    private Provider<BrochuresManagerImpl> brochuresManagerImplProvider;

    private Provider<BrochuresManager> providesBrochureManagerProvider;

    private Provider<GeofencesApiImpl> geofencesApiImplProvider;

    private Provider<FavoriteDbManagerImpl> favoriteDbManagerImplProvider;

    private Provider<FavoriteDbManager> providesFavoriteDbManagerProvider;

    private Provider<GoogleGeofencesRegisterer> googleGeofencesRegistererProvider;

    private Provider<GeofenceRepository> geofenceRepositoryProvider;

    private Provider<ApptimizeWrapperImpl> apptimizeWrapperImplProvider;

    private Provider<ApptimizeWrapper> providesApptimizeWrapperProvider;

    private Provider<CognitoRepositoryImpl> cognitoRepositoryImplProvider;

    private Provider<CognitoRepository> provideCognitoRepositoryProvider;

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

    /**
     * The generic type argument is the only thing separating this registry from the aggregated one
     * below. Passing one in place of the other does not compile.
     */
    private Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> providesEventRegistryForLocalyticsProvider;

    private Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> providesEventRegistryForLocalyticsAggregatedProvider;

    private Provider<GoogleSignInRepositoryImpl> googleSignInRepositoryImplProvider;

    private Provider<LocalyticsTrackerImpl> localyticsTrackerImplProvider;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    /**
     * Never cached, so each get() produces a new ZendeskImpl.
     */
    private Provider<Zendesk> providesZendeskProvider;

    /**
     * Module-provided registry for Apptimize handlers. It is kept apart from the Localytics
     * registries by its type argument.
     */
    private Provider<TrackingHandlerRegistry<ApptimizeEventHandler>> providesEventRegistryForApptimizeProvider;

    private Provider<ApptimizeHandlerRegisterer> apptimizeHandlerRegistererProvider;

    private Provider<ApptimizeImpl> apptimizeImplProvider;

    private Provider<Apptimize> providesApptimizeManagerProvider;

    private Provider<FirebaseImpl> firebaseImplProvider;

    private Provider<Firebase> providesFirebaseProvider;

    private Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

    private Provider<NewBrochureViewerFeatureManagerImpl> newBrochureViewerFeatureManagerImplProvider;

    private Provider<KrakenTrackerImpl> krakenTrackerImplProvider;

    private Provider<KrakenEventProviderImpl> krakenEventProviderImplProvider;

    /**
     * Never cached. It takes taltatiaHttpClientBuilderProvider directly instead of the module
     * binding.
     */
    private Provider<KrakenApiImpl> krakenApiImplProvider;
}
