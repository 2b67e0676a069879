/*
 * Provides BasicConfigWrapperImpl instances built from a provided Context on each get(). The
 * public newBasicConfigWrapperImpl calls the package-private constructor for code outside this
 * package.
 */
package com.taltatia.common.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicConfigWrapperImpl_Factory implements Factory<BasicConfigWrapperImpl> {
  private final Provider<Context> contextProvider;

  public BasicConfigWrapperImpl_Factory(Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BasicConfigWrapperImpl get() {
    // Each call constructs a new wrapper with the provider's current Context.
    return new BasicConfigWrapperImpl(contextProvider.get());
  }

  public static Factory<BasicConfigWrapperImpl> create(Provider<Context> contextProvider) {
    return new BasicConfigWrapperImpl_Factory(contextProvider);
  }

  /** Proxies {@link BasicConfigWrapperImpl#BasicConfigWrapperImpl(Context)}. */
  public static BasicConfigWrapperImpl newBasicConfigWrapperImpl(Context context) {
    return new BasicConfigWrapperImpl(context);
  }
}
