/*
 * Builds GeoSnippetProvider objects for Dagger from a Context and a LocationHelper, pulling both
 * from their providers on each get(). create() wraps the pair.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoSnippetProvider_Factory implements Factory<GeoSnippetProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationHelper> locationProvider;

  /**
   * Asserts fire only with assertions enabled, so otherwise a null provider shows up as a
   * NullPointerException in get().
   */
  public GeoSnippetProvider_Factory(
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public GeoSnippetProvider get() {
    // No caching here: every call yields a new GeoSnippetProvider.
    return new GeoSnippetProvider(contextProvider.get(), locationProvider.get());
  }

  public static Factory<GeoSnippetProvider> create(
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider) {
    return new GeoSnippetProvider_Factory(contextProvider, locationProvider);
  }
}
