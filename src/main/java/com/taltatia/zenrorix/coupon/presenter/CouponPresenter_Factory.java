/*
 * Builds CouponPresenter instances for dependency injection from three providers, one for each
 * constructor argument. Each get call pulls new values from the providers and returns a new
 * presenter, so nothing is cached here; create is a static shortcut to the constructor.
 */
package com.taltatia.zenrorix.coupon.presenter;

import android.content.Context;

import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<Coupon.Interactor> couponInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public CouponPresenter_Factory(
      Provider<Coupon.Interactor> couponInteractorProvider,
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider) {
    // These null checks run only when Java assertions are enabled at runtime.
    assert couponInteractorProvider != null;
    this.couponInteractorProvider = couponInteractorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  @Override
  public CouponPresenter get() {
    return new CouponPresenter(
        couponInteractorProvider.get(), contextProvider.get(), couponManagerProvider.get());
  }

  public static Factory<CouponPresenter> create(
      Provider<Coupon.Interactor> couponInteractorProvider,
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new CouponPresenter_Factory(
        couponInteractorProvider, contextProvider, couponManagerProvider);
  }
}
