/*
 * Builds BrochuresManagerImpl for Dagger from five providers, one per constructor parameter. Each
 * get() call asks every provider for a value and passes the values by position in the
 * constructor's order: location helper, settings storage, network connector, view-stats settings,
 * parser. The static create and newBrochuresManagerImpl methods offer the same construction
 * without calling the constructor directly, and the latter takes ready instances instead of
 * providers.
 */
package com.taltatia.common.brochures;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewStatsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochuresManagerImpl_Factory implements Factory<BrochuresManagerImpl> {
  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<NetworkConnector> connectorProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<BrochureParser> brochureParserProvider;

  public BrochuresManagerImpl_Factory(
      Provider<LocationHelper> locationHelperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<NetworkConnector> connectorProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<BrochureParser> brochureParserProvider) {
    // Assertions run only when enabled, so with them off a null provider is kept and only fails
    // when get() dereferences it.
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert brochureParserProvider != null;
    this.brochureParserProvider = brochureParserProvider;
  }

  @Override
  public BrochuresManagerImpl get() {
    // Nothing is cached here: each call constructs a new manager and requests a value from each
    // provider again.
    return new BrochuresManagerImpl(
        locationHelperProvider.get(),
        settingsStorageProvider.get(),
        connectorProvider.get(),
        brochureViewStatsSettingsProvider.get(),
        brochureParserProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface; it holds the providers and calls none of
   * them until get().
   */
  public static Factory<BrochuresManagerImpl> create(
      Provider<LocationHelper> locationHelperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<NetworkConnector> connectorProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<BrochureParser> brochureParserProvider) {
    return new BrochuresManagerImpl_Factory(
        locationHelperProvider,
        settingsStorageProvider,
        connectorProvider,
        brochureViewStatsSettingsProvider,
        brochureParserProvider);
  }

  /**
   * Proxies {@link BrochuresManagerImpl#BrochuresManagerImpl(LocationHelper, SettingsStorage,
   * NetworkConnector, BrochureViewStatsSettings, BrochureParser)}.
   */
  public static BrochuresManagerImpl newBrochuresManagerImpl(
        LocationHelper locationHelper,
        SettingsStorage mSettingsStorage,
        NetworkConnector connector,
        BrochureViewStatsSettings mBrochureViewStatsSettings,
        BrochureParser mBrochureParser) {
    // Takes dependencies that are already built, so unlike get() it uses no providers; the caller
    // must pass them in the constructor's order.
    return new BrochuresManagerImpl(
        locationHelper,
        mSettingsStorage,
        connector,
        mBrochureViewStatsSettings,
        mBrochureParser);
  }
}
