/*
 * Lets Dagger build ExternalOfferHeaderInteractor instances. get creates a fresh interactor on
 * each call, taking the repository from the stored provider at that moment. The static
 * newExternalOfferHeaderInteractor skips providers and takes a repository directly.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferHeaderInteractor_Factory implements Factory<ExternalOfferHeaderInteractor> {
  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  public ExternalOfferHeaderInteractor_Factory(Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {  
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider surfaces
    // later as a failure inside get.
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  @Override
  public final ExternalOfferHeaderInteractor get() {  
    return new ExternalOfferHeaderInteractor(
        externalOffersRepositoryProvider.get()    );
  }

  public static Factory<ExternalOfferHeaderInteractor> create(Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {  
    return new ExternalOfferHeaderInteractor_Factory(externalOffersRepositoryProvider);
  }

  /** Proxies {@link ExternalOfferHeaderInteractor#ExternalOfferHeaderInteractor} */
  public static ExternalOfferHeaderInteractor newExternalOfferHeaderInteractor(ExternalOffersRepository externalOffersRepository) {  
    return new ExternalOfferHeaderInteractor(externalOffersRepository);
  }
}
