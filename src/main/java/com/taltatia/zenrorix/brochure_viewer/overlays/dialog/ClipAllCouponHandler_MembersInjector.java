/*
 * Sets the two @Inject fields of ClipAllCouponHandler from Dagger providers. injectMembers fills
 * both fields on one instance, while the two static helpers each set a single field, so callers
 * can inject one member at a time.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays.dialog;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClipAllCouponHandler_MembersInjector implements MembersInjector<ClipAllCouponHandler> {
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<CouponManager> mCouponManagerProvider;
  public ClipAllCouponHandler_MembersInjector(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<CouponManager> mCouponManagerProvider) {  
    // These asserts run only with Java assertions enabled; with them off, a null provider is
    // stored and fails with a NullPointerException at its first get().
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mCouponManagerProvider != null;
    this.mCouponManagerProvider = mCouponManagerProvider;
  }

  public static MembersInjector<ClipAllCouponHandler> create(
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<CouponManager> mCouponManagerProvider) {  
    return new ClipAllCouponHandler_MembersInjector(mSettingsStorageProvider, mCouponManagerProvider);
  }

  @Override
  public final void injectMembers(ClipAllCouponHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call stores the provider's current get() result, so whether handlers share an instance
    // depends on the provider's scope.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mCouponManager = mCouponManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null, so a null instance fails
   * on the assignment.
   */
  public static void injectMSettingsStorage(ClipAllCouponHandler instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMCouponManager(ClipAllCouponHandler instance, Provider<CouponManager> mCouponManagerProvider) {
    instance.mCouponManager = mCouponManagerProvider.get();
  }
}
