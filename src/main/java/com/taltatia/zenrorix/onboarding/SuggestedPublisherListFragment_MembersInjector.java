/*
 * Writes the three injected dependencies of SuggestedPublisherListFragment (analytics manager,
 * favorite manager and experiment provider) into its package-visible fields. create and the
 * constructor only store the providers; nothing is resolved until injectMembers, which calls get()
 * on each provider at that moment, so the fragment's onCreate must have run it before those fields
 * are used. The static per-field methods resolve and set one dependency each and do not check the
 * instance for null.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedPublisherListFragment_MembersInjector implements MembersInjector<SuggestedPublisherListFragment> {
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public SuggestedPublisherListFragment_MembersInjector(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    // assert only checks when assertions are enabled; otherwise a null provider is stored here and
    // fails on its first get().
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;  
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;  
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider; 
  }

  public static MembersInjector<SuggestedPublisherListFragment> create(Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {  
    return new SuggestedPublisherListFragment_MembersInjector(mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, apptimizeProvider);
  }

  @Override
  public final void injectMembers(SuggestedPublisherListFragment instance) {  
    // A null fragment fails here with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    // The fragment's apptimizeProvider field receives the resolved object, while this class's
    // field of the same name is the Provider that yields it.
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  public static void injectMGoogleAnalyticsManager(SuggestedPublisherListFragment instance, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectMFavoriteManager(SuggestedPublisherListFragment instance, Provider<FavoriteManager> mFavoriteManagerProvider) {
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static void injectApptimizeProvider(SuggestedPublisherListFragment instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
