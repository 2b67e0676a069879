/*
 * Builds GooglePlayServicesLocationHelper instances for the dependency graph. get takes a context
 * and LocationPreferences from the providers and calls the injectable constructor, which already
 * starts connecting when permission allows. It then applies the members injector to the new
 * object. Providers are asked on each get call.
 */
package com.taltatia.common.location;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GooglePlayServicesLocationHelper_Factory implements Factory<GooglePlayServicesLocationHelper> {
  private final MembersInjector<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LocationPreferences> locationPreferencesProvider;

  public GooglePlayServicesLocationHelper_Factory(
      MembersInjector<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperMembersInjector, 
      Provider<Context> contextProvider, 
      Provider<LocationPreferences> locationPreferencesProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert googlePlayServicesLocationHelperMembersInjector != null;
    this.googlePlayServicesLocationHelperMembersInjector = googlePlayServicesLocationHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationPreferencesProvider != null;
    this.locationPreferencesProvider = locationPreferencesProvider;
  }

  @Override
  public final GooglePlayServicesLocationHelper get() {
    return MembersInjectors.injectMembers(
        googlePlayServicesLocationHelperMembersInjector, new GooglePlayServicesLocationHelper(contextProvider.get(), locationPreferencesProvider.get()));
  }

  /**
   * Static entry point with the same effect as the public constructor.
   */
  public static Factory<GooglePlayServicesLocationHelper> create(
      MembersInjector<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperMembersInjector, 
      Provider<Context> contextProvider, 
      Provider<LocationPreferences> locationPreferencesProvider) {  
    return new GooglePlayServicesLocationHelper_Factory(googlePlayServicesLocationHelperMembersInjector, contextProvider, locationPreferencesProvider);
  }
}
