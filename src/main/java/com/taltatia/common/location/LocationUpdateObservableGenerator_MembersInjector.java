/*
 * Sets the two @Inject fields of an existing LocationUpdateObservableGenerator,
 * LocationPreferences first and LocationHelper second, each from its own provider. injectMembers
 * fills both at once, while the static methods fill one field each. Every call reads a new value
 * from the provider.
 */
package com.taltatia.common.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdateObservableGenerator_MembersInjector implements MembersInjector<LocationUpdateObservableGenerator> {
  private final Provider<LocationPreferences> locationPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public LocationUpdateObservableGenerator_MembersInjector(Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<LocationUpdateObservableGenerator> create(Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
      return new LocationUpdateObservableGenerator_MembersInjector(locationPreferencesProvider, locationHelperProvider);
  }

  @Override
  public final void injectMembers(LocationUpdateObservableGenerator instance) {  
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationPreferences = locationPreferencesProvider.get();
    instance.locationHelper = locationHelperProvider.get();
  }

  /**
   * The static one-field setters read a fresh value from the provider and, unlike injectMembers,
   * do not check instance for null; a null instance fails with a NullPointerException at the field
   * write.
   */
  public static void injectLocationPreferences(LocationUpdateObservableGenerator instance, Provider<LocationPreferences> locationPreferencesProvider) {  
    instance.locationPreferences = locationPreferencesProvider.get();
  }

  public static void injectLocationHelper(LocationUpdateObservableGenerator instance, Provider<LocationHelper> locationHelperProvider) {  
    instance.locationHelper = locationHelperProvider.get();
  }
}
