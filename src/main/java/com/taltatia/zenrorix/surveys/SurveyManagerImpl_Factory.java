/*
 * Dagger factory for SurveyManagerImpl. It holds a settings storage provider and builds a new
 * manager on each get(), passing in whatever storage the provider currently yields.
 */
package com.taltatia.zenrorix.surveys;

import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyManagerImpl_Factory implements Factory<SurveyManagerImpl> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  public SurveyManagerImpl_Factory(Provider<SettingsStorage> settingsStorageProvider) {
    // Checked only when assertions are enabled.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public SurveyManagerImpl get() {
    return new SurveyManagerImpl(settingsStorageProvider.get());
  }

  public static Factory<SurveyManagerImpl> create(Provider<SettingsStorage> settingsStorageProvider) {
    return new SurveyManagerImpl_Factory(settingsStorageProvider);
  }
}
