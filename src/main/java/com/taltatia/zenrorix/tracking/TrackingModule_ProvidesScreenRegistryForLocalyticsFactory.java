/*
 * Supplies the registry of Localytics screen handlers by calling
 * TrackingModule.providesScreenRegistryForLocalytics, which takes no arguments, so this factory
 * holds only the module.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesScreenRegistryForLocalyticsFactory
    implements Factory<TrackingHandlerRegistry<LocalyticsScreenHandler>> {
  private final TrackingModule module;

  public TrackingModule_ProvidesScreenRegistryForLocalyticsFactory(TrackingModule module) {
    // Java assert runs only when assertions are enabled, so in a normal run a null module is
    // stored anyway and fails later, at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<LocalyticsScreenHandler> get() {
    // Each call asks the module again, and a null return raises NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesScreenRegistryForLocalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<LocalyticsScreenHandler>> create(
      TrackingModule module) {
    return new TrackingModule_ProvidesScreenRegistryForLocalyticsFactory(module);
  }

  public static TrackingHandlerRegistry<LocalyticsScreenHandler>
      proxyProvidesScreenRegistryForLocalytics(TrackingModule instance) {
    return instance.providesScreenRegistryForLocalytics();
  }
}
