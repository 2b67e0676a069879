/*
 * Builds ShoppinglistItemListInteractor instances for Dagger from a ShoppingListRepository
 * provider and a SearchRepository provider. Each get() asks both providers for a value and
 * constructs a new interactor, so any reuse of an interactor has to come from whatever wraps this
 * factory. create is a static alternative to the constructor.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppinglistItemListInteractor_Factory implements Factory<ShoppinglistItemListInteractor> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ShoppinglistItemListInteractor_Factory(Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider) {
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ShoppinglistItemListInteractor get() {
    // The providers are called in constructor-argument order, the repository first and then the
    // search repository, on every call to get().
    return new ShoppinglistItemListInteractor(shoppingListRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static Factory<ShoppinglistItemListInteractor> create(Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider) {
    return new ShoppinglistItemListInteractor_Factory(shoppingListRepositoryProvider, searchRepositoryProvider);
  }
}
