/*
 * Dagger factory that builds a new RatingDialogManagerImpl on each get, taking the Context and
 * SettingsStorage from the providers given to create.
 */
package com.taltatia.zenrorix.app_rating;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingDialogManagerImpl_Factory implements Factory<RatingDialogManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public RatingDialogManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    // assert is skipped when assertions are disabled, so a null provider would only fail at the
    // first get, with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final RatingDialogManagerImpl get() {  
    // Both providers are asked on every call, so whether instances are shared depends on the
    // providers.
    return new RatingDialogManagerImpl(contextProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<RatingDialogManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new RatingDialogManagerImpl_Factory(contextProvider, settingsStorageProvider);
  }
}
