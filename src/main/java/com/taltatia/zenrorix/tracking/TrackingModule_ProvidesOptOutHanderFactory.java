/*
 * Supplies OptOutHandler instances. get() takes an OptOutHandlerImpl from its provider, passes it
 * to the module's providesOptOutHander and throws a NullPointerException on a null result.
 * create() builds the factory from the module and provider. The static proxy calls the same module
 * method with a caller-given implementation and skips the null check.
 */
package com.taltatia.zenrorix.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * OptOutHandler and OptOutHandlerImpl are in this package, so they need no imports.
 */
public final class TrackingModule_ProvidesOptOutHanderFactory implements Factory<OptOutHandler> {
  private final TrackingModule module;
  private final Provider<OptOutHandlerImpl> optOutHandlerImplProvider;

  public TrackingModule_ProvidesOptOutHanderFactory(
      TrackingModule module,
      Provider<OptOutHandlerImpl> optOutHandlerImplProvider) {
    assert module != null;
    this.module = module;
    assert optOutHandlerImplProvider != null;
    this.optOutHandlerImplProvider = optOutHandlerImplProvider;
  }

  @Override
  public OptOutHandler get() {
    return Preconditions.checkNotNull(
        module.providesOptOutHander(optOutHandlerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OptOutHandler> create(
      TrackingModule module,
      Provider<OptOutHandlerImpl> optOutHandlerImplProvider) {
    return new TrackingModule_ProvidesOptOutHanderFactory(module, optOutHandlerImplProvider);
  }

  /** Proxies {@link TrackingModule#providesOptOutHander(OptOutHandlerImpl)}. */
  public static OptOutHandler proxyProvidesOptOutHander(
      TrackingModule instance, OptOutHandlerImpl optOutHandlerImpl) {
    return instance.providesOptOutHander(optOutHandlerImpl);
  }
}
