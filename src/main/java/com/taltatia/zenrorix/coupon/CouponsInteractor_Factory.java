/*
 * Creates CouponsInteractor instances for Dagger. On each call, get() takes an
 * ExternalOffersRepository from the provider and builds a new interactor with it. create() wraps a
 * provider in this factory, and newCouponsInteractor builds an interactor directly from a given
 * repository. That gives code outside the package a way to reach the package-private constructor.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsInteractor_Factory implements Factory<CouponsInteractor> {
  private final Provider<ExternalOffersRepository> externalOffersRepositoryProvider;

  public CouponsInteractor_Factory(
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    assert externalOffersRepositoryProvider != null;
    this.externalOffersRepositoryProvider = externalOffersRepositoryProvider;
  }

  @Override
  public CouponsInteractor get() {
    return new CouponsInteractor(externalOffersRepositoryProvider.get());
  }

  public static Factory<CouponsInteractor> create(
      Provider<ExternalOffersRepository> externalOffersRepositoryProvider) {
    return new CouponsInteractor_Factory(externalOffersRepositoryProvider);
  }

  public static CouponsInteractor newCouponsInteractor(
    ExternalOffersRepository externalOffersRepository) {
    return new CouponsInteractor(externalOffersRepository);
  }
}
