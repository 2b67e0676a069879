/*
 * Builds DefaultGeoOverrideSnippetProvider objects for Dagger from a Context and a LocationHelper,
 * resolving both providers anew on each get(). create() is the static constructor wrapper.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGeoOverrideSnippetProvider_Factory implements Factory<DefaultGeoOverrideSnippetProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Yields a LocationHelper, which is passed as the second constructor argument.
   */
  private final Provider<LocationHelper> locationProvider;

  public DefaultGeoOverrideSnippetProvider_Factory(
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public DefaultGeoOverrideSnippetProvider get() {
    // The Context is resolved before the LocationHelper because Java evaluates arguments left to
    // right. Every call produces a new instance.
    return new DefaultGeoOverrideSnippetProvider(contextProvider.get(), locationProvider.get());
  }

  public static Factory<DefaultGeoOverrideSnippetProvider> create(
      Provider<Context> contextProvider, Provider<LocationHelper> locationProvider) {
    return new DefaultGeoOverrideSnippetProvider_Factory(contextProvider, locationProvider);
  }
}
