/*
 * Dagger Factory for GoogleSignInRepositoryImpl that holds one provider for each constructor
 * argument. Each get call asks all three providers for a value and builds a new repository, and
 * that constructor builds its own GoogleApiClient. Whether the app shares one repository therefore
 * depends on how the component uses this factory. create wraps the three providers, and
 * newGoogleSignInRepositoryImpl builds a repository from values the caller passes in.
 */
package com.taltatia.zenrorix.repository.login;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleSignInRepositoryImpl_Factory implements Factory<GoogleSignInRepositoryImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public GoogleSignInRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    // Each assert rejects a null provider only when assertions are enabled; otherwise the null is
    // caught only when get runs.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public GoogleSignInRepositoryImpl get() {
    // The arguments must stay in the constructor's order: Context, SchedulersProvider,
    // SettingsStorage.
    return new GoogleSignInRepositoryImpl(
        contextProvider.get(),
        schedulersProvider.get(),
        settingsStorageProvider.get());
  }

  public static Factory<GoogleSignInRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new GoogleSignInRepositoryImpl_Factory(
        contextProvider, schedulersProvider, settingsStorageProvider);
  }

  /** Proxies {@link GoogleSignInRepositoryImpl#GoogleSignInRepositoryImpl(Context, SchedulersProvider, SettingsStorage)}. */
  public static GoogleSignInRepositoryImpl newGoogleSignInRepositoryImpl(Context context, SchedulersProvider schedulersProvider, SettingsStorage settingsStorage) {
    // Skips the providers and builds directly from the given values.
    return new GoogleSignInRepositoryImpl(context, schedulersProvider, settingsStorage);
  }
}
