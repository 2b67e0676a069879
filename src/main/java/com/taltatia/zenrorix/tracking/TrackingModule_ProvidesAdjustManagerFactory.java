/*
 * Supplies the AdjustTracker binding to dependency injection by taking an AdjustTrackerImpl from
 * its provider and passing it through TrackingModule.providesAdjustManager. An instance is built
 * with a module and a provider, either directly or via create, and get repeats the work on every
 * call. The static proxy calls the same module method directly for callers that already hold an
 * implementation.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTracker;
import com.taltatia.zenrorix.tracking.platforms.adjust.AdjustTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesAdjustManagerFactory implements Factory<AdjustTracker> {
  private final TrackingModule module;
  private final Provider<AdjustTrackerImpl> adjustManagerProvider;

  public TrackingModule_ProvidesAdjustManagerFactory(
      TrackingModule module, Provider<AdjustTrackerImpl> adjustManagerProvider) {
    // A Java assert runs only when assertions are enabled; otherwise a null module is stored here
    // and the failure appears later inside get.
    assert module != null;
    this.module = module;
    assert adjustManagerProvider != null;
    this.adjustManagerProvider = adjustManagerProvider;
  }

  @Override
  public AdjustTracker get() {
    return Preconditions.checkNotNull(
        module.providesAdjustManager(adjustManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdjustTracker> create(
      TrackingModule module, Provider<AdjustTrackerImpl> adjustManagerProvider) {
    return new TrackingModule_ProvidesAdjustManagerFactory(module, adjustManagerProvider);
  }

  /** Proxies {@link TrackingModule#providesAdjustManager(AdjustTrackerImpl)}. */
  public static AdjustTracker proxyProvidesAdjustManager(
      TrackingModule instance, AdjustTrackerImpl adjustManager) {
    return instance.providesAdjustManager(adjustManager);
  }
}
