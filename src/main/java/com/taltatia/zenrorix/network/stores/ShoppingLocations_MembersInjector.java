/*
 * Dagger members injector for ShoppingLocations. It fills three package-private dependency fields,
 * the settings storage, the brochures manager and the network connector, from their providers.
 * injectMembers sets all three on a given instance in that order, calling get() once per field,
 * and each static inject method sets one field. The ShoppingLocations constructor reads
 * mSettingsStorage right after its inject call, so that field must be set by the time injection
 * returns.
 */
package com.taltatia.zenrorix.network.stores;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingLocations_MembersInjector implements MembersInjector<ShoppingLocations>
{
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<BrochuresManager> mBrochuresManagerProvider;
  private final Provider<NetworkConnector> mWebConnectorProvider;

  public ShoppingLocations_MembersInjector(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<NetworkConnector> mWebConnectorProvider)
  {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails at
    // the first injection.
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mBrochuresManagerProvider != null;
    this.mBrochuresManagerProvider = mBrochuresManagerProvider;
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
  }

  public static MembersInjector<ShoppingLocations> create(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<BrochuresManager> mBrochuresManagerProvider,
      Provider<NetworkConnector> mWebConnectorProvider)
  {
    return new ShoppingLocations_MembersInjector(mSettingsStorageProvider, mBrochuresManagerProvider, mWebConnectorProvider);
  }

  @Override
  public final void injectMembers(ShoppingLocations instance)
  {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  /**
   * Sets only the settings storage. Unlike injectMembers, it does not check instance for null, so
   * a null instance fails on the assignment.
   */
  public static void injectMSettingsStorage(ShoppingLocations instance, Provider<SettingsStorage> mSettingsStorageProvider)
  {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMBrochuresManager(ShoppingLocations instance, Provider<BrochuresManager> mBrochuresManagerProvider)
  {
    instance.mBrochuresManager = mBrochuresManagerProvider.get();
  }

  public static void injectMWebConnector(ShoppingLocations instance, Provider<NetworkConnector> mWebConnectorProvider)
  {
    instance.mWebConnector = mWebConnectorProvider.get();
  }
}
