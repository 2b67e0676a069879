/*
 * Supplies a TrackingHandlerRegistry of ApptimizeEventHandler values from
 * TrackingModule.providesEventRegistryForApptimize. With no inputs besides the module, get just
 * calls that method and throws NullPointerException if it returns null, while the static proxy
 * calls it without that check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesEventRegistryForApptimizeFactory
    implements Factory<TrackingHandlerRegistry<ApptimizeEventHandler>> {
  private final TrackingModule module;

  /**
   * The assert guards the module only when assertions are enabled; otherwise a null module
   * surfaces as a NullPointerException on the first get.
   */
  public TrackingModule_ProvidesEventRegistryForApptimizeFactory(TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<ApptimizeEventHandler> get() {
    return Preconditions.checkNotNull(
        module.providesEventRegistryForApptimize(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<ApptimizeEventHandler>> create(
      TrackingModule module) {
    return new TrackingModule_ProvidesEventRegistryForApptimizeFactory(module);
  }

  /** Proxies {@link TrackingModule#providesEventRegistryForApptimize()}. */
  public static TrackingHandlerRegistry<ApptimizeEventHandler>
      proxyProvidesEventRegistryForApptimize(TrackingModule instance) {
    return instance.providesEventRegistryForApptimize();
  }
}
