/*
 * Supplies the TrackingEventNotifier binding by taking a TrackingEventNotifierImpl from its
 * provider and passing it through TrackingModule.providesTrackingEventNotifier. Each get() asks
 * the provider again, so whether all callers share one event bus depends on that provider's
 * scoping rather than on this class. create() builds the factory, and the static proxy calls the
 * module method with an implementation the caller already holds.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesTrackingEventNotifierFactory implements Factory<TrackingEventNotifier> {
  private final TrackingModule module;
  private final Provider<TrackingEventNotifierImpl> trackingEventNotifierImplProvider;

  public TrackingModule_ProvidesTrackingEventNotifierFactory(
      TrackingModule module,
      Provider<TrackingEventNotifierImpl> trackingEventNotifierImplProvider) {
    // Checked only when assertions are enabled; without them a null module or provider is kept and
    // surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert trackingEventNotifierImplProvider != null;
    this.trackingEventNotifierImplProvider = trackingEventNotifierImplProvider;
  }

  @Override
  public TrackingEventNotifier get() {
    // The module method runs on every call, and a null from it is rejected with this message
    // rather than injected.
    return Preconditions.checkNotNull(
        module.providesTrackingEventNotifier(trackingEventNotifierImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingEventNotifier> create(
      TrackingModule module,
      Provider<TrackingEventNotifierImpl> trackingEventNotifierImplProvider) {
    return new TrackingModule_ProvidesTrackingEventNotifierFactory(module, trackingEventNotifierImplProvider);
  }

  /** Proxies {@link TrackingModule#providesTrackingEventNotifier(TrackingEventNotifierImpl)}. */
  public static TrackingEventNotifier proxyProvidesTrackingEventNotifier(
      TrackingModule instance, TrackingEventNotifierImpl trackingEventNotifierImpl) {
    // Bypasses the provider, so the caller decides which notifier instance goes in.
    return instance.providesTrackingEventNotifier(trackingEventNotifierImpl);
  }
}
