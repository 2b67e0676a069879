/*
 * Supplies ShoppingListOperations for Dagger by delegating to the module's
 * providesShoppingListOperations method, passing it a database operator taken from the provider.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.operations.ShoppingListDbOperator;
import com.taltatia.shoppinglist.operations.ShoppingListOperations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListOperationsFactory implements Factory<ShoppingListOperations> {
  private final ShoppingListModule module;

  private final Provider<ShoppingListDbOperator> shoppingListDbOperatorImplProvider;

  public ShoppingListModule_ProvidesShoppingListOperationsFactory(ShoppingListModule module, Provider<ShoppingListDbOperator> shoppingListDbOperatorImplProvider) {  
    assert module != null;
    this.module = module;
    assert shoppingListDbOperatorImplProvider != null;
    this.shoppingListDbOperatorImplProvider = shoppingListDbOperatorImplProvider;
  }

  @Override
  public final ShoppingListOperations get() {  
    // The operator is fetched from its provider on every call, and the module decides whether a
    // new operations object results.
    ShoppingListOperations provided = module.providesShoppingListOperations(shoppingListDbOperatorImplProvider.get());
    // The provides method is not marked nullable, so a null result becomes an immediate
    // NullPointerException rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShoppingListOperations> create(ShoppingListModule module, Provider<ShoppingListDbOperator> shoppingListDbOperatorImplProvider) {  
    return new ShoppingListModule_ProvidesShoppingListOperationsFactory(module, shoppingListDbOperatorImplProvider);
  }
}
