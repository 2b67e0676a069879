/*
 * Builds PilgrimImpl instances for Dagger from eight dependency providers. The constructor or
 * create() stores the providers. Each get() pulls one value from every provider and calls the
 * package-private PilgrimImpl constructor, which this class can reach because it is in the same
 * package. newPilgrimImpl() builds the same object from values the caller already holds, without
 * providers.
 */
package com.taltatia.zenrorix.pilgrim;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PilgrimImpl_Factory implements Factory<PilgrimImpl> {
  /**
   * Providers are held instead of values, so dependencies are resolved on each get(), not when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<CognitoRepository> cognitoRepositoryProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public PilgrimImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    // Each provider must be non-null. The asserts only run with Java assertions enabled; otherwise
    // a null provider shows up as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  /**
   * Returns a new PilgrimImpl on every call, so keeping one shared instance is up to whoever holds
   * this factory. Each call also runs the constructor's side effects: it reads the installation or
   * session id and a string resource. Argument order must follow the PilgrimImpl constructor:
   * context, Apptimize wrapper, notifier, settings, installation manager, Cognito repository,
   * location helper, device utils.
   */
  @Override
  public PilgrimImpl get() {
    return new PilgrimImpl(
        contextProvider.get(),
        apptimizeWrapperProvider.get(),
        trackingEventNotifierProvider.get(),
        settingsStorageProvider.get(),
        installationManagerProvider.get(),
        cognitoRepositoryProvider.get(),
        locationHelperProvider.get(),
        deviceUtilsProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the parameters in the same order.
   */
  public static Factory<PilgrimImpl> create(
      Provider<Context> contextProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new PilgrimImpl_Factory(
        contextProvider,
        apptimizeWrapperProvider,
        trackingEventNotifierProvider,
        settingsStorageProvider,
        installationManagerProvider,
        cognitoRepositoryProvider,
        locationHelperProvider,
        deviceUtilsProvider);
  }

  /**
   * Skips providers entirely; the caller supplies ready objects in the constructor's order. The
   * constructor still reads the installation id and delivery channel immediately.
   */
  public static PilgrimImpl newPilgrimImpl(
      Context context,
      ApptimizeWrapper apptimizeWrapper,
      TrackingEventNotifier trackingEventNotifier,
      SettingsStorage settingsStorage,
      InstallationManager installationManager,
      CognitoRepository cognitoRepository,
      LocationHelper locationHelper,
      DeviceUtils deviceUtils) {
    return new PilgrimImpl(
        context,
        apptimizeWrapper,
        trackingEventNotifier,
        settingsStorage,
        installationManager,
        cognitoRepository,
        locationHelper,
        deviceUtils);
  }
}
