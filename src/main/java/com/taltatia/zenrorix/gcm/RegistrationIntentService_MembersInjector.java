/*
 * Dagger members injector that fills the six @Inject fields of RegistrationIntentService from
 * providers. The constructor stores one provider per field. injectMembers null-checks the target,
 * then pulls a value from each provider and assigns it. The static inject methods each set a
 * single field from a provider passed in.
 */
package com.taltatia.zenrorix.gcm;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.zenrorix.favorites.FavoriteServiceUrlGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<NetworkConnector> mWebConnectorProvider;

  private final Provider<InstallationManager> mInstallationManagerProvider;

  private final Provider<GoogleInstanceId> mInstanceIdProvider;

  private final Provider<FavoriteServiceUrlGenerator> mFavoriteServiceUrlGeneratorProvider;

  private final Provider<LocalyticsWrapper> mLocalyticsWrapperProvider;

  /**
   * Providers are kept rather than their values, so each injectMembers call asks them again;
   * whether that yields a new object or a shared one depends on the provider.
   */
  public RegistrationIntentService_MembersInjector(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<NetworkConnector> mWebConnectorProvider,
      Provider<InstallationManager> mInstallationManagerProvider,
      Provider<GoogleInstanceId> mInstanceIdProvider,
      Provider<FavoriteServiceUrlGenerator> mFavoriteServiceUrlGeneratorProvider,
      Provider<LocalyticsWrapper> mLocalyticsWrapperProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
    assert mInstallationManagerProvider != null;
    this.mInstallationManagerProvider = mInstallationManagerProvider;
    assert mInstanceIdProvider != null;
    this.mInstanceIdProvider = mInstanceIdProvider;
    assert mFavoriteServiceUrlGeneratorProvider != null;
    this.mFavoriteServiceUrlGeneratorProvider = mFavoriteServiceUrlGeneratorProvider;
    assert mLocalyticsWrapperProvider != null;
    this.mLocalyticsWrapperProvider = mLocalyticsWrapperProvider;
  }

  /**
   * Returns a new injector on every call, unlike the stateless factory that hands out one shared
   * instance.
   */
  public static MembersInjector<RegistrationIntentService> create(Provider<SettingsStorage> mSettingsStorageProvider, Provider<NetworkConnector> mWebConnectorProvider, Provider<InstallationManager> mInstallationManagerProvider, Provider<GoogleInstanceId> mInstanceIdProvider, Provider<FavoriteServiceUrlGenerator> mFavoriteServiceUrlGeneratorProvider, Provider<LocalyticsWrapper> mLocalyticsWrapperProvider) {  
      return new RegistrationIntentService_MembersInjector(mSettingsStorageProvider, mWebConnectorProvider, mInstallationManagerProvider, mInstanceIdProvider, mFavoriteServiceUrlGeneratorProvider, mLocalyticsWrapperProvider);
  }

  @Override public final void injectMembers(RegistrationIntentService instance) {
    // The explicit check throws a NullPointerException with a clear message instead of failing on
    // the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in provider order. If one get() throws, the fields before it already
    // hold new values and the fields after it are unchanged.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mWebConnector = mWebConnectorProvider.get();
    instance.mInstallationManager = mInstallationManagerProvider.get();
    instance.mInstanceId = mInstanceIdProvider.get();
    instance.mFavoriteServiceUrlGenerator = mFavoriteServiceUrlGeneratorProvider.get();
    instance.mLocalyticsWrapper = mLocalyticsWrapperProvider.get();
  }

  /**
   * These static setters take the provider directly and check neither the instance nor the
   * provider for null.
   */
  public static void injectMSettingsStorage(RegistrationIntentService instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMWebConnector(RegistrationIntentService instance, Provider<NetworkConnector> mWebConnectorProvider) {
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static void injectMInstallationManager(RegistrationIntentService instance, Provider<InstallationManager> mInstallationManagerProvider) {
    instance.mInstallationManager = mInstallationManagerProvider.get();
  }

  public static void injectMInstanceId(RegistrationIntentService instance, Provider<GoogleInstanceId> mInstanceIdProvider) {
    instance.mInstanceId = mInstanceIdProvider.get();
  }

  public static void injectMFavoriteServiceUrlGenerator(RegistrationIntentService instance, Provider<FavoriteServiceUrlGenerator> mFavoriteServiceUrlGeneratorProvider) {
    instance.mFavoriteServiceUrlGenerator = mFavoriteServiceUrlGeneratorProvider.get();
  }

  public static void injectMLocalyticsWrapper(RegistrationIntentService instance, Provider<LocalyticsWrapper> mLocalyticsWrapperProvider) {
    instance.mLocalyticsWrapper = mLocalyticsWrapperProvider.get();
  }
}
