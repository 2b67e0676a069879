/*
 * Supplies CouponDisplay.Presenter: get() takes a CouponDisplayPresenter from implProvider, passes
 * it through CouponModule.provideCouponDisplayPresenter and rejects a null result.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponModule_ProvideCouponDisplayPresenterFactory implements Factory<CouponDisplay.Presenter> {
  private final CouponModule module;
  private final Provider<CouponDisplayPresenter> implProvider;

  public CouponModule_ProvideCouponDisplayPresenterFactory(
      CouponModule module, Provider<CouponDisplayPresenter> implProvider) {
    // These asserts run only when assertions are enabled with -ea; otherwise a null argument is
    // stored here and fails later, on the first get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final CouponDisplay.Presenter get() {
    // Each call asks implProvider again, so whether instances are shared depends on that
    // provider's scope, not on this factory.
    return Preconditions.checkNotNull(
        module.provideCouponDisplayPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponDisplay.Presenter> create(
      CouponModule module, Provider<CouponDisplayPresenter> implProvider) {
    return new CouponModule_ProvideCouponDisplayPresenterFactory(module, implProvider);
  }

  /** Proxies {@link CouponModule#provideCouponDisplayPresenter(CouponDisplayPresenter)}. */
  public static CouponDisplay.Presenter proxyProvideCouponDisplayPresenter(
      CouponModule instance, CouponDisplayPresenter impl) {
    // Unlike get(), this direct call returns the module's result without the null check.
    return instance.provideCouponDisplayPresenter(impl);
  }
}
