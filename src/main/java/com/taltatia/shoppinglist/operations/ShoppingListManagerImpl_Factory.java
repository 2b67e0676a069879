/*
 * Dagger Factory for ShoppingListManagerImpl. Each get() call asks the ShoppingListOperations
 * provider for an operator and builds a new manager around it. The constructor's assert only
 * checks the provider when Java assertions are enabled.
 */
package com.taltatia.shoppinglist.operations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListManagerImpl_Factory
    implements Factory<ShoppingListManagerImpl> {
  private final Provider<ShoppingListOperations> dbOperatorProvider;

  public ShoppingListManagerImpl_Factory(
      Provider<ShoppingListOperations> dbOperatorProvider) {
    assert dbOperatorProvider != null;
    this.dbOperatorProvider = dbOperatorProvider;
  }

  @Override
  public final ShoppingListManagerImpl get() {
    return new ShoppingListManagerImpl(
      dbOperatorProvider.get());
  }

  public static Factory<ShoppingListManagerImpl> create(
      Provider<ShoppingListOperations> dbOperatorProvider) {    
    return new ShoppingListManagerImpl_Factory(dbOperatorProvider);
  }
}
