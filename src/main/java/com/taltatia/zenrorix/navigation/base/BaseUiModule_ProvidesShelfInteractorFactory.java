/*
 * Supplies Shelf.Interactor by passing a ShelfInteractor from its provider through
 * BaseUiModule.providesShelfInteractor.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.shelf.Shelf;
import com.taltatia.zenrorix.shelf.ShelfInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesShelfInteractorFactory implements Factory<Shelf.Interactor> {
  private final BaseUiModule module;

  private final Provider<ShelfInteractor> implProvider;

  public BaseUiModule_ProvidesShelfInteractorFactory(BaseUiModule module,
      Provider<ShelfInteractor> implProvider) {  
    // These asserts check only when Java assertions are enabled.
    assert module != null;
    this.module = module;  
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final Shelf.Interactor get() {  
    // Queries the provider on each call and throws with the given message if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.providesShelfInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<Shelf.Interactor> create(BaseUiModule module,
      Provider<ShelfInteractor> implProvider) {  
    return new BaseUiModule_ProvidesShelfInteractorFactory(module, implProvider);
  }

  /**
   * Calls the module method directly with an interactor the caller already has. Unlike get(), it
   * does not null-check the result.
   */
  public static Shelf.Interactor proxyProvidesShelfInteractor(BaseUiModule instance, ShelfInteractor impl) {  
    return instance.providesShelfInteractor(impl);
  }
}
