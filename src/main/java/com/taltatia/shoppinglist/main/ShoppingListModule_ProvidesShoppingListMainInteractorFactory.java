/*
 * Binds ShoppingListMain.Interactor for Dagger: get pulls a ShoppingListMainInteractor from the
 * stored provider and returns whatever ShoppingListModule.providesShoppingListMainInteractor makes
 * of it. The static create constructs the factory, and the static proxy lets a caller pass its own
 * module instance and interactor straight to that module method.
 */
package com.taltatia.shoppinglist.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListMainInteractorFactory implements Factory<ShoppingListMain.Interactor> {
  private final ShoppingListModule module;
  private final Provider<ShoppingListMainInteractor> shoppingListMainInteractorProvider;

  public ShoppingListModule_ProvidesShoppingListMainInteractorFactory(ShoppingListModule module, Provider<ShoppingListMainInteractor> shoppingListMainInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert shoppingListMainInteractorProvider != null;
    this.shoppingListMainInteractorProvider = shoppingListMainInteractorProvider;
  }

  @Override
  public final ShoppingListMain.Interactor get() {  
    // The provider is asked first, then the module; a null result from the module throws a
    // NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.providesShoppingListMainInteractor(shoppingListMainInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListMain.Interactor> create(ShoppingListModule module, Provider<ShoppingListMainInteractor> shoppingListMainInteractorProvider) {  
    return new ShoppingListModule_ProvidesShoppingListMainInteractorFactory(module, shoppingListMainInteractorProvider);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListMainInteractor(ShoppingListMainInteractor)}. */
  public static ShoppingListMain.Interactor proxyProvidesShoppingListMainInteractor(ShoppingListModule instance, ShoppingListMainInteractor shoppingListMainInteractor) {
    return instance.providesShoppingListMainInteractor(shoppingListMainInteractor);
  }
}
