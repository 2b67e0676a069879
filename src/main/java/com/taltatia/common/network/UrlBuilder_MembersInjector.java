/*
 * Fills the four dependency fields of a UrlBuilder from Dagger providers. create wraps the
 * providers in an injector, and injectMembers then calls each provider's get once per target and
 * writes the result straight into the matching field. The static inject methods each set a single
 * field from a provider that the caller passes in, and they do not use the injector's stored
 * providers.
 */
package com.taltatia.common.network;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlBuilder_MembersInjector implements MembersInjector<UrlBuilder> {
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public UrlBuilder_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with NullPointerException on its first get.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  public static MembersInjector<UrlBuilder> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    return new UrlBuilder_MembersInjector(
        settingsStorageProvider,
        installationManagerProvider,
        locationHelperProvider,
        basicConfigWrapperProvider);
  }

  @Override
  public void injectMembers(UrlBuilder instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, the fields before it stay set and the
    // later ones stay unset.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.installationManager = installationManagerProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.basicConfigWrapper = basicConfigWrapperProvider.get();
  }

  /**
   * There is no null check here: with a null instance, the provider's get still runs, and only the
   * assignment that follows throws NullPointerException.
   */
  public static void injectSettingsStorage(
      UrlBuilder instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectInstallationManager(
      UrlBuilder instance, Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectLocationHelper(
      UrlBuilder instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectBasicConfigWrapper(
      UrlBuilder instance, Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    instance.basicConfigWrapper = basicConfigWrapperProvider.get();
  }
}
