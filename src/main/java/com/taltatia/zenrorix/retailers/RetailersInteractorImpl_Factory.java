/*
 * Builds a new RetailersInteractorImpl on every get() call. Each constructor argument is taken
 * from its own provider, in constructor order.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetailersInteractorImpl_Factory implements Factory<RetailersInteractorImpl> {
  private final Provider<ShelfBrochuresApi> shelfBrochuresApiProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public RetailersInteractorImpl_Factory(
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    // The asserts only run with assertions enabled; a null provider otherwise shows up as a
    // NullPointerException in get().
    assert shelfBrochuresApiProvider != null;
    this.shelfBrochuresApiProvider = shelfBrochuresApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  /**
   * Nothing is cached: two get() calls return two interactors, though whether they share
   * dependencies depends on each provider.
   */
  @Override
  public final RetailersInteractorImpl get() {
    return new RetailersInteractorImpl(
        shelfBrochuresApiProvider.get(), locationHelperProvider.get(), basicConfigWrapperProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as a Factory.
   */
  public static Factory<RetailersInteractorImpl> create(
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    return new RetailersInteractorImpl_Factory(shelfBrochuresApiProvider, locationHelperProvider, basicConfigWrapperProvider);
  }
}
