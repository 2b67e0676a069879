/*
 * Dagger Factory that builds ExternalOfferNewCardPresenter from four Providers. The constructor
 * stores the Providers. Each get() asks every Provider for a value and passes those values to the
 * package-private presenter constructor. create wraps the Providers in a new factory, and
 * newExternalOfferNewCardPresenter builds a presenter straight from ready-made instances without
 * any Providers.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferNewCardPresenter_Factory
    implements Factory<ExternalOfferNewCardPresenter> {
  private final Provider<LoyaltyProgramsInteractor> loyaltyProgramsInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<ExternalOfferNewCardInteractor> interactorProvider;

  public ExternalOfferNewCardPresenter_Factory(
      Provider<LoyaltyProgramsInteractor> loyaltyProgramsInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ExternalOfferNewCardInteractor> interactorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null Provider is
    // stored as it is.
    assert loyaltyProgramsInteractorProvider != null;
    this.loyaltyProgramsInteractorProvider = loyaltyProgramsInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The Providers are read in the order of the constructor's parameters, so swapping the two
   * orders would put values into the wrong parameters or fail to compile.
   */
  @Override
  public ExternalOfferNewCardPresenter get() {
    return new ExternalOfferNewCardPresenter(
        loyaltyProgramsInteractorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get(),
        interactorProvider.get());
  }

  /**
   * Static entry point that returns the factory under its Factory interface type.
   */
  public static Factory<ExternalOfferNewCardPresenter> create(
      Provider<LoyaltyProgramsInteractor> loyaltyProgramsInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ExternalOfferNewCardInteractor> interactorProvider) {
    return new ExternalOfferNewCardPresenter_Factory(
        loyaltyProgramsInteractorProvider,
        schedulersProvider,
        trackingEventNotifierProvider,
        interactorProvider);
  }

  /**
   * Lets code in other packages build the presenter through its package-private constructor by
   * passing the dependencies directly.
   */
  public static ExternalOfferNewCardPresenter newExternalOfferNewCardPresenter(
      LoyaltyProgramsInteractor loyaltyProgramsInteractor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier,
      ExternalOfferNewCardInteractor interactor) {
    return new ExternalOfferNewCardPresenter(
        loyaltyProgramsInteractor, schedulersProvider, trackingEventNotifier, interactor);
  }
}
