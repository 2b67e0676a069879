/*
 * Builds a ShoppingListMainInteractor each time get() is called, pulling one context, one
 * repository and one location helper from the three stored providers. It stores providers rather
 * than instances, so each dependency's lifetime is decided by its provider and not by this
 * factory.
 */
package com.taltatia.shoppinglist.main;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListMainInteractor_Factory implements Factory<ShoppingListMainInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public ShoppingListMainInteractor_Factory(Provider<Context> contextProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<LocationHelper> locationHelperProvider) {  
    // These asserts check anything only when JVM assertions are enabled; otherwise a null provider
    // is stored and fails later at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public ShoppingListMainInteractor get() {  
    // No caching here: every call constructs a new interactor.
    return new ShoppingListMainInteractor(contextProvider.get(), shoppingListRepositoryProvider.get(), locationHelperProvider.get());
  }

  /**
   * Same as the constructor, but typed as the Factory interface.
   */
  public static Factory<ShoppingListMainInteractor> create(Provider<Context> contextProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<LocationHelper> locationHelperProvider) {  
    return new ShoppingListMainInteractor_Factory(contextProvider, shoppingListRepositoryProvider, locationHelperProvider);
  }
}
