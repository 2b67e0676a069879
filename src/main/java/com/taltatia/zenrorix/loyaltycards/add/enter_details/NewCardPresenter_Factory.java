/*
 * Dagger factory that builds a NewCardPresenter from four providers: an Android Context, the
 * interactor, the schedulers and the tracking notifier. Each get call pulls one instance from
 * every provider and passes them in constructor order. The presenter reads its palette and error
 * strings from the Context right away, so that provider must yield a Context that can resolve
 * resources. The static create and newNewCardPresenter helpers offer the same wiring, either
 * through providers or with ready instances.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCardPresenter_Factory implements Factory<NewCardPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<NewCardContract.Interactor> newCardInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public NewCardPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<NewCardContract.Interactor> newCardInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These null checks only run with assertions enabled; otherwise a missing provider fails on
    // the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert newCardInteractorProvider != null;
    this.newCardInteractorProvider = newCardInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public NewCardPresenter get() {
    // A new presenter is built on every call, and its constructor reads string resources
    // immediately, so each call costs seven or more resource lookups.
    return new NewCardPresenter(
        contextProvider.get(),
        newCardInteractorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get());
  }

  public static Factory<NewCardPresenter> create(
      Provider<Context> contextProvider,
      Provider<NewCardContract.Interactor> newCardInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new NewCardPresenter_Factory(
        contextProvider, newCardInteractorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  /** Proxies {@link NewCardPresenter#NewCardPresenter}. */
  public static NewCardPresenter newNewCardPresenter(
      Context context,
      NewCardContract.Interactor newCardInteractor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier) {
    // Bypasses the providers, so the caller must pass a Context that can resolve the presenter's
    // string resources.
    return new NewCardPresenter(context, newCardInteractor, schedulersProvider, trackingEventNotifier);
  }
}
