/*
 * Builds ExternalOfferDetailContainerInteractor for Dagger from two repository providers. Each
 * get() asks both providers for their current instance and passes them to a new interactor. No
 * null check is applied. create() wraps the providers in this factory, and the static method calls
 * the constructor with repositories the caller already holds.
 */
package com.taltatia.zenrorix.external_offers.detail;

import com.taltatia.zenrorix.repository.login.LoginRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferDetailContainerInteractor_Factory 
implements Factory<ExternalOfferDetailContainerInteractor> {
  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;

  public ExternalOfferDetailContainerInteractor_Factory(Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {  
    // These asserts only act when the JVM enables assertions; otherwise a null provider fails on
    // the first get().
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ExternalOfferDetailContainerInteractor get() {  
    // A new interactor is constructed on every call, so this factory shares no instance between
    // injections; the repositories are shared only if their own providers return the same object.
    return new ExternalOfferDetailContainerInteractor(loyaltyCardsRepositoryProvider.get(), loginRepositoryProvider.get());
   
  }

  public static Factory<ExternalOfferDetailContainerInteractor> create(Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider) {  
    return new ExternalOfferDetailContainerInteractor_Factory(loyaltyCardsRepositoryProvider, loginRepositoryProvider);
  }

  /** Proxies {@link ExternalOfferDetailContainerInteractor#ExternalOfferDetailContainerInteractor( LoyaltyCardsRepository,  LoginRepository)}. */
  public static ExternalOfferDetailContainerInteractor newExternalOfferDetailContainerInteractor( 
      LoyaltyCardsRepository loyaltyCardsRepository, LoginRepository loginRepository) {
    // This works because the constructor is package-private and the factory lives in the same
    // package.
    return new ExternalOfferDetailContainerInteractor(loyaltyCardsRepository, loginRepository);
  }
}
