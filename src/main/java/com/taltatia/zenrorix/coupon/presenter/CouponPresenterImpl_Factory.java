/*
 * Dagger factory that builds a new CouponPresenterImpl on every get call from three providers: the
 * interactor, an Android Context and the coupon manager. Each get resolves all three providers
 * again, so whether instances are shared depends on how the providers are scoped. Null providers
 * are rejected by assertion only when the JVM runs with assertions enabled.
 */
package com.taltatia.zenrorix.coupon.presenter;

import android.content.Context;

import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenterImpl_Factory implements Factory<CouponPresenterImpl> {
  private final Provider<CouponInteractor> couponInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public CouponPresenterImpl_Factory(
      Provider<CouponInteractor> couponInteractorProvider,
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider) {
    assert couponInteractorProvider != null;
    this.couponInteractorProvider = couponInteractorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  @Override
  public final CouponPresenterImpl get() {
    // Argument order must match the constructor: interactor, context, then manager.
    return new CouponPresenterImpl(
        couponInteractorProvider.get(), contextProvider.get(), couponManagerProvider.get());
  }

  public static Factory<CouponPresenterImpl> create(
      Provider<CouponInteractor> couponInteractorProvider,
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new CouponPresenterImpl_Factory(
        couponInteractorProvider, contextProvider, couponManagerProvider);
  }
}
