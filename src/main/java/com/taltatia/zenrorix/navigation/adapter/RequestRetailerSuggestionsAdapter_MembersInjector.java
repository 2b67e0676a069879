/*
 * Sets the analytics manager field of a RequestRetailerSuggestionsAdapter. injectMembers reads the
 * stored provider once per call and rejects a null adapter, while the static helper assigns from a
 * provider passed in and has no null check.
 */
package com.taltatia.zenrorix.navigation.adapter;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestRetailerSuggestionsAdapter_MembersInjector
    implements MembersInjector<RequestRetailerSuggestionsAdapter> {
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  public RequestRetailerSuggestionsAdapter_MembersInjector(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at get().
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
  }

  public static MembersInjector<RequestRetailerSuggestionsAdapter> create(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    return new RequestRetailerSuggestionsAdapter_MembersInjector(googleAnalyticsManagerProvider);
  }

  @Override
  public final void injectMembers(RequestRetailerSuggestionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectGoogleAnalyticsManager(
      RequestRetailerSuggestionsAdapter instance,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }
}
