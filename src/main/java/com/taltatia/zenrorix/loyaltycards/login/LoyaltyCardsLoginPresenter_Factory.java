/*
 * Creates a LoyaltyCardsLoginPresenter for Dagger from four providers. Each get() asks every
 * provider for its value and builds a new presenter, so two calls give two presenters with
 * separate subscriptions and view references. The static create and newLoyaltyCardsLoginPresenter
 * are shortcuts: the first builds a factory, and the second builds a presenter from values that
 * are already available.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyCardsLoginPresenter_Factory implements Factory<LoyaltyCardsLoginPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoyaltyCardsLoginContract.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public LoyaltyCardsLoginPresenter_Factory(Provider<Context> contextProvider, Provider<LoyaltyCardsLoginContract.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // Each assert runs only when assertions are enabled. Otherwise, a null provider fails with a
    // NullPointerException at get().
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
  public final LoyaltyCardsLoginPresenter get() {  
    // The argument order must match the presenter constructor: context, interactor, schedulers,
    // then tracking notifier. Each presenter reads its error strings when it is constructed, so it
    // uses the strings of whichever Context the provider returns at that time.
    return new LoyaltyCardsLoginPresenter(contextProvider.get(), interactorProvider.get(), schedulersProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<LoyaltyCardsLoginPresenter> create(Provider<Context> contextProvider, Provider<LoyaltyCardsLoginContract.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
      return new LoyaltyCardsLoginPresenter_Factory(contextProvider, interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  public static LoyaltyCardsLoginPresenter newLoyaltyCardsLoginPresenter(Context context, LoyaltyCardsLoginContract.Interactor interactor, SchedulersProvider schedulersProvider, TrackingEventNotifier trackingEventNotifier) {  
    return new LoyaltyCardsLoginPresenter(context, interactor, schedulersProvider, trackingEventNotifier);
  }
}
