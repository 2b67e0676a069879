/*
 * Builds LocalyticsTrackerImpl instances for Dagger from seventeen providers held in fields. The
 * constructor and the static create method both only store the providers. get is the one place
 * where the providers are read: it pulls one value from each provider and passes them, in order,
 * to the tracker constructor. The providers are not read when the factory is built, so the
 * dependencies are resolved only when a tracker is requested.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import android.app.Application;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.GooglePlayServicesLocationHelper;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.repository.login.GoogleSignInRepository;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsTrackerImpl_Factory implements Factory<LocalyticsTrackerImpl> {
  /**
   * Every provider field is final and is read only inside get, once per call, so each tracker
   * receives whatever its provider returns at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  /**
   * Supplies the LocalyticsWrapper; it is passed in the fifth position of the tracker constructor,
   * so its place in the argument list matters.
   */
  private final Provider<LocalyticsWrapper> wrapperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<SystemWrapper> systemWrapperProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * The four TrackingHandlerRegistry providers differ only in their type argument. That argument
   * is checked at compile time and not at runtime, so the declared generic types are what keeps
   * each registry going to the right parameter.
   */
  private final Provider<TrackingHandlerRegistry<LocalyticsEventHandler>>
      localyticsEventRegistryProvider;

  /**
   * Supplies the registry typed for AggregatedLocalyticsEventHandler, the base class of the
   * AppStart and banner handlers in this package.
   */
  private final Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>>
      aggregatedLocalyticsEventRegistryProvider;

  private final Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>>
      localyticsScreenHandlerRegistryProvider;

  /**
   * Supplies the registry typed for TimedEventHandler, the base class of the AppStart performance
   * handler in this package.
   */
  private final Provider<TrackingHandlerRegistry<TimedEventHandler>>
      timedEventHandlerRegistryProvider;

  private final Provider<GoogleSignInRepository> googleSignInRepositoryProvider;

  /**
   * Supplies the Play Services location helper. It is a separate provider from the plain
   * LocationHelper one, so the tracker receives both objects.
   */
  private final Provider<GooglePlayServicesLocationHelper>
      googlePlayServicesLocationHelperProvider;

  /**
   * Takes the providers in the same order as the tracker constructor's parameters. Only the
   * references are stored; nothing is resolved here.
   */
  public LocalyticsTrackerImpl_Factory(
      Provider<Application> applicationProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocalyticsWrapper> wrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SystemWrapper> systemWrapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> localyticsEventRegistryProvider,
      Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>>
          aggregatedLocalyticsEventRegistryProvider,
      Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>>
          localyticsScreenHandlerRegistryProvider,
      Provider<TrackingHandlerRegistry<TimedEventHandler>> timedEventHandlerRegistryProvider,
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider,
      Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider) {
    // Each assert checks a provider only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored silently and fails with a NullPointerException the first time get
    // dereferences it.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert gcmManagerProvider != null;
    this.gcmManagerProvider = gcmManagerProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert systemWrapperProvider != null;
    this.systemWrapperProvider = systemWrapperProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert localyticsEventRegistryProvider != null;
    this.localyticsEventRegistryProvider = localyticsEventRegistryProvider;
    assert aggregatedLocalyticsEventRegistryProvider != null;
    this.aggregatedLocalyticsEventRegistryProvider = aggregatedLocalyticsEventRegistryProvider;
    assert localyticsScreenHandlerRegistryProvider != null;
    this.localyticsScreenHandlerRegistryProvider = localyticsScreenHandlerRegistryProvider;
    assert timedEventHandlerRegistryProvider != null;
    this.timedEventHandlerRegistryProvider = timedEventHandlerRegistryProvider;
    assert googleSignInRepositoryProvider != null;
    this.googleSignInRepositoryProvider = googleSignInRepositoryProvider;
    assert googlePlayServicesLocationHelperProvider != null;
    this.googlePlayServicesLocationHelperProvider = googlePlayServicesLocationHelperProvider;
  }

  /**
   * Each call builds a new LocalyticsTrackerImpl. Whether a single shared tracker exists depends
   * on how callers hold or wrap this factory, not on this method.
   */
  @Override
  public LocalyticsTrackerImpl get() {
    // The arguments are positional and must follow the constructor's parameter order. Adding or
    // reordering a constructor parameter means changing this list, the fields, the constructor and
    // create together.
    return new LocalyticsTrackerImpl(
        applicationProvider.get(),
        locationHelperProvider.get(),
        gcmManagerProvider.get(),
        installationManagerProvider.get(),
        wrapperProvider.get(),
        settingsStorageProvider.get(),
        userSettingsProvider.get(),
        systemWrapperProvider.get(),
        networkConfigurationProvider.get(),
        apptimizeWrapperProvider.get(),
        trackingEventNotifierProvider.get(),
        localyticsEventRegistryProvider.get(),
        aggregatedLocalyticsEventRegistryProvider.get(),
        localyticsScreenHandlerRegistryProvider.get(),
        timedEventHandlerRegistryProvider.get(),
        googleSignInRepositoryProvider.get(),
        googlePlayServicesLocationHelperProvider.get());
  }

  /**
   * Static entry point that gives the same result as the constructor, typed as the Factory
   * interface so callers depend only on get.
   */
  public static Factory<LocalyticsTrackerImpl> create(
      Provider<Application> applicationProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocalyticsWrapper> wrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SystemWrapper> systemWrapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> localyticsEventRegistryProvider,
      Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>>
          aggregatedLocalyticsEventRegistryProvider,
      Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>>
          localyticsScreenHandlerRegistryProvider,
      Provider<TrackingHandlerRegistry<TimedEventHandler>> timedEventHandlerRegistryProvider,
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider,
      Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider) {
    // Passes the seventeen providers through unchanged; the null assertions in the constructor
    // apply here too.
    return new LocalyticsTrackerImpl_Factory(
        applicationProvider,
        locationHelperProvider,
        gcmManagerProvider,
        installationManagerProvider,
        wrapperProvider,
        settingsStorageProvider,
        userSettingsProvider,
        systemWrapperProvider,
        networkConfigurationProvider,
        apptimizeWrapperProvider,
        trackingEventNotifierProvider,
        localyticsEventRegistryProvider,
        aggregatedLocalyticsEventRegistryProvider,
        localyticsScreenHandlerRegistryProvider,
        timedEventHandlerRegistryProvider,
        googleSignInRepositoryProvider,
        googlePlayServicesLocationHelperProvider);
  }
}
