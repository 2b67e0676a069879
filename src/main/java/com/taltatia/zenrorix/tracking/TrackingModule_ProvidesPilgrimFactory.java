/*
 * Supplies Pilgrim instances. Each get() takes a PilgrimImpl from the provider and passes it to
 * the module's providesPilgrim, throwing a NullPointerException if that returns null. create()
 * builds the factory, and the proxy calls the module method directly and returns the result
 * unchecked.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.pilgrim.Pilgrim;
import com.taltatia.zenrorix.pilgrim.PilgrimImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesPilgrimFactory implements Factory<Pilgrim> {
  private final TrackingModule module;
  private final Provider<PilgrimImpl> pilgrimProvider;

  public TrackingModule_ProvidesPilgrimFactory(
      TrackingModule module,
      Provider<PilgrimImpl> pilgrimProvider) {
    assert module != null;
    this.module = module;
    assert pilgrimProvider != null;
    this.pilgrimProvider = pilgrimProvider;
  }

  @Override
  public Pilgrim get() {
    // No instance is cached here, so sharing one Pilgrim depends on how pilgrimProvider is scoped.
    return Preconditions.checkNotNull(
        module.providesPilgrim(pilgrimProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Pilgrim> create(
      TrackingModule module,
      Provider<PilgrimImpl> pilgrimProvider) {
    return new TrackingModule_ProvidesPilgrimFactory(module, pilgrimProvider);
  }

  /** Proxies {@link TrackingModule#providesPilgrim(PilgrimImpl)}. */
  public static Pilgrim proxyProvidesPilgrim(
      TrackingModule instance, PilgrimImpl pilgrim) {
    return instance.providesPilgrim(pilgrim);
  }
}
