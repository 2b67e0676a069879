/*
 * Dagger factory that builds a fresh registry on every get, for any handler type T.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.tracking.events.TrackingEvent;

import dagger.internal.Factory;

import rx.functions.Action1;

public final class TrackingHandlerRegistry_Factory<T extends Action1<TrackingEvent>>
    implements Factory<TrackingHandlerRegistry<T>> {
  /**
   * One raw instance serves every T, because get holds no state and the type only exists at
   * compile time.
   */
  @SuppressWarnings("rawtypes")
  private static final TrackingHandlerRegistry_Factory INSTANCE = new TrackingHandlerRegistry_Factory();

  @Override
  public TrackingHandlerRegistry<T> get() {
    return new TrackingHandlerRegistry<T>();
  }

  @SuppressWarnings("unchecked")
  public static <T extends Action1<TrackingEvent>> Factory<TrackingHandlerRegistry<T>> create() {
    return INSTANCE;
  }
}
