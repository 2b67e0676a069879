/*
 * A Dagger factory that builds a new QuickFavoritesCategoryConfigImpl on each get(). It fetches
 * the Context from its provider at that moment instead of at construction time.
 */
package com.taltatia.zenrorix.quick_favorites;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickFavoritesCategoryConfigImpl_Factory implements Factory<QuickFavoritesCategoryConfigImpl> {
  private final Provider<Context> contextProvider;

  public QuickFavoritesCategoryConfigImpl_Factory(Provider<Context> contextProvider) {  
    // Java assertions run only when enabled with -ea. Otherwise a null provider is stored, and the
    // first get() then throws NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuickFavoritesCategoryConfigImpl get() {  
    return new QuickFavoritesCategoryConfigImpl(contextProvider.get());
  }

  public static Factory<QuickFavoritesCategoryConfigImpl> create(Provider<Context> contextProvider) {  
    return new QuickFavoritesCategoryConfigImpl_Factory(contextProvider);
  }
}
