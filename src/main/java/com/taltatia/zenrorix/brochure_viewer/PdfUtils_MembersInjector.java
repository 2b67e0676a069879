/*
 * Fills the urlBuilderFactory and couponManager fields of a PdfUtils from two providers, calling
 * get() on each at injection time. The static inject methods set one field each from a provider
 * the caller passes in.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class PdfUtils_MembersInjector implements MembersInjector<PdfUtils> {
  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public PdfUtils_MembersInjector(
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<CouponManager> couponManagerProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later at
    // get().
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<PdfUtils> create(
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new PdfUtils_MembersInjector(urlBuilderFactoryProvider, couponManagerProvider);
  }

  @Override
  public final void injectMembers(PdfUtils instance) {
    // A null instance is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectUrlBuilderFactory(
      PdfUtils instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }

  public static void injectCouponManager(
      PdfUtils instance, Provider<CouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }
}
