/*
 * Builds an ExternalOffersListInteractor on demand from a repository provider. Each get() creates
 * a new interactor and asks the provider for the repository again, so whether interactors share
 * one repository depends on that provider.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOffersListInteractor_Factory implements Factory<ExternalOffersListInteractor> {
  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  public ExternalOffersListInteractor_Factory(
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    // The null check is an assert and runs only when assertions are enabled.
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  @Override
  public final ExternalOffersListInteractor get() {
    return new ExternalOffersListInteractor(externalOffersRepositoryProvider.get());
  }

  public static Factory<ExternalOffersListInteractor> create(
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    return new ExternalOffersListInteractor_Factory(externalOffersRepositoryProvider);
  }
}
