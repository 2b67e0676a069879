/*
 * Dagger factory for InAppTrackerImpl that holds providers for the network connector and the
 * analytics manager. Each get() pulls one of each and builds a new tracker. create is a static
 * form of the constructor.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppTrackerImpl_Factory implements Factory<InAppTrackerImpl> {
  private final Provider<NetworkConnector> connectorProvider;

  private final Provider<GoogleAnalyticsManager> managerProvider;

  public InAppTrackerImpl_Factory(
      Provider<NetworkConnector> connectorProvider,
      Provider<GoogleAnalyticsManager> managerProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider is stored and
    // fails at get().
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public InAppTrackerImpl get() {
    // Connector first, then analytics manager, matching the constructor's parameter order.
    return new InAppTrackerImpl(connectorProvider.get(), managerProvider.get());
  }

  public static Factory<InAppTrackerImpl> create(
      Provider<NetworkConnector> connectorProvider,
      Provider<GoogleAnalyticsManager> managerProvider) {
    return new InAppTrackerImpl_Factory(connectorProvider, managerProvider);
  }
}
