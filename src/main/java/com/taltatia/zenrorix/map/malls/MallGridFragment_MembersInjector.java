/*
 * Fills the injected fields of a MallGridFragment for Dagger. The injector for the Fragment
 * supertype runs first. Then the analytics manager and the favorite manager are each taken from
 * their provider and written straight into the fragment's fields. The static create method only
 * forwards to the constructor.
 */
package com.taltatia.zenrorix.map.malls;

import android.support.v4.app.Fragment;

import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallGridFragment_MembersInjector
    implements MembersInjector<MallGridFragment> {
  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  public MallGridFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
  }

  @Override
  public final void injectMembers(MallGridFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected before the subclass fields, so anything set at the Fragment level
    // is already present when these two are assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether two fragments share one manager depends on how
    // the provider is bound.
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static MembersInjector<MallGridFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider) {
    return new MallGridFragment_MembersInjector(
        supertypeInjector, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider);
  }
}
