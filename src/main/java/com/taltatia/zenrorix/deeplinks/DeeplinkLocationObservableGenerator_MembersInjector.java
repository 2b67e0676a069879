/*
 * Sets the two injected fields of a DeeplinkLocationObservableGenerator, location preferences and
 * location helper, from providers stored at construction. injectMembers reads each provider once
 * per call and writes the values straight into the instance's package-visible fields. The static
 * inject methods do the same for a single field, using a provider given by the caller, and skip
 * the null check.
 */
package com.taltatia.zenrorix.deeplinks;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.LocationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeeplinkLocationObservableGenerator_MembersInjector implements MembersInjector<DeeplinkLocationObservableGenerator> {
  private final Provider<LocationPreferences> mLocationPreferencesProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  public DeeplinkLocationObservableGenerator_MembersInjector(
      Provider<LocationPreferences> mLocationPreferencesProvider,
      Provider<LocationHelper> mLocationHelperProvider) {  
    // Checked only when assertions are enabled. A null provider otherwise shows up as a
    // NullPointerException inside injectMembers.
    assert mLocationPreferencesProvider != null;
    this.mLocationPreferencesProvider = mLocationPreferencesProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
  }

  public static MembersInjector<DeeplinkLocationObservableGenerator> create(
      Provider<LocationPreferences> mLocationPreferencesProvider,
      Provider<LocationHelper> mLocationHelperProvider) {  
      return new DeeplinkLocationObservableGenerator_MembersInjector(
          mLocationPreferencesProvider, mLocationHelperProvider);
  }

  @Override
  public final void injectMembers(DeeplinkLocationObservableGenerator instance) {
    // The null target is rejected before either provider is called, so no location object is
    // requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocationPreferences = mLocationPreferencesProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMLocationPreferences(
      DeeplinkLocationObservableGenerator instance, Provider<LocationPreferences> mLocationPreferencesProvider) {
    instance.mLocationPreferences = mLocationPreferencesProvider.get();
  }

  public static void injectMLocationHelper(
      DeeplinkLocationObservableGenerator instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }
}
