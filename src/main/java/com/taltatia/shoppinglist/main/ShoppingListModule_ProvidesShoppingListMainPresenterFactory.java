/*
 * Provides ShoppingListMain.Presenter to Dagger by passing the ShoppingListMainPresenter that the
 * stored provider returns into ShoppingListModule.providesShoppingListMainPresenter each time get
 * runs. The module and provider are fixed at construction, either directly or through the static
 * create, and the static proxy reaches the module method without going through a provider.
 */
package com.taltatia.shoppinglist.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListMainPresenterFactory implements Factory<ShoppingListMain.Presenter> {
  private final ShoppingListModule module;
  private final Provider<ShoppingListMainPresenter> shoppingListMainPresenterProvider;

  public ShoppingListModule_ProvidesShoppingListMainPresenterFactory(ShoppingListModule module, Provider<ShoppingListMainPresenter> shoppingListMainPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert shoppingListMainPresenterProvider != null;
    this.shoppingListMainPresenterProvider = shoppingListMainPresenterProvider;
  }

  @Override
  public final ShoppingListMain.Presenter get() {  
    // Nothing is cached here, and a null from the module method is rejected with a
    // NullPointerException bearing this message.
    return Preconditions.checkNotNull(
        module.providesShoppingListMainPresenter(shoppingListMainPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListMain.Presenter> create(ShoppingListModule module, Provider<ShoppingListMainPresenter> shoppingListMainPresenterProvider) {  
    return new ShoppingListModule_ProvidesShoppingListMainPresenterFactory(module, shoppingListMainPresenterProvider);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListMainPresenter(ShoppingListMainPresenter)}. */
  public static ShoppingListMain.Presenter proxyProvidesShoppingListMainPresenter(ShoppingListModule instance, ShoppingListMainPresenter shoppingListMainPresenter) {
    return instance.providesShoppingListMainPresenter(shoppingListMainPresenter);
  }
}
