/*
 * Dagger factory that builds a TaltatiaAuthenticator by fetching an AuthenticationSettingsProvider
 * and handing it to NetworkModule, which first wraps it in a new OkHttpAuthService.
 */
package com.taltatia.common.network;

import com.taltatia.api.content.authenticator.AuthenticationSettingsProvider;
import com.taltatia.api.content.authenticator.TaltatiaAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() yields a new TaltatiaAuthenticator, because the module method constructs one on every
 * call. Sharing depends on the scope where this factory is used.
 */
public final class NetworkModule_ProvidesTaltatiaAuthenticatorFactory implements Factory<TaltatiaAuthenticator> {
  private final NetworkModule module;
  /**
   * This provider is queried on every get(), so each authenticator gets whatever settings object
   * the provider returns at that moment.
   */
  private final Provider<AuthenticationSettingsProvider> authenticationSettingsProvider;

  public NetworkModule_ProvidesTaltatiaAuthenticatorFactory(
      NetworkModule module,
      Provider<AuthenticationSettingsProvider> authenticationSettingsProvider) {
    // These checks are assertions only; with them disabled, a null module or provider surfaces
    // later as a NullPointerException from get().
    assert module != null;
    this.module = module;
    assert authenticationSettingsProvider != null;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
  }

  @Override
  public TaltatiaAuthenticator get() {
    return Preconditions.checkNotNull(
        module.providesTaltatiaAuthenticator(authenticationSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaltatiaAuthenticator> create(
      NetworkModule module,
      Provider<AuthenticationSettingsProvider> authenticationSettingsProvider) {
    return new NetworkModule_ProvidesTaltatiaAuthenticatorFactory(module, authenticationSettingsProvider);
  }

  /** Proxies {@link NetworkModule#providesTaltatiaAuthenticator(AuthenticationSettingsProvider)}. */
  public static TaltatiaAuthenticator proxyProvidesTaltatiaAuthenticator(
      NetworkModule instance,
      AuthenticationSettingsProvider authenticationSettingsProvider) {
    // Like get(), this builds a fresh authenticator and auth service on each call, but it does not
    // null-check the result.
    return instance.providesTaltatiaAuthenticator(authenticationSettingsProvider);
  }
}
