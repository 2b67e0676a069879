/*
 * Creates a new RetailersInteractor on every get, taking the API client, location helper and
 * config wrapper from their providers at that moment. create wraps three providers into such a
 * factory. newRetailersInteractor builds one directly from given instances, without providers.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetailersInteractor_Factory implements Factory<RetailersInteractor> {
  private final Provider<ShelfBrochuresApi> shelfBrochuresApiProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public RetailersInteractor_Factory(Provider<ShelfBrochuresApi> shelfBrochuresApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider) {  
    // Null providers are caught only when assertions are enabled; otherwise the failure appears at
    // get.
    assert shelfBrochuresApiProvider != null;
    this.shelfBrochuresApiProvider = shelfBrochuresApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  @Override 
  public final RetailersInteractor get() {  
    // Nothing is cached here, so two get calls give two interactors, each built from whatever the
    // providers return at that time.
    return new RetailersInteractor(shelfBrochuresApiProvider.get(), locationHelperProvider.get(), basicConfigWrapperProvider.get());
  }

  public static Factory<RetailersInteractor> create(Provider<ShelfBrochuresApi> shelfBrochuresApiProvider, Provider<LocationHelper> locationHelperProvider, Provider<BasicConfigWrapper> basicConfigWrapperProvider) {  
    return new RetailersInteractor_Factory(shelfBrochuresApiProvider, locationHelperProvider, basicConfigWrapperProvider);
  }

  /** Proxies {@link RetailersInteractor#RetailersInteractor} */
  public static RetailersInteractor newRetailersInteractor(ShelfBrochuresApi shelfBrochuresApi, LocationHelper locationHelper, BasicConfigWrapper basicConfigWrapper) {  
    return new RetailersInteractor(shelfBrochuresApi, locationHelper, basicConfigWrapper);
  }
}
