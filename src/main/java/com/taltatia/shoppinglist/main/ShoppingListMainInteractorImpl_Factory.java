/*
 * Builds ShoppingListMainInteractorImpl instances for Dagger from three providers, one per
 * constructor argument. The constructor stores the providers, get() pulls a value from each and
 * passes them in constructor order, and the static create method is a shorthand for the
 * constructor.
 */
package com.taltatia.shoppinglist.main;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.shoppinglist.operations.ShoppingListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListMainInteractorImpl_Factory implements Factory<ShoppingListMainInteractorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public ShoppingListMainInteractorImpl_Factory(Provider<Context> contextProvider, Provider<ShoppingListManager> shoppingListManagerProvider, Provider<LocationHelper> locationHelperProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert shoppingListManagerProvider != null;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public final ShoppingListMainInteractorImpl get() {  
    return new ShoppingListMainInteractorImpl(contextProvider.get(), shoppingListManagerProvider.get(), locationHelperProvider.get());
  }

  public static Factory<ShoppingListMainInteractorImpl> create(Provider<Context> contextProvider, Provider<ShoppingListManager> shoppingListManagerProvider, Provider<LocationHelper> locationHelperProvider) {  
    return new ShoppingListMainInteractorImpl_Factory(contextProvider, shoppingListManagerProvider, locationHelperProvider);
  }
}
