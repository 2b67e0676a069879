/*
 * Fills the mSettingsStorage field of an already constructed TrackingSessionManager from a stored
 * provider. create is a static shortcut to the constructor.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingSessionManager_MembersInjector implements MembersInjector<TrackingSessionManager> {
  private final Provider<SettingsStorage> mSettingsStorageProvider;

  public TrackingSessionManager_MembersInjector(Provider<SettingsStorage> mSettingsStorageProvider) {  
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
  }

  @Override
  public final void injectMembers(TrackingSessionManager instance) {  
    // A null target fails at once with a descriptive message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so separate calls may assign different
    // instances.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static MembersInjector<TrackingSessionManager> create(Provider<SettingsStorage> mSettingsStorageProvider) {  
    return new TrackingSessionManager_MembersInjector(mSettingsStorageProvider);
  }
}
