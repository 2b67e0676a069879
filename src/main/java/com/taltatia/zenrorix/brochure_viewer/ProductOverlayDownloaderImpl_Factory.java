/*
 * Builds ProductOverlayDownloaderImpl instances for Dagger from four providers. get() queries
 * every provider and constructs a new instance on each call, so any sharing comes from the
 * binding's scope and not from this class. newProductOverlayDownloaderImpl builds one directly
 * from ready values without using providers.
 */
package com.taltatia.zenrorix.brochure_viewer;

import android.content.Context;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.coupon.CouponManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ProductOverlayDownloaderImpl_Factory implements Factory<ProductOverlayDownloaderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  private final Provider<NetworkConnector> networkConnectorProvider;

  private final Provider<CouponManager> couponManagerProvider;

  public ProductOverlayDownloaderImpl_Factory(
      Provider<Context> contextProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<CouponManager> couponManagerProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
    assert networkConnectorProvider != null;
    this.networkConnectorProvider = networkConnectorProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  @Override
  public final ProductOverlayDownloaderImpl get() {
    // Arguments follow the constructor's order: context, URL builder factory, network connector,
    // coupon manager.
    return new ProductOverlayDownloaderImpl(
        contextProvider.get(),
        urlBuilderFactoryProvider.get(),
        networkConnectorProvider.get(),
        couponManagerProvider.get());
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<ProductOverlayDownloaderImpl> create(
      Provider<Context> contextProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<NetworkConnector> networkConnectorProvider,
      Provider<CouponManager> couponManagerProvider) {
    return new ProductOverlayDownloaderImpl_Factory(
        contextProvider,
        urlBuilderFactoryProvider,
        networkConnectorProvider,
        couponManagerProvider);
  }

  /**
   * Uses no provider at all; the caller supplies all four dependencies.
   */
  public static ProductOverlayDownloaderImpl newProductOverlayDownloaderImpl(
      Context context,
      UrlBuilderFactory urlBuilderFactory,
      NetworkConnector networkConnector,
      CouponManager couponManager) {
    return new ProductOverlayDownloaderImpl(
        context,
        urlBuilderFactory,
        networkConnector,
        couponManager);
  }
}
