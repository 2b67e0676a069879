/*
 * Creates ApiClientImpl instances for Dagger by pulling a Context and a BrochuresManager from
 * their providers on each get() call, so each call builds a fresh client. The static create method
 * wraps the two providers in a new factory.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientImpl_Factory implements Factory<ApiClientImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<BrochuresManager> brochuresManagerProvider;

  public ApiClientImpl_Factory(
      Provider<Context> contextProvider, Provider<BrochuresManager> brochuresManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert brochuresManagerProvider != null;
    this.brochuresManagerProvider = brochuresManagerProvider;
  }

  @Override
  public ApiClientImpl get() {
    return new ApiClientImpl(contextProvider.get(), brochuresManagerProvider.get());
  }

  public static Factory<ApiClientImpl> create(
      Provider<Context> contextProvider, Provider<BrochuresManager> brochuresManagerProvider) {
    return new ApiClientImpl_Factory(contextProvider, brochuresManagerProvider);
  }
}
