/*
 * Supplies KrakenV3Tracker instances through the module's providesKrakenV3Tracker. Each get()
 * feeds it a KrakenV3TrackerImpl obtained from the provider and throws a NullPointerException on a
 * null result. The factory keeps only the module and provider passed to create(). The static proxy
 * calls the module method with a caller-given implementation and skips the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3TrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesKrakenV3TrackerFactory implements Factory<KrakenV3Tracker> {
  private final TrackingModule module;
  private final Provider<KrakenV3TrackerImpl> implProvider;

  public TrackingModule_ProvidesKrakenV3TrackerFactory(
      TrackingModule module,
      Provider<KrakenV3TrackerImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public KrakenV3Tracker get() {
    // Nothing is cached here; any reuse of one tracker comes from how the provider is scoped.
    return Preconditions.checkNotNull(
        module.providesKrakenV3Tracker(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KrakenV3Tracker> create(
      TrackingModule module,
      Provider<KrakenV3TrackerImpl> implProvider) {
    return new TrackingModule_ProvidesKrakenV3TrackerFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesKrakenV3Tracker(KrakenV3TrackerImpl)}. */
  public static KrakenV3Tracker proxyProvidesKrakenV3Tracker(
      TrackingModule instance, KrakenV3TrackerImpl impl) {
    return instance.providesKrakenV3Tracker(impl);
  }
}
