/*
 * Fills the settingsStorage and webConnector fields of MamTrackingService from two providers. The
 * service calls it through the app component in onCreate, and every handler needs both fields set.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MamTrackingService_MembersInjector
    implements MembersInjector<MamTrackingService> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<NetworkConnector> webConnectorProvider;

  public MamTrackingService_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<NetworkConnector> webConnectorProvider) {
    // Java assert statements are checked only when assertions are enabled, so a null provider may
    // otherwise pass here unnoticed.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
  }

  public static MembersInjector<MamTrackingService> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<NetworkConnector> webConnectorProvider) {
    return new MamTrackingService_MembersInjector(settingsStorageProvider, webConnectorProvider);
  }

  @Override
  public final void injectMembers(MamTrackingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set in one call, and the provider order has no effect on the result.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.webConnector = webConnectorProvider.get();
  }

  public static void injectSettingsStorage(
      MamTrackingService instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  /**
   * Sets only the connector, asking the provider each time it is called.
   */
  public static void injectWebConnector(
      MamTrackingService instance, Provider<NetworkConnector> webConnectorProvider) {
    instance.webConnector = webConnectorProvider.get();
  }
}
