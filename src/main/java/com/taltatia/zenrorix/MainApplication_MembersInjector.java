/*
 * Fills the dependency fields of a MainApplication from eighteen javax.inject Providers. The
 * providers are passed once through create or the constructor and kept in final fields. Each
 * injectMembers call then asks every provider for a value, in field order, and writes it straight
 * into the matching field of the given instance. The static inject methods set one field at a time
 * from a provider the caller supplies, without needing an injector object. Because the fields are
 * assigned directly from this class, the MainApplication fields it writes must stay visible to
 * this package.
 */
package com.taltatia.zenrorix;

import com.taltatia.common.location.LocationUpdateObservableGenerator;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.network.TaltatiaAuthenticationSettingsProvider;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.RemoteConfig;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.sio.sio_ab_test.SioEnabledFeatures;
import com.taltatia.zenrorix.tracking.firebase.Firebase;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackerImpl;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.user_support.Zendesk;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for MainApplication: it holds no state besides the
 * providers, so one injector can fill any number of instances.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * No provider is called while the injector is built; dependencies are only created or fetched
   * when injectMembers or a static inject method runs.
   */
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  private final Provider<Pilgrim> pilgrimProvider;

  private final Provider<CydazaTracker> cydazaTrackerProvider;

  private final Provider<LocalyticsTracker> localyticsTrackerProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<Zendesk> zendeskProvider;

  private final Provider<Apptimize> apptimizeProvider;

  private final Provider<Firebase> firebaseProvider;

  private final Provider<SioEnabledFeatures> sioEnabledFeaturesProvider;

  private final Provider<NewBrochureViewerFeatureManager> newBrochureViewerFeatureManagerProvider;

  private final Provider<KrakenTrackerImpl> krakenTrackerProvider;

  private final Provider<KrakenV3Tracker> krakenV3TrackerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorProvider;

  /**
   * The field holds a Provider whose product type is itself named a settings provider; get()
   * returns that TaltatiaAuthenticationSettingsProvider instance, not another Provider.
   */
  private final Provider<TaltatiaAuthenticationSettingsProvider> authenticationSettingsProvider;

  /**
   * As with the field above, the name ends in Provider because of the injected type; get() yields
   * the SchedulersProvider object stored on MainApplication.
   */
  private final Provider<SchedulersProvider> schedulersProvider;

  public MainApplication_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<Pilgrim> pilgrimProvider,
      Provider<CydazaTracker> cydazaTrackerProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<Zendesk> zendeskProvider,
      Provider<Apptimize> apptimizeProvider,
      Provider<Firebase> firebaseProvider,
      Provider<SioEnabledFeatures> sioEnabledFeaturesProvider,
      Provider<NewBrochureViewerFeatureManager> newBrochureViewerFeatureManagerProvider,
      Provider<KrakenTrackerImpl> krakenTrackerProvider,
      Provider<KrakenV3Tracker> krakenV3TrackerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorProvider,
      Provider<TaltatiaAuthenticationSettingsProvider> authenticationSettingsProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and first fails as a NullPointerException when injectMembers calls get() on it.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert geofenceRepositoryProvider != null;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
    assert pilgrimProvider != null;
    this.pilgrimProvider = pilgrimProvider;
    assert cydazaTrackerProvider != null;
    this.cydazaTrackerProvider = cydazaTrackerProvider;
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert zendeskProvider != null;
    this.zendeskProvider = zendeskProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
    assert firebaseProvider != null;
    this.firebaseProvider = firebaseProvider;
    assert sioEnabledFeaturesProvider != null;
    this.sioEnabledFeaturesProvider = sioEnabledFeaturesProvider;
    assert newBrochureViewerFeatureManagerProvider != null;
    this.newBrochureViewerFeatureManagerProvider = newBrochureViewerFeatureManagerProvider;
    assert krakenTrackerProvider != null;
    this.krakenTrackerProvider = krakenTrackerProvider;
    assert krakenV3TrackerProvider != null;
    this.krakenV3TrackerProvider = krakenV3TrackerProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert locationUpdateObservableGeneratorProvider != null;
    this.locationUpdateObservableGeneratorProvider = locationUpdateObservableGeneratorProvider;
    assert authenticationSettingsProvider != null;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor and returns the result
   * as the MembersInjector interface. Every parameter has a distinct Provider type, so passing two
   * providers in swapped positions fails to compile rather than filling the wrong field.
   */
  public static MembersInjector<MainApplication> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<Pilgrim> pilgrimProvider,
      Provider<CydazaTracker> cydazaTrackerProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<Zendesk> zendeskProvider,
      Provider<Apptimize> apptimizeProvider,
      Provider<Firebase> firebaseProvider,
      Provider<SioEnabledFeatures> sioEnabledFeaturesProvider,
      Provider<NewBrochureViewerFeatureManager> newBrochureViewerFeatureManagerProvider,
      Provider<KrakenTrackerImpl> krakenTrackerProvider,
      Provider<KrakenV3Tracker> krakenV3TrackerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorProvider,
      Provider<TaltatiaAuthenticationSettingsProvider> authenticationSettingsProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new MainApplication_MembersInjector(
        settingsStorageProvider,
        geofenceRepositoryProvider,
        pilgrimProvider,
        cydazaTrackerProvider,
        localyticsTrackerProvider,
        trackingEventNotifierProvider,
        zendeskProvider,
        apptimizeProvider,
        firebaseProvider,
        sioEnabledFeaturesProvider,
        newBrochureViewerFeatureManagerProvider,
        krakenTrackerProvider,
        krakenV3TrackerProvider,
        remoteConfigProvider,
        loginRepositoryProvider,
        locationUpdateObservableGeneratorProvider,
        authenticationSettingsProvider,
        schedulersProvider);
  }

  @Override
  public final void injectMembers(MainApplication instance) {
    // This check runs whether or not assertions are enabled, and it comes before any provider is
    // touched, so a null instance never causes a dependency to be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called one after another in field order; if one get() throws, the fields
    // assigned before it keep their new values and the later fields stay as they were. Each call
    // to injectMembers calls get() again, so whether repeated injection reuses the same objects
    // depends on how each provider is scoped.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.geofenceRepository = geofenceRepositoryProvider.get();
    instance.pilgrim = pilgrimProvider.get();
    instance.cydazaTracker = cydazaTrackerProvider.get();
    instance.localyticsTracker = localyticsTrackerProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    instance.zendesk = zendeskProvider.get();
    instance.apptimize = apptimizeProvider.get();
    instance.firebase = firebaseProvider.get();
    instance.sioEnabledFeatures = sioEnabledFeaturesProvider.get();
    instance.newBrochureViewerFeatureManager = newBrochureViewerFeatureManagerProvider.get();
    instance.krakenTracker = krakenTrackerProvider.get();
    instance.krakenV3Tracker = krakenV3TrackerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.loginRepository = loginRepositoryProvider.get();
    instance.locationUpdateObservableGenerator = locationUpdateObservableGeneratorProvider.get();
    // The left side is a MainApplication field of type TaltatiaAuthenticationSettingsProvider that
    // shares its name with this injector's Provider field.
    instance.authenticationSettingsProvider = authenticationSettingsProvider.get();
    // Last assignment; after it returns, all eighteen fields have been set from this injector's
    // providers.
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Static single-field injectors use the provider passed in, not the one stored in this injector,
   * and have no null check: a null instance or provider throws a NullPointerException from the
   * dereference itself.
   */
  public static void injectSettingsStorage(
      MainApplication instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectGeofenceRepository(
      MainApplication instance, Provider<GeofenceRepository> geofenceRepositoryProvider) {
    instance.geofenceRepository = geofenceRepositoryProvider.get();
  }

  /**
   * Same pattern as the other static injectors: one get() call, one field write, nothing else on
   * the instance is touched.
   */
  public static void injectPilgrim(MainApplication instance, Provider<Pilgrim> pilgrimProvider) {
    instance.pilgrim = pilgrimProvider.get();
  }

  public static void injectCydazaTracker(
      MainApplication instance, Provider<CydazaTracker> cydazaTrackerProvider) {
    instance.cydazaTracker = cydazaTrackerProvider.get();
  }

  public static void injectLocalyticsTracker(
      MainApplication instance, Provider<LocalyticsTracker> localyticsTrackerProvider) {
    instance.localyticsTracker = localyticsTrackerProvider.get();
  }

  public static void injectTrackingEventNotifier(
      MainApplication instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectZendesk(MainApplication instance, Provider<Zendesk> zendeskProvider) {
    instance.zendesk = zendeskProvider.get();
  }

  public static void injectApptimize(
      MainApplication instance, Provider<Apptimize> apptimizeProvider) {
    instance.apptimize = apptimizeProvider.get();
  }

  public static void injectFirebase(MainApplication instance, Provider<Firebase> firebaseProvider) {
    instance.firebase = firebaseProvider.get();
  }

  public static void injectSioEnabledFeatures(
      MainApplication instance, Provider<SioEnabledFeatures> sioEnabledFeaturesProvider) {
    instance.sioEnabledFeatures = sioEnabledFeaturesProvider.get();
  }

  public static void injectNewBrochureViewerFeatureManager(
      MainApplication instance,
      Provider<NewBrochureViewerFeatureManager> newBrochureViewerFeatureManagerProvider) {
    // Only newBrochureViewerFeatureManager changes; the other fields keep whatever values they
    // already had.
    instance.newBrochureViewerFeatureManager = newBrochureViewerFeatureManagerProvider.get();
  }

  public static void injectKrakenTracker(
      MainApplication instance, Provider<KrakenTrackerImpl> krakenTrackerProvider) {
    instance.krakenTracker = krakenTrackerProvider.get();
  }

  public static void injectKrakenV3Tracker(
      MainApplication instance, Provider<KrakenV3Tracker> krakenV3TrackerProvider) {
    instance.krakenV3Tracker = krakenV3TrackerProvider.get();
  }

  public static void injectRemoteConfig(
      MainApplication instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectLoginRepository(
      MainApplication instance, Provider<LoginRepository> loginRepositoryProvider) {
    instance.loginRepository = loginRepositoryProvider.get();
  }

  public static void injectLocationUpdateObservableGenerator(
      MainApplication instance,
      Provider<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorProvider) {
    instance.locationUpdateObservableGenerator = locationUpdateObservableGeneratorProvider.get();
  }

  public static void injectAuthenticationSettingsProvider(
      MainApplication instance,
      Provider<TaltatiaAuthenticationSettingsProvider> authenticationSettingsProvider) {
    // Writes the TaltatiaAuthenticationSettingsProvider object itself, which is what the
    // parameter's get() returns.
    instance.authenticationSettingsProvider = authenticationSettingsProvider.get();
  }

  public static void injectSchedulersProvider(
      MainApplication instance, Provider<SchedulersProvider> schedulersProvider) {
    // Like every static injector here, calling it twice calls get() twice and overwrites the field
    // with the second result.
    instance.schedulersProvider = schedulersProvider.get();
  }
}
