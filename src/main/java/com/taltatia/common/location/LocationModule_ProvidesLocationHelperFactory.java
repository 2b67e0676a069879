/*
 * Dagger factory that builds LocationHelper through LocationModule.providesLocationHelper and
 * feeds it a GooglePlayServicesLocationHelper from its provider. It keeps no instance itself; each
 * get asks the provider again and calls the module again.
 */
package com.taltatia.common.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationHelperFactory implements Factory<LocationHelper> {

  private final LocationModule module;

  private final Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider;

  public LocationModule_ProvidesLocationHelperFactory(LocationModule module, Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider) {  
    assert module != null;
    this.module = module;
    assert googlePlayServicesLocationHelperProvider != null;
    this.googlePlayServicesLocationHelperProvider = googlePlayServicesLocationHelperProvider;
  }

  @Override
  public final LocationHelper get() {  
    // The module hands back its argument unchanged, so a null here could only come from the
    // provider; checkNotNull then throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(
        module.providesLocationHelper(googlePlayServicesLocationHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(LocationModule module, Provider<GooglePlayServicesLocationHelper> googlePlayServicesLocationHelperProvider) {  
    return new LocationModule_ProvidesLocationHelperFactory(module, googlePlayServicesLocationHelperProvider);
  }
}
