/*
 * Supplies CategoriesApi objects to the Dagger graph. Each get() asks the CategoriesApiImpl
 * provider for an implementation, passes it through ApiModule.provideCategoriesApi and returns the
 * result.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvideCategoriesApiFactory implements Factory<CategoriesApi> {
  private final ApiModule module;
  private final Provider<CategoriesApiImpl> implProvider;

  public ApiModule_ProvideCategoriesApiFactory(
      ApiModule module, Provider<CategoriesApiImpl> implProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null argument shows up
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CategoriesApi get() {
    CategoriesApi provided = module.provideCategoriesApi(implProvider.get());
    // A null result is refused because the binding is not declared nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CategoriesApi> create(
      ApiModule module, Provider<CategoriesApiImpl> implProvider) {
    return new ApiModule_ProvideCategoriesApiFactory(module, implProvider);
  }
}
