/*
 * Dagger Factory for CognitoRepositoryImpl: get creates a fresh instance from the Context the
 * provider returns on that call, and create wraps a provider in a factory.
 */
package com.taltatia.zenrorix.repository.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CognitoRepositoryImpl_Factory implements Factory<CognitoRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public CognitoRepositoryImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CognitoRepositoryImpl get() {
    return new CognitoRepositoryImpl(contextProvider.get());
  }

  public static Factory<CognitoRepositoryImpl> create(Provider<Context> contextProvider) {
    return new CognitoRepositoryImpl_Factory(contextProvider);
  }

  /** Proxies {@link CognitoRepositoryImpl#CognitoRepositoryImpl(Context)}. */
  public static CognitoRepositoryImpl newCognitoRepositoryImpl(Context context) {
    // Builds the repository directly from a Context that the caller supplies, without going
    // through a provider.
    return new CognitoRepositoryImpl(context);
  }
}
