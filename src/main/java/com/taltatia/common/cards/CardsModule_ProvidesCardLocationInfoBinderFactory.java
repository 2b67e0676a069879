package com.taltatia.common.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CardLocationInfoBinder. It takes an implementation from its provider, routes
 * it through the module, and throws instead of returning null.
 */
public final class CardsModule_ProvidesCardLocationInfoBinderFactory
    implements Factory<CardLocationInfoBinder> {
  private final CardsModule module;
  private final Provider<CardLocationInfoBinderImpl> implementationProvider;

  public CardsModule_ProvidesCardLocationInfoBinderFactory(
      CardsModule module,
      Provider<CardLocationInfoBinderImpl> implementationProvider) {  
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final CardLocationInfoBinder get() {  
    // Preconditions.checkNotNull throws with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesCardLocationInfoBinder(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardLocationInfoBinder> create(
      CardsModule module,
      Provider<CardLocationInfoBinderImpl> implementationProvider) {  
    return new CardsModule_ProvidesCardLocationInfoBinderFactory(module, implementationProvider);
  }
}
