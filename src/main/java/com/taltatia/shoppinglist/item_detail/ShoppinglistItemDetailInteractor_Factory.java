/*
 * Builds ShoppinglistItemDetailInteractor instances for Dagger by taking a shopping list
 * repository, a search repository and a search-result converter from three providers and passing
 * them to the interactor's constructor. The constructor and the static create method only store
 * the providers, and nothing is resolved until get is called.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppinglistItemDetailInteractor_Factory implements Factory<ShoppinglistItemDetailInteractor> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchResultToBrochureGroupVMConverter>
      searchResultToBrochureGroupVMConverterProvider;

  /**
   * The asserts run only when Java assertions are enabled. Without them a null provider is stored
   * as is and fails only when get dereferences it.
   */
  public ShoppinglistItemDetailInteractor_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert searchResultToBrochureGroupVMConverterProvider != null;
    this.searchResultToBrochureGroupVMConverterProvider =
        searchResultToBrochureGroupVMConverterProvider;
  }

  @Override
  public ShoppinglistItemDetailInteractor get() {
    // Every call builds a new interactor and asks each provider again, so the providers decide
    // whether interactors share these dependencies.
    return new ShoppinglistItemDetailInteractor(
        shoppingListRepositoryProvider.get(),
        searchRepositoryProvider.get(),
        searchResultToBrochureGroupVMConverterProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<ShoppinglistItemDetailInteractor> create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    return new ShoppinglistItemDetailInteractor_Factory(
        shoppingListRepositoryProvider,
        searchRepositoryProvider,
        searchResultToBrochureGroupVMConverterProvider);
  }
}
