/*
 * Builds a new TaltatiaAuthenticationSettingsProvider on each get() call from a Context and an
 * EncodedImageProvider, both fetched from their providers at that moment. Each new instance starts
 * without a decoded secret, so it decodes again on its first getSecret call. create only wraps the
 * two providers.
 */
package com.taltatia.common.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaltatiaAuthenticationSettingsProvider_Factory implements Factory<TaltatiaAuthenticationSettingsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> encodedImageProvider;

  public TaltatiaAuthenticationSettingsProvider_Factory(
      Provider<Context> contextProvider,
      Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> encodedImageProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert encodedImageProvider != null;
    this.encodedImageProvider = encodedImageProvider;
  }

  @Override
  public final TaltatiaAuthenticationSettingsProvider get() {
    return new TaltatiaAuthenticationSettingsProvider(
        contextProvider.get(), encodedImageProvider.get());
  }

  public static Factory<TaltatiaAuthenticationSettingsProvider> create(
      Provider<Context> contextProvider,
      Provider<TaltatiaAuthenticationSettingsProvider.EncodedImageProvider> encodedImageProvider) {
    return new TaltatiaAuthenticationSettingsProvider_Factory(contextProvider, encodedImageProvider);
  }
}
