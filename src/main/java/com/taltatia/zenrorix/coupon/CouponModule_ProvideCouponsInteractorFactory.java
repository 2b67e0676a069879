/*
 * Supplies CouponsContract.Interactor by handing the CouponsInteractor from implProvider to
 * CouponModule.provideCouponsInteractor and checking that the result is not null.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideCouponsInteractorFactory implements Factory<CouponsContract.Interactor> {
  private final CouponModule module;
  private final Provider<CouponsInteractor> implProvider;

  public CouponModule_ProvideCouponsInteractorFactory(
      CouponModule module, Provider<CouponsInteractor> implProvider) {
    // Checked only under -ea; with assertions off, null arguments are stored unchecked.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final CouponsContract.Interactor get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null; otherwise the value is returned unchanged.
    return Preconditions.checkNotNull(
        module.provideCouponsInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory as the Factory interface, so callers depend only on that type.
   */
  public static Factory<CouponsContract.Interactor> create(
      CouponModule module, Provider<CouponsInteractor> implProvider) {
    return new CouponModule_ProvideCouponsInteractorFactory(module, implProvider);
  }

  /** Proxies {@link CouponModule#provideCouponsInteractor(CouponsInteractor)}. */
  public static CouponsContract.Interactor proxyProvideCouponsInteractor(
      CouponModule instance, CouponsInteractor impl) {
    return instance.provideCouponsInteractor(impl);
  }
}
