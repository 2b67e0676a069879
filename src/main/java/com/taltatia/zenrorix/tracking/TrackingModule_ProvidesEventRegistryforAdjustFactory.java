/*
 * Supplies a TrackingHandlerRegistry of AdjustEventHandler values from
 * TrackingModule.providesEventRegistryforAdjust. Only the module is needed: get calls that method
 * each time and throws on null, and the proxy lets code that holds the module call it directly.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidesEventRegistryforAdjustFactory
    implements Factory<TrackingHandlerRegistry<AdjustEventHandler>> {
  private final TrackingModule module;

  public TrackingModule_ProvidesEventRegistryforAdjustFactory(TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<AdjustEventHandler> get() {
    // The message is passed into the thrown NullPointerException only when the module returns
    // null.
    return Preconditions.checkNotNull(
        module.providesEventRegistryforAdjust(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<AdjustEventHandler>> create(TrackingModule module) {
    return new TrackingModule_ProvidesEventRegistryforAdjustFactory(module);
  }

  /** Proxies {@link TrackingModule#providesEventRegistryforAdjust()}. */
  public static TrackingHandlerRegistry<AdjustEventHandler>
      proxyProvidesEventRegistryforAdjust(TrackingModule instance) {
    // No null check on this path, unlike get.
    return instance.providesEventRegistryforAdjust();
  }
}
