/*
 * Each get() takes a SettingsStorage and a CouponManager from the two providers and passes them to
 * the CouponInteractor constructor. Every call therefore builds a new interactor, and whether its
 * dependencies are shared depends on the providers. create wraps two providers into a factory, and
 * newCouponInteractor builds directly from resolved dependencies.
 */
package com.taltatia.zenrorix.coupon.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponInteractor_Factory implements Factory<CouponInteractor> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public CouponInteractor_Factory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<CouponManager> couponManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails at
    // the first get().
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  @Override
  public CouponInteractor get() {
    return new CouponInteractor(settingsStorageProvider.get(), couponManagerProvider.get());
  }

  public static Factory<CouponInteractor> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new CouponInteractor_Factory(settingsStorageProvider, couponManagerProvider);
  }

  /** Proxies {@link CouponInteractor#CouponInteractor(SettingsStorage, CouponManager)}. */
  public static CouponInteractor newCouponInteractor(
      SettingsStorage settingsStorage, CouponManager couponManager) {
    return new CouponInteractor(settingsStorage, couponManager);
  }
}
