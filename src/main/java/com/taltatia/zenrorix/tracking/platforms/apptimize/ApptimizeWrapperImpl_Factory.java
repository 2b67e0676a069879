/*
 * Dagger factory for ApptimizeWrapperImpl. get builds a new wrapper around the provider's notifier
 * on every call, so each wrapper has its own listener queue while sharing the static loaded flag.
 * create wraps a provider, and the static proxy takes a notifier directly.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptimizeWrapperImpl_Factory implements Factory<ApptimizeWrapperImpl> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ApptimizeWrapperImpl_Factory(Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final ApptimizeWrapperImpl get() {  
    return new ApptimizeWrapperImpl(trackingEventNotifierProvider.get());
  }

  public static Factory<ApptimizeWrapperImpl> create(Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new ApptimizeWrapperImpl_Factory(trackingEventNotifierProvider);
  }
  
  /** Proxies {@link ApptimizeWrapperImpl#ApptimizeWrapperImpl} */
  public static ApptimizeWrapperImpl newApptimizeWrapperImpl(TrackingEventNotifier trackingEventNotifier) {
    return new ApptimizeWrapperImpl(trackingEventNotifier);
  }
}
