/*
 * Supplies CouponsPresenter instances for Dagger. On each call, get() builds a new presenter
 * around an interactor taken from the provider. create() wraps the provider, and
 * newCouponsPresenter builds a presenter from an interactor the caller supplies.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsPresenter_Factory implements Factory<CouponsPresenter> {
  private final Provider<CouponsInteractor> couponsInteractorProvider;

  public CouponsPresenter_Factory(Provider<CouponsInteractor> couponsInteractorProvider) {
    assert couponsInteractorProvider != null;
    this.couponsInteractorProvider = couponsInteractorProvider;
  }

  @Override
  public CouponsPresenter get() {
    return new CouponsPresenter(couponsInteractorProvider.get());
  }

  public static Factory<CouponsPresenter> create(
      Provider<CouponsInteractor> couponsInteractorProvider) {
    return new CouponsPresenter_Factory(couponsInteractorProvider);
  }

  public static CouponsPresenter newCouponsPresenter(CouponsInteractor couponsInteractor) {
    return new CouponsPresenter(couponsInteractor);
  }
}
