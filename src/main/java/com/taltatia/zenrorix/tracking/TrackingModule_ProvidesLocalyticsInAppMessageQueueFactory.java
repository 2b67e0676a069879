/*
 * Supplies LocalyticsInAppMessageQueue instances. get() takes a LocalyticsInAppMessageQueueImpl
 * from its provider and passes it to the module's providesLocalyticsInAppMessageQueue, failing
 * with a NullPointerException if that returns null. create() builds the factory from the module
 * and provider. The static proxy forwards a caller-supplied implementation to the same module
 * method without the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueue;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsInAppMessageQueueImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory implements Factory<LocalyticsInAppMessageQueue> {
  private final TrackingModule module;
  /**
   * Source of the concrete queue; get() asks it for an instance on every call.
   */
  private final Provider<LocalyticsInAppMessageQueueImpl> implProvider;

  public TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory(
      TrackingModule module,
      Provider<LocalyticsInAppMessageQueueImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public LocalyticsInAppMessageQueue get() {
    return Preconditions.checkNotNull(
        module.providesLocalyticsInAppMessageQueue(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; every call returns a new factory rather than a shared one.
   */
  public static Factory<LocalyticsInAppMessageQueue> create(
      TrackingModule module,
      Provider<LocalyticsInAppMessageQueueImpl> implProvider) {
    return new TrackingModule_ProvidesLocalyticsInAppMessageQueueFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesLocalyticsInAppMessageQueue(LocalyticsInAppMessageQueueImpl)}. */
  public static LocalyticsInAppMessageQueue proxyProvidesLocalyticsInAppMessageQueue(
      TrackingModule instance, LocalyticsInAppMessageQueueImpl impl) {
    return instance.providesLocalyticsInAppMessageQueue(impl);
  }
}
