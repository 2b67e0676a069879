/*
 * Wraps the module's providesItemDetailPresenter binding as a Factory. Each get() takes a
 * ShoppingListItemDetailPresenter from the provider, returns it through the module method, and
 * fails if the result is null. The static proxy offers the module call alone, with no provider
 * involved.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetail;
import com.taltatia.shoppinglist.item_detail.ShoppingListItemDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesItemDetailPresenterFactory implements Factory<ShoppingListItemDetail.Presenter> {
  private final ShoppingListModule module;

  private final Provider<ShoppingListItemDetailPresenter> shoppingListItemDetailPresenterProvider;

  public ShoppingListModule_ProvidesItemDetailPresenterFactory(ShoppingListModule module, Provider<ShoppingListItemDetailPresenter> shoppingListItemDetailPresenterProvider) {  
    assert module != null;
    // The module reference is held so get() can call its binding method each time.
    this.module = module;
    assert shoppingListItemDetailPresenterProvider != null;
    this.shoppingListItemDetailPresenterProvider = shoppingListItemDetailPresenterProvider;
  }

  @Override
  public ShoppingListItemDetail.Presenter get() {  
    // Whether the presenter is new or shared on each call depends on the provider; the null check
    // applies either way.
    return Preconditions.checkNotNull(
        module.providesItemDetailPresenter(shoppingListItemDetailPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListItemDetail.Presenter> create(ShoppingListModule module, Provider<ShoppingListItemDetailPresenter> shoppingListItemDetailPresenterProvider) {  
    // Same as the constructor, typed as the Factory interface.
    return new ShoppingListModule_ProvidesItemDetailPresenterFactory(module, shoppingListItemDetailPresenterProvider);
  }

  /** Proxies {@link ShoppingListModule#providesItemDetailPresenter(ShoppingListItemDetailPresenter)}. */
  public static ShoppingListItemDetail.Presenter proxyProvidesItemDetailPresenter(ShoppingListModule instance, ShoppingListItemDetailPresenter impl) {
    // Runs the module method with the supplied presenter and performs no null check.
    return instance.providesItemDetailPresenter(impl);
  }
}
