/*
 * Dagger members injector that writes a NetworkConnector and a UrlBuilderFactory into the
 * package-visible fields of SectorDownloadObservableGenerator, taking each from its own provider.
 * injectMembers sets both fields. The two static methods each set one field from a provider the
 * caller passes in.
 */
package com.taltatia.zenrorix.sector;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectorDownloadObservableGenerator_MembersInjector
    implements MembersInjector<SectorDownloadObservableGenerator> {
  private final Provider<NetworkConnector> mWebConnectorProvider;

  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  public SectorDownloadObservableGenerator_MembersInjector(
      Provider<NetworkConnector> mWebConnectorProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails only
    // when injectMembers calls it.
    assert mWebConnectorProvider != null;
    this.mWebConnectorProvider = mWebConnectorProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
  }

  public static MembersInjector<SectorDownloadObservableGenerator> create(
      Provider<NetworkConnector> mWebConnectorProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    // Only stores the providers; values are fetched at injection time.
    return new SectorDownloadObservableGenerator_MembersInjector(
        mWebConnectorProvider, mUrlBuilderFactoryProvider);
  }

  @Override
  public void injectMembers(SectorDownloadObservableGenerator instance) {
    // A null instance is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls both providers once; whether the generator gets shared or new instances
    // depends on their scoping.
    instance.mWebConnector = mWebConnectorProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }

  public static void injectMWebConnector(
      SectorDownloadObservableGenerator instance,
      Provider<NetworkConnector> mWebConnectorProvider) {
    // Sets just this field from the given provider and leaves the other field as it is.
    instance.mWebConnector = mWebConnectorProvider.get();
  }

  public static void injectMUrlBuilderFactory(
      SectorDownloadObservableGenerator instance,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider) {
    // Sets only the URL builder factory; the connector field is left untouched.
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
  }
}
