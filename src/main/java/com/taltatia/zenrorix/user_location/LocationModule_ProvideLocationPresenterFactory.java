/*
 * Supplies a Location.Presenter by passing a LocationPresenter from its provider through
 * LocationModule.provideLocationPresenter.
 */
package com.taltatia.zenrorix.user_location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationPresenterFactory implements Factory<Location.Presenter> {
  private final LocationModule module;

  private final Provider<LocationPresenter> implProvider;

  public LocationModule_ProvideLocationPresenterFactory(
      LocationModule module,
      Provider<LocationPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final Location.Presenter get() {
    // The module method returns its argument unchanged, so this check fails only when the provider
    // yields null.
    return Preconditions.checkNotNull(
        module.provideLocationPresenter(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<Location.Presenter> create(
      LocationModule module,
      Provider<LocationPresenter> implProvider) {
    return new LocationModule_ProvideLocationPresenterFactory(module, implProvider);
  }

  /**
   * Proxies {@link LocationModule#provideLocationPresenter(LocationPresenter)}.
   */
  public static Location.Presenter proxyProvideLocationPresenter(
      LocationModule instance,
      LocationPresenter impl) {
    return instance.provideLocationPresenter(impl);
  }
}
