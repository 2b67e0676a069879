/*
 * Dagger factory for BrochureViewerInteractor. get builds a new interactor from the current values
 * of the FavoriteManager and BrochureViewStatsSettings providers. create wraps two providers in a
 * new factory, and newBrochureViewerInteractor calls the package-private constructor with
 * dependencies the caller already holds.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewerInteractor_Factory implements Factory<BrochureViewerInteractor> {
  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public BrochureViewerInteractor_Factory(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    // These null checks apply only with assertions enabled.
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  /**
   * Every call returns a new interactor, though the providers may hand back shared dependencies.
   */
  @Override
  public BrochureViewerInteractor get() {
    return new BrochureViewerInteractor(
        favoriteManagerProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  public static Factory<BrochureViewerInteractor> create(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    return new BrochureViewerInteractor_Factory(
        favoriteManagerProvider, brochureViewStatsSettingsProvider);
  }

  /** Proxies {@link BrochureViewerInteractor#BrochureViewerInteractor(FavoriteManager, BrochureViewStatsSettings)} */
  public static BrochureViewerInteractor newBrochureViewerInteractor(
      FavoriteManager favoriteManager, BrochureViewStatsSettings brochureViewStatsSettings) {
    return new BrochureViewerInteractor(favoriteManager, brochureViewStatsSettings);
  }
}
