/*
 * Supplies ResourcesTimeSpamFilter instances to Dagger. Both providers are stored at construction.
 * Each get() call asks them for current values and builds a new filter from them. The static
 * create method only wraps the constructor.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesTimeSpamFilter_Factory implements Factory<ResourcesTimeSpamFilter> {
  private final Provider<GeofenceStorage> mStorageProvider;
  private final Provider<Context> mContextProvider;

  public ResourcesTimeSpamFilter_Factory(Provider<GeofenceStorage> mStorageProvider,
      Provider<Context> mContextProvider) {
    assert mStorageProvider != null;
    this.mStorageProvider = mStorageProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public final ResourcesTimeSpamFilter get() {
    // Nothing is cached here, so every call returns a separate filter instance.
    return
        new ResourcesTimeSpamFilter(
            mStorageProvider.get(), mContextProvider.get());
  }

  public static Factory<ResourcesTimeSpamFilter> create(Provider<GeofenceStorage> mStorageProvider,
      Provider<Context> mContextProvider) {
    return new ResourcesTimeSpamFilter_Factory(mStorageProvider, mContextProvider);
  }
}
