/*
 * Dagger factory that builds a ViewTrackingUrlBuilder on each get call. It takes a
 * ViewTrackingUrlBuilderImpl from its provider and passes it through
 * TrackingModule.providesViewTrackingUrlBuilder.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilder;
import com.taltatia.zenrorix.tracking.internal.ViewTrackingUrlBuilderImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingModule_ProvidesViewTrackingUrlBuilderFactory implements Factory<ViewTrackingUrlBuilder> {
  private final TrackingModule module;

  private final Provider<ViewTrackingUrlBuilderImpl> viewTrackingUrlBuilderImplProvider;

  public TrackingModule_ProvidesViewTrackingUrlBuilderFactory(
      TrackingModule module,
      Provider<ViewTrackingUrlBuilderImpl> viewTrackingUrlBuilderImplProvider) {
    // Assertions only run when enabled, so without them a null argument shows up first in get.
    assert module != null;
    this.module = module;
    assert viewTrackingUrlBuilderImplProvider != null;
    this.viewTrackingUrlBuilderImplProvider = viewTrackingUrlBuilderImplProvider;
  }

  @Override
  public final ViewTrackingUrlBuilder get() {
    // The provider is queried on every call; its scope decides whether the same implementation
    // comes back.
    ViewTrackingUrlBuilder provided = module.providesViewTrackingUrlBuilder(viewTrackingUrlBuilderImplProvider.get());
    // A null from the module is rejected at once, because the binding is not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the generated component uses to build this factory.
   */
  public static Factory<ViewTrackingUrlBuilder> create(
      TrackingModule module,
      Provider<ViewTrackingUrlBuilderImpl> viewTrackingUrlBuilderImplProvider) {
    return new TrackingModule_ProvidesViewTrackingUrlBuilderFactory(module, viewTrackingUrlBuilderImplProvider);
  }
}
