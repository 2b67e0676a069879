/*
 * Supplies DynatraceEventRegistererImpl instances for dependency injection. Each get() call takes
 * one TrackingEventNotifier and one DynatraceManager from the held providers. The registerer
 * subscribes in its constructor, so every get() call also adds another subscription with a new
 * pair of handlers to the event stream.
 */
package com.taltatia.zenrorix.tracking.platforms.dynatrace;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynatraceEventRegistererImpl_Factory implements Factory<DynatraceEventRegistererImpl> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<DynatraceManager> dynatraceManagerProvider;

  public DynatraceEventRegistererImpl_Factory(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<DynatraceManager> dynatraceManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and get() then throws NullPointerException.
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert dynatraceManagerProvider != null;
    this.dynatraceManagerProvider = dynatraceManagerProvider;
  }

  @Override
  public DynatraceEventRegistererImpl get() {
    return new DynatraceEventRegistererImpl(
        trackingEventNotifierProvider.get(), dynatraceManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, typed as the Factory interface
   * rather than the concrete class.
   */
  public static Factory<DynatraceEventRegistererImpl> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<DynatraceManager> dynatraceManagerProvider) {
    return new DynatraceEventRegistererImpl_Factory(
        trackingEventNotifierProvider, dynatraceManagerProvider);
  }
}
