/*
 * Supplies CardFavoriteBinder for dependency injection by passing a CardFavoriteBinderImpl from
 * the implementation provider through the module's provides method. The module and provider are
 * captured at construction. Each get call fetches an implementation through the provider.
 */
package com.taltatia.zenrorix.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory implements Factory<CardFavoriteBinder>{
  private final ZenrorixCardsModule module;

  private final Provider<CardFavoriteBinderImpl> implementationProvider;

  public ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory(ZenrorixCardsModule module, Provider<CardFavoriteBinderImpl> implementationProvider) {  
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override 
  public final CardFavoriteBinder get() {  
    // Throws NullPointerException with this message if the module returns null, because the
    // provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providesCardFavoriteBinder(implementationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardFavoriteBinder> create(ZenrorixCardsModule module, Provider<CardFavoriteBinderImpl> implementationProvider) {
    return new ZenrorixCardsModule_ProvidesCardFavoriteBinderFactory(module, implementationProvider);
  }
}
