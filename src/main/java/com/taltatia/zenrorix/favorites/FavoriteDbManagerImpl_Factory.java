package com.taltatia.zenrorix.favorites;

import android.content.Context;

import com.taltatia.common.utils.BrochureViewStatsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteDbManagerImpl_Factory implements Factory<FavoriteDbManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public FavoriteDbManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  @Override
  public FavoriteDbManagerImpl get() {
    return new FavoriteDbManagerImpl(
        contextProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  public static Factory<FavoriteDbManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    return new FavoriteDbManagerImpl_Factory(contextProvider, brochureViewStatsSettingsProvider);
  }

  /** Proxies {@link FavoriteDbManagerImpl#FavoriteDbManagerImpl} */
  public static FavoriteDbManagerImpl newFavoriteDbManagerImpl(
      Context context, BrochureViewStatsSettings brochureViewStatsSettings) {
    return new FavoriteDbManagerImpl(context, brochureViewStatsSettings);
  }
}
