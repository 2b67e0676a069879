/*
 * get() builds a new TaltatiaApiSecretKeyImageProvider from the current Context. The instance
 * keeps only its Resources, and the drawable is decoded again on each getPixelData call, not when
 * the factory runs.
 */
package com.taltatia.common.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaltatiaApiSecretKeyImageProvider_Factory implements Factory<TaltatiaApiSecretKeyImageProvider> {
  private final Provider<Context> contextProvider;

  public TaltatiaApiSecretKeyImageProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final TaltatiaApiSecretKeyImageProvider get() {
    return new TaltatiaApiSecretKeyImageProvider(contextProvider.get());
  }

  public static Factory<TaltatiaApiSecretKeyImageProvider> create(
      Provider<Context> contextProvider) {
    return new TaltatiaApiSecretKeyImageProvider_Factory(contextProvider);
  }
}
