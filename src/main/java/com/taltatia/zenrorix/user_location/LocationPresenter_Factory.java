/*
 * Creates a new LocationPresenter on each get() call. It takes a Context, a Location.Interactor, a
 * SchedulersProvider and a TrackingEventNotifier from four providers, in the order the presenter's
 * constructor expects.
 */
package com.taltatia.zenrorix.user_location;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Location.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public LocationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Location.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final LocationPresenter get() {
    // Every provider is asked again on each call, so two calls return two presenters, each with
    // its own subscriptions and view reference.
    return new LocationPresenter(
        contextProvider.get(),
        interactorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor, with the arguments in the same order.
   */
  public static Factory<LocationPresenter> create(
      Provider<Context> contextProvider,
      Provider<Location.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new LocationPresenter_Factory(
        contextProvider, interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }
}
