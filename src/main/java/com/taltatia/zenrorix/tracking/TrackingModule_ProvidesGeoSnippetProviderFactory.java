/*
 * Supplies GeoSnippetProvider instances. get() resolves a Context and a LocationHelper from their
 * providers and hands both to the module's providesGeoSnippetProvider, throwing a
 * NullPointerException if that returns null. The factory holds no state beyond the module and the
 * two providers given to create(). The proxy method calls the module directly with caller-supplied
 * values and does no null check.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesGeoSnippetProviderFactory implements Factory<GeoSnippetProvider> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LocationHelper> locationHelperProvider;

  public TrackingModule_ProvidesGeoSnippetProviderFactory(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider goes
    // unnoticed until get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public GeoSnippetProvider get() {
    // Java evaluates arguments left to right, so the Context is resolved before the
    // LocationHelper.
    return Preconditions.checkNotNull(
        module.providesGeoSnippetProvider(contextProvider.get(), locationHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoSnippetProvider> create(
      TrackingModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new TrackingModule_ProvidesGeoSnippetProviderFactory(module, contextProvider, locationHelperProvider);
  }

  /** Proxies {@link TrackingModule#providesGeoSnippetProvider(Context, LocationHelper)}. */
  public static GeoSnippetProvider proxyProvidesGeoSnippetProvider(
      TrackingModule instance, Context context, LocationHelper locationHelper) {
    return instance.providesGeoSnippetProvider(context, locationHelper);
  }
}
