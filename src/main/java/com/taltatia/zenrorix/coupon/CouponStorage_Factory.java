/*
 * Builds a CouponStorage by taking a Context from the supplied provider on every get() call, so
 * each call yields a new storage instance.
 */
package com.taltatia.zenrorix.coupon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponStorage_Factory implements Factory<CouponStorage> {
  private final Provider<Context> contextProvider;

  public CouponStorage_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final CouponStorage get() {  
    // The context is fetched lazily here rather than in the constructor, so the provider is
    // consulted once per get().
    return new CouponStorage(contextProvider.get());
  }

  public static Factory<CouponStorage> create(Provider<Context> contextProvider) {  
    return new CouponStorage_Factory(contextProvider);
  }
}
