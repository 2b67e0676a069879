/*
 * Provides GoogleAnalyticsTrackerImpl instances through one shared, stateless factory. Both get()
 * and the static newGoogleAnalyticsTrackerImpl construct a new tracker with no Tracker set, so
 * init must run on it before any other call.
 */
package com.taltatia.common.tracking.platforms.google_analytics;

import dagger.internal.Factory;

public final class GoogleAnalyticsTrackerImpl_Factory implements Factory<GoogleAnalyticsTrackerImpl> {
  private static final GoogleAnalyticsTrackerImpl_Factory INSTANCE = new GoogleAnalyticsTrackerImpl_Factory();

  @Override
  public GoogleAnalyticsTrackerImpl get() {
    return new GoogleAnalyticsTrackerImpl();
  }

  public static Factory<GoogleAnalyticsTrackerImpl> create() {
    return INSTANCE;
  }

  /** Proxies {@link GoogleAnalyticsTrackerImpl#GoogleAnalyticsTrackerImpl()}. */
  public static GoogleAnalyticsTrackerImpl newGoogleAnalyticsTrackerImpl() {
    return new GoogleAnalyticsTrackerImpl();
  }
}
