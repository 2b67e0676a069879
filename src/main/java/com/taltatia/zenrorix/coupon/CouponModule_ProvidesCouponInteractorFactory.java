/*
 * Supplies Coupon.Interactor by passing the CouponInteractor from the interactor subpackage
 * through CouponModule.providesCouponInteractor, with a null check on the result.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvidesCouponInteractorFactory implements Factory<Coupon.Interactor> {
  private final CouponModule module;
  private final Provider<CouponInteractor> couponInteractorProvider;

  public CouponModule_ProvidesCouponInteractorFactory(
      CouponModule module, Provider<CouponInteractor> couponInteractorProvider) {
    // Enforced only when the JVM runs with -ea.
    assert module != null;
    this.module = module;
    assert couponInteractorProvider != null;
    this.couponInteractorProvider = couponInteractorProvider;
  }

  @Override
  public final Coupon.Interactor get() {
    // A fresh lookup on every call; the module method only converts the implementation to the
    // Coupon.Interactor type.
    return Preconditions.checkNotNull(
        module.providesCouponInteractor(couponInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Coupon.Interactor> create(
      CouponModule module, Provider<CouponInteractor> couponInteractorProvider) {
    // Builds a new factory on each call; nothing here is cached.
    return new CouponModule_ProvidesCouponInteractorFactory(module, couponInteractorProvider);
  }
}
