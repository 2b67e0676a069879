/*
 * Dagger factory that supplies AuthenticationSettingsProvider, the settings type that
 * NetworkModule.providesTaltatiaAuthenticator takes when it builds an authenticator.
 */
package com.taltatia.common.network;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the library's AuthenticationSettingsProvider interface to
 * TaltatiaAuthenticationSettingsProvider. The module method returns its argument unchanged.
 */
public final class NetworkModule_ProvidesAuthenticationSettingsProviderFactory implements Factory<AuthenticationSettingsProvider> {
  private final NetworkModule module;
  /**
   * Holds a Provider rather than an instance, so the settings object is fetched anew on each
   * get().
   */
  private final Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider;

  public NetworkModule_ProvidesAuthenticationSettingsProviderFactory(
      NetworkModule module,
      Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider) {
    // These null checks depend on assertions being enabled; without them, a null provider shows up
    // only as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert taltatiaAuthenticationSettingsProvider != null;
    this.taltatiaAuthenticationSettingsProvider = taltatiaAuthenticationSettingsProvider;
  }

  @Override
  public AuthenticationSettingsProvider get() {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.providesAuthenticationSettingsProvider(taltatiaAuthenticationSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationSettingsProvider> create(
      NetworkModule module,
      Provider<TaltatiaAuthenticationSettingsProvider> taltatiaAuthenticationSettingsProvider) {
    return new NetworkModule_ProvidesAuthenticationSettingsProviderFactory(module, taltatiaAuthenticationSettingsProvider);
  }

  /** Proxies {@link NetworkModule#providesAuthenticationSettingsProvider(TaltatiaAuthenticationSettingsProvider)}. */
  public static AuthenticationSettingsProvider proxyProvidesAuthenticationSettingsProvider(
      NetworkModule instance,
      TaltatiaAuthenticationSettingsProvider taltatiaAuthenticationSettingsProvider) {
    // Calls the module directly with a ready instance, bypassing the provider and the null check.
    return instance.providesAuthenticationSettingsProvider(taltatiaAuthenticationSettingsProvider);
  }
}
