/*
 * Supplies ItemDetailInteractorImpl instances to Dagger from three providers. The constructor
 * keeps the providers. Each get() asks every provider for a value and passes the three values to a
 * new ItemDetailInteractorImpl, so nothing is cached here. create is a static shortcut to the
 * constructor.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.zenrorix.search.SearchResultToBrochureGroupVMConverter;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailInteractorImpl_Factory implements Factory<ItemDetailInteractorImpl> {
  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchResultToBrochureGroupVMConverter>
      searchResultToBrochureGroupVMConverterProvider;

  public ItemDetailInteractorImpl_Factory(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails later inside get().
    assert shoppingListManagerProvider != null;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert searchResultToBrochureGroupVMConverterProvider != null;
    this.searchResultToBrochureGroupVMConverterProvider =
        searchResultToBrochureGroupVMConverterProvider;
  }

  @Override
  public final ItemDetailInteractorImpl get() {
    // The argument order must match the ItemDetailInteractorImpl constructor: shopping list
    // manager, then search repository, then converter.
    return new ItemDetailInteractorImpl(
        shoppingListManagerProvider.get(),
        searchRepositoryProvider.get(),
        searchResultToBrochureGroupVMConverterProvider.get());
  }

  public static Factory<ItemDetailInteractorImpl> create(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchResultToBrochureGroupVMConverter>
          searchResultToBrochureGroupVMConverterProvider) {
    return new ItemDetailInteractorImpl_Factory(
        shoppingListManagerProvider,
        searchRepositoryProvider,
        searchResultToBrochureGroupVMConverterProvider);
  }
}
