package com.taltatia.common.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CardDistanceBinder. It passes an implementation from its provider through the
 * module's provides method and rejects a null result.
 */
public final class CardsModule_ProvidesCardDistanceBinderFactory
    implements Factory<CardDistanceBinder> {
  private final CardsModule module;
  private final Provider<CardDistanceBinderImpl> implementationProvider;

  public CardsModule_ProvidesCardDistanceBinderFactory(
      CardsModule module,
      Provider<CardDistanceBinderImpl> implementationProvider) {  
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final CardDistanceBinder get() {  
    // Calls the implementation provider on every get, so how many instances exist is decided by
    // that provider, not here.
    return Preconditions.checkNotNull(
        module.providesCardDistanceBinder(implementationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardDistanceBinder> create(
      CardsModule module,
      Provider<CardDistanceBinderImpl> implementationProvider) {  
    return new CardsModule_ProvidesCardDistanceBinderFactory(module, implementationProvider);
  }
}
