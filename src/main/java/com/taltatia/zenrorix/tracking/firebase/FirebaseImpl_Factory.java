/*
 * Builds FirebaseImpl for Dagger from two providers, one for the notifier and one for the handler
 * registry. On each get it pulls a value from both providers and passes them to the
 * package-private constructor. create wraps the given providers in a new factory, while
 * newFirebaseImpl constructs directly from ready values. Since get builds a new instance on every
 * call, keeping one instance per application has to come from whatever wraps this factory.
 */
package com.taltatia.zenrorix.tracking.firebase;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseImpl_Factory implements Factory<FirebaseImpl> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<TrackingHandlerRegistry<FirebasePerformanceHandler>>
      firebasePerformanceHandlerProvider;

  public FirebaseImpl_Factory(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingHandlerRegistry<FirebasePerformanceHandler>>
          firebasePerformanceHandlerProvider) {
    // Assertions only run when they are enabled, so with them off a null provider is stored and
    // fails later, in get.
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert firebasePerformanceHandlerProvider != null;
    this.firebasePerformanceHandlerProvider = firebasePerformanceHandlerProvider;
  }

  @Override
  public FirebaseImpl get() {
    // Providers are queried in constructor parameter order, notifier first.
    return new FirebaseImpl(
        trackingEventNotifierProvider.get(), firebasePerformanceHandlerProvider.get());
  }

  public static Factory<FirebaseImpl> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingHandlerRegistry<FirebasePerformanceHandler>>
          firebasePerformanceHandlerProvider) {
    return new FirebaseImpl_Factory(trackingEventNotifierProvider, firebasePerformanceHandlerProvider);
  }

  public static FirebaseImpl newFirebaseImpl(
      TrackingEventNotifier trackingEventNotifier,
      TrackingHandlerRegistry<FirebasePerformanceHandler> firebasePerformanceHandler) {
    return new FirebaseImpl(trackingEventNotifier, firebasePerformanceHandler);
  }
}
