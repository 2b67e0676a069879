/*
 * Dagger Factory that builds OptOutHandlerImpl from seven providers, one per constructor argument.
 * The constructor keeps the providers, get() pulls one value from each and passes them in
 * constructor order, and create() is a static shortcut to the constructor. newOptOutHandlerImpl
 * skips the providers and builds from ready values. Being in the same package lets both methods
 * reach the package-private OptOutHandlerImpl constructor.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptOutHandlerImpl_Factory implements Factory<OptOutHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalyticsTracker> localyticsTrackerProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<AgofManager> agofManagerProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<Pilgrim> pilgrimProvider;

  public OptOutHandlerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<Pilgrim> pilgrimProvider) {
    // Java asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert agofManagerProvider != null;
    this.agofManagerProvider = agofManagerProvider;
    assert adjustTrackerProvider != null;
    this.adjustTrackerProvider = adjustTrackerProvider;
    assert pilgrimProvider != null;
    this.pilgrimProvider = pilgrimProvider;
  }

  @Override
  public final OptOutHandlerImpl get() {
    return new OptOutHandlerImpl(
        contextProvider.get(), 
        localyticsTrackerProvider.get(), 
        settingsStorageProvider.get(), 
        favoriteManagerProvider.get(), 
        agofManagerProvider.get(), 
        adjustTrackerProvider.get(), 
        pilgrimProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<OptOutHandlerImpl> create(Provider<Context> contextProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<Pilgrim> pilgrimProvider) {  
    return new OptOutHandlerImpl_Factory(contextProvider, localyticsTrackerProvider, settingsStorageProvider, favoriteManagerProvider, agofManagerProvider, adjustTrackerProvider, pilgrimProvider);
  }

  /**
   * Takes already-resolved values, so no provider is consulted and no assert runs.
   */
  public static OptOutHandlerImpl newOptOutHandlerImpl(Context context,
      LocalyticsTracker localyticsTracker,
      SettingsStorage settingsStorage,
      FavoriteManager favoriteManager,
      AgofManager agofManager,
      AdjustTracker adjustTracker,
      Pilgrim pilgrim) {  
    return new OptOutHandlerImpl(
        context, 
        localyticsTracker, 
        settingsStorage, 
        favoriteManager, 
        agofManager, 
        adjustTracker, 
        pilgrim);
  }
}
