/*
 * Dagger Factory that builds a new ExternalOffersRepositoryImpl on every get call, taking the
 * ClipToCardApi from its provider at that moment rather than at construction, so the provider
 * decides whether instances share one API.
 */
package com.taltatia.zenrorix.repository.external_offers;

import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOffersRepositoryImpl_Factory implements Factory<ExternalOffersRepositoryImpl> {
  private final Provider<ClipToCardApi> clipToCardApiProvider;

  public ExternalOffersRepositoryImpl_Factory(
      Provider<ClipToCardApi> clipToCardApiProvider) {
    // The assert rejects a null provider only when the JVM runs with assertions enabled.
    assert clipToCardApiProvider != null;
    this.clipToCardApiProvider = clipToCardApiProvider;
  }

  @Override
  public ExternalOffersRepositoryImpl get() {
    return new ExternalOffersRepositoryImpl(clipToCardApiProvider.get());
  }

  public static Factory<ExternalOffersRepositoryImpl> create(
          Provider<ClipToCardApi> clipToCardApiProvider) {
    return new ExternalOffersRepositoryImpl_Factory(clipToCardApiProvider);
  }
}
