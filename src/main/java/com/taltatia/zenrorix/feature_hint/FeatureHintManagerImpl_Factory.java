/*
 * Factory that creates a new FeatureHintManagerImpl on every get() call, taking FavoriteManager
 * and SettingsStorage from their Providers at that moment. create() is a static alternative to the
 * constructor. The assert checks only run with Java assertions enabled, so otherwise a null
 * provider fails at the first get().
 */
package com.taltatia.zenrorix.feature_hint;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureHintManagerImpl_Factory implements Factory<FeatureHintManagerImpl> {
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public FeatureHintManagerImpl_Factory(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public FeatureHintManagerImpl get() {  
    // Each call builds a fresh manager, but all hint state lives in SettingsStorage, so separate
    // instances still see the same shown-flags and marker.
    return new FeatureHintManagerImpl(favoriteManagerProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<FeatureHintManagerImpl> create(
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    return new FeatureHintManagerImpl_Factory(favoriteManagerProvider, settingsStorageProvider);
  }
}
