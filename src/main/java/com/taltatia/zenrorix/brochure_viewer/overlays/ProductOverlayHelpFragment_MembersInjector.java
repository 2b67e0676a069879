/*
 * Sets the fragment's injected CouponManager field from a provider. Each injectMembers call asks
 * the provider for a value and writes it straight into the package-visible field.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOverlayHelpFragment_MembersInjector implements MembersInjector<ProductOverlayHelpFragment> {
  private final Provider<CouponManager> mCouponManagerProvider;

  public ProductOverlayHelpFragment_MembersInjector(Provider<CouponManager> mCouponManagerProvider) {  
    // This check runs only when assertions are enabled.
    assert mCouponManagerProvider != null;
    this.mCouponManagerProvider = mCouponManagerProvider;
  }

  public static MembersInjector<ProductOverlayHelpFragment> create(Provider<CouponManager> mCouponManagerProvider) {  
      return new ProductOverlayHelpFragment_MembersInjector(mCouponManagerProvider);
  }

  @Override
  public final void injectMembers(ProductOverlayHelpFragment instance) {  
    // A null fragment is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCouponManager = mCouponManagerProvider.get();
  }

  /**
   * Static variant that sets the field alone, without needing an injector instance.
   */
  public static void injectMCouponManager(ProductOverlayHelpFragment instance, Provider<CouponManager> mCouponManagerProvider) {
    instance.mCouponManager = mCouponManagerProvider.get();
  }
}
