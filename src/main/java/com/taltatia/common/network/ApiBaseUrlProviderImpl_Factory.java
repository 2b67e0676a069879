/*
 * Creates ApiBaseUrlProviderImpl instances for injection, reading a Context and a SettingsStorage
 * from their providers on every get(). Each call therefore yields a new object. Sharing the
 * package lets this class reach the package-private constructor.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiBaseUrlProviderImpl_Factory implements Factory<ApiBaseUrlProviderImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public ApiBaseUrlProviderImpl_Factory(Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {  
    // These null checks take effect only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final ApiBaseUrlProviderImpl get() {  
    // The providers are read in argument order, context first.
    return new ApiBaseUrlProviderImpl(contextProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<ApiBaseUrlProviderImpl> create(Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {  
    return new ApiBaseUrlProviderImpl_Factory(contextProvider, settingsStorageProvider);
  }
}
