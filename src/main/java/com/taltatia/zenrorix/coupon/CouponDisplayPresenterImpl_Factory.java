/*
 * Dagger factory singleton whose get call returns a brand-new CouponDisplayPresenterImpl each
 * time, built without dependencies.
 */
package com.taltatia.zenrorix.coupon;

import dagger.internal.Factory;

public enum CouponDisplayPresenterImpl_Factory implements Factory<CouponDisplayPresenterImpl> {
  INSTANCE;

  @Override
  public final CouponDisplayPresenterImpl get() {
    return new CouponDisplayPresenterImpl();
  }

  public static Factory<CouponDisplayPresenterImpl> create() {
    return INSTANCE;
  }
}
