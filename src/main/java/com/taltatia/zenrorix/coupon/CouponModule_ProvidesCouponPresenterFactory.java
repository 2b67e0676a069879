/*
 * Supplies Coupon.Presenter from the CouponPresenter in the presenter subpackage, via
 * CouponModule.providesCouponPresenter, refusing a null result.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.coupon.presenter.CouponPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvidesCouponPresenterFactory implements Factory<Coupon.Presenter> {
  private final CouponModule module;
  private final Provider<CouponPresenter> couponPresenterProvider;

  public CouponModule_ProvidesCouponPresenterFactory(
      CouponModule module, Provider<CouponPresenter> couponPresenterProvider) {
    // Enforced only under -ea.
    assert module != null;
    this.module = module;
    assert couponPresenterProvider != null;
    this.couponPresenterProvider = couponPresenterProvider;
  }

  @Override
  public final Coupon.Presenter get() {
    // If the module method returns null, this throws NullPointerException with the message below
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.providesCouponPresenter(couponPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Coupon.Presenter> create(
      CouponModule module, Provider<CouponPresenter> couponPresenterProvider) {
    // Static entry point that builds a new factory from the module and the provider.
    return new CouponModule_ProvidesCouponPresenterFactory(module, couponPresenterProvider);
  }
}
