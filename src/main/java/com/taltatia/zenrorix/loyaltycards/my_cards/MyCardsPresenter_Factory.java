/*
 * Dagger factory that builds a new MyCardsPresenter on every get(), pulling each of its four
 * dependencies from its provider at that moment rather than at construction. The static create
 * method wraps the constructor for callers holding providers, while newMyCardsPresenter builds a
 * presenter directly from already resolved values.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class MyCardsPresenter_Factory implements Factory<MyCardsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MyCardsContract.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public MyCardsPresenter_Factory(Provider<Context> contextProvider,
      Provider<MyCardsContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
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
  public MyCardsPresenter get() {
    // No instance is cached, so each call yields a separate presenter with its own view reference
    // and subscription state.
    return new MyCardsPresenter(
        contextProvider.get(), interactorProvider.get(), schedulersProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<MyCardsPresenter> create(Provider<Context> contextProvider,
      Provider<MyCardsContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new MyCardsPresenter_Factory(contextProvider, interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  public static MyCardsPresenter newMyCardsPresenter(Context context, MyCardsContract.Interactor interactor, SchedulersProvider schedulersProvider, TrackingEventNotifier trackingEventNotifier) {
    // Bypasses the providers entirely, so the caller is responsible for passing non-null, ready
    // dependencies.
    return new MyCardsPresenter(context, interactor,  schedulersProvider, trackingEventNotifier);
  }
}
