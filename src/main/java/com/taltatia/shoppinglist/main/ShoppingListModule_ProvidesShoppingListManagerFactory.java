/*
 * Makes a ShoppingListRepository available to Dagger: get takes a ShoppingListRepositoryImpl from
 * the stored provider and returns the result of ShoppingListModule.providesShoppingListManager
 * applied to it. The factory is built with the constructor or the static create, and the static
 * proxy applies the same module method to a caller-supplied module and implementation.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.shoppinglist.operations.ShoppingListRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListManagerFactory implements Factory<ShoppingListRepository> {
  private final ShoppingListModule module;
  private final Provider<ShoppingListRepositoryImpl> shoppingListRepositoryImplProvider;

  public ShoppingListModule_ProvidesShoppingListManagerFactory(ShoppingListModule module, Provider<ShoppingListRepositoryImpl> shoppingListRepositoryImplProvider) {  
    assert module != null;
    this.module = module;
    assert shoppingListRepositoryImplProvider != null;
    this.shoppingListRepositoryImplProvider = shoppingListRepositoryImplProvider;
  }

  @Override
  public final ShoppingListRepository get() {  
    // Each get call repeats both the provider lookup and the module call, and a null return is
    // turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesShoppingListManager(shoppingListRepositoryImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListRepository> create(ShoppingListModule module, Provider<ShoppingListRepositoryImpl> shoppingListRepositoryImplProvider) {  
    return new ShoppingListModule_ProvidesShoppingListManagerFactory(module, shoppingListRepositoryImplProvider);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListManager(ShoppingListRepositoryImpl)}. */
  public static ShoppingListRepository proxyProvidesShoppingListManager(ShoppingListModule instance, ShoppingListRepositoryImpl shoppingListRepositoryImpl) {
    return instance.providesShoppingListManager(shoppingListRepositoryImpl);
  }
}
