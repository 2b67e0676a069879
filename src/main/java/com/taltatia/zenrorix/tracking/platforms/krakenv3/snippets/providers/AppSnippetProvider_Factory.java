/*
 * Builds an AppSnippetProvider from the Context its stored provider returns, asking that provider
 * again on each get(). create() wraps the provider for Dagger.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSnippetProvider_Factory implements Factory<AppSnippetProvider> {
  private final Provider<Context> contextProvider;

  public AppSnippetProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSnippetProvider get() {
    // A new AppSnippetProvider is constructed per call; this factory does no caching.
    return new AppSnippetProvider(contextProvider.get());
  }

  public static Factory<AppSnippetProvider> create(Provider<Context> contextProvider) {
    return new AppSnippetProvider_Factory(contextProvider);
  }
}
