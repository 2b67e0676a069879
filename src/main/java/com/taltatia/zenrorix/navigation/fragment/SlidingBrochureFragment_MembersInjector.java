/*
 * Fills the favorite manager and the view-stats settings of a SlidingBrochureFragment from
 * providers, after running the injector for the Fragment supertype. create and the constructor
 * take the same three arguments. injectMembers asks each provider for one value per call.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.support.v4.app.Fragment;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlidingBrochureFragment_MembersInjector implements MembersInjector<SlidingBrochureFragment> {

  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider;

  public SlidingBrochureFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    // With assertions disabled, null providers are accepted here and fail only when injectMembers
    // calls get on them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mBrochureViewStatsSettingsProvider != null;
    this.mBrochureViewStatsSettingsProvider = mBrochureViewStatsSettingsProvider;
  }

  @Override
  public final void injectMembers(SlidingBrochureFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before this class's two fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mBrochureViewStatsSettings = mBrochureViewStatsSettingsProvider.get();
  }

  public static MembersInjector<SlidingBrochureFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<BrochureViewStatsSettings> mBrochureViewStatsSettingsProvider) {
    return new SlidingBrochureFragment_MembersInjector(
        supertypeInjector,
        mFavoriteManagerProvider,
        mBrochureViewStatsSettingsProvider);
  }
}
