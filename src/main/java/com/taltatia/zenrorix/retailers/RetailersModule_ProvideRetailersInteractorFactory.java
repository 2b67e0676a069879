/*
 * Supplies Retailers.Interactor by passing a RetailersInteractor from its provider through
 * RetailersModule.provideRetailersInteractor. The static proxy calls the same module method
 * directly.
 */
package com.taltatia.zenrorix.retailers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetailersModule_ProvideRetailersInteractorFactory implements Factory<Retailers.Interactor> {
  private final RetailersModule module;
  private final Provider<RetailersInteractor> implProvider;

  public RetailersModule_ProvideRetailersInteractorFactory(RetailersModule module, Provider<RetailersInteractor> implProvider) {  
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override 
  public final Retailers.Interactor get() {  
    // The module method returns the interactor unchanged. checkNotNull throws with the given
    // message if it ever returns null.
    return Preconditions.checkNotNull(
        module.provideRetailersInteractor(implProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retailers.Interactor> create(RetailersModule module, Provider<RetailersInteractor> implProvider) {  
    return new RetailersModule_ProvideRetailersInteractorFactory(module, implProvider);
  }

  /** Proxies {@link RetailersModule#provideRetailersInteractor(RetailersInteractor)} */
  public static Retailers.Interactor proxyProvideRetailersInteractor(RetailersModule instance, RetailersInteractor impl) {  
    // Calls the module directly, without the null check that get applies.
    return instance.provideRetailersInteractor(impl);
  }
}
