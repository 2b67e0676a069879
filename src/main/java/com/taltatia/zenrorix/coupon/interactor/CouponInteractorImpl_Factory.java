/*
 * Dagger factory that builds a new CouponInteractorImpl on every get call, pulling the settings
 * storage and coupon manager from their providers at that moment. The static create method is the
 * entry point that wraps the two providers. The asserts reject null providers only when Java
 * assertions are enabled.
 */
package com.taltatia.zenrorix.coupon.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponInteractorImpl_Factory implements Factory<CouponInteractorImpl> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public CouponInteractorImpl_Factory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<CouponManager> couponManagerProvider) {
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  @Override
  public final CouponInteractorImpl get() {
    // Providers are resolved on each get, so whether instances are shared is decided by the
    // providers, not by this factory.
    return new CouponInteractorImpl(settingsStorageProvider.get(), couponManagerProvider.get());
  }

  public static Factory<CouponInteractorImpl> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new CouponInteractorImpl_Factory(settingsStorageProvider, couponManagerProvider);
  }
}
