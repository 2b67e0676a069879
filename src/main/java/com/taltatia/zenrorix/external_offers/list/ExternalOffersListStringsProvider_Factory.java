/*
 * Supplies ExternalOffersListStringsProvider instances for Dagger, building a new one from the
 * context provider's current value on every get call, so each instance reads its format resource
 * again.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOffersListStringsProvider_Factory
    implements Factory<ExternalOffersListStringsProvider> {
  private final Provider<Context> contextProvider;

  public ExternalOffersListStringsProvider_Factory(Provider<Context> contextProvider) {
    // Null is rejected here only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalOffersListStringsProvider get() {
    return new ExternalOffersListStringsProvider(contextProvider.get());
  }

  public static Factory<ExternalOffersListStringsProvider> create(
      Provider<Context> contextProvider) {
    return new ExternalOffersListStringsProvider_Factory(contextProvider);
  }
}
