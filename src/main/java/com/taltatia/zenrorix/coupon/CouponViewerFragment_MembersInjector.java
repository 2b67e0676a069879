/*
 * Fills the three injected fields of CouponViewerFragment from Provider objects. Each
 * injectMembers call asks every provider for a value once, so whether instances are shared depends
 * on the providers themselves. The static inject methods set a single field each. Because they sit
 * in the fragment's package, they can write its package-private fields.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponViewerFragment_MembersInjector implements MembersInjector<CouponViewerFragment> {
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CouponManager> couponManagerProvider;

  /**
   * Providers are only stored here; nothing is fetched from them until injectMembers runs.
   */
  public CouponViewerFragment_MembersInjector(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<Picasso> picassoProvider, Provider<CouponManager> couponManagerProvider) {  
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<CouponViewerFragment> create(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<Picasso> picassoProvider, Provider<CouponManager> couponManagerProvider) {  
      // Forwards the three providers in the same order to the constructor.
      return new CouponViewerFragment_MembersInjector(mGoogleAnalyticsManagerProvider, picassoProvider, couponManagerProvider);
  }

  @Override
  public final void injectMembers(CouponViewerFragment instance) {  
    // A null target is rejected before any provider is queried, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order: analytics, then Picasso, then the coupon manager.
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.couponManager = couponManagerProvider.get();
  }

  /**
   * Single-field helpers let other code set one field without building a whole injector.
   */
  public static void injectMGoogleAnalyticsManager(CouponViewerFragment instance, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {  
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectPicasso(CouponViewerFragment instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }

  public static void injectCouponManager(CouponViewerFragment instance, Provider<CouponManager> couponManagerProvider) {  
    instance.couponManager = couponManagerProvider.get();
  }
}
