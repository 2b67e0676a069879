/*
 * Supplies BrochureViewerInteractorImpl instances for Dagger. The constructor stores a
 * FavoriteManager provider and a BrochureViewStatsSettings provider. get() asks each provider for
 * its value and passes both to a new interactor, so every get() call returns a fresh object. The
 * static create() only wraps the constructor.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewerInteractorImpl_Factory implements Factory<BrochureViewerInteractorImpl> {
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public BrochureViewerInteractorImpl_Factory(
      Provider<FavoriteManager> favoriteManagerProvider, 
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  @Override
  public BrochureViewerInteractorImpl get() {
    return new BrochureViewerInteractorImpl(favoriteManagerProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  public static Factory<BrochureViewerInteractorImpl> create(
      Provider<FavoriteManager> favoriteManagerProvider, 
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    return new BrochureViewerInteractorImpl_Factory(favoriteManagerProvider, brochureViewStatsSettingsProvider);
  }
}
