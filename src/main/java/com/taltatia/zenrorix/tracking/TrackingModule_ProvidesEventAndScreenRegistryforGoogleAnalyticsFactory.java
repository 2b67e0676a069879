/*
 * Supplies a TrackingHandlerRegistry whose handlers are RxJava Action1 callbacks taking a
 * TrackingEvent, as built by TrackingModule.providesEventAndScreenRegistryforGoogleAnalytics. The
 * module method takes no arguments, so the factory holds only the module. It calls that method
 * anew on each get and rejects a null registry.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.functions.Action1;

public final class TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory
    implements Factory<TrackingHandlerRegistry<Action1<TrackingEvent>>> {
  private final TrackingModule module;

  public TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory(
      TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackingHandlerRegistry<Action1<TrackingEvent>> get() {
    // Nothing is kept here, so registries from two get calls are the same object only if the
    // module itself returns the same one.
    return Preconditions.checkNotNull(
        module.providesEventAndScreenRegistryforGoogleAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingHandlerRegistry<Action1<TrackingEvent>>> create(
      TrackingModule module) {
    return new TrackingModule_ProvidesEventAndScreenRegistryforGoogleAnalyticsFactory(module);
  }

  /**
   * Proxies {@link TrackingModule#providesEventAndScreenRegistryforGoogleAnalytics()}.
   */
  public static TrackingHandlerRegistry<Action1<TrackingEvent>>
      proxyProvidesEventAndScreenRegistryforGoogleAnalytics(TrackingModule instance) {
    return instance.providesEventAndScreenRegistryforGoogleAnalytics();
  }
}
