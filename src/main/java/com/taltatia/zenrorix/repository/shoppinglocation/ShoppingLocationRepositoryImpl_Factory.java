/*
 * Creates ShoppingLocationRepositoryImpl for Dagger, taking a MallsAndStoresApi and a
 * MallDetailsApi from their providers each time get() runs, so instance sharing follows the
 * providers' scopes. create wraps the constructor, and newShoppingLocationRepositoryImpl builds
 * the repository directly from ready API objects. That works from this package because the
 * repository's constructor is package-private.
 */
package com.taltatia.zenrorix.repository.shoppinglocation;

import com.taltatia.zenrorix.api.mall_details.MallDetailsApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingLocationRepositoryImpl_Factory implements Factory<ShoppingLocationRepositoryImpl> {
  private final Provider<MallsAndStoresApi> mallsAndStoresApiProvider;

  private final Provider<MallDetailsApi> mallDetailsApiProvider;

  public ShoppingLocationRepositoryImpl_Factory(
      Provider<MallsAndStoresApi> mallsAndStoresApiProvider,
      Provider<MallDetailsApi> mallDetailsApiProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException in get().
    assert mallsAndStoresApiProvider != null;
    this.mallsAndStoresApiProvider = mallsAndStoresApiProvider;
    assert mallDetailsApiProvider != null;
    this.mallDetailsApiProvider = mallDetailsApiProvider;
  }

  @Override
  public ShoppingLocationRepositoryImpl get() {
    return new ShoppingLocationRepositoryImpl(mallsAndStoresApiProvider.get(), mallDetailsApiProvider.get());
  }

  public static Factory<ShoppingLocationRepositoryImpl> create(
      Provider<MallsAndStoresApi> mallsAndStoresApiProvider,
      Provider<MallDetailsApi> mallDetailsApiProvider) {
    return new ShoppingLocationRepositoryImpl_Factory(mallsAndStoresApiProvider, mallDetailsApiProvider);
  }

  public static ShoppingLocationRepositoryImpl newShoppingLocationRepositoryImpl(
      MallsAndStoresApi mallsAndStoresApi,
      MallDetailsApi mallDetailsApi) {
    return new ShoppingLocationRepositoryImpl(mallsAndStoresApi, mallDetailsApi);
  }
}
