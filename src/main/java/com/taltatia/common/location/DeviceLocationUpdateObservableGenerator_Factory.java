/*
 * Builds DeviceLocationUpdateObservableGenerator instances for the dependency graph. Each get call
 * asks both providers for values and passes them to the injectable constructor. It then runs the
 * members injector, which assigns the same two fields again from its own providers. Providers are
 * queried on every call, so whether instances are shared depends on how each provider is scoped.
 */
package com.taltatia.common.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceLocationUpdateObservableGenerator_Factory implements Factory<DeviceLocationUpdateObservableGenerator> {
  private final MembersInjector<DeviceLocationUpdateObservableGenerator> deviceLocationUpdateObservableGeneratorMembersInjector;
  private final Provider<LocationPreferences> locationPreferencesProvider;
  private final Provider<LocationHelper> locationHelperProvider;

  public DeviceLocationUpdateObservableGenerator_Factory(
      MembersInjector<DeviceLocationUpdateObservableGenerator> deviceLocationUpdateObservableGeneratorMembersInjector, 
      Provider<LocationPreferences> locationPreferencesProvider, 
      Provider<LocationHelper> locationHelperProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null is stored and
    // only fails later, inside get.
    assert deviceLocationUpdateObservableGeneratorMembersInjector != null;
    this.deviceLocationUpdateObservableGeneratorMembersInjector = deviceLocationUpdateObservableGeneratorMembersInjector;
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public final DeviceLocationUpdateObservableGenerator get() {
    return MembersInjectors.injectMembers(
        deviceLocationUpdateObservableGeneratorMembersInjector, new DeviceLocationUpdateObservableGenerator(locationPreferencesProvider.get(), locationHelperProvider.get()));
  }

  /**
   * Static entry point with the same effect as the public constructor.
   */
  public static Factory<DeviceLocationUpdateObservableGenerator> create(
      MembersInjector<DeviceLocationUpdateObservableGenerator> deviceLocationUpdateObservableGeneratorMembersInjector, 
      Provider<LocationPreferences> locationPreferencesProvider, 
      Provider<LocationHelper> locationHelperProvider) {  
    return new DeviceLocationUpdateObservableGenerator_Factory(deviceLocationUpdateObservableGeneratorMembersInjector, locationPreferencesProvider, locationHelperProvider);
  }
}
