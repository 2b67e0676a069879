/*
 * Supplies an AppSnippetProvider built by TrackingModule.providesAppSnippetProvider from an
 * Android Context. get pulls the Context from contextProvider on each call, so the module receives
 * whichever Context that provider yields at that moment. The result must be non-null, or get
 * throws.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesAppSnippetProviderFactory
    implements Factory<AppSnippetProvider> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;

  public TrackingModule_ProvidesAppSnippetProviderFactory(
      TrackingModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSnippetProvider get() {
    return Preconditions.checkNotNull(
        module.providesAppSnippetProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is the static counterpart of the constructor and takes the same two arguments, so the
   * same assertion rules apply to them.
   */
  public static Factory<AppSnippetProvider> create(
      TrackingModule module, Provider<Context> contextProvider) {
    return new TrackingModule_ProvidesAppSnippetProviderFactory(module, contextProvider);
  }

  /** Proxies {@link TrackingModule#providesAppSnippetProvider(Context)}. */
  public static AppSnippetProvider proxyProvidesAppSnippetProvider(
      TrackingModule instance, Context context) {
    return instance.providesAppSnippetProvider(context);
  }
}
