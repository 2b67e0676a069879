/*
 * Dagger factory that builds a new GcmTokenObservableGeneratorImpl on each get call, using the
 * GoogleInstanceId its provider supplies.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmTokenObservableGeneratorImpl_Factory implements Factory<GcmTokenObservableGeneratorImpl> {
  private final Provider<GoogleInstanceId> googleInstanceIdProvider;

  public GcmTokenObservableGeneratorImpl_Factory(
      Provider<GoogleInstanceId> googleInstanceIdProvider) {  
    assert googleInstanceIdProvider != null;
    this.googleInstanceIdProvider = googleInstanceIdProvider;
  }

  @Override
  public final GcmTokenObservableGeneratorImpl get() {  
    // The provider is consulted on every call, so whether generators share one GoogleInstanceId
    // depends on how that provider is bound.
    return new GcmTokenObservableGeneratorImpl(googleInstanceIdProvider.get());
  }

  public static Factory<GcmTokenObservableGeneratorImpl> create(
      Provider<GoogleInstanceId> googleInstanceIdProvider) {    return new GcmTokenObservableGeneratorImpl_Factory(googleInstanceIdProvider);
  }
}
