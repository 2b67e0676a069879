/*
 * Builds CacheManagerImpl instances from a Context provider. get() makes a new instance, and so a
 * new Cache, on every call. newCacheManagerImpl does the same from a Context passed in directly,
 * and create only wraps the provider.
 */
package com.taltatia.common.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManagerImpl_Factory implements Factory<CacheManagerImpl> {
  private final Provider<Context> contextProvider;

  public CacheManagerImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final CacheManagerImpl get() {
    return new CacheManagerImpl(contextProvider.get());
  }

  public static Factory<CacheManagerImpl> create(Provider<Context> contextProvider) {
    return new CacheManagerImpl_Factory(contextProvider);
  }

  public static CacheManagerImpl newCacheManagerImpl(Context context) {
    return new CacheManagerImpl(context);
  }
}
