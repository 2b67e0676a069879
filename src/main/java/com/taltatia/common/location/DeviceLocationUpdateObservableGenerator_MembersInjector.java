/*
 * Fills the package-visible locationPreferences and locationHelper fields of an existing
 * DeviceLocationUpdateObservableGenerator from two providers. Each provider is asked again on
 * every injection.
 */
package com.taltatia.common.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceLocationUpdateObservableGenerator_MembersInjector implements MembersInjector<DeviceLocationUpdateObservableGenerator> {
  private final Provider<LocationPreferences> locationPreferencesProvider;
  private final Provider<LocationHelper> locationHelperProvider;

  public DeviceLocationUpdateObservableGenerator_MembersInjector(Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
    // Checked only when JVM assertions are enabled.
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<DeviceLocationUpdateObservableGenerator> create(Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
      return new DeviceLocationUpdateObservableGenerator_MembersInjector(locationPreferencesProvider, locationHelperProvider);
  }

  @Override
  public final void injectMembers(DeviceLocationUpdateObservableGenerator instance) {  
    // A null target fails at once with an explicit message, instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationPreferences = locationPreferencesProvider.get();
    instance.locationHelper = locationHelperProvider.get();
  }

  /**
   * Sets one field from a provider supplied per call. Unlike injectMembers it does not check the
   * instance, so a null instance fails with a plain NullPointerException.
   */
  public static void injectLocationPreferences(DeviceLocationUpdateObservableGenerator instance, Provider<LocationPreferences> locationPreferencesProvider) {  
    instance.locationPreferences = locationPreferencesProvider.get();
  }

  /**
   * Same single-field pattern for the location helper.
   */
  public static void injectLocationHelper(DeviceLocationUpdateObservableGenerator instance, Provider<LocationHelper> locationHelperProvider) {  
    instance.locationHelper = locationHelperProvider.get();
  }
}
