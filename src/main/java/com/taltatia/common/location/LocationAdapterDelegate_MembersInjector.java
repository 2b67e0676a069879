/*
 * Sets the mLocationHelper field of an already created LocationAdapterDelegate from a
 * LocationHelper provider, and fetches a value with get on every injection.
 */
package com.taltatia.common.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationAdapterDelegate_MembersInjector implements MembersInjector<LocationAdapterDelegate> {
  private final Provider<LocationHelper> mLocationHelperProvider;

  public LocationAdapterDelegate_MembersInjector(Provider<LocationHelper> mLocationHelperProvider) {  
    // Java asserts run only when assertions are enabled, so without them this null check is
    // skipped.
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
  }

  public static MembersInjector<LocationAdapterDelegate> create(Provider<LocationHelper> mLocationHelperProvider) {  
      return new LocationAdapterDelegate_MembersInjector(mLocationHelperProvider);
  }

  @Override
  public final void injectMembers(LocationAdapterDelegate instance) {  
    // A null target fails here with a NullPointerException, before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  /**
   * Static form that sets the one field directly; unlike injectMembers it does no null check on
   * instance.
   */
  public static void injectMLocationHelper(LocationAdapterDelegate instance, Provider<LocationHelper> mLocationHelperProvider) {  
    instance.mLocationHelper = mLocationHelperProvider.get();
  }
}
