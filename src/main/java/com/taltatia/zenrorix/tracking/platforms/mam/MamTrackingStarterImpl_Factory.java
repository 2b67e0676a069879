/*
 * Creates a MamTrackingStarterImpl on each get() call. It takes the Context and the
 * TrackingEventNotifier from its two providers at call time, so each returned instance has
 * whatever those providers return then. create() only wraps the providers and builds no starter
 * itself.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MamTrackingStarterImpl_Factory
    implements Factory<MamTrackingStarterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public MamTrackingStarterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // Java assertions are checked only when enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final MamTrackingStarterImpl get() {
    // No instance is cached; each call builds a new starter.
    return new MamTrackingStarterImpl(
        contextProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<MamTrackingStarterImpl> create(
      Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new MamTrackingStarterImpl_Factory(contextProvider, trackingEventNotifierProvider);
  }
}
