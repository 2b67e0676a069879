/*
 * Dagger factory for a presenter with no constructor dependencies. One shared INSTANCE serves as
 * the factory, but get and newCouponDisplayPresenter each build a fresh presenter.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;

/**
 * Dagger factory creating {@link CouponDisplayPresenter} instances.
 */
public final class CouponDisplayPresenter_Factory implements Factory<CouponDisplayPresenter> {
  /**
   * A single instance is enough because the factory holds no state.
   */
  private static final CouponDisplayPresenter_Factory INSTANCE =
          new CouponDisplayPresenter_Factory();

  @Override
  public CouponDisplayPresenter get() {
    return new CouponDisplayPresenter();
  }

  public static Factory<CouponDisplayPresenter> create() {
    return INSTANCE;
  }

  public static CouponDisplayPresenter newCouponDisplayPresenter() {
    return new CouponDisplayPresenter();
  }
}
