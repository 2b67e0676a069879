/*
 * Builds SioEnabledFeaturesImpl for the Dagger graph from two providers. get asks each provider
 * for a value and constructs a new instance on every call, so any sharing of one instance is left
 * to the providers and the component using this factory. create is a static equivalent of the
 * constructor.
 */
package com.taltatia.zenrorix.sio.sio_ab_test;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SioEnabledFeaturesImpl_Factory implements Factory<SioEnabledFeaturesImpl> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SioEnabledFeaturesImpl_Factory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These are assert statements, so they run only when assertions are enabled.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SioEnabledFeaturesImpl get() {
    return new SioEnabledFeaturesImpl(settingsStorageProvider.get(), schedulersProvider.get());
  }

  public static Factory<SioEnabledFeaturesImpl> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SioEnabledFeaturesImpl_Factory(settingsStorageProvider, schedulersProvider);
  }
}
