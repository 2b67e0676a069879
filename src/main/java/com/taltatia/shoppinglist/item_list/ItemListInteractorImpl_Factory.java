/*
 * A dagger Factory that builds a new ItemListInteractorImpl on each get(), taking a value from
 * each of its three Providers at that moment. The providers are stored at construction, and
 * create() is a static shortcut for the constructor.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.zenrorix.search.SearchRepository;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemListInteractorImpl_Factory
    implements Factory<ItemListInteractorImpl> {
  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<GenericExceptionLogger> exceptionLoggerProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public ItemListInteractorImpl_Factory(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled. Otherwise
    // a null provider shows up later as a NullPointerException in get().
    assert shoppingListManagerProvider != null;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    assert exceptionLoggerProvider != null;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ItemListInteractorImpl get() {    
    // The argument order must match the interactor constructor: manager, logger, repository.
    return new ItemListInteractorImpl(shoppingListManagerProvider.get(), exceptionLoggerProvider.get(), searchRepositoryProvider.get());
  }

  public static Factory<ItemListInteractorImpl> create(
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GenericExceptionLogger> exceptionLoggerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ItemListInteractorImpl_Factory(shoppingListManagerProvider, exceptionLoggerProvider, searchRepositoryProvider);
  }
}
