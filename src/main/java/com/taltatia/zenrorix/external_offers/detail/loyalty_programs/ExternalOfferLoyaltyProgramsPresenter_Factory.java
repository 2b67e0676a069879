/*
 * Dagger Factory that builds ExternalOfferLoyaltyProgramsPresenter from two providers. Each call
 * to get asks both providers again and returns a new presenter built from what they return.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferLoyaltyProgramsPresenter_Factory implements Factory<ExternalOfferLoyaltyProgramsPresenter> {
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<ExternalOfferLoyaltyProgramsInteractor> interactorProvider;

  public ExternalOfferLoyaltyProgramsPresenter_Factory(Provider<SchedulersProvider> schedulersProvider, Provider<ExternalOfferLoyaltyProgramsInteractor> interactorProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ExternalOfferLoyaltyProgramsPresenter get() {  
    return new ExternalOfferLoyaltyProgramsPresenter(schedulersProvider.get(), interactorProvider.get());
  }

  /**
   * Wraps the given providers in a new factory instance.
   */
  public static Factory<ExternalOfferLoyaltyProgramsPresenter> create(Provider<SchedulersProvider> schedulersProvider, Provider<ExternalOfferLoyaltyProgramsInteractor> interactorProvider) {  
    return new ExternalOfferLoyaltyProgramsPresenter_Factory(schedulersProvider, interactorProvider);
  }

  /**
   * Builds a presenter straight from ready instances, with no providers involved.
   */
  public static ExternalOfferLoyaltyProgramsPresenter newExternalOfferLoyaltyProgramsPresenter(SchedulersProvider schedulersProvider, ExternalOfferLoyaltyProgramsInteractor interactor) {  
    return new ExternalOfferLoyaltyProgramsPresenter(schedulersProvider, interactor);
  }
}
