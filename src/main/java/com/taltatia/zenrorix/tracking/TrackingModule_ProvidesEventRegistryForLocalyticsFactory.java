/*
 * Supplies a TrackingHandlerRegistry of LocalyticsEventHandler values from
 * TrackingModule.providesEventRegistryForLocalytics. It follows the same pattern as the aggregated
 * Localytics registry factory but binds the plain handler type, so the two registries are separate
 * bindings told apart by their type parameter.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesEventRegistryForLocalyticsFactory
    implements Factory<TrackingHandlerRegistry<LocalyticsEventHandler>> {
  private final TrackingModule module;

  public TrackingModule_ProvidesEventRegistryForLocalyticsFactory(TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<LocalyticsEventHandler> get() {
    // The module method is called fresh on every get, and a null result throws rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.providesEventRegistryForLocalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<LocalyticsEventHandler>> create(
      TrackingModule module) {
    return new TrackingModule_ProvidesEventRegistryForLocalyticsFactory(module);
  }

  /** Proxies {@link TrackingModule#providesEventRegistryForLocalytics()}. */
  public static TrackingHandlerRegistry<LocalyticsEventHandler>
      proxyProvidesEventRegistryForLocalytics(TrackingModule instance) {
    return instance.providesEventRegistryForLocalytics();
  }
}
