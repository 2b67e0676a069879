/*
 * Creates a ServiceManager on each get(), passing in the configuration, preference store, profile
 * manager, journal marker and component collection, each taken fresh from its provider. The
 * ServiceManager constructor runs registerServices, so each get() reads preferences and writes an
 * enabled flag for every component.
 */
package co.cydaza.sdk.internal.services;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.journal.JournalMarker;

import dagger.internal.Factory;

import java.util.Collection;

import javax.inject.Provider;

public final class ServiceManagerFactory implements Factory<ServiceManager> {
  private final Provider<SdkConfig> settingsProvider;
  private final Provider<PrefsStore> preferencesProvider;
  private final Provider<ProfileManager> regimeStoreProvider;
  private final Provider<JournalMarker> telemetryProvider;
  private final Provider<Collection<BaseComponent>> servicesProvider;

  @Override
  public final ServiceManager get() {
    // The argument order must follow the ServiceManager constructor: settings, preferences, regime
    // store, telemetry, services.
    return new ServiceManager(
        settingsProvider.get(),
        preferencesProvider.get(),
        regimeStoreProvider.get(),
        telemetryProvider.get(),
        servicesProvider.get());
  }

  private ServiceManagerFactory(
      Provider<SdkConfig> settingsProvider,
      Provider<PrefsStore> preferencesProvider,
      Provider<ProfileManager> regimeStoreProvider,
      Provider<JournalMarker> telemetryProvider,
      Provider<Collection<BaseComponent>> servicesProvider) {
    // These asserts only run when assertions are enabled; without them, a null provider fails
    // later, on the first get().
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert regimeStoreProvider != null;
    this.regimeStoreProvider = regimeStoreProvider;
    assert telemetryProvider != null;
    this.telemetryProvider = telemetryProvider;
    assert servicesProvider != null;
    this.servicesProvider = servicesProvider;
  }

  /**
   * Static entry point; the private constructor forces all construction through here.
   */
  public static Factory<ServiceManager> create(
      Provider<SdkConfig> settingsProvider,
      Provider<PrefsStore> preferencesProvider,
      Provider<ProfileManager> regimeStoreProvider,
      Provider<JournalMarker> telemetryProvider,
      Provider<Collection<BaseComponent>> servicesProvider) {
    return new ServiceManagerFactory(
        settingsProvider,
        preferencesProvider,
        regimeStoreProvider,
        telemetryProvider,
        servicesProvider);
  }
}
