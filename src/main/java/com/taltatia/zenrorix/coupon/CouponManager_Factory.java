/*
 * Dagger factory that builds a new CouponManager on every get call, pulling the Context and
 * CouponStorage from their providers at that moment.
 */
package com.taltatia.zenrorix.coupon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory creating {@link CouponManager} instances.
 */
public final class CouponManager_Factory implements Factory<CouponManager> {
  private final Provider<Context> contextProvider;
  private final Provider<CouponStorage> couponStorageProvider;

  public CouponManager_Factory(Provider<Context> contextProvider,
      Provider<CouponStorage> couponStorageProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponStorageProvider != null;
    this.couponStorageProvider = couponStorageProvider;
  }

  @Override
  public CouponManager get() {
    return new CouponManager(contextProvider.get(), couponStorageProvider.get());
  }

  /**
   * Unlike a dependency-free factory, each call creates a new factory wrapping the given
   * providers.
   */
  public static Factory<CouponManager> create(Provider<Context> contextProvider,
      Provider<CouponStorage> couponStorageProvider) {
    return new CouponManager_Factory(contextProvider, couponStorageProvider);
  }
}
