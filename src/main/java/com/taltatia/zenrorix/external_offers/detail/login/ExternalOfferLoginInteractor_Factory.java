/*
 * Builds ExternalOfferLoginInteractor instances for dependency injection from three providers, one
 * for each constructor argument.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferLoginInteractor_Factory implements Factory<ExternalOfferLoginInteractor> {
  /**
   * The providers themselves are stored rather than their values, so every get() asks them again.
   */
  private final Provider<Login.Interactor> loginInteractorProvider;

  private final Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider;

  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  public ExternalOfferLoginInteractor_Factory(
      Provider<Login.Interactor> loginInteractorProvider,
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    // assert runs only with assertions enabled, so a null provider is otherwise not rejected here.
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert loyaltyCardsRepositoryProvider != null;
    this.loyaltyCardsRepositoryProvider = loyaltyCardsRepositoryProvider;
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  /**
   * Each call builds a new interactor; whether its three dependencies are shared depends on what
   * the providers return.
   */
  @Override
  public ExternalOfferLoginInteractor get() {
    return new ExternalOfferLoginInteractor(
        loginInteractorProvider.get(),
        loyaltyCardsRepositoryProvider.get(),
        externalOffersRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ExternalOfferLoginInteractor> create(
      Provider<Login.Interactor> loginInteractorProvider,
      Provider<LoyaltyCardsRepository> loyaltyCardsRepositoryProvider,
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    return new ExternalOfferLoginInteractor_Factory(
        loginInteractorProvider, loyaltyCardsRepositoryProvider, externalOffersRepositoryProvider);
  }

  /** Proxies {@link ExternalOfferLoginInteractor#ExternalOfferLoginInteractor} */
  public static ExternalOfferLoginInteractor newExternalOfferLoginInteractor(
      Login.Interactor loginInteractor,
      LoyaltyCardsRepository loyaltyCardsRepository,
      ExternalOffersRepository externalOffersRepository) {
    // The public proxy lets callers in other packages build the interactor, whose constructor is
    // package-private, from dependencies they already hold.
    return new ExternalOfferLoginInteractor(
        loginInteractor, loyaltyCardsRepository, externalOffersRepository);
  }
}
