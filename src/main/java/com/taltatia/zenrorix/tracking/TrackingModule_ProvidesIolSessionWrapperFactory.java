/*
 * Supplies IOLSessionWrapper instances. Each get() fetches an IOLSessionWrapperImpl from its
 * provider, passes it to the module's providesIolSessionWrapper and rejects a null result with a
 * NullPointerException. create() wraps the module and provider in a new factory. The proxy method
 * calls the same module method with an instance the caller already has, without the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapper;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesIolSessionWrapperFactory implements Factory<IOLSessionWrapper> {
  private final TrackingModule module;
  private final Provider<IOLSessionWrapperImpl> iolSessionWrapperProvider;

  public TrackingModule_ProvidesIolSessionWrapperFactory(
      TrackingModule module,
      Provider<IOLSessionWrapperImpl> iolSessionWrapperProvider) {
    assert module != null;
    this.module = module;
    assert iolSessionWrapperProvider != null;
    this.iolSessionWrapperProvider = iolSessionWrapperProvider;
  }

  @Override
  public IOLSessionWrapper get() {
    // A null return stops injection here rather than passing null on to a dependent.
    return Preconditions.checkNotNull(
        module.providesIolSessionWrapper(iolSessionWrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOLSessionWrapper> create(
      TrackingModule module,
      Provider<IOLSessionWrapperImpl> iolSessionWrapperProvider) {
    return new TrackingModule_ProvidesIolSessionWrapperFactory(module, iolSessionWrapperProvider);
  }

  /** Proxies {@link TrackingModule#providesIolSessionWrapper(IOLSessionWrapperImpl)}. */
  public static IOLSessionWrapper proxyProvidesIolSessionWrapper(
      TrackingModule instance, IOLSessionWrapperImpl iolSessionWrapper) {
    return instance.providesIolSessionWrapper(iolSessionWrapper);
  }
}
