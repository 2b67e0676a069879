/*
 * Supplies LoyaltyProgramsPresenter instances through Dagger's Factory interface, holding
 * providers for the interactor, the scheduler provider and the tracking notifier. Each get() asks
 * all three providers for a value and passes them to the presenter constructor in that order, so
 * every call builds a new presenter. The static create method builds the factory from providers,
 * and newLoyaltyProgramsPresenter builds a presenter from ready values.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyProgramsPresenter_Factory implements Factory<LoyaltyProgramsPresenter> {
  private final Provider<LoyaltyProgramsContract.Interactor> interactorProvider;
  /**
   * Holds a Provider of SchedulersProvider, resolved once per presenter in get().
   */
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public LoyaltyProgramsPresenter_Factory(
      Provider<LoyaltyProgramsContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, on get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public LoyaltyProgramsPresenter get() {
    return new LoyaltyProgramsPresenter(
        interactorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get());
  }

  public static Factory<LoyaltyProgramsPresenter> create(
      Provider<LoyaltyProgramsContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new LoyaltyProgramsPresenter_Factory(
        interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  public static LoyaltyProgramsPresenter newLoyaltyProgramsPresenter(
      LoyaltyProgramsContract.Interactor interactor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier) {
    return new LoyaltyProgramsPresenter(interactor, schedulersProvider, trackingEventNotifier);
  }
}
