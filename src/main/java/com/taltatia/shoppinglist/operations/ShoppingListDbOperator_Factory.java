/*
 * Dagger Factory that builds a new ShoppingListDbOperator on each get() call. It pulls a Context
 * from the injected provider at that moment, not at construction; create() is the static way to
 * wire it up.
 */
package com.taltatia.shoppinglist.operations;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListDbOperator_Factory
    implements Factory<ShoppingListDbOperator> {
  private final Provider<Context> contextProvider;

  public ShoppingListDbOperator_Factory(
      Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final ShoppingListDbOperator get() {
    return new ShoppingListDbOperator(contextProvider.get());
  }

  public static Factory<ShoppingListDbOperator> create(
      Provider<Context> contextProvider) {
    return new ShoppingListDbOperator_Factory(contextProvider);
  }
}
