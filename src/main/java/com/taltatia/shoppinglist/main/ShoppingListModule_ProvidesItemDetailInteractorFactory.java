/*
 * Turns the module's providesItemDetailInteractor binding into a Factory. On get() it pulls an
 * implementation from its provider, passes it through the module method, and refuses a null
 * result. The static proxy calls the same module method directly, without building a factory.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetail;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesItemDetailInteractorFactory implements Factory<ShoppingListItemDetail.Interactor> {
  /**
   * Kept so the binding method always runs on the module instance passed at construction.
   */
  private final ShoppingListModule module;

  private final Provider<ShoppinglistItemDetailInteractor> shoppinglistItemDetailInteractorProvider;

  public ShoppingListModule_ProvidesItemDetailInteractorFactory(ShoppingListModule module, Provider<ShoppinglistItemDetailInteractor> shoppinglistItemDetailInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert shoppinglistItemDetailInteractorProvider != null;
    this.shoppinglistItemDetailInteractorProvider = shoppinglistItemDetailInteractorProvider;
  }

  @Override
  public ShoppingListItemDetail.Interactor get() {  
    // A non-@Nullable binding may not yield null; checkNotNull fails with the message below
    // instead of passing null into the object graph.
    return Preconditions.checkNotNull(
        module.providesItemDetailInteractor(shoppinglistItemDetailInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListItemDetail.Interactor> create(ShoppingListModule module, Provider<ShoppinglistItemDetailInteractor> shoppinglistItemDetailInteractorProvider) {  
    // Equivalent to the constructor, returned as the Factory interface.
    return new ShoppingListModule_ProvidesItemDetailInteractorFactory(module, shoppinglistItemDetailInteractorProvider);
  }

  /** Proxies {@link ShoppingListModule#providesItemDetailInteractor(ShoppinglistItemDetailInteractor)}. */
  public static ShoppingListItemDetail.Interactor proxyProvidesItemDetailInteractor(ShoppingListModule instance, ShoppinglistItemDetailInteractor impl) {
    // Calls the module method with an already built implementation, skipping the provider and the
    // null check.
    return instance.providesItemDetailInteractor(impl);
  }
}
