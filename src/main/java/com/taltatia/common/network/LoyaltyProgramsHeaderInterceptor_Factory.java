/*
 * Dagger factory that builds a LoyaltyProgramsHeaderInterceptor from the header params its
 * provider supplies.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyProgramsHeaderInterceptor_Factory implements Factory<LoyaltyProgramsHeaderInterceptor> {
  private final Provider<LoyaltyProgramHeaderParams> headerParamsProvider;

  public LoyaltyProgramsHeaderInterceptor_Factory(
      Provider<LoyaltyProgramHeaderParams> headerParamsProvider) {
    assert headerParamsProvider != null;
    this.headerParamsProvider = headerParamsProvider;
  }

  @Override
  public LoyaltyProgramsHeaderInterceptor get() {
    // Nothing is cached here: each get() asks the provider for params and constructs a new
    // interceptor, so whether the params are shared depends on that provider.
    return new LoyaltyProgramsHeaderInterceptor(headerParamsProvider.get());
  }

  public static Factory<LoyaltyProgramsHeaderInterceptor> create(
      Provider<LoyaltyProgramHeaderParams> headerParamsProvider) {
    return new LoyaltyProgramsHeaderInterceptor_Factory(headerParamsProvider);
  }
}
