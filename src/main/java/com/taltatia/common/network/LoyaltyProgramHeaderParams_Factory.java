/*
 * Produces LoyaltyProgramHeaderParams for injection. get() fetches a CognitoRepository from its
 * provider and builds a new instance on every call, and create wraps a provider without calling
 * it.
 */
package com.taltatia.common.network;

import com.taltatia.zenrorix.repository.login.CognitoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyProgramHeaderParams_Factory implements Factory<LoyaltyProgramHeaderParams> {
  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  public LoyaltyProgramHeaderParams_Factory(
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    // This null check runs only when Java assertions are enabled; a null provider otherwise fails
    // at the first get().
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
  }

  @Override
  public final LoyaltyProgramHeaderParams get() {
    return new LoyaltyProgramHeaderParams(cognitoRepositoryProvider.get());
  }

  public static Factory<LoyaltyProgramHeaderParams> create(
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    return new LoyaltyProgramHeaderParams_Factory(cognitoRepositoryProvider);
  }
}
