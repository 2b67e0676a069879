/*
 * Dagger factory for LocationUpdateObservableGenerator. get builds the object through its @Inject
 * constructor from the two providers. It then runs the members injector over the new object, which
 * sets the @Inject fields a second time.
 */
package com.taltatia.common.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationUpdateObservableGenerator_Factory implements Factory<LocationUpdateObservableGenerator> {

  private final MembersInjector<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorMembersInjector;

  private final Provider<LocationPreferences> locationPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Takes a members injector alongside the providers because the class uses both constructor
   * injection and field injection.
   */
  public LocationUpdateObservableGenerator_Factory(MembersInjector<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorMembersInjector, Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
    assert locationUpdateObservableGeneratorMembersInjector != null;
    this.locationUpdateObservableGeneratorMembersInjector = locationUpdateObservableGeneratorMembersInjector;
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public final LocationUpdateObservableGenerator get() {  
    // Because the fields are also @Inject, the members injector replaces the constructor's values
    // with whatever it supplies, and MembersInjectors.injectMembers hands back the same instance.
    return MembersInjectors.injectMembers(locationUpdateObservableGeneratorMembersInjector, new LocationUpdateObservableGenerator(locationPreferencesProvider.get(), locationHelperProvider.get()));
  }

  public static Factory<LocationUpdateObservableGenerator> create(MembersInjector<LocationUpdateObservableGenerator> locationUpdateObservableGeneratorMembersInjector, Provider<LocationPreferences> locationPreferencesProvider, Provider<LocationHelper> locationHelperProvider) {  
    return new LocationUpdateObservableGenerator_Factory(locationUpdateObservableGeneratorMembersInjector, locationPreferencesProvider, locationHelperProvider);
  }
}
