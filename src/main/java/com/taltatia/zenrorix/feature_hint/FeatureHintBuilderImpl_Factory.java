/*
 * Factory that creates a new FeatureHintBuilderImpl on every get() call. It pulls both tracker
 * dependencies from their Providers at that moment, not when the factory is constructed. create()
 * is a static alternative to calling the constructor. The null checks on the providers are Java
 * asserts, so they only run when assertions are enabled; otherwise a null provider surfaces as a
 * NullPointerException at the first get().
 */
package com.taltatia.zenrorix.feature_hint;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureHintBuilderImpl_Factory implements Factory<FeatureHintBuilderImpl> {
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public FeatureHintBuilderImpl_Factory(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public FeatureHintBuilderImpl get() {  
    // No instance is cached, so two get() calls produce two builders, each with whatever the
    // providers return at that time.
    return new FeatureHintBuilderImpl(googleAnalyticsManagerProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<FeatureHintBuilderImpl> create(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new FeatureHintBuilderImpl_Factory(googleAnalyticsManagerProvider, trackingEventNotifierProvider);
  }
}
