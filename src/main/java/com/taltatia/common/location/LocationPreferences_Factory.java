/*
 * Dagger factory for LocationPreferences that passes the Context and SettingsStorage from its two
 * providers to the @Inject constructor.
 */
package com.taltatia.common.location;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPreferences_Factory implements Factory<LocationPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public LocationPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final LocationPreferences get() {  
    // Creates a new LocationPreferences on every get and keeps none, calling both providers again
    // each time; any sharing of one instance must come from a scope applied outside this class.
    return new LocationPreferences(contextProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<LocationPreferences> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {  
    return new LocationPreferences_Factory(contextProvider, settingsStorageProvider);
  }
}
