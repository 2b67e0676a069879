/*
 * Hands out TrackingEventNotifierImpl objects through one shared, stateless factory; each get()
 * builds a new notifier, so sharing one bus depends on the caller's scoping.
 */
package com.taltatia.common.tracking.notifier;

import dagger.internal.Factory;

public final class TrackingEventNotifierImpl_Factory implements Factory<TrackingEventNotifierImpl> {
  private static final TrackingEventNotifierImpl_Factory INSTANCE = new TrackingEventNotifierImpl_Factory();

  @Override
  public TrackingEventNotifierImpl get() {
    return new TrackingEventNotifierImpl();
  }

  public static Factory<TrackingEventNotifierImpl> create() {
    return INSTANCE;
  }
}
