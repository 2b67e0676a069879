/*
 * Fills the analytics field of a sliding panel controller from a provider. The instance method
 * rejects a null target, while the static method does not check it. The constructor's non-null
 * check on the provider uses assert, so it only takes effect when assertions are enabled.
 */
package com.taltatia.zenrorix.map.controller;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlidingPanelController_MembersInjector implements MembersInjector<SlidingPanelController> {
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  public SlidingPanelController_MembersInjector(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {  
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
  }

  public static MembersInjector<SlidingPanelController> create(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {  
      return new SlidingPanelController_MembersInjector(mGoogleAnalyticsManagerProvider);
  }

  @Override
  public final void injectMembers(SlidingPanelController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether controllers share one manager depends on how
    // the provider is scoped.
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectMGoogleAnalyticsManager(SlidingPanelController instance, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }
}
