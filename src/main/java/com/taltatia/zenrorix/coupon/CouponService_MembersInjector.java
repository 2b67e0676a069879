/*
 * Fills the three injected fields of a CouponService (storage, network connector and URL builder
 * factory) from Dagger providers, calling get() on the matching provider for each field.
 * injectMembers sets all three in one call, while the static inject methods each set a single
 * field. create only wraps the constructor, and the providers are held unchanged for every later
 * injection.
 */
package com.taltatia.zenrorix.coupon;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponService_MembersInjector implements MembersInjector<CouponService> {
  private final Provider<CouponStorage> couponStorageProvider;
  private final Provider<NetworkConnector> webConnectorProvider;
  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  public CouponService_MembersInjector(
      Provider<CouponStorage> couponStorageProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert couponStorageProvider != null;
    this.couponStorageProvider = couponStorageProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
  }

  public static MembersInjector<CouponService> create(
      Provider<CouponStorage> couponStorageProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {  
    return new CouponService_MembersInjector(
        couponStorageProvider, webConnectorProvider, urlBuilderFactoryProvider);
  }

  @Override
  public final void injectMembers(CouponService instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must stay non-private; whether get() hands back a new
    // or shared object depends on the provider's binding.
    instance.couponStorage = couponStorageProvider.get();
    instance.webConnector = webConnectorProvider.get();
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }

  public static void injectCouponStorage(
      CouponService instance, Provider<CouponStorage> couponStorageProvider) {
    instance.couponStorage = couponStorageProvider.get();
  }

  public static void injectWebConnector(
      CouponService instance, Provider<NetworkConnector> webConnectorProvider) {
    instance.webConnector = webConnectorProvider.get();
  }

  public static void injectUrlBuilderFactory(
      CouponService instance, Provider<UrlBuilderFactory> urlBuilderFactoryProvider) {
    instance.urlBuilderFactory = urlBuilderFactoryProvider.get();
  }
}
