/*
 * Dagger factory for InstallationManagerImpl that holds one provider per constructor dependency
 * and, on each get(), pulls a value from every provider and calls the constructor. create mirrors
 * the constructor, while newInstallationManagerImpl calls the constructor directly with ready
 * values, bypassing the providers.
 */
package com.taltatia.common.installation;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.tracking.TrackingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallationManagerImpl_Factory implements Factory<InstallationManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<TrackingPreferences> trackingPreferencesProvider;

  public InstallationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert flavorFeatureResolverProvider != null;
    this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert trackingPreferencesProvider != null;
    this.trackingPreferencesProvider = trackingPreferencesProvider;
  }

  /**
   * get() caches nothing: every call constructs a new instance, repeating the identifier lookup,
   * storage writes and shared device-type update the constructor performs, so any single-instance
   * behaviour must come from whatever wraps this factory.
   */
  @Override
  public final InstallationManagerImpl get() {  
    // Arguments follow constructor order: context, settings storage, flavor resolver, device
    // utilities, tracking preferences.
    return new InstallationManagerImpl(
        contextProvider.get(),
        settingsStorageProvider.get(),
        flavorFeatureResolverProvider.get(),
        deviceUtilsProvider.get(),
        trackingPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static Factory<InstallationManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider) {  
    return new InstallationManagerImpl_Factory(
        contextProvider,
         settingsStorageProvider,
         flavorFeatureResolverProvider,
         deviceUtilsProvider,
         trackingPreferencesProvider);
  }

  /** This static method exists for generated code only. */
  public static InstallationManagerImpl newInstallationManagerImpl(
      Context context,
      SettingsStorage settingsStorage,
      FlavorFeatureResolver flavorFeatureResolver,
      DeviceUtils deviceUtils,
      TrackingPreferences trackingPreferences) {
    return new InstallationManagerImpl(
      context,
      settingsStorage,
      flavorFeatureResolver,
      deviceUtils,
      trackingPreferences);
  }
}
