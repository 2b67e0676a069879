/*
 * Dagger factory for the GoogleAnalyticsTracker binding. get asks the provider for an
 * implementation, passes it through the module's provider method and rejects a null result. create
 * and the static proxy give generated component code two ways in: a Factory object, or a direct
 * call.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesAnanlyticsTrackerFactory implements Factory<GoogleAnalyticsTracker> {
  private final TrackingModule module;
  private final Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerProvider;

  public TrackingModule_ProvidesAnanlyticsTrackerFactory(
      TrackingModule module, Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module or provider
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert googleAnalyticsTrackerProvider != null;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public GoogleAnalyticsTracker get() {
    // Every get calls the provider and the module again, so this factory caches nothing; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesAnanlyticsTracker(googleAnalyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalyticsTracker> create(
      TrackingModule module, Provider<GoogleAnalyticsTrackerImpl> googleAnalyticsTrackerProvider) {
    return new TrackingModule_ProvidesAnanlyticsTrackerFactory(module, googleAnalyticsTrackerProvider);
  }

  /** Proxies {@link TrackingModule#providesAnanlyticsTracker(GoogleAnalyticsTrackerImpl)}. */
  public static GoogleAnalyticsTracker proxyProvidesAnanlyticsTracker(
      TrackingModule instance, GoogleAnalyticsTrackerImpl googleAnalyticsTracker) {
    // Calls the module method directly, without the null check that get applies.
    return instance.providesAnanlyticsTracker(googleAnalyticsTracker);
  }
}
