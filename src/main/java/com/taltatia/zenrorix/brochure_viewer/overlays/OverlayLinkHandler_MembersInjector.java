/*
 * Dagger members injector that fills OverlayLinkHandler's two @Inject fields from providers,
 * either both together through injectMembers or one at a time through the static helpers.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayLinkHandler_MembersInjector implements MembersInjector<OverlayLinkHandler> {
  /**
   * Providers are held rather than values, so each injection asks them again.
   */
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public OverlayLinkHandler_MembersInjector(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Java assert, so these null checks run only when assertions are enabled.
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<OverlayLinkHandler> create(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new OverlayLinkHandler_MembersInjector(
        googleAnalyticsManagerProvider, schedulersProvider);
  }

  /**
   * Each call pulls one value from each provider; a null instance throws before any field is
   * written.
   */
  @Override
  public final void injectMembers(OverlayLinkHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Sets this one field alone and, unlike injectMembers, does not check the instance for null
   * first.
   */
  public static void injectGoogleAnalyticsManager(
      OverlayLinkHandler instance,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectSchedulersProvider(
      OverlayLinkHandler instance, Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }
}
