/*
 * Supplies a TrackingHandlerRegistry of AggregatedLocalyticsEventHandler values, built by
 * TrackingModule.providesEventRegistryForLocalyticsAggregated. The factory holds only the module,
 * and get invokes the module method on every call and refuses a null result. create is a static
 * shortcut for the constructor.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory
    implements Factory<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> {
  private final TrackingModule module;

  public TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory(
      TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> get() {
    // Preconditions.checkNotNull turns a null registry into a NullPointerException with this
    // message, instead of handing a null registry to the class being injected.
    return Preconditions.checkNotNull(
        module.providesEventRegistryForLocalyticsAggregated(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> create(
      TrackingModule module) {
    return new TrackingModule_ProvidesEventRegistryForLocalyticsAggregatedFactory(module);
  }

  /**
   * Proxies {@link TrackingModule#providesEventRegistryForLocalyticsAggregated()}.
   */
  public static TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>
      proxyProvidesEventRegistryForLocalyticsAggregated(TrackingModule instance) {
    return instance.providesEventRegistryForLocalyticsAggregated();
  }
}
