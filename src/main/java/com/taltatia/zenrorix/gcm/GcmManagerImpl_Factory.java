/*
 * Builds GcmManagerImpl for Dagger from five providers, one for each constructor argument. get
 * asks every provider for a value on each call and returns a new manager, so any sharing of
 * dependencies comes from the providers' own scoping. create wraps the providers into a factory.
 * newGcmManagerImpl calls the constructor directly with values the caller already holds.
 */
package com.taltatia.zenrorix.gcm;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.settings.UserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmManagerImpl_Factory implements Factory<GcmManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<UserSettings> userSettingsProvider;
  private final Provider<GcmTokenObservableGenerator> gcmTokenObservableGeneratorProvider;
  private final Provider<ManifestValidator> manifestValidatorProvider;

  public GcmManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GcmTokenObservableGenerator> gcmTokenObservableGeneratorProvider,
      Provider<ManifestValidator> manifestValidatorProvider) {  
    // Each provider is asserted non-null before it is stored. These checks run only when the JVM
    // has assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert gcmTokenObservableGeneratorProvider != null;
    this.gcmTokenObservableGeneratorProvider = gcmTokenObservableGeneratorProvider;
    assert manifestValidatorProvider != null;
    this.manifestValidatorProvider = manifestValidatorProvider;
  }

  @Override
  public final GcmManagerImpl get() {  
    // The arguments are obtained in constructor order: context, settings storage, user settings,
    // token generator, manifest validator.
    return new GcmManagerImpl(
        contextProvider.get(), 
        settingsStorageProvider.get(), 
        userSettingsProvider.get(), 
        gcmTokenObservableGeneratorProvider.get(), 
        manifestValidatorProvider.get());
  }

  public static Factory<GcmManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<GcmTokenObservableGenerator> gcmTokenObservableGeneratorProvider,
      Provider<ManifestValidator> manifestValidatorProvider) {    return new GcmManagerImpl_Factory(contextProvider, settingsStorageProvider, userSettingsProvider, gcmTokenObservableGeneratorProvider, manifestValidatorProvider);
  }

  public static GcmManagerImpl newGcmManagerImpl(
      Context context, 
      SettingsStorage settingsStorage, 
      UserSettings userSettings, 
      GcmTokenObservableGenerator gcmTokenObservableGenerator, 
      Object manifestValidator) {
    // The validator arrives as Object and is cast here, so passing anything other than a
    // ManifestValidator throws ClassCastException at run time instead of failing at compile time.
    return new GcmManagerImpl(context, settingsStorage, userSettings, gcmTokenObservableGenerator, (ManifestValidator) manifestValidator);
  }
}
