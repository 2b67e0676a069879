/*
 * Supplies the GoogleAnalyticsManager binding from a GoogleAnalyticsManagerImpl via
 * TrackingModule.providesAnanlyticsManager, and the class and proxy names keep that method's
 * spelling. The two fields are fixed at construction. On each call, get resolves the
 * implementation first, then calls the module, then checks the result for null.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesAnanlyticsManagerFactory
    implements Factory<GoogleAnalyticsManager> {
  private final TrackingModule module;
  private final Provider<GoogleAnalyticsManagerImpl> analyticsManagerProvider;

  public TrackingModule_ProvidesAnanlyticsManagerFactory(
      TrackingModule module, Provider<GoogleAnalyticsManagerImpl> analyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GoogleAnalyticsManager get() {
    return Preconditions.checkNotNull(
        module.providesAnanlyticsManager(analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalyticsManager> create(
      TrackingModule module, Provider<GoogleAnalyticsManagerImpl> analyticsManagerProvider) {
    return new TrackingModule_ProvidesAnanlyticsManagerFactory(module, analyticsManagerProvider);
  }

  /** Proxies {@link TrackingModule#providesAnanlyticsManager(GoogleAnalyticsManagerImpl)}. */
  public static GoogleAnalyticsManager proxyProvidesAnanlyticsManager(
      TrackingModule instance, GoogleAnalyticsManagerImpl analyticsManager) {
    // Unlike get, this path performs no null check, so a null returned by the module reaches the
    // caller unchanged.
    return instance.providesAnanlyticsManager(analyticsManager);
  }
}
