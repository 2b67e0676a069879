/*
 * Dagger factory that builds a new RestApiBaseUrlProvider on every get(), pulling the Context and
 * SettingsStorage from their providers at that moment rather than at construction.
 */
package com.taltatia.common.restapi;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiBaseUrlProvider_Factory implements Factory<RestApiBaseUrlProvider> {

  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public RestApiBaseUrlProvider_Factory(
      Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {
    // These null checks only run when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final RestApiBaseUrlProvider get() {
    // This call compiles because the provider's constructor is package-private and this factory is
    // in the same package.
    return new RestApiBaseUrlProvider(
        contextProvider.get(),
        settingsStorageProvider.get()
    );
  }

  public static Factory<RestApiBaseUrlProvider> create(
      Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {
    return new RestApiBaseUrlProvider_Factory(contextProvider, settingsStorageProvider);
  }
}
