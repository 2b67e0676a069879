/*
 * Supplies ShelfBrochuresApi objects to the Dagger graph. The module and a ShelfBrochuresApiImpl
 * provider are fixed at construction, and each get() feeds the provider's implementation through
 * ApiModule.providesShelfBrochuresApi.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesShelfBrochuresApiFactory
    implements Factory<ShelfBrochuresApi> {
  private final ApiModule module;
  private final Provider<ShelfBrochuresApiImpl> implProvider;

  public ApiModule_ProvidesShelfBrochuresApiFactory(
      ApiModule module, Provider<ShelfBrochuresApiImpl> implProvider) {
    // Assertions may be disabled at runtime, so these lines do not guarantee that the fields are
    // non-null.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ShelfBrochuresApi get() {
    ShelfBrochuresApi provided = module.providesShelfBrochuresApi(implProvider.get());
    // Rejects a null module result with the same message as the other providers in this package.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ShelfBrochuresApi> create(
      ApiModule module, Provider<ShelfBrochuresApiImpl> implProvider) {
    return new ApiModule_ProvidesShelfBrochuresApiFactory(module, implProvider);
  }
}
