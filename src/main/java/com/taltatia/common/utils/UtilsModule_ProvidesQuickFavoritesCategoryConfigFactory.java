/*
 * Dagger factory for the QuickFavoritesCategoryConfig binding. get() fetches a
 * QuickFavoritesCategoryConfigImpl from the provider, passes it to
 * UtilsModule.providesQuickFavoritesCategoryConfig and returns the result after a null check.
 * create() wraps a module and a provider, and the proxy invokes the module method with an instance
 * supplied by the caller.
 */
package com.taltatia.common.utils;

import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfig;
import com.taltatia.zenrorix.quick_favorites.QuickFavoritesCategoryConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory
    implements Factory<QuickFavoritesCategoryConfig> {
  private final UtilsModule module;
  private final Provider<QuickFavoritesCategoryConfigImpl> implProvider;

  public UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory(
      UtilsModule module, Provider<QuickFavoritesCategoryConfigImpl> implProvider) {
    // These asserts are skipped unless assertions are enabled, in which case a null argument
    // surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final QuickFavoritesCategoryConfig get() {
    // The module method is called on every get(); caching a single instance is left to whatever
    // wraps this factory for the application scope. A null return throws with the given message.
    return Preconditions.checkNotNull(
        module.providesQuickFavoritesCategoryConfig(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuickFavoritesCategoryConfig> create(
      UtilsModule module, Provider<QuickFavoritesCategoryConfigImpl> implProvider) {
    return new UtilsModule_ProvidesQuickFavoritesCategoryConfigFactory(module, implProvider);
  }

  /**
   * Proxies {@link UtilsModule#providesQuickFavoritesCategoryConfig(QuickFavoritesCategoryConfigImpl)}.
   */
  public static QuickFavoritesCategoryConfig proxyProvidesQuickFavoritesCategoryConfig(
      UtilsModule instance, QuickFavoritesCategoryConfigImpl impl) {
    // Unlike get(), this path has no null check on the module's return.
    return instance.providesQuickFavoritesCategoryConfig(impl);
  }
}
