/*
 * Supplies a Location.Interactor by passing a LocationInteractor from its provider through
 * LocationModule.provideLocationInteractor.
 */
package com.taltatia.zenrorix.user_location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationInteractorFactory implements Factory<Location.Interactor> {
  private final LocationModule module;

  private final Provider<LocationInteractor> implProvider;

  public LocationModule_ProvideLocationInteractorFactory(
      LocationModule module,
      Provider<LocationInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final Location.Interactor get() {
    // The module method returns its argument unchanged, so this check fails only if the provider
    // yields null. The message then cites the non-null rule for @Provides methods.
    return Preconditions.checkNotNull(
        module.provideLocationInteractor(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<Location.Interactor> create(
      LocationModule module,
      Provider<LocationInteractor> implProvider) {
    return new LocationModule_ProvideLocationInteractorFactory(module, implProvider);
  }

  /**
   * Proxies {@link LocationModule#provideLocationInteractor(LocationInteractor)}.
   */
  public static Location.Interactor proxyProvideLocationInteractor(
      LocationModule instance,
      LocationInteractor impl) {
    return instance.provideLocationInteractor(impl);
  }
}
