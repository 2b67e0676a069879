/*
 * Builds OffersRepositoryImpl instances for Dagger by taking a ContentApiV2 and a SioSearchApi
 * from their providers on every get() call, so whether the APIs are shared depends on how those
 * providers are scoped. The static create method only wraps the constructor.
 */
package com.taltatia.zenrorix.repository.offers;

import com.taltatia.zenrorix.api.sio.search.SioSearchApi;
import com.taltatia.zenrorix.api.v2.ContentApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersRepositoryImpl_Factory implements Factory<OffersRepositoryImpl> {
  private final Provider<ContentApiV2> contentApiV2Provider;

  private final Provider<SioSearchApi> offerSearchApiProvider;

  public OffersRepositoryImpl_Factory(
      Provider<ContentApiV2> contentApiV2Provider,
      Provider<SioSearchApi> offerSearchApiProvider) {
    // These null checks are Java assert statements, so they run only when the JVM has assertions
    // enabled.
    assert contentApiV2Provider != null;
    this.contentApiV2Provider = contentApiV2Provider;
    assert offerSearchApiProvider != null;
    this.offerSearchApiProvider = offerSearchApiProvider;
  }

  @Override
  public OffersRepositoryImpl get() {
    return new OffersRepositoryImpl(contentApiV2Provider.get(), offerSearchApiProvider.get());
  }

  public static Factory<OffersRepositoryImpl> create(
      Provider<ContentApiV2> contentApiV2Provider,
      Provider<SioSearchApi> offerSearchApiProvider) {
    return new OffersRepositoryImpl_Factory(contentApiV2Provider, offerSearchApiProvider);
  }
}
