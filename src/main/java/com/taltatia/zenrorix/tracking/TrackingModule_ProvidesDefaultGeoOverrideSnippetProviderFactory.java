/*
 * Supplies a DefaultGeoOverrideSnippetProvider that TrackingModule builds from an Android Context
 * and a LocationHelper. The factory holds the module and one provider per argument, all fixed at
 * construction. get resolves both arguments, passes them to
 * providesDefaultGeoOverrideSnippetProvider and throws if the result is null. The static proxy
 * takes the same two arguments already resolved.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory
    implements Factory<DefaultGeoOverrideSnippetProvider> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LocationHelper> locationHelperProvider;

  public TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public DefaultGeoOverrideSnippetProvider get() {
    // Java evaluates arguments left to right, so contextProvider.get runs before
    // locationHelperProvider.get, and an exception from the first means the second is never asked.
    return Preconditions.checkNotNull(
        module.providesDefaultGeoOverrideSnippetProvider(
            contextProvider.get(), locationHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultGeoOverrideSnippetProvider> create(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // The arguments go to the constructor in the same order: module, context provider, then
    // location helper provider.
    return new TrackingModule_ProvidesDefaultGeoOverrideSnippetProviderFactory(
        module, contextProvider, locationHelperProvider);
  }

  /**
   * Proxies {@link TrackingModule#providesDefaultGeoOverrideSnippetProvider(Context,
   * LocationHelper)}.
   */
  public static DefaultGeoOverrideSnippetProvider proxyProvidesDefaultGeoOverrideSnippetProvider(
      TrackingModule instance, Context context, LocationHelper locationHelper) {
    return instance.providesDefaultGeoOverrideSnippetProvider(context, locationHelper);
  }
}
