/*
 * Supplies the AgofManager binding: get asks agofManagerProvider for an AgofManagerImpl, hands it
 * to TrackingModule.providesAgofManager and returns the result only if it is not null. Neither the
 * implementation nor the result is stored here, so each get call repeats both steps.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesAgofManagerFactory implements Factory<AgofManager> {
  private final TrackingModule module;
  private final Provider<AgofManagerImpl> agofManagerProvider;

  public TrackingModule_ProvidesAgofManagerFactory(
      TrackingModule module, Provider<AgofManagerImpl> agofManagerProvider) {
    assert module != null;
    this.module = module;
    assert agofManagerProvider != null;
    this.agofManagerProvider = agofManagerProvider;
  }

  @Override
  public AgofManager get() {
    // A null from the module method throws NullPointerException with the message below, so no
    // AgofManager is ever injected as null.
    return Preconditions.checkNotNull(
        module.providesAgofManager(agofManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgofManager> create(
      TrackingModule module, Provider<AgofManagerImpl> agofManagerProvider) {
    return new TrackingModule_ProvidesAgofManagerFactory(module, agofManagerProvider);
  }

  /** Proxies {@link TrackingModule#providesAgofManager(AgofManagerImpl)}. */
  public static AgofManager proxyProvidesAgofManager(
      TrackingModule instance, AgofManagerImpl agofManager) {
    return instance.providesAgofManager(agofManager);
  }
}
