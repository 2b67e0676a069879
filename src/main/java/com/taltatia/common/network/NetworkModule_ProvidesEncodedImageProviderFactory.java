/*
 * Dagger factory that fetches a TaltatiaApiSecretKeyImageProvider on each get(), routes it through
 * NetworkModule, and returns it only after a non-null check.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes TaltatiaApiSecretKeyImageProvider as the EncodedImageProvider nested in
 * TaltatiaAuthenticationSettingsProvider.
 */
public final class NetworkModule_ProvidesEncodedImageProviderFactory implements Factory<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> {
  private final NetworkModule module;
  /**
   * Provider of the concrete class; NetworkModule returns the same object typed as the nested
   * interface.
   */
  private final Provider<TaltatiaApiSecretKeyImageProvider> implProvider;

  public NetworkModule_ProvidesEncodedImageProviderFactory(
      NetworkModule module,
      Provider<TaltatiaApiSecretKeyImageProvider> implProvider) {
    // These asserts guard the constructor arguments only when assertions are on; otherwise a null
    // may be stored without any error.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TaltatiaAuthenticationSettingsProvider.EncodedImageProvider get() {
    // A null from the provider passes through the module unchanged and is rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesEncodedImageProvider(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> create(
      NetworkModule module,
      Provider<TaltatiaApiSecretKeyImageProvider> implProvider) {
    return new NetworkModule_ProvidesEncodedImageProviderFactory(module, implProvider);
  }

  /** Proxies {@link NetworkModule#providesEncodedImageProvider(TaltatiaApiSecretKeyImageProvider)}. */
  public static TaltatiaAuthenticationSettingsProvider.EncodedImageProvider proxyProvidesEncodedImageProvider(
      NetworkModule instance,
      TaltatiaApiSecretKeyImageProvider impl) {
    return instance.providesEncodedImageProvider(impl);
  }
}
