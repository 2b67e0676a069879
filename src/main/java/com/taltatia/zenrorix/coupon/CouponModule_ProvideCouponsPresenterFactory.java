/*
 * Produces CouponsContract.Presenter: get() fetches a CouponsPresenter, lets
 * CouponModule.provideCouponsPresenter return it as the contract type, and refuses null.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideCouponsPresenterFactory implements Factory<CouponsContract.Presenter> {
  private final CouponModule module;
  private final Provider<CouponsPresenter> implProvider;

  public CouponModule_ProvideCouponsPresenterFactory(
      CouponModule module, Provider<CouponsPresenter> implProvider) {
    // Active only with -ea; without it a null module or provider is kept until get() dereferences
    // it.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final CouponsContract.Presenter get() {
    // implProvider.get() runs before the module method, so a failure while building the presenter
    // surfaces here, before the null check.
    return Preconditions.checkNotNull(
        module.provideCouponsPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponsContract.Presenter> create(
      CouponModule module, Provider<CouponsPresenter> implProvider) {
    return new CouponModule_ProvideCouponsPresenterFactory(module, implProvider);
  }

  /** Proxies {@link CouponModule#provideCouponsPresenter(CouponsPresenter)}. */
  public static CouponsContract.Presenter proxyProvideCouponsPresenter(
      CouponModule instance, CouponsPresenter impl) {
    // Passes impl straight to the module; a null result is returned as is.
    return instance.provideCouponsPresenter(impl);
  }
}
