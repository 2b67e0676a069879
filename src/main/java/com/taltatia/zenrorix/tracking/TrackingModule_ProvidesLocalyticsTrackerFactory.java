/*
 * Supplies LocalyticsTracker instances. Each get() takes a LocalyticsTrackerImpl from the provider
 * and hands it to the module's providesLocalyticsTracker, throwing a NullPointerException if that
 * returns null. create() constructs the factory from the module and provider. The proxy method
 * calls the module with a tracker the caller already holds and returns the result unchecked.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesLocalyticsTrackerFactory implements Factory<LocalyticsTracker> {
  private final TrackingModule module;
  private final Provider<LocalyticsTrackerImpl> localyticsTrackerProvider;

  public TrackingModule_ProvidesLocalyticsTrackerFactory(
      TrackingModule module,
      Provider<LocalyticsTrackerImpl> localyticsTrackerProvider) {
    assert module != null;
    this.module = module;
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;
  }

  @Override
  public LocalyticsTracker get() {
    // The check stops a null tracker before it reaches any class that depends on the
    // LocalyticsTracker binding.
    return Preconditions.checkNotNull(
        module.providesLocalyticsTracker(localyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalyticsTracker> create(
      TrackingModule module,
      Provider<LocalyticsTrackerImpl> localyticsTrackerProvider) {
    return new TrackingModule_ProvidesLocalyticsTrackerFactory(module, localyticsTrackerProvider);
  }

  /** Proxies {@link TrackingModule#providesLocalyticsTracker(LocalyticsTrackerImpl)}. */
  public static LocalyticsTracker proxyProvidesLocalyticsTracker(
      TrackingModule instance, LocalyticsTrackerImpl localyticsTracker) {
    return instance.providesLocalyticsTracker(localyticsTracker);
  }
}
