/*
 * Supplies BaseUrlProviderImpl instances by reading a Context and a SettingsStorage from providers
 * on each get(). The constructor is package-private, so the public static newBaseUrlProviderImpl
 * lets code outside this package build one directly with explicit arguments.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUrlProviderImpl_Factory implements Factory<BaseUrlProviderImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public BaseUrlProviderImpl_Factory(
      Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public BaseUrlProviderImpl get() {
    return new BaseUrlProviderImpl(contextProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<BaseUrlProviderImpl> create(
      Provider<Context> contextProvider, Provider<SettingsStorage> settingsStorageProvider) {
    return new BaseUrlProviderImpl_Factory(contextProvider, settingsStorageProvider);
  }

  /** Proxies {@link BaseUrlProviderImpl#BaseUrlProviderImpl(Context, SettingsStorage)}. */
  public static BaseUrlProviderImpl newBaseUrlProviderImpl(Context context, SettingsStorage settingsStorage) {
    return new BaseUrlProviderImpl(context, settingsStorage);
  }
}
