/*
 * Provider that calls DependencyResolverModule.providesFlavorFeatureResolver on every get, with no
 * caching, and rejects a null result.
 */
package com.taltatia.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyResolverModule_ProvidesFlavorFeatureResolverFactory
    implements Factory<FlavorFeatureResolver> {
  private final DependencyResolverModule module;

  public DependencyResolverModule_ProvidesFlavorFeatureResolverFactory(
      DependencyResolverModule module) {
    // The assert runs only with assertions enabled, so otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FlavorFeatureResolver get() {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.providesFlavorFeatureResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlavorFeatureResolver> create(DependencyResolverModule module) {
    return new DependencyResolverModule_ProvidesFlavorFeatureResolverFactory(module);
  }

  /** Proxies {@link DependencyResolverModule#providesFlavorFeatureResolver()}. */
  public static FlavorFeatureResolver proxyProvidesFlavorFeatureResolver(
      DependencyResolverModule instance) {
    // Unlike get, the proxy passes a null result through.
    return instance.providesFlavorFeatureResolver();
  }
}
