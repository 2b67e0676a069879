/*
 * Builds and holds the SDK's object graph. The Builder collects a required Context and optional
 * modules, and fills in defaults for the modules left unset. The constructor then runs initialize,
 * which creates one Provider per binding and wires each to the providers of its dependencies.
 * Nothing is built at that point: an accessor such as restManager() calls get on its provider,
 * which pulls in its dependencies in turn. Providers wrapped in DoubleCheck create their object
 * once and give that same object to every later caller and dependent; the others are asked again
 * on each get. The inject methods fill the fields of objects created elsewhere, using the same
 * providers.
 */
package co.cydaza.sdk.internal;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.ConfigModule;
import co.cydaza.sdk.internal.config.ConfigModule_ProvideAgreementManagerFactory;
import co.cydaza.sdk.internal.config.ConfigModule_ProvidePreferencesFactory;
import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.ConnectionStateFactory;
import co.cydaza.sdk.internal.config.PreferencesImporterFactory;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.ProfileManager_Factory;
import co.cydaza.sdk.internal.config.PropertiesLoaderFactory;
import co.cydaza.sdk.internal.config.RegimeManagerFactory;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.config.SdkConfigFactory;
import co.cydaza.sdk.internal.config.SettingsSynchronizer;
import co.cydaza.sdk.internal.config.SettingsSynchronizerFactory;
import co.cydaza.sdk.internal.events.IdentityProvider;
import co.cydaza.sdk.internal.events.IdentityProviderFactory;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.journal.JournalMarkerFactory;
import co.cydaza.sdk.internal.journal.JournalQueue;
import co.cydaza.sdk.internal.journal.JournalQueueFactory;
import co.cydaza.sdk.internal.network.ApiClientFactory;
import co.cydaza.sdk.internal.network.ApiModule;
import co.cydaza.sdk.internal.network.BackendClientFactory;
import co.cydaza.sdk.internal.network.BaseUrlFactory;
import co.cydaza.sdk.internal.network.ErrorHandlerFactory;
import co.cydaza.sdk.internal.network.LogApi;
import co.cydaza.sdk.internal.network.LogApiFactory;
import co.cydaza.sdk.internal.network.LoggingInterceptorsFactory;
import co.cydaza.sdk.internal.network.LogsRetrofitFactory;
import co.cydaza.sdk.internal.network.OkHttpClientAltFactory;
import co.cydaza.sdk.internal.network.OkHttpClientFactory;
import co.cydaza.sdk.internal.network.OptionalInterceptorsFactory;
import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.network.RestAdapterFactory;
import co.cydaza.sdk.internal.network.RestManager;
import co.cydaza.sdk.internal.network.RetrofitFactory;
import co.cydaza.sdk.internal.network.RetryConfigFactory;
import co.cydaza.sdk.internal.network.RetryPolicyFactory;
import co.cydaza.sdk.internal.network.ServicesFactory;
import co.cydaza.sdk.internal.network.SyncController;
import co.cydaza.sdk.internal.network.SyncControllerFactory;
import co.cydaza.sdk.internal.network.rest.Services;
import co.cydaza.sdk.internal.regime.ActiveModeTimer;
import co.cydaza.sdk.internal.regime.ActiveModeTimerFactory;
import co.cydaza.sdk.internal.regime.RegimeChangeReceiver;
import co.cydaza.sdk.internal.regime.RegimeController;
import co.cydaza.sdk.internal.regime.RegimeControllerFactory;
import co.cydaza.sdk.internal.regime.RegimeReceiverMembersInjector;
import co.cydaza.sdk.internal.services.AlarmManagerFactory;
import co.cydaza.sdk.internal.services.AppModule;
import co.cydaza.sdk.internal.services.HandlerFactory;
import co.cydaza.sdk.internal.services.SchedulerService;
import co.cydaza.sdk.internal.services.SchedulerServiceFactory;
import co.cydaza.sdk.internal.services.ServiceListFactory;
import co.cydaza.sdk.internal.services.ServiceManager;
import co.cydaza.sdk.internal.services.ServiceManagerFactory;
import co.cydaza.sdk.internal.services.ServicesModule;
import co.cydaza.sdk.internal.services.activity.ActivityService;
import co.cydaza.sdk.internal.services.activity.ActivityServiceFactory;
import co.cydaza.sdk.internal.services.doze.DozeMonitor;
import co.cydaza.sdk.internal.services.doze.DozeMonitorFactory;
import co.cydaza.sdk.internal.services.geofence.AdsService;
import co.cydaza.sdk.internal.services.geofence.AdsServiceFactory;
import co.cydaza.sdk.internal.services.heartbeats.HeartbeatService;
import co.cydaza.sdk.internal.services.heartbeats.HeartbeatServiceFactory;
import co.cydaza.sdk.internal.services.location.LocationService;
import co.cydaza.sdk.internal.services.location.LocationServiceFactory;
import co.cydaza.sdk.internal.services.logs.LogsSenderService;
import co.cydaza.sdk.internal.services.logs.LogsSenderServiceFactory;
import co.cydaza.sdk.internal.services.wifi.WifiManagerWrapperFactory;
import co.cydaza.sdk.internal.services.wifi.WifiMonitorFactory;
import co.cydaza.sdk.internal.services.wifi.WifiScanController;
import co.cydaza.sdk.internal.services.wifi.WifiScanControllerFactory;
import co.cydaza.sdk.internal.services.wifi.WifiScanPreferencesFactory;
import co.cydaza.sdk.internal.services.wifi.WifiScanSchedulerFactory;
import co.cydaza.sdk.internal.services.wifi.WifiScanningReceiver;
import co.cydaza.sdk.internal.services.wifi.WifiScanningReceiverMembersInjector;
import co.cydaza.sdk.internal.services.wifi.WifiScansService;
import co.cydaza.sdk.internal.services.wifi.WifiScansServiceMembersInjector;
import co.cydaza.sdk.internal.statistics.InterceptorsFactory;
import co.cydaza.sdk.internal.statistics.StatisticSender;
import co.cydaza.sdk.internal.statistics.StatisticSenderFactory;
import co.cydaza.sdk.internal.statistics.StatisticServiceFactory;
import co.cydaza.sdk.internal.statistics.StatisticsModule;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.internal.statistics.StatisticsRecorderFactory;
import co.cydaza.sdk.internal.statistics.StatisticsSenderFactory;
import co.cydaza.sdk.internal.statistics.StatisticsTrackerFactory;
import co.cydaza.sdk.internal.storage.LocalStore;
import co.cydaza.sdk.internal.storage.StorageModule;
import co.cydaza.sdk.internal.storage.StorageModule_ProvideDatabaseFactory;
import co.cydaza.sdk.tools.logging.ApiClient;
import co.cydaza.sdk.tools.logging.LogWriterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component of the SDK, in the generated shape. Bindings whose types are package-private in
 * other packages are held as raw providers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSdkComponent implements SdkComponent {
  private Provider<Context> contextProvider;

  private Provider<AgreementManager> provideAgreementManagerProvider;

  private Provider<PrefsStore> providePreferencesProvider;

  private Provider propertiesLoaderProvider;

  private Provider<SdkConfig> sdkConfigProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<Handler> handlerProvider;

  private Provider<SchedulerService> schedulerServiceProvider;

  private Provider regimeManagerProvider;

  private Provider<ProfileManager> profileManagerProvider;

  private Provider<ConnectionState> connectionStateProvider;

  private Provider<LocalStore> provideDatabaseProvider;

  private Provider<JournalMarker> journalMarkerProvider;

  private Provider<JournalQueue> journalQueueProvider;

  private Provider<IdentityProvider> identityProvider;

  private Provider<StatisticsRecorder> statisticsRecorderProvider;

  private Provider<String> baseUrlProvider;

  private Provider<List<Interceptor>> loggingInterceptorsProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Services> servicesProvider;

  private Provider errorHandlerProvider;

  private Provider<RestAdapter> restAdapterProvider;

  private Provider retryConfigProvider;

  private Provider retryPolicyProvider;

  private Provider backendClientProvider;

  private Provider<SyncController> syncControllerProvider;

  private Provider<RestManager> restManagerProvider;

  private Provider<List<Interceptor>> optionalInterceptorsProvider;

  private Provider<OkHttpClient> okHttpClientAltProvider;

  private Provider<Retrofit> logsRetrofitProvider;

  private Provider<LogApi> logApiProvider;

  private Provider<ApiClient> logWriterProvider;

  private Provider<String> statisticsBaseUrlProvider;

  private Provider<List<Interceptor>> statisticsInterceptorsProvider;

  private Provider<OkHttpClient> statisticsOkHttpClientProvider;

  private Provider<Retrofit> statisticsRetrofitProvider;

  private Provider statisticServiceProvider;

  private Provider statisticsSenderProvider;

  private Provider statisticsCollectorProvider;

  private Provider<StatisticSender> statisticSenderProvider;

  private Provider preferencesImporterProvider;

  private Provider<HeartbeatService> heartbeatServiceProvider;

  private Provider<DozeMonitor> dozeMonitorProvider;

  private Provider wifiManagerWrapperProvider;

  private Provider wifiScanSchedulerProvider;

  private Provider wifiScanPreferencesProvider;

  private Provider<WifiScanController> wifiScanControllerProvider;

  private Provider<LocationService> locationServiceProvider;

  private Provider<ActivityService> activityServiceProvider;

  private Provider<AdsService> adsServiceProvider;

  private Provider<LogsSenderService> logsSenderServiceProvider;

  private Provider<Collection<BaseComponent>> serviceListProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<SettingsSynchronizer> settingsSynchronizerProvider;

  private Provider<ActiveModeTimer> activeModeTimerProvider;

  private Provider<RegimeController> regimeControllerProvider;

  // Fills the fields of a RegimeChangeReceiver passed to injectReceiver. This component does not
  // create the receiver.
  private MembersInjector<RegimeChangeReceiver> regimeReceiverMembersInjector;

  private Provider wifiMonitorProvider;

  private MembersInjector<WifiScansService> wifiScansServiceMembersInjector;

  private MembersInjector<WifiScanningReceiver> wifiScanningReceiverMembersInjector;

  // The assert runs only when assertions are enabled. The constructor is private and only build
  // calls it, always passing itself.
  private DaggerSdkComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters. Each factory gets the Provider fields as they are at that moment, so a provider
  // must be assigned before any line that passes it on. Moving a line above its dependencies would
  // hand null to a factory. Creating the providers builds none of the objects.
  private void initialize(final Builder builder) {

    // InstanceFactory returns the same Context on every get, so it needs no DoubleCheck.
    this.contextProvider = InstanceFactory.create(builder.context);

    // Not wrapped in DoubleCheck, so each get goes back to ConfigModule. Whether that yields one
    // shared AgreementManager depends on the module.
    this.provideAgreementManagerProvider =
        ConfigModule_ProvideAgreementManagerFactory.create(builder.configModule);

    // DoubleCheck makes PrefsStore one instance per component, created on the first get and shared
    // by the many providers below that take it.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            ConfigModule_ProvidePreferencesFactory.create(builder.configModule, contextProvider));

    this.propertiesLoaderProvider = DoubleCheck.provider(PropertiesLoaderFactory.create(contextProvider));

    // SdkConfig takes the agreement manager, the preferences and the properties loader. Its first
    // get builds all three if they are not built yet.
    this.sdkConfigProvider =
        DoubleCheck.provider(
            SdkConfigFactory.create(
                contextProvider,
                provideAgreementManagerProvider,
                providePreferencesProvider,
                propertiesLoaderProvider));

    // AlarmManager, Handler and, below, SchedulerService are not wrapped in DoubleCheck, so this
    // component keeps no single instance of any of them.
    this.alarmManagerProvider = AlarmManagerFactory.create(builder.servicesModule, contextProvider);

    this.handlerProvider = HandlerFactory.create(builder.servicesModule);

    this.schedulerServiceProvider =
        SchedulerServiceFactory.create(alarmManagerProvider, handlerProvider);

    // A raw Provider, cached, that ProfileManager takes together with the preferences.
    this.regimeManagerProvider =
        DoubleCheck.provider(
            RegimeManagerFactory.create(
                contextProvider, alarmManagerProvider, providePreferencesProvider));

    this.profileManagerProvider =
        DoubleCheck.provider(
            ProfileManager_Factory.create(regimeManagerProvider, providePreferencesProvider));

    // ConnectionState is cached per component. The statistics recorder, the backend client, the
    // Wi-Fi controller and the location, activity and ads services all read it.
    this.connectionStateProvider = DoubleCheck.provider(ConnectionStateFactory.create(contextProvider));

    // One database per component, shared by the journal marker, the journal queue, the statistics
    // recorder, the log writer and the ads service.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDatabaseFactory.create(builder.storageModule, contextProvider));

    // JournalMarker is cached. The statistics recorder, rest manager, location and ads services,
    // service manager, regime controller, regime receiver and Wi-Fi monitor all take this one
    // instance.
    this.journalMarkerProvider =
        DoubleCheck.provider(JournalMarkerFactory.create(contextProvider, provideDatabaseProvider));

    this.journalQueueProvider =
        DoubleCheck.provider(
            JournalQueueFactory.create(provideDatabaseProvider, providePreferencesProvider));

    this.identityProvider =
        DoubleCheck.provider(
            IdentityProviderFactory.create(contextProvider, providePreferencesProvider));

    this.statisticsRecorderProvider =
        DoubleCheck.provider(
            StatisticsRecorderFactory.create(
                provideDatabaseProvider, journalMarkerProvider, connectionStateProvider));

    // Main API stack. The base URL and the logging interceptors come from SdkConfig and are not
    // cached. The OkHttp client, Retrofit and Services are cached, so all REST users share one
    // OkHttpClient.
    this.baseUrlProvider = BaseUrlFactory.create(builder.apiModule, sdkConfigProvider);

    this.loggingInterceptorsProvider =
        LoggingInterceptorsFactory.create(builder.apiModule, sdkConfigProvider);

    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.apiModule, providePreferencesProvider, loggingInterceptorsProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(builder.apiModule, baseUrlProvider, okHttpClientProvider));

    this.servicesProvider =
        DoubleCheck.provider(ServicesFactory.create(builder.apiModule, retrofitProvider));

    this.errorHandlerProvider =
        DoubleCheck.provider(ErrorHandlerFactory.create(contextProvider, sdkConfigProvider));

    // RestAdapter is shared by the rest manager, the backend client, the settings synchroniser and
    // the ads service.
    this.restAdapterProvider =
        DoubleCheck.provider(
            RestAdapterFactory.create(
                retrofitProvider, sdkConfigProvider, servicesProvider, errorHandlerProvider));

    // retryConfig is cached. It goes both to the unscoped retry policy and directly to the backend
    // client.
    this.retryConfigProvider =
        DoubleCheck.provider(RetryConfigFactory.create(providePreferencesProvider));

    this.retryPolicyProvider = RetryPolicyFactory.create(builder.apiModule, retryConfigProvider);

    // backendClient is reachable only through syncController(). Example: the first
    // syncController() call builds the retry config, journal queue, rest adapter, statistics
    // recorder, connection state and retry policy, unless they already exist, then the client and
    // the controller.
    this.backendClientProvider =
        DoubleCheck.provider(
            BackendClientFactory.create(
                retryConfigProvider,
                journalQueueProvider,
                restAdapterProvider,
                statisticsRecorderProvider,
                connectionStateProvider,
                retryPolicyProvider));

    this.syncControllerProvider =
        DoubleCheck.provider(SyncControllerFactory.create(backendClientProvider));

    // The binding is typed RestManager but comes from ApiClientFactory; restManager() returns it.
    this.restManagerProvider =
        DoubleCheck.provider(
            ApiClientFactory.create(
                restAdapterProvider,
                sdkConfigProvider,
                identityProvider,
                statisticsRecorderProvider,
                journalMarkerProvider));

    // Second network stack, for logs. It has its own OkHttp client with the optional interceptors
    // and its own Retrofit, which LogApi and then the log writer use.
    this.optionalInterceptorsProvider =
        OptionalInterceptorsFactory.create(builder.apiModule, sdkConfigProvider);

    this.okHttpClientAltProvider =
        DoubleCheck.provider(
            OkHttpClientAltFactory.create(
                builder.apiModule, providePreferencesProvider, optionalInterceptorsProvider));

    this.logsRetrofitProvider =
        DoubleCheck.provider(LogsRetrofitFactory.create(builder.apiModule, okHttpClientAltProvider));

    this.logApiProvider =
        DoubleCheck.provider(LogApiFactory.create(builder.apiModule, logsRetrofitProvider));

    this.logWriterProvider =
        DoubleCheck.provider(LogWriterFactory.create(logApiProvider, provideDatabaseProvider));

    // Third network stack, for statistics. The statistics package has factories with the same
    // names as the network ones imported above, so its classes are written with their full names.
    // Its base URL comes from StatisticsModule alone, not from SdkConfig.
    this.statisticsBaseUrlProvider =
        co.cydaza.sdk.internal.statistics.BaseUrlFactory.create(builder.statisticsModule);

    this.statisticsInterceptorsProvider =
        InterceptorsFactory.create(builder.statisticsModule, sdkConfigProvider);

    this.statisticsOkHttpClientProvider =
        DoubleCheck.provider(
            co.cydaza.sdk.internal.statistics.OkHttpClientFactory.create(
                builder.statisticsModule, providePreferencesProvider, statisticsInterceptorsProvider));

    this.statisticsRetrofitProvider =
        DoubleCheck.provider(
            co.cydaza.sdk.internal.statistics.RetrofitFactory.create(
                builder.statisticsModule, statisticsBaseUrlProvider, statisticsOkHttpClientProvider));

    // statisticService is not wrapped in DoubleCheck. Its only user here is the cached statistics
    // sender.
    this.statisticServiceProvider =
        StatisticServiceFactory.create(builder.statisticsModule, statisticsRetrofitProvider);

    this.statisticsSenderProvider =
        DoubleCheck.provider(StatisticsSenderFactory.create(statisticServiceProvider));

    // The tracker is unscoped. It is used only by the cached StatisticSender, which
    // statisticSender() returns.
    this.statisticsCollectorProvider =
        StatisticsTrackerFactory.create(
            statisticsRecorderProvider,
            contextProvider,
            sdkConfigProvider,
            identityProvider,
            provideAgreementManagerProvider);

    this.statisticSenderProvider =
        DoubleCheck.provider(
            StatisticSenderFactory.create(
                statisticsCollectorProvider, statisticsSenderProvider, sdkConfigProvider));

    // Unscoped, and used only by the settings synchroniser.
    this.preferencesImporterProvider =
        PreferencesImporterFactory.create(providePreferencesProvider, sdkConfigProvider);

    // This service and the ones below it, through the logs sender, are each cached, and they
    // become the elements of the service list.
    this.heartbeatServiceProvider =
        DoubleCheck.provider(
            HeartbeatServiceFactory.create(
                contextProvider, schedulerServiceProvider, providePreferencesProvider));

    this.dozeMonitorProvider =
        DoubleCheck.provider(DozeMonitorFactory.create(contextProvider, statisticsRecorderProvider));

    // The Wi-Fi manager wrapper is cached and shared by the scan scheduler, the scan controller,
    // the Wi-Fi monitor and the scanning receiver's injector.
    this.wifiManagerWrapperProvider =
        DoubleCheck.provider(WifiManagerWrapperFactory.create(contextProvider));

    this.wifiScanSchedulerProvider =
        DoubleCheck.provider(
            WifiScanSchedulerFactory.create(
                contextProvider,
                schedulerServiceProvider,
                profileManagerProvider,
                wifiManagerWrapperProvider));

    this.wifiScanPreferencesProvider =
        DoubleCheck.provider(
            WifiScanPreferencesFactory.create(providePreferencesProvider, profileManagerProvider));

    // noOp means no fields are injected into WifiScanController after its constructor runs.
    this.wifiScanControllerProvider =
        DoubleCheck.provider(
            WifiScanControllerFactory.create(
                MembersInjectors.<WifiScanController>noOp(),
                contextProvider,
                wifiManagerWrapperProvider,
                wifiScanSchedulerProvider,
                wifiScanPreferencesProvider,
                connectionStateProvider,
                profileManagerProvider,
                sdkConfigProvider));

    this.locationServiceProvider =
        DoubleCheck.provider(
            LocationServiceFactory.create(
                contextProvider,
                connectionStateProvider,
                providePreferencesProvider,
                profileManagerProvider,
                journalMarkerProvider,
                statisticsRecorderProvider));

    this.activityServiceProvider =
        DoubleCheck.provider(
            ActivityServiceFactory.create(
                contextProvider, connectionStateProvider, providePreferencesProvider));

    this.adsServiceProvider =
        DoubleCheck.provider(
            AdsServiceFactory.create(
                contextProvider,
                connectionStateProvider,
                providePreferencesProvider,
                sdkConfigProvider,
                restAdapterProvider,
                provideDatabaseProvider,
                journalMarkerProvider,
                statisticsRecorderProvider));

    this.logsSenderServiceProvider =
        DoubleCheck.provider(
            LogsSenderServiceFactory.create(
                contextProvider, schedulerServiceProvider, providePreferencesProvider));

    // serviceListProvider itself is not cached, but every element provider is, so every list it
    // yields holds the same seven service objects.
    this.serviceListProvider =
        ServiceListFactory.create(
            builder.appModule,
            heartbeatServiceProvider,
            dozeMonitorProvider,
            wifiScanControllerProvider,
            locationServiceProvider,
            activityServiceProvider,
            adsServiceProvider,
            logsSenderServiceProvider);

    // ServiceManager is cached. The settings synchroniser, the regime controller, the regime
    // receiver and both Wi-Fi injectors reach it through this provider, so they share one manager.
    this.serviceManagerProvider =
        DoubleCheck.provider(
            ServiceManagerFactory.create(
                sdkConfigProvider,
                providePreferencesProvider,
                profileManagerProvider,
                journalMarkerProvider,
                serviceListProvider));

    this.settingsSynchronizerProvider =
        DoubleCheck.provider(
            SettingsSynchronizerFactory.create(
                restAdapterProvider, preferencesImporterProvider, serviceManagerProvider));

    // ActiveModeTimer is cached. Nothing else in this component takes it, so it is reached only
    // through activeModeTimer().
    this.activeModeTimerProvider =
        DoubleCheck.provider(
            ActiveModeTimerFactory.create(
                contextProvider, providePreferencesProvider, profileManagerProvider));

    this.regimeControllerProvider =
        DoubleCheck.provider(
            RegimeControllerFactory.create(
                contextProvider, profileManagerProvider, journalMarkerProvider, serviceManagerProvider));

    // The injector holds providers, not objects. When it injects a receiver, it fetches the cached
    // profile manager, preferences, journal marker and service manager, building any that are
    // missing.
    this.regimeReceiverMembersInjector =
        RegimeReceiverMembersInjector.create(
            profileManagerProvider,
            providePreferencesProvider,
            journalMarkerProvider,
            serviceManagerProvider);

    // Cached, and used only by the WifiScansService injector.
    this.wifiMonitorProvider =
        DoubleCheck.provider(
            WifiMonitorFactory.create(
                wifiManagerWrapperProvider, journalMarkerProvider, statisticsRecorderProvider));

    this.wifiScansServiceMembersInjector =
        WifiScansServiceMembersInjector.create(wifiMonitorProvider, serviceManagerProvider);

    this.wifiScanningReceiverMembersInjector =
        WifiScanningReceiverMembersInjector.create(wifiManagerWrapperProvider, serviceManagerProvider);
  }

  // Returns the Context given to the Builder. This accessor and those below each call get on the
  // matching provider.
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public AgreementManager agreementManager() {
    // The agreement manager is unscoped, so the result may differ between calls, depending on
    // ConfigModule.
    return provideAgreementManagerProvider.get();
  }

  @Override
  public SdkConfig sdkConfig() {
    // The first call builds SdkConfig and, through its providers, the preferences and properties
    // loader. Later calls return the same object.
    return sdkConfigProvider.get();
  }

  @Override
  public PrefsStore prefsStore() {
    return providePreferencesProvider.get();
  }

  @Override
  public ProfileManager profileManager() {
    return profileManagerProvider.get();
  }

  @Override
  public IdentityProvider identityProvider() {
    return identityProvider.get();
  }

  @Override
  public RestManager restManager() {
    // Example: a first call builds SdkConfig, the base URL and interceptors, the OkHttp client,
    // Retrofit, Services, the error handler and RestAdapter. It then builds the identity provider,
    // database, journal marker, connection state and statistics recorder, and finally
    // ApiClientFactory's object. A second call returns that object.
    return restManagerProvider.get();
  }

  @Override
  public RestAdapter restAdapter() {
    return restAdapterProvider.get();
  }

  @Override
  public SettingsSynchronizer settingsSynchronizer() {
    return settingsSynchronizerProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    // Returns the one cached ServiceManager, shared with the receivers and controllers wired
    // above.
    return serviceManagerProvider.get();
  }

  @Override
  public SyncController syncController() {
    return syncControllerProvider.get();
  }

  @Override
  public JournalMarker journalMarker() {
    return journalMarkerProvider.get();
  }

  @Override
  public StatisticsRecorder statisticsRecorder() {
    return statisticsRecorderProvider.get();
  }

  @Override
  public StatisticSender statisticSender() {
    // StatisticSender is cached, and it is the only route here into the statistics Retrofit stack.
    return statisticSenderProvider.get();
  }

  @Override
  public ActiveModeTimer activeModeTimer() {
    return activeModeTimerProvider.get();
  }

  @Override
  public RegimeController regimeController() {
    return regimeControllerProvider.get();
  }

  @Override
  public WifiScanController wifiScanController() {
    return wifiScanControllerProvider.get();
  }

  @Override
  public AdsService adsService() {
    return adsServiceProvider.get();
  }

  @Override
  public ApiClient logWriter() {
    // Typed ApiClient although the provider comes from LogWriterFactory. It is built on the logs
    // stack and the shared database.
    return logWriterProvider.get();
  }

  @Override
  public void injectReceiver(RegimeChangeReceiver regimeChangeReceiver) {
    // Fills the receiver's fields, so call it before the receiver uses them.
    regimeReceiverMembersInjector.injectMembers(regimeChangeReceiver);
  }

  @Override
  public void inject(WifiScansService service) {
    wifiScansServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(WifiScanningReceiver receiver) {
    wifiScanningReceiverMembersInjector.injectMembers(receiver);
  }

  // Collects what build needs. Each setter rejects null with checkNotNull's NullPointerException
  // and returns the builder for chaining. Calling a setter twice keeps the last value.
  public static final class Builder {
    private Context context;

    private ConfigModule configModule;

    private ServicesModule servicesModule;

    private AppModule appModule;

    private ApiModule apiModule;

    private StatisticsModule statisticsModule;

    private StorageModule storageModule;

    private Builder() {}

    /**
     * Context has no default and must be set. Any module left unset is made with its no-argument
     * constructor, so context(...) followed by build() is enough.
     */
    public SdkComponent build() {
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (statisticsModule == null) {
        this.statisticsModule = new StatisticsModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // build can be called again. Each call makes a new component with its own cached objects,
      // sharing this builder's modules.
      return new DaggerSdkComponent(this);
    }

    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder statisticsModule(StatisticsModule statisticsModule) {
      this.statisticsModule = Preconditions.checkNotNull(statisticsModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
  }
}
