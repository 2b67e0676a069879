/*
 * Exposes ShoppinglistItemList.Interactor to Dagger as a Factory. Each get asks the stored
 * provider for a ShoppinglistItemListInteractor, hands it to
 * ShoppingListModule.providesItemListInteractor and returns what that method returns. The static
 * create builds the factory from a module and a provider. The static proxy calls the same module
 * method with an instance the caller already has.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.item_list.ShoppinglistItemList;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesItemListInteractorFactory implements Factory<ShoppinglistItemList.Interactor> {
  private final ShoppingListModule module;
  private final Provider<ShoppinglistItemListInteractor> itemListInteractorImplProvider;

  public ShoppingListModule_ProvidesItemListInteractorFactory(ShoppingListModule module, Provider<ShoppinglistItemListInteractor> itemListInteractorImplProvider) {  
    assert module != null;
    this.module = module;
    assert itemListInteractorImplProvider != null;
    this.itemListInteractorImplProvider = itemListInteractorImplProvider;
  }

  @Override
  public final ShoppinglistItemList.Interactor get() {  
    // A null from the module method becomes a NullPointerException carrying this message, so
    // injection sites never receive null; no result is kept, so each call runs the provider and
    // the module again.
    return Preconditions.checkNotNull(
        module.providesItemListInteractor(itemListInteractorImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppinglistItemList.Interactor> create(ShoppingListModule module, Provider<ShoppinglistItemListInteractor> itemListInteractorImplProvider) {  
    return new ShoppingListModule_ProvidesItemListInteractorFactory(module, itemListInteractorImplProvider);
  }

  /** Proxies {@link ShoppingListModule#providesItemListInteractor(ShoppinglistItemListInteractor)}. */
  public static ShoppinglistItemList.Interactor proxyProvidesItemListInteractor(ShoppingListModule instance, ShoppinglistItemListInteractor itemListInteractorImpl) {
    return instance.providesItemListInteractor(itemListInteractorImpl);
  }
}
