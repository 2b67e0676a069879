/*
 * Supplies Shelf.Presenter by passing a ShelfPresenter from its provider through
 * BaseUiModule.providesShelfPresenter.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.shelf.Shelf;
import com.taltatia.zenrorix.shelf.ShelfPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesShelfPresenterFactory implements Factory<Shelf.Presenter> {
  private final BaseUiModule module;

  private final Provider<ShelfPresenter> shelfPresenterProvider;

  public BaseUiModule_ProvidesShelfPresenterFactory(BaseUiModule module,
      Provider<ShelfPresenter> shelfPresenterProvider) {  
    // With assertions disabled, a null argument is stored here and fails only later, in get().
    assert module != null;
    this.module = module;  
    assert shelfPresenterProvider != null;
    this.shelfPresenterProvider = shelfPresenterProvider;
  }

  @Override
  public final Shelf.Presenter get() {  
    // Queries the provider on every call, so whether the same presenter is reused depends on that
    // provider's scoping. A null result throws.
    return Preconditions.checkNotNull(
        module.providesShelfPresenter(shelfPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  /**
   * Static way to get a factory, returned as the Factory interface type.
   */
  public static Factory<Shelf.Presenter> create(BaseUiModule module,
      Provider<ShelfPresenter> shelfPresenterProvider) {  
    return new BaseUiModule_ProvidesShelfPresenterFactory(module, shelfPresenterProvider);
  }
}
