/*
 * Builds a StoreHelper for Dagger from three providers: connector, context and brochures manager.
 * create wires the providers in, and the constructor only stores them, so no dependency is
 * resolved until get() asks each provider for an instance and passes them to the StoreHelper
 * constructor.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreHelper_Factory implements Factory<StoreHelper> {
  private final Provider<NetworkConnector> connectorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BrochuresManager> brochuresManagerProvider;

  public StoreHelper_Factory(
      Provider<NetworkConnector> connectorProvider,
      Provider<Context> contextProvider,
      Provider<BrochuresManager> brochuresManagerProvider) {  
    // These checks only run when Java assertions are enabled.
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert brochuresManagerProvider != null;
    this.brochuresManagerProvider = brochuresManagerProvider;
  }

  @Override
  public final StoreHelper get() {    
    // Each call builds a new StoreHelper; nothing is cached here, so sharing depends on how the
    // providers are scoped.
    return new StoreHelper(connectorProvider.get(), contextProvider.get(), brochuresManagerProvider.get());
  }

  public static Factory<StoreHelper> create(
      Provider<NetworkConnector> connectorProvider,
      Provider<Context> contextProvider,
      Provider<BrochuresManager> brochuresManagerProvider) {  
    return new StoreHelper_Factory(connectorProvider, contextProvider, brochuresManagerProvider);
  }
}
