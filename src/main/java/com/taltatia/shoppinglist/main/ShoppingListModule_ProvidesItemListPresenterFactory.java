/*
 * Supplies ShoppinglistItemList.Presenter to Dagger by passing a ShoppinglistItemListPresenter
 * from the stored provider through ShoppingListModule.providesItemListPresenter on every get call.
 * The static create builds the factory from a module and a provider, and the static proxy invokes
 * the same module method on a given instance.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.item_list.ShoppinglistItemList;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesItemListPresenterFactory implements Factory<ShoppinglistItemList.Presenter> {
  private final ShoppingListModule module;
  private final Provider<ShoppinglistItemListPresenter> itemListPresenterImplProvider;

  public ShoppingListModule_ProvidesItemListPresenterFactory(ShoppingListModule module, Provider<ShoppinglistItemListPresenter> itemListPresenterImplProvider) {  
    // These asserts check the arguments only when assertions are enabled; without them a null
    // module or provider is stored and fails only once get is called.
    assert module != null;
    this.module = module;
    assert itemListPresenterImplProvider != null;
    this.itemListPresenterImplProvider = itemListPresenterImplProvider;
  }

  @Override
  public final ShoppinglistItemList.Presenter get() {  
    return Preconditions.checkNotNull(
        module.providesItemListPresenter(itemListPresenterImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppinglistItemList.Presenter> create(ShoppingListModule module, Provider<ShoppinglistItemListPresenter> itemListPresenterImplProvider) {  
    return new ShoppingListModule_ProvidesItemListPresenterFactory(module, itemListPresenterImplProvider);
  }

  /** Proxies {@link ShoppingListModule#providesItemListPresenter(ShoppinglistItemListPresenter)}. */
  public static ShoppinglistItemList.Presenter proxyProvidesItemListPresenter(ShoppingListModule instance, ShoppinglistItemListPresenter itemListPresenterImpl) {
    // Unlike get, this path applies no null check to the module's result.
    return instance.providesItemListPresenter(itemListPresenterImpl);
  }
}
