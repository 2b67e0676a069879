/*
 * Sets the drawer fragment's four injected fields from providers, after first running the injector
 * for the Fragment supertype. The constructor and create take the same five arguments.
 * injectMembers calls get() on each provider for every injection, so the providers' scoping
 * decides whether instances are shared.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.support.v4.app.Fragment;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<ZenrorixApptimizeProvider> mZenrorixApptimizeProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public NavigationDrawerFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<ZenrorixApptimizeProvider> mZenrorixApptimizeProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mZenrorixApptimizeProvider != null;
    this.mZenrorixApptimizeProvider = mZenrorixApptimizeProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
  }

  @Override
  public final void injectMembers(NavigationDrawerFragment instance) {
    // Null is rejected before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, with no caching in this class.
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mZenrorixApptimizeProvider = mZenrorixApptimizeProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<NavigationDrawerFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<ZenrorixApptimizeProvider> mZenrorixApptimizeProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
      return new NavigationDrawerFragment_MembersInjector(supertypeInjector, mGoogleAnalyticsManagerProvider, mZenrorixApptimizeProvider, mFavoriteManagerProvider, mTrackingEventNotifierProvider);
  }
}
