/*
 * Supplies KrakenEventProvider instances. Each get() takes a KrakenEventProviderImpl from the
 * injected provider and lets the module's providesKrakenEventProvider return it as the interface
 * type, throwing if the result is null. create() builds the factory from the module and provider.
 * The proxy lets callers invoke the module method directly and returns whatever it gives, null
 * included.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenEventProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesKrakenEventProviderFactory implements Factory<KrakenEventProvider> {
  private final TrackingModule module;
  private final Provider<KrakenEventProviderImpl> implProvider;

  public TrackingModule_ProvidesKrakenEventProviderFactory(
      TrackingModule module,
      Provider<KrakenEventProviderImpl> implProvider) {
    // Assertions fire only when enabled at runtime, so they do not guarantee non-null providers.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public KrakenEventProvider get() {
    return Preconditions.checkNotNull(
        module.providesKrakenEventProvider(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KrakenEventProvider> create(
      TrackingModule module,
      Provider<KrakenEventProviderImpl> implProvider) {
    return new TrackingModule_ProvidesKrakenEventProviderFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesKrakenEventProvider(KrakenEventProviderImpl)}. */
  public static KrakenEventProvider proxyProvidesKrakenEventProvider(
      TrackingModule instance, KrakenEventProviderImpl impl) {
    return instance.providesKrakenEventProvider(impl);
  }
}
