/*
 * Dagger members injector that sets FavoriteButtonListener's settings storage field, calling the
 * provider once per injection.
 */
package com.taltatia.common.ui_common;

import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteButtonListener_MembersInjector implements MembersInjector<FavoriteButtonListener> {
  private final Provider<SettingsStorage> mSettingsStorageProvider;

  public FavoriteButtonListener_MembersInjector(Provider<SettingsStorage> mSettingsStorageProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first injection instead.
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
  }

  @Override
  public final void injectMembers(final FavoriteButtonListener instance) {  
    // A null target is rejected before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static MembersInjector<FavoriteButtonListener> create(Provider<SettingsStorage> mSettingsStorageProvider) {
    return new FavoriteButtonListener_MembersInjector(mSettingsStorageProvider);
  }

  /**
   * Static form that sets the same field without the null check on the instance.
   */
  public static void injectMSettingsStorage(FavoriteButtonListener instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }
}
